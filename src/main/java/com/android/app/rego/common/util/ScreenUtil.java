/*
 * Caches the display metrics once at init and derives pixel sizes from them; every getter needs
 * init to have run first, or metrics is still null.
 */
package com.android.app.rego.common.util;

import android.app.Application;
import android.util.DisplayMetrics;

public class ScreenUtil {

    private static DisplayMetrics metrics;

    public static void init(Application application) {
        metrics = application.getResources().getDisplayMetrics();
    }

    public static int dip2px(float dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dp * metrics.density + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics.widthPixels;
    }

    public static int getScreenHeight() {
        return metrics.heightPixels;
    }
}
