/*
 * A LinearLayout subclass with no behavior of its own. Its three constructors pass straight to the
 * superclass, and onDraw does nothing beyond calling the superclass drawing, so it lays out and
 * draws exactly like LinearLayout.
 */
package com.android.app.rego.usercenter.view.info.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class CouponItemLayout extends LinearLayout {

    public CouponItemLayout(Context context) {
        super(context);
    }

    public CouponItemLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CouponItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
