/*
 * Adapts PictureSelector's ImageEngine to the app's Glide loader: every picker request, whether a
 * preview, a folder cover or a grid cell, goes to ImageLoadUtil.loadImage, and one shared instance
 * serves all pickers.
 */
package com.android.app.rego.common.util;

import android.content.Context;
import android.widget.ImageView;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Loads the picture picker's images through Glide. PictureSelector 2.7 opens only once an engine is
 * set on its selection.
 */
public class GlideEngine implements ImageEngine {
    /**
     * Holds no state, so a single instance can be handed to every picker.
     */
    private static final GlideEngine instance = new GlideEngine();

    public static GlideEngine createGlideEngine() {
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        ImageLoadUtil.loadImage(context, url, imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // Loads into the plain ImageView only; the long-image view and the completion callback are
        // left untouched.
        ImageLoadUtil.loadImage(context, url, imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        ImageLoadUtil.loadImage(context, url, imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        ImageLoadUtil.loadImage(context, url, imageView);
    }
}
