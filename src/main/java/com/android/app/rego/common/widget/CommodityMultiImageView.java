/*
 * A ViewPager whose adapter reads straight from the mImageUrls list: setImageUrls replaces the
 * list and notifies the adapter, which builds one ImageView per page, loads its URL through Glide
 * and reports taps by page position. BannerView fills the list and sets the callback in the same
 * way.
 */
package com.android.app.rego.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.app.rego.common.util.ImageLoadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the pictures of a commodity. A tap reports the tapped picture's position to the
 * callback.
 */
public class CommodityMultiImageView extends ViewPager {

    /**
     * An ArrayList, so getImageUrls can be put in an Intent as a Serializable.
     */
    private final ArrayList<String> mImageUrls = new ArrayList<>();
    /**
     * May be null; taps are then ignored.
     */
    private ImageClickCallback mCallback;

    public interface ImageClickCallback {
        void onImageClicked(int position);
    }

    public CommodityMultiImageView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new ImagesAdapter());
    }

    public List<String> getImageUrls() {
        // Returns the live list, so a later setImageUrls also changes what the caller holds.
        return mImageUrls;
    }

    /**
     * A null list shows no pictures.
     */
    public void setImageUrls(List<String> imageUrls) {
        // Copies the entries rather than keeping the argument, so later changes to the caller's
        // list do not reach the pager.
        mImageUrls.clear();
        if (imageUrls != null) {
            mImageUrls.addAll(imageUrls);
        }
        // The ViewPager throws once the adapter count differs from what it last saw without a
        // notify, so every change to the list must be followed by this call.
        getAdapter().notifyDataSetChanged();
    }

    public void setPosition(int position) {
        // false jumps straight to the page with no scroll animation.
        setCurrentItem(position, false);
    }

    public void setCallback(ImageClickCallback callback) {
        mCallback = callback;
    }

    private class ImagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mImageUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so new
            // URLs replace pictures already shown.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageLoadUtil.loadImage(container.getContext(), mImageUrls.get(position), imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallback != null) {
                        // position is the page index captured when the page was built, which
                        // matches its URL index because pages are rebuilt after each list change.
                        mCallback.onImageClicked(position);
                    }
                }
            });
            // The page must be added to the container here; isViewFromObject then matches it by
            // identity against the returned view.
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
