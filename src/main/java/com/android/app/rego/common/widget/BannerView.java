package com.android.app.rego.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.app.rego.common.base.IntentHelper;
import com.android.app.rego.common.util.ImageLoadUtil;
import com.android.app.rego.index.model.entity.BannerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Home page banners, one picture per page. A tap opens the banner's commodity, or else its
 * commodity list.
 */
public class BannerView extends ViewPager {

    private final List<BannerBean> mData = new ArrayList<>();

    public BannerView(@NonNull Context context) {
        this(context, null);
    }

    public BannerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new BannerAdapter());
    }

    public void setData(List<BannerBean> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        getAdapter().notifyDataSetChanged();
        setCurrentItem(0, false);
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final BannerBean banner = mData.get(position);
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoadUtil.loadImage(container.getContext(), banner.picUrl, imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (banner.commodityId != null) {
                        IntentHelper.toCommodityDetail(v.getContext(), banner.commodityId);
                    } else if (banner.query != null) {
                        IntentHelper.toCommodityList(v.getContext(), banner.query, "");
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
