/*
 * Binds FavoriteBrandsSubView's refresh layout and brand list from the inflated source and clears
 * both on unbind. Each lookup uses findRequiredView, so both ids must exist in the layout or
 * binding fails.
 */
package com.android.app.rego.index.view.fragment.embedded;

import android.view.View;

import butterknife.ButterKnife;

import com.android.app.rego.R;

public class FavoriteBrandsSubView$$ViewBinder<T extends FavoriteBrandsSubView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.v_refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.v_refresh, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_listview, "field 'brandList'");
    target.brandList = finder.castView(view, R.id.rv_listview, "field 'brandList'");
  }

  @Override
  public void unbind(T target) {
    target.refreshLayout = null;
    target.brandList = null;
  }
}
