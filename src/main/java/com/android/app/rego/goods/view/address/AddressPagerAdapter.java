/*
 * Serves a list of ready-made views as ViewPager pages, with titles taken from a parallel list by
 * position. instantiateItem adds the view to the container and returns the view itself as the page
 * key. isViewFromObject compares that key by identity, and destroyItem removes the view again.
 * getItemPosition returns POSITION_NONE, so every notifyDataSetChanged makes the pager rebuild all
 * of its pages.
 */
package com.android.app.rego.goods.view.address;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddressPagerAdapter extends PagerAdapter {

    private List<View> views = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private Context context;

    /**
     * Keeps the caller's own lists, so later changes by the caller show up after
     * notifyDataSetChanged. title needs an entry for each view position.
     */
    public AddressPagerAdapter(List<View> views, List<String> title, Context context) {
        this.views.clear();
        this.mTitles.clear();
        this.mTitles = title;
        this.views = views;
        this.context = context;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
