/*
 * Binds MainBrandFragment's refresh layout and brand list from the inflated view by resource id.
 * Each lookup is required, so a missing id fails binding instead of leaving a null field. unbind
 * nulls both fields so the fragment stops holding the views.
 */
package com.android.app.rego.index.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.android.app.rego.R;

public class MainBrandFragment$$ViewBinder<T extends MainBrandFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.v_refresh, "field 'brandRefresh'");
    // castView converts the found View to the field's declared type, SmartRefreshLayout here.
    target.brandRefresh = finder.castView(view, R.id.v_refresh, "field 'brandRefresh'");
    view = finder.findRequiredView(source, R.id.rv_listview, "field 'mainBrandList'");
    target.mainBrandList = finder.castView(view, R.id.rv_listview, "field 'mainBrandList'");
  }

  @Override public void unbind(T target) {
    target.brandRefresh = null;
    target.mainBrandList = null;
  }
}
