package com.android.app.rego.goods.view.order.list;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One order tab: its title and the list fragment shown under it.
 */
public class TabSwitchFragment {
    private final String title;
    private final Fragment fragment;

    public TabSwitchFragment(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    /**
     * One tab per OrderStatus, in ordinal order, so a status's ordinal is its tab index.
     */
    public static List<TabSwitchFragment> createTabs() {
        List<TabSwitchFragment> tabs = new ArrayList<>();
        for (OrderStatus status : OrderStatus.values()) {
            tabs.add(new TabSwitchFragment(status.getName(), OrderListFragment.newInstance(status)));
        }
        return tabs;
    }

    public String getTitle() {
        return title;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
