/*
 * Fills the detail activity's view fields from its inflated layout and wires its click handlers.
 * `bind` looks up each view by resource id, requires that it exists, and casts it to the field's
 * declared type. For six views it attaches a debounced click listener that forwards to
 * `onViewClicked`, where the activity switches on the view id. `unbind` clears the view fields
 * again so the activity no longer holds them.
 */
package com.android.app.rego.goods.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.app.rego.R;

/**
 * The generic bound lets one binder serve `CommodityDetailActivity` and any subclass, since it
 * only touches fields and methods declared there.
 */
public class CommodityDetailActivity$$ViewBinder<T extends CommodityDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The description string is only used in the error message when the id is missing or the view
    // has the wrong type, so it must name the field it fills.
    target.vCommodityImages = finder.castView(finder.findRequiredView(source, R.id.iv_commodity_images, "field 'vCommodityImages'"), R.id.iv_commodity_images, "field 'vCommodityImages'");
    target.tvBrandName = finder.castView(finder.findRequiredView(source, R.id.tv_commodity_brand_name, "field 'tvBrandName'"), R.id.tv_commodity_brand_name, "field 'tvBrandName'");
    target.tvCommodityName = finder.castView(finder.findRequiredView(source, R.id.tv_commodity_name, "field 'tvCommodityName'"), R.id.tv_commodity_name, "field 'tvCommodityName'");
    target.tvOriginalPrice = finder.castView(finder.findRequiredView(source, R.id.tv_original_price, "field 'tvOriginalPrice'"), R.id.tv_original_price, "field 'tvOriginalPrice'");
    target.tvDiscountedPrice = finder.castView(finder.findRequiredView(source, R.id.tv_discounted_price, "field 'tvDiscountedPrice'"), R.id.tv_discounted_price, "field 'tvDiscountedPrice'");
    // Shared local for views that need both a field and a click listener, so the found view is
    // looked up once and reused for `setOnClickListener`.
    View view;
    // The description names both the field and the method, so an error from a missing header view
    // points at both bindings that depend on it.
    view = finder.findRequiredView(source, R.id.v_commodity_desc_header, "field 'vCommodityDescHeader' and method 'onViewClicked'");
    target.vCommodityDescHeader = finder.castView(view, R.id.v_commodity_desc_header, "field 'vCommodityDescHeader'");
    // `DebouncingOnClickListener` ignores rapid repeat clicks and calls `doClick`, which passes
    // the clicked view on so `onViewClicked` can tell the headers apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No cast here because the field is declared as a plain `View`, so the found view is stored
    // directly.
    target.vCommodityDescBody = finder.findRequiredView(source, R.id.v_commodity_desc_body, "field 'vCommodityDescBody'");
    target.tvCommodityDescription = finder.castView(finder.findRequiredView(source, R.id.tv_commodity_description, "field 'tvCommodityDescription'"), R.id.tv_commodity_description, "field 'tvCommodityDescription'");
    view = finder.findRequiredView(source, R.id.v_commodity_properties_header, "field 'vCommodityPropertiesHeader' and method 'onViewClicked'");
    target.vCommodityPropertiesHeader = finder.castView(view, R.id.v_commodity_properties_header, "field 'vCommodityPropertiesHeader'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vCommodityPropertiesBody = finder.findRequiredView(source, R.id.v_commodity_properties_body, "field 'vCommodityPropertiesBody'");
    target.tvCommodityProperties = finder.castView(finder.findRequiredView(source, R.id.tv_commodity_properties, "field 'tvCommodityProperties'"), R.id.tv_commodity_properties, "field 'tvCommodityProperties'");
    view = finder.findRequiredView(source, R.id.v_commodity_rule_header, "field 'vCommodityRuleHeader' and method 'onViewClicked'");
    target.vCommodityRuleHeader = finder.castView(view, R.id.v_commodity_rule_header, "field 'vCommodityRuleHeader'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vCommodityRuleBody = finder.findRequiredView(source, R.id.v_commodity_rule_body, "field 'vCommodityRuleBody'");
    target.tvCommodityRule = finder.castView(finder.findRequiredView(source, R.id.tv_commodity_rule, "field 'tvCommodityRule'"), R.id.tv_commodity_rule, "field 'tvCommodityRule'");
    target.vHelp = finder.castView(finder.findRequiredView(source, R.id.v_detail_help_view, "field 'vHelp'"), R.id.v_detail_help_view, "field 'vHelp'");
    view = finder.findRequiredView(source, R.id.v_brand_story_header, "field 'vBrandStoryHeader' and method 'onViewClicked'");
    target.vBrandStoryHeader = finder.castView(view, R.id.v_brand_story_header, "field 'vBrandStoryHeader'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vBrandStoryBody = finder.findRequiredView(source, R.id.v_brand_story_body, "field 'vBrandStoryBody'");
    target.ivBrandLogo = finder.castView(finder.findRequiredView(source, R.id.iv_detail_brand_logo, "field 'ivBrandLogo'"), R.id.iv_detail_brand_logo, "field 'ivBrandLogo'");
    target.tvBrandFavoriteBtn = finder.castView(finder.findRequiredView(source, R.id.tv_detail_brand_favorite_btn, "field 'tvBrandFavoriteBtn'"), R.id.tv_detail_brand_favorite_btn, "field 'tvBrandFavoriteBtn'");
    target.tvBrandStory = finder.castView(finder.findRequiredView(source, R.id.tv_brand_story, "field 'tvBrandStory'"), R.id.tv_brand_story, "field 'tvBrandStory'");
    // The add-to-cart button is bound like the section headers and goes through the same
    // `onViewClicked` switch.
    view = finder.findRequiredView(source, R.id.tv_add_cart, "field 'tvAddCart' and method 'onViewClicked'");
    target.tvAddCart = finder.castView(view, R.id.tv_add_cart, "field 'tvAddCart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The share view has no field, only a listener, so it is found with a method-only description
    // and has nothing to clear in `unbind`.
    view = finder.findRequiredView(source, R.id.v_commodity_share, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls all 21 fields that `bind` set; the click listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.vCommodityImages = null;
    target.tvBrandName = null;
    target.tvCommodityName = null;
    target.tvOriginalPrice = null;
    target.tvDiscountedPrice = null;
    target.vCommodityDescHeader = null;
    target.vCommodityDescBody = null;
    target.tvCommodityDescription = null;
    target.vCommodityPropertiesHeader = null;
    target.vCommodityPropertiesBody = null;
    target.tvCommodityProperties = null;
    target.vCommodityRuleHeader = null;
    target.vCommodityRuleBody = null;
    target.tvCommodityRule = null;
    target.vHelp = null;
    target.vBrandStoryHeader = null;
    target.vBrandStoryBody = null;
    target.ivBrandLogo = null;
    target.tvBrandFavoriteBtn = null;
    target.tvBrandStory = null;
    target.tvAddCart = null;
  }
}
