/*
 * Small drawable helpers that load a resource drawable through ContextCompat and give a drawable
 * bounds taken from its own intrinsic size.
 */
package com.android.app.rego.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class DrawableUtils {

    public static Drawable drawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    /**
     * Bounds at the intrinsic size, which setCompoundDrawables needs.
     */
    public static void setDefaultBounds(Drawable drawable) {
        // Bounds start at the origin, so a 48×48 icon gets (0, 0, 48, 48).
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }
}
