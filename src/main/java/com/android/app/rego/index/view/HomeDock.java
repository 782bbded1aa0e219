/*
 * Lays out one equally wide text item per label in a row and keeps at most one of them in the
 * checked colour. Taps and setCheckItem go through the same method, so both recolour every item
 * and then notify the listener with the tab index.
 */
package com.android.app.rego.index.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The bottom bar of the main screen: five tabs in MainActivity's order. Checking an item, by tap
 * or by setCheckItem, colours it and tells the listener.
 */
public class HomeDock extends LinearLayout {

    private static final String[] LABELS = {"首页", "类别", "品牌", "收藏", "个人"};
    private static final int COLOR_CHECKED = Color.BLACK;
    private static final int COLOR_NORMAL = Color.GRAY;

    private final TextView[] items = new TextView[LABELS.length];
    private OnItemCheckListener listener;

    public interface OnItemCheckListener {
        void onItemCheck(int tab);
    }

    public HomeDock(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < LABELS.length; i++) {
            // Copied into a final local so that each click listener keeps its own index.
            final int index = i;
            TextView item = new TextView(context);
            item.setText(LABELS[i]);
            item.setGravity(Gravity.CENTER);
            item.setTextColor(COLOR_NORMAL);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCheckItem(index);
                }
            });
            // Zero width with weight 1 splits the row's width equally among the items.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            items[i] = item;
        }
    }

    public void setOnItemCheckListener(OnItemCheckListener listener) {
        this.listener = listener;
    }

    /**
     * No item is checked until this runs. An index outside 0 to 4 leaves every item grey but is
     * still passed on, and checking the current tab again notifies the listener again.
     */
    public void setCheckItem(int tab) {
        for (int i = 0; i < items.length; i++) {
            items[i].setTextColor(i == tab ? COLOR_CHECKED : COLOR_NORMAL);
        }
        if (listener != null) {
            listener.onItemCheck(tab);
        }
    }
}
