/*
 * Shows the letters from setData stacked in equal-height cells and maps a touch's y position to
 * one of those cells. setData replaces the letters, clears mChoose and redraws. onTouchEvent
 * reports a letter to the listener only when the finger enters a different cell.
 */
package com.android.app.rego.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.android.app.rego.common.util.ScreenUtil;

/**
 * A vertical column of index letters. Touching or dragging over it reports the letter under the
 * finger.
 */
public class SideBar extends View {

    private String[] mLetters = new String[0];
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener mListener;
    private int mChoose = -1;

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.GRAY);
        mPaint.setTextSize(ScreenUtil.dip2px(12));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * A null array shows no letters.
     */
    public void setData(String[] letters) {
        mLetters = letters == null ? new String[0] : letters;
        mChoose = -1;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mLetters.length == 0) {
            return;
        }
        float cell = getHeight() / (float) mLetters.length;
        for (int i = 0; i < mLetters.length; i++) {
            // Subtracting half of ascent plus descent shifts the baseline so each glyph is
            // vertically centred in its cell. With a cell of 20, row 0 is centred at y 10.
            canvas.drawText(mLetters[i], getWidth() / 2f, cell * i + cell / 2 - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mLetters.length == 0) {
            return false;
        }
        // With a height of 260 and 26 letters, a y of 35 gives 3.5, which truncates to 3. A y past
        // the bottom gives an index beyond the last letter, and the check below drops it.
        int index = (int) (event.getY() / getHeight() * mLetters.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (index != mChoose && index >= 0 && index < mLetters.length) {
                    mChoose = index;
                    if (mListener != null) {
                        mListener.onTouchingLetterChanged(mLetters[index]);
                    }
                }
                break;
            default:
                // Any other action, such as lifting the finger, clears the choice. The next touch
                // then reports its letter even if it is the same one.
                mChoose = -1;
                break;
        }
        // Returning true after a down event keeps the move events coming to this view.
        return true;
    }
}
