/*
 * Wraps Glide for the app: it loads a URL into an ImageView, hands a loaded Bitmap to an RxJava
 * Consumer, and picks which file of a PictureSelector result to use.
 */
package com.android.app.rego.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.functions.Consumer;

public class ImageLoadUtil {

    public static void loadImage(Context context, String url, ImageView imageView) {
        // Glide.with ties the request to the context's lifecycle, so the load stops when that
        // activity or fragment ends.
        Glide.with(context).load(url).into(imageView);
    }

    /** The picked picture's file: the compressed one first, then the cropped one, then the original. */
    public static String pickedPath(LocalMedia media) {
        // Compression is checked before cropping, so a picture that is both cropped and compressed
        // yields its compress path.
        return media.isCompressed() ? media.getCompressPath() : media.isCut() ? media.getCutPath() : media.getPath();
    }

    /**
     * The consumer gets the bitmap once it is loaded; a failed load calls nothing.
     */
    public static void loadBitmap(Context context, String url, final Consumer<Bitmap> consumer) {
        // The no-argument CustomTarget asks for the original size, so the bitmap is not scaled to
        // any view.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                try {
                    consumer.accept(resource);
                } catch (Exception e) {
                    // Consumer.accept may throw any Exception; it is logged here so the error does
                    // not escape Glide's callback.
                    LoggerUtil.d("loadBitmap", e.getMessage());
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
