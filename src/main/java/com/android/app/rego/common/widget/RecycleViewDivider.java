/*
 * Puts a gap of mDividerHeight pixels under every item, the last one included, and fills each gap
 * with a rectangle in dividerColor. getItemOffsets and onDraw share that height, so the drawn
 * rectangle exactly covers the reserved strip.
 */
package com.android.app.rego.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A solid divider of the given colour and thickness in pixels below each item of a vertical list.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private final int mDividerHeight;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        mDividerHeight = dividerHeight;
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Only the bottom is offset. With a height of 2, an item 100 pixels tall takes 102 pixels
        // along the list.
        outRect.set(0, 0, 0, mDividerHeight);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The rectangle spans the child's own left and right edges and runs down from its
            // bottom by the divider height.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(),
                    child.getBottom() + mDividerHeight, mPaint);
        }
    }
}
