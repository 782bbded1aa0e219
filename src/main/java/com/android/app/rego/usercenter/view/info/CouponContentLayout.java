/*
 * A LinearLayout that draws a full-size bitmap at its top-left corner. onMeasure records the width
 * and height, and onDraw rebuilds the bitmap through createImage when none exists yet or when its
 * size no longer matches those values. The same bitmap is therefore reused across redraws until
 * the size changes. createImage allocates an ARGB_8888 bitmap of the recorded size.
 */
package com.android.app.rego.usercenter.view.info;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class CouponContentLayout extends LinearLayout {

    private boolean closed;
    private int viewWidth;// 视图宽
    private int viewHeight;// 视图高
    private Bitmap backgroundImage;

    public CouponContentLayout(Context context) {
        super(context);
    }

    public CouponContentLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CouponContentLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The size comes from the measure specs, not from the measured dimensions, so it is the
        // size the parent offered.
        viewWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = View.MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 获取背景图片
        if (backgroundImage == null || backgroundImage.getHeight() != viewHeight || backgroundImage.getWidth() != viewWidth) {
            backgroundImage = createImage();
        }
        // Drawn after super.onDraw, so it sits above the background and below the children, which
        // are drawn afterwards.
        canvas.drawBitmap(backgroundImage, 0, 0, null);
    }

    private Bitmap createImage() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap bitmap = Bitmap
                .createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        Path path = new Path();

        return bitmap;
    }
}
