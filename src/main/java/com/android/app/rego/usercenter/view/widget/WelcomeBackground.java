/*
 * Draws a bitmap as an endless strip that scrolls with elapsed time. Each frame it scales the
 * image to fill the canvas across the strip and works out how far the strip has moved since init.
 * It then tiles copies along the scroll axis until the canvas is covered.
 */
package com.android.app.rego.usercenter.view.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import com.android.app.rego.common.util.ScreenUtil;

class WelcomeBackground {
    private final boolean vertical;
    private final float dpPerSecs;
    private final Bitmap bmp;
    private long start = 0;
    private final Rect imageBounds;

    public WelcomeBackground(Bitmap bmp, float dpPerSecs, boolean vertical) {
        this.bmp = bmp;
        imageBounds = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
        this.dpPerSecs = dpPerSecs;
        this.vertical = vertical;
    }

    /**
     * Sets the time origin for scrolling; call it before the first draw.
     */
    public void init() {
        start = System.currentTimeMillis();
    }

    public void draw(Canvas canvas) {

        final RectF viewPort = new RectF(canvas.getClipBounds());
        final float ratio;
        // Vertical scrolling fits the image to the canvas width, horizontal scrolling to its
        // height.
        if (vertical) ratio = viewPort.width() / imageBounds.width();
        else ratio = viewPort.height() / imageBounds.height();

        final float tileWidth = imageBounds.width() * ratio;
        final float tileHeight = imageBounds.height() * ratio;
        final float secs = (System.currentTimeMillis() - start) / 1000f;
        final float offset = ScreenUtil.dip2px(secs * dpPerSecs);

        // The offset wraps modulo the tile length. Example, vertical, canvas 1080x1920, image
        // 540x960: ratio is 2 and the tile is 1080x1920. With an offset of 2500 px, offsetY is
        // 580. The first tile spans -580..1340 and the second 1340..3260. The third, at 3260,
        // misses the canvas and ends the loop.
        float offsetX = vertical ? 0 : (int) offset % (int) tileWidth;
        float offsetY = vertical ? (int) offset % (int) tileHeight : 0;

        RectF window = new RectF(viewPort.left, viewPort.top,
                viewPort.left + tileWidth, viewPort.top + tileHeight);
        window.offset(-offsetX, -offsetY);
        do {//Loop across the view
            canvas.drawBitmap(bmp, imageBounds, window, null);
            window.offset(vertical ? 0 : tileWidth, vertical ? tileHeight : 0);
        } while (RectF.intersects(viewPort, window));
    }
}
