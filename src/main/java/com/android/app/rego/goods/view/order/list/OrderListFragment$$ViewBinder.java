/*
 * Connects an OrderListFragment to three views in its inflated layout: the order RecyclerView, the
 * SmartRefreshLayout that drives pull-to-refresh and load-more, and the empty-state LinearLayout.
 * unbind nulls all three, and the fragment treats a null mPullRefreshView as having no views.
 */
package com.android.app.rego.goods.view.order.list;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.android.app.rego.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderListFragment$$ViewBinder<T extends OrderListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The source is the root view the fragment inflated, so lookups are confined to that layout.
    view = finder.findRequiredView(source, R.id.orderList, "field 'rvOrders'");
    target.rvOrders = finder.castView(view, R.id.orderList, "field 'rvOrders'");
    view = finder.findRequiredView(source, R.id.mPullRefreshView, "field 'mPullRefreshView'");
    target.mPullRefreshView = finder.castView(view, R.id.mPullRefreshView, "field 'mPullRefreshView'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.rvOrders = null;
    target.mPullRefreshView = null;
    target.llEmpty = null;
  }
}
