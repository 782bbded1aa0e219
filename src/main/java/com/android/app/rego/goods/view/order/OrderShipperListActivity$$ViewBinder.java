/*
 * Looks up four required views in the given source by resource id, casts each one to the type of
 * the matching field on the target activity, and stores it there. unbind clears the same four
 * fields.
 */
package com.android.app.rego.goods.view.order;

import android.view.View;

import butterknife.ButterKnife;

import com.android.app.rego.R;

public class OrderShipperListActivity$$ViewBinder<T extends OrderShipperListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout that lacks any of these ids makes binding fail with the
    // quoted field description in the error.
    view = finder.findRequiredView(source, R.id.v_select_search, "field 'vSelectSearch'");
    target.vSelectSearch = finder.castView(view, R.id.v_select_search, "field 'vSelectSearch'");
    view = finder.findRequiredView(source, R.id.et_select_search, "field 'etSelectSearch'");
    target.etSelectSearch = finder.castView(view, R.id.et_select_search, "field 'etSelectSearch'");
    view = finder.findRequiredView(source, R.id.v_brand_search, "field 'vPinpSearch'");
    target.vPinpSearch = finder.castView(view, R.id.v_brand_search, "field 'vPinpSearch'");
    view = finder.findRequiredView(source, R.id.lv_goods_select, "field 'lvGoodsSelect'");
    target.lvGoodsSelect = finder.castView(view, R.id.lv_goods_select, "field 'lvGoodsSelect'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every reference drops the activity's hold on its views once they are unbound.
    target.vSelectSearch = null;
    target.etSelectSearch = null;
    target.vPinpSearch = null;
    target.lvGoodsSelect = null;
  }
}
