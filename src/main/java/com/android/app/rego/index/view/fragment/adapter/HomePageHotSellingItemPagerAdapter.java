/*
 * Feeds a ViewPager of ranked commodity cards that appears endless. The commodity list is repeated
 * enough times to give about 100 or more pages. Each page position wraps back onto the data with a
 * modulo. Call setCommodities first, then start the pager at getInitialPosition. Pages are built
 * fresh in instantiateItem, and their root views serve as the page keys.
 */
package com.android.app.rego.index.view.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.android.app.rego.common.util.ScreenUtil;
import com.android.app.rego.goods.model.entity.CommodityBean;
import com.android.app.rego.index.view.fragment.embedded.CommodityItemView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomePageHotSellingItemPagerAdapter extends PagerAdapter {

    private List<CommodityBean> commodities;

    private final Context context;

    public HomePageHotSellingItemPagerAdapter(Context context) {
        commodities = Collections.emptyList();
        this.context = context;
    }

    private static String getNumberByIndex(int index) {
        ++ index;
        if (index < 10) {
            return ("0" + index);
        } else {
            return String.valueOf(index);
        }
    }

    public void setCommodities(List<CommodityBean> commodities) {
        // Copies the list so later changes by the caller don't alter the pages; null becomes an
        // empty list.
        this.commodities = commodities == null ? Collections.emptyList() : new ArrayList<>(commodities);
        notifyDataSetChanged();
    }

    public List<CommodityBean> getCommodities() {
        return commodities;
    }

    /**
     * Gives at least 100 pages: 3 items repeat 34 times for 102 pages. With no items, 100d/0 is
     * infinity, which casts to Integer.MAX_VALUE, and getCount still yields 0.
     */
    public int getRepeatCount() {
        return (int)Math.ceil(100d / commodities.size());
    }

    /**
     * Starts in the middle so the user can swipe either way: 102 pages start at page 51, and 51 %
     * 3 = 0 shows the first item.
     */
    public int getInitialPosition() {
        return (commodities.size() * getRepeatCount()) / 2;
    }

    @Override
    public int getCount() {
        return getRepeatCount() * commodities.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        CommodityItemView view = new CommodityItemView(context, null);
        view.setWidth(ScreenUtil.dip2px(200));
        // The modulo makes every repeat show the same sequence and the same rank labels.
        int index = position % commodities.size();
        view.setCommodityNumber(getNumberByIndex(index));
        view.setData(commodities.get(index), true);
        container.addView(view.getRoot());
        // The root view itself is the page key, which matches the identity test in
        // isViewFromObject and the cast in destroyItem.
        return view.getRoot();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
