package com.android.app.rego.common.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Shrinks and fades pages as they move away from the centre, down to minScale and minAlpha one
 * page away.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

    private final float mMinScale;
    private final float mMinAlpha;

    public ZoomOutPageTransformer(float minScale, float minAlpha) {
        mMinScale = minScale;
        mMinAlpha = minAlpha;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - distance * (1f - mMinScale);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - distance * (1f - mMinAlpha));
    }
}
