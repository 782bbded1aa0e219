/*
 * Binds WishlistSubView's refresh layout and list fields to views by id, failing with the quoted
 * field name if a view is missing, and nulls both fields again on unbind.
 */
package com.android.app.rego.index.view.fragment.embedded;

import android.view.View;

import butterknife.ButterKnife;

import com.android.app.rego.R;

public class WishlistSubView$$ViewBinder<T extends com.android.app.rego.index.view.fragment.embedded.WishlistSubView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.v_refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.v_refresh, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_listview, "field 'rvWishlist'");
    target.rvWishlist = finder.castView(view, R.id.rv_listview, "field 'rvWishlist'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the views themselves are left as they are.
    target.refreshLayout = null;
    target.rvWishlist = null;
  }
}
