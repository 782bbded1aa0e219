/*
 * Turns banner beans into the page list of CommodityMultiImageView, rewinds to the first page
 * without animation, and installs a click callback that looks up the tapped banner by position in
 * the same list.
 */
package com.android.app.rego.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.android.app.rego.common.base.IntentHelper;
import com.android.app.rego.index.model.entity.BannerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Home page banners, one picture per page. A tap opens the banner's commodity, or else its
 * commodity list.
 */
public class BannerView extends CommodityMultiImageView {

    public BannerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(final List<BannerBean> data) {
        List<String> picUrls = new ArrayList<>();
        if (data != null) {
            for (BannerBean banner : data) {
                picUrls.add(banner.picUrl);
            }
        }
        setImageUrls(picUrls);
        setPosition(0);
        setCallback(new ImageClickCallback() {
            @Override
            public void onImageClicked(int position) {
                // The position equals the index in data because picUrls was built in the same
                // order; when data is null there are no pages to tap.
                BannerBean banner = data.get(position);
                // A commodity id takes priority over a query; a banner with neither does nothing
                // when tapped.
                if (banner.commodityId != null) {
                    IntentHelper.toCommodityDetail(getContext(), banner.commodityId);
                } else if (banner.query != null) {
                    IntentHelper.toCommodityList(getContext(), banner.query, "");
                }
            }
        });
    }
}
