/*
 * Pages through a fixed list of prebuilt views in a ViewPager. The same view instances are added
 * and removed rather than created, and each view doubles as its page key. Iterable lets callers
 * loop over all pages.
 */
package com.android.app.rego.index.view.fragment.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.Iterator;
import java.util.List;

public class ViewBasedPagerAdapter extends PagerAdapter implements Iterable<View> {

    private List<View> views;

    public ViewBasedPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes by position, so the list must not be reordered while the pager shows it.
        container.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        // The view itself is returned as the page key, which isViewFromObject checks by identity.
        return views.get(position);
    }

    @NonNull
    @Override
    public Iterator<View> iterator() {
        return views.iterator();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
