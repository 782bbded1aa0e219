/*
 * Connects BrandListActivity's annotated fields to the views of its inflated layout. bind looks up
 * each required view by id, casts it to the field's declared type and stores it. unbind clears the
 * same six fields. The quoted field names only describe a failed lookup or cast.
 */
package com.android.app.rego.goods.view;

import android.view.View;

import butterknife.ButterKnife;

import com.android.app.rego.R;

public class BrandListActivity$$ViewBinder<T extends com.android.app.rego.goods.view.BrandListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, so bind can only run after the
    // layout has been inflated.
    view = finder.findRequiredView(source, R.id.v_select_search, "field 'vSelectSearch'");
    target.vSelectSearch = finder.castView(view, R.id.v_select_search, "field 'vSelectSearch'");
    view = finder.findRequiredView(source, R.id.et_select_search, "field 'etSelectSearch'");
    target.etSelectSearch = finder.castView(view, R.id.et_select_search, "field 'etSelectSearch'");
    view = finder.findRequiredView(source, R.id.v_brand_search, "field 'vBrandSearch'");
    target.vBrandSearch = finder.castView(view, R.id.v_brand_search, "field 'vBrandSearch'");
    view = finder.findRequiredView(source, R.id.rv_brands_select, "field 'rvBrandsSelect'");
    target.rvBrandsSelect = finder.castView(view, R.id.rv_brands_select, "field 'rvBrandsSelect'");
    view = finder.findRequiredView(source, R.id.v_pinp_side_bar, "field 'vBar'");
    target.vBar = finder.castView(view, R.id.v_pinp_side_bar, "field 'vBar'");
    view = finder.findRequiredView(source, R.id.v_data, "field 'vData'");
    // vData is stored without a cast because its field is a plain View.
    target.vData = view;
  }

  @Override
  public void unbind(T target) {
    target.vSelectSearch = null;
    target.etSelectSearch = null;
    target.vBrandSearch = null;
    target.rvBrandsSelect = null;
    target.vBar = null;
    target.vData = null;
  }
}
