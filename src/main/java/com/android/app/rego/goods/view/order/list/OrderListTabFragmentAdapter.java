package com.android.app.rego.goods.view.order.list;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages the order tabs. The one-argument super constructor keeps setUserVisibleHint calls, which
 * OrderListFragment uses to load on first show.
 */
public class OrderListTabFragmentAdapter extends FragmentPagerAdapter {
    private final List<TabSwitchFragment> tabs;

    public OrderListTabFragmentAdapter(FragmentManager fm, List<TabSwitchFragment> tabs) {
        super(fm);
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        return tabs.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTitle();
    }
}
