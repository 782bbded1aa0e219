/*
 * Looks up each view the commodity list screen needs from its layout by resource id, casts it to
 * the type of the matching field and stores it on the activity. Later, unbind clears those same
 * nine fields so the activity no longer holds the views. bind must run after the layout is in
 * place, because every lookup is required.
 */
package com.android.app.rego.goods.view;

import android.view.View;

import butterknife.ButterKnife;

import com.android.app.rego.R;

public class CommodityListActivity$$ViewBinder<T extends com.android.app.rego.goods.view.CommodityListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when source has no view with this id, and the quoted field name goes
    // into the error message. The cast that follows fails in the same way if the view has a
    // different type.
    view = finder.findRequiredView(source, R.id.v_commodities_refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.v_commodities_refresh, "field 'refreshLayout'");

    view = finder.findRequiredView(source, R.id.rv_commodities, "field 'rvCommodities'");
    target.rvCommodities = finder.castView(view, R.id.rv_commodities, "field 'rvCommodities'");

    view = finder.findRequiredView(source, R.id.v_commodities_empty, "field 'vCommoditiesEmpty'");
    // No castView call is needed here, because vCommoditiesEmpty is declared as a plain View.
    target.vCommoditiesEmpty = view;

    view = finder.findRequiredView(source, R.id.goods_select_view, "field 'commoditySelectView'");
    target.commoditySelectView = finder.castView(view, R.id.goods_select_view, "field 'commoditySelectView'");

    view = finder.findRequiredView(source, R.id.iv_goods_back, "field 'ivGoodsBack'");
    target.ivGoodsBack = finder.castView(view, R.id.iv_goods_back, "field 'ivGoodsBack'");

    view = finder.findRequiredView(source, R.id.et_select_search, "field 'etSelectSearch'");
    target.etSelectSearch = finder.castView(view, R.id.et_select_search, "field 'etSelectSearch'");

    view = finder.findRequiredView(source, R.id.v_search_et_search, "field 'vSearchEtSearch'");
    target.vSearchEtSearch = finder.castView(view, R.id.v_search_et_search, "field 'vSearchEtSearch'");

    view = finder.findRequiredView(source, R.id.iv_goods_right_bag, "field 'ivGoodsRightBag'");
    target.ivGoodsRightBag = finder.castView(view, R.id.iv_goods_right_bag, "field 'ivGoodsRightBag'");

    view = finder.findRequiredView(source, R.id.v_search_title, "field 'vSearchTitle'");
    target.vSearchTitle = finder.castView(view, R.id.v_search_title, "field 'vSearchTitle'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind sets. Any field added to bind needs a matching null
    // here.
    target.refreshLayout = null;
    target.rvCommodities = null;
    target.vCommoditiesEmpty = null;
    target.commoditySelectView = null;
    target.ivGoodsBack = null;
    target.etSelectSearch = null;
    target.vSearchEtSearch = null;
    target.ivGoodsRightBag = null;
    target.vSearchTitle = null;
  }
}
