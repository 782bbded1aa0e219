/*
 * Connects CartActivity's annotated fields to views in its inflated layout. bind finds each of
 * eight required views by id and assigns it to its field, casting all of them except the
 * empty-state view to the field's type. unbind sets every one of those fields back to null so the
 * activity stops referencing the views.
 */
package com.android.app.rego.goods.view;

import android.view.View;

import butterknife.ButterKnife;

import com.android.app.rego.R;

public class CartActivity$$ViewBinder<T extends com.android.app.rego.goods.view.CartActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails if its id is missing from source, and castView fails if the view's type
    // does not match the field.
    view = finder.findRequiredView(source, R.id.v_cart_refresh, "field 'vCartRefresh'");
    target.vCartRefresh = finder.castView(view, R.id.v_cart_refresh, "field 'vCartRefresh'");
    view = finder.findRequiredView(source, R.id.lv_cart, "field 'lvCart'");
    target.lvCart = finder.castView(view, R.id.lv_cart, "field 'lvCart'");
    view = finder.findRequiredView(source, R.id.cb_select_all, "field 'cbSelectAll'");
    target.cbSelectAll = finder.castView(view, R.id.cb_select_all, "field 'cbSelectAll'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_shipping_fee, "field 'tvTotalShippingFee'");
    target.tvTotalShippingFee = finder.castView(view, R.id.tv_shipping_fee, "field 'tvTotalShippingFee'");
    view = finder.findRequiredView(source, R.id.iv_cart_close, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.iv_cart_close, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    // The empty-state view goes into a plain View field, so it needs no cast.
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'vNoData'");
    target.vNoData = view;
  }

  @Override
  public void unbind(T target) {
    target.vCartRefresh = null;
    target.lvCart = null;
    target.cbSelectAll = null;
    target.tvTotalPrice = null;
    target.tvTotalShippingFee = null;
    target.ivClose = null;
    target.tvSure = null;
    target.vNoData = null;
  }
}
