/*
 * Paints a coupon card background inside the drawable's bounds, inset 10dp left and top and 12dp
 * right. The public style field picks the shape: draw dispatches to drawRoundRectangle or
 * drawEnvelop, which build a Path and paint it with the one shared Paint, fill first and outline
 * last. The disabled flag switches every color to a second set. Card height comes from fixed dp
 * constants, not from the bounds' height. Nothing here calls invalidateSelf, so whoever changes
 * style, disabled or alpha must trigger the redraw.
 */
package com.android.app.rego.usercenter.view.info.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.app.rego.common.util.ScreenUtil;

public class CouponBackgroundDrawable extends Drawable {

    private static final float MARGIN_LEFT = 10f;

    private static final float MARGIN_TOP = 10f;

    private static final float MARGIN_RIGHT = 12f;

    private static final float LEFT_PART_WIDTH = 120f;

    private static final float EXPANDED_BOTTOM_PART_HEIGHT = 90f;

    private static final float COLLAPSED_BOTTOM_PART_HEIGHT = 30f;

    private static final float TOP_PART_HEIGHT = 90f;

    private static final float CORNER_RADIUS = 5f;

    private static final float STROKE_WIDTH = 1.5f;

    private static final float ENVELOPE_CUT_WIDTH = 24f;

    private static final float ENVELOPE_CUT_DEPTH = 8f;

    public enum Style {
        PLAIN, COLLAPSED, EXPANDED
    }

    /**
     * Read on every draw and must be non-null, since a switch on a null enum throws
     * NullPointerException.
     */
    public Style style;

    public boolean disabled;

    /**
     * Shared by the fills and the stroke. Each draw step sets style and color again before use,
     * and a filter from setColorFilter stays on it across draws.
     */
    private final Paint paint;

    /** Set by setAlpha and laid over the whole card on draw, as each setColor resets the paint's. */
    private int alpha = 255;

    public CouponBackgroundDrawable() {
        style = Style.PLAIN;
        disabled = false;

        paint = new Paint();
        paint.setAntiAlias(true);
    }

    /**
     * Returns the square that bounds the circle of the given radius around the center, which is
     * the oval Path.arcTo needs to trace a quarter-circle corner.
     */
    private static RectF getOvalOfArc(float centerX, float centerY, float radius) {
        return new RectF(
            centerX - radius,
            centerY - radius,
            centerX + radius,
            centerY + radius
        );
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Below 255, the whole card goes through one offscreen layer, so fill and stroke are faded
        // together after they blend rather than one by one. At 255 a plain save is enough, and
        // restoreToCount undoes either case.
        int count = alpha < 255 ? canvas.saveLayerAlpha(new RectF(getBounds()), alpha) : canvas.save();
        switch (style) {
            case PLAIN:
                drawRoundRectangle(canvas);
                break;
            case COLLAPSED:
            case EXPANDED:
                drawEnvelop(canvas);
                break;
        }
        canvas.restoreToCount(count);
    }

    /**
     * Draws one rounded rectangle 90dp tall, starting 10dp below bounds.top. The path runs up the
     * left edge and clockwise through four 5dp corners; the last arc ends where moveTo began, so
     * the outline meets itself without close().
     */
    public void drawRoundRectangle(@NonNull Canvas canvas) {
        float topHeight = ScreenUtil.dip2px(TOP_PART_HEIGHT);
        float radius = ScreenUtil.dip2px(CORNER_RADIUS);
        Rect bound = getBounds();

        float left = bound.left + ScreenUtil.dip2px(MARGIN_LEFT);
        float right = bound.right - ScreenUtil.dip2px(MARGIN_RIGHT);
        float top = bound.top + ScreenUtil.dip2px(MARGIN_TOP);
        float bottom = top + topHeight;

        Path path = new Path();
        path.moveTo(left, bottom - radius);
        path.lineTo(left, top + radius);
        // Android angles grow clockwise from the positive x axis. So 180 sweeping 90 is the
        // top-left corner, and starts of 270, 0 and 90 give the top-right, bottom-right and
        // bottom-left corners.
        path.arcTo(getOvalOfArc(left + radius, top + radius, radius), 180, 90, false);
        path.lineTo(right - radius, top);
        path.arcTo(getOvalOfArc(right - radius, top + radius, radius), 270, 90, false);
        path.lineTo(right, bottom - radius);
        path.arcTo(getOvalOfArc(right - radius, bottom - radius, radius), 0, 90, false);
        path.lineTo(left + radius, bottom);
        path.arcTo(getOvalOfArc(left + radius, bottom - radius, radius), 90, 90, false);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(disabled ? 0xfff3f3f3 : 0xfffdf4f4);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ScreenUtil.dip2px(STROKE_WIDTH));
        paint.setColor(disabled ? 0xffcfcfcf : 0xfff3d4d4);
        canvas.drawPath(path, paint);
    }

    /**
     * Draws the notched shape: a 90dp top part and a bottom part that is 30dp collapsed or 90dp
     * expanded. The parts meet where V cuts 24dp tall and 8dp deep bite into both side edges. In
     * dp, an expanded card spans bounds.top + 10 to bounds.top + 190, with the notch tips at
     * bounds.top + 100.
     */
    public void drawEnvelop(@NonNull Canvas canvas) {
        boolean collapsed = style == Style.COLLAPSED;
        float radius = ScreenUtil.dip2px(CORNER_RADIUS);
        float cutWidth = ScreenUtil.dip2px(ENVELOPE_CUT_WIDTH);
        float cutDepth = ScreenUtil.dip2px(ENVELOPE_CUT_DEPTH);

        float topHeight = ScreenUtil.dip2px(TOP_PART_HEIGHT);
        float bottomHeight = ScreenUtil.dip2px(collapsed ? COLLAPSED_BOTTOM_PART_HEIGHT : EXPANDED_BOTTOM_PART_HEIGHT);
        Rect bound = getBounds();

        float left = bound.left + ScreenUtil.dip2px(MARGIN_LEFT);
        float right = bound.right - ScreenUtil.dip2px(MARGIN_RIGHT);
        float top = bound.top + ScreenUtil.dip2px(MARGIN_TOP);

        // notchY is the y of the notches between the two parts; bottom is the y of the bottom
        // edge.
        float notchY = top + topHeight;
        float bottom = notchY + bottomHeight;

        Path path = new Path();
        // The path starts at the notch tip, 8dp inside the left edge, then goes out to the edge
        // 12dp (cutWidth / 2) above notchY. The right side mirrors this, and the path ends back
        // at this tip.
        path.moveTo(left + cutDepth, notchY);
        path.lineTo(left, notchY - cutWidth / 2f);
        path.lineTo(left, top + radius);
        path.arcTo(getOvalOfArc(left + radius, top + radius, radius), 180, 90, false);
        path.lineTo(right - radius, top);
        path.arcTo(getOvalOfArc(right - radius, top + radius, radius), 270, 90, false);
        path.lineTo(right, notchY - cutWidth / 2f);
        path.lineTo(right - cutDepth, notchY);

        // 底部信封效果
        path.lineTo(right, notchY + cutWidth / 2f);
        path.lineTo(right, bottom - radius);
        path.arcTo(getOvalOfArc(right - radius, bottom - radius, radius), 0, 90, false);
        path.lineTo(left + radius, bottom);
        path.arcTo(getOvalOfArc(left + radius, bottom - radius, radius), 90, 90, false);
        path.lineTo(left, notchY + cutWidth / 2f);
        path.lineTo(left + cutDepth, notchY);

        // The whole outline is filled with one color first; in EXPANDED the part below the notches
        // is then painted over in another.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(disabled ? 0xfff3f3f3 : 0xfffdf4f4);
        canvas.drawPath(path, paint);

        // bottomPath retraces the lower half from the right notch tip round to the left one.
        // Filling closes it with a straight line across notchY between the tips, so only the area
        // below that line changes color.
        if (!collapsed) {
            Path bottomPath = new Path();
            bottomPath.moveTo(right - cutDepth, notchY);
            bottomPath.lineTo(right, notchY + cutWidth / 2f);
            bottomPath.lineTo(right, bottom - radius);
            bottomPath.arcTo(getOvalOfArc(right - radius, bottom - radius, radius), 0, 90, false);
            bottomPath.lineTo(left + radius, bottom);
            bottomPath.arcTo(getOvalOfArc(left + radius, bottom - radius, radius), 90, 90, false);
            bottomPath.lineTo(left, notchY + cutWidth / 2f);
            bottomPath.lineTo(left + cutDepth, notchY);
            paint.setColor(disabled ? 0xfff3f3f3 : 0xffffeaea);
            canvas.drawPath(bottomPath, paint);
        }

        // The stroke reuses the full outline and is drawn last, so it sits over both fills, and no
        // divider line is drawn between the parts.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ScreenUtil.dip2px(STROKE_WIDTH));
        paint.setColor(disabled ? 0xffcfcfcf : 0xfff3d4d4);
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    /**
     * Set on the shared paint, so it tints both fill and stroke on every later draw.
     */
    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    /**
     * Reported as translucent because the margins and notches leave parts of the bounds unpainted.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
