/*
 * Connects an OrderListActivity to its tab strip and pager: bind finds each view by id in the
 * source, casts it to the field's type and stores it, and unbind sets both fields back to null.
 */
package com.android.app.rego.goods.view.order.list;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.android.app.rego.R;
import com.google.android.material.tabs.TabLayout;

public class OrderListActivity$$ViewBinder<T extends OrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is missing from the layout, so
    // both views must exist before the activity can use them.
    view = finder.findRequiredView(source, R.id.order_manager_tabs, "field 'orderManagerTabs'");
    target.orderManagerTabs = finder.castView(view, R.id.order_manager_tabs, "field 'orderManagerTabs'");
    view = finder.findRequiredView(source, R.id.order_manager_pager, "field 'orderManagerPager'");
    target.orderManagerPager = finder.castView(view, R.id.order_manager_pager, "field 'orderManagerPager'");
  }

  @Override
  public void unbind(T target) {
    target.orderManagerTabs = null;
    target.orderManagerPager = null;
  }
}
