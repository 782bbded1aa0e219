/*
 * Shows two pager pages, a wishlist page and a favorite brands page, under tabs with fixed titles.
 * A page that implements ReloadableSubview is reloaded when it becomes selected, and the current
 * page is reloaded when the fragment resumes. When the view is destroyed, each page that
 * implements Disposable is disposed. The pager's adapter is the one list of pages that all these
 * callbacks walk.
 */
package com.android.app.rego.index.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.app.rego.R;
import com.android.app.rego.common.base.Disposable;
import com.android.app.rego.index.view.fragment.adapter.ViewBasedPagerAdapter;
import com.android.app.rego.index.view.fragment.embedded.FavoriteBrandsSubView;
import com.android.app.rego.index.view.fragment.embedded.ReloadableSubview;
import com.android.app.rego.index.view.fragment.embedded.WishlistSubView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MainCollectionFragment extends MainPageFragment {

    @Bind(R.id.tb_collection)  TabLayout tbCollection;
    @Bind(R.id.vp_collection) ViewPager vpCollection;

    public MainCollectionFragment() {
        super("收藏", "我的收藏");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collection, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // List order is pager order: position 0 is the wishlist page and position 1 the brands
        // page, matching the tab texts set below.
        final List<View> views = new ArrayList<>();
        views.add(new WishlistSubView(getActivity()));
        views.add(new FavoriteBrandsSubView(getActivity()));
        vpCollection.setAdapter(new ViewBasedPagerAdapter(views));
        // Only a change of selection reloads a page here; the page already showing on resume is
        // handled by onResume.
        vpCollection.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                
            }

            @Override
            public void onPageSelected(int position) {
                // reload the page that just became visible
                View child = views.get(position);
                if (child instanceof ReloadableSubview)
                    ((ReloadableSubview) child).onResume();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tbCollection.setupWithViewPager(vpCollection);
        // Tabs 0 and 1 exist because setupWithViewPager made one tab for each of the two pages.
        tbCollection.getTabAt(0).setText("商品");
        tbCollection.getTabAt(1).setText("品牌");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the current page on resume if it supports it. The page is taken from the adapter
        // by index, since the pager's children follow the order in which pages were added.
        final Iterator<View> pages = ((ViewBasedPagerAdapter) vpCollection.getAdapter()).iterator();
        // Example: with current item 1 the loop skips one page, so next() returns the second page,
        // the favorite brands view.
        for (int i = 0; i < vpCollection.getCurrentItem(); i++)
            pages.next();
        final View view = pages.next();
        if (view instanceof ReloadableSubview)
            ((ReloadableSubview) view).onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter iterates over its pages; pages that do not implement Disposable are left as
        // they are.
        for (View view : ((ViewBasedPagerAdapter) vpCollection.getAdapter())) {
            if (view instanceof Disposable)
                ((Disposable) view).dispose();
        }
    }

}
