/*
 * Wires CartCheckoutActivity's layout to its fields. bind looks up each required view in source,
 * casts it to the field's declared type and stores it on the target. It also attaches debounced
 * click listeners that all forward to target.onViewClicked, whose switch on the view id tells them
 * apart. unbind clears every field that bind set, but it leaves the listeners attached to the
 * views. bind must run before any bound field is read; the activity triggers it through
 * ButterKnife.bind in onCreate.
 */
package com.android.app.rego.goods.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.app.rego.R;
import com.android.app.rego.common.widget.recyclerview.UnScrollableRecycleView;

/**
 * Generic in T so that a subclass of CartCheckoutActivity can reuse the same bindings.
 */
public class CartCheckoutActivity$$ViewBinder<T extends CartCheckoutActivity>
    implements ButterKnife.ViewBinder<T> {
    /**
     * finder hides where views are looked up, and source is the root searched. findRequiredView
     * fails with its description string in the message when the id is absent, and castView fails
     * the same way when the view's type does not match the field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener must be attached right after its
        // matching lookup, before the next call overwrites view.
        View view;
        view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
        target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
        view = finder.findRequiredView(source, R.id.tv_items_price, "field 'tvItemsPrice'");
        target.tvItemsPrice = finder.castView(view, R.id.tv_items_price, "field 'tvItemsPrice'");
        view = finder.findRequiredView(source, R.id.tv_shipping_fee, "field 'tvShippingFee'");
        target.tvShippingFee = finder.castView(view, R.id.tv_shipping_fee, "field 'tvShippingFee'");
        view =
            finder.findRequiredView(source, R.id.v_cart_checkout_discount, "field 'vDiscount'");
        target.vDiscount = finder.castView(view, R.id.v_cart_checkout_discount, "field 'vDiscount'");
        view = finder.findRequiredView(source, R.id.tv_discounted, "field 'tvDiscounted'");
        target.tvDiscounted = finder.castView(view, R.id.tv_discounted, "field 'tvDiscounted'");
        view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
        target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
        view = finder.findRequiredView(source, R.id.v_cart_checkout_coupon_selector,
            "field 'vCouponSelector' and method 'onViewClicked'");
        // Stored without castView because the field is declared as a plain View.
        target.vCouponSelector = view;
        // The debounced listener keeps a quick second tap from running onViewClicked twice. target
        // is final so the anonymous listener can capture it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_cart_checkout_coupon_desc,
            "field 'tvCouponDesc'");
        target.tvCouponDesc =
            finder.castView(view, R.id.tv_cart_checkout_coupon_desc, "field 'tvCouponDesc'");
        // The promotion-code field is both bound and clickable; onViewClicked uses its click to
        // scroll the cart list.
        view = finder.findRequiredView(source, R.id.et_promotion_code,
            "field 'etPromotionCode' and method 'onViewClicked'");
        target.etPromotionCode = finder.castView(view, R.id.et_promotion_code, "field 'etPromotionCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_promotion_code_applied,
            "field 'ivPromotionCodeApplied'");
        target.ivPromotionCodeApplied = finder.castView(view, R.id.iv_promotion_code_applied,
            "field 'ivPromotionCodeApplied'");
        // The action button gets a listener because it both applies and discards a promotion code,
        // depending on the activity's state.
        view = finder.findRequiredView(source, R.id.tv_promotion_code_action_btn,
            "field 'tvPromotionCodeActionBtn' and method 'onViewClicked'");
        target.tvPromotionCodeActionBtn =
            finder.castView(view, R.id.tv_promotion_code_action_btn, "field 'tvPromotionCodeActionBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The checkout button is bound as a field as well as given a listener, so the activity can
        // disable and re-enable it around a checkout.
        view = finder.findRequiredView(source, R.id.tv_checkout_btn,
            "field 'tvCheckoutBtn' and method 'onViewClicked'");
        target.tvCheckoutBtn = finder.castView(view, R.id.tv_checkout_btn, "field 'tvCheckoutBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.v_cart_checkout_bottom, "field 'vBillBottom'");
        target.vBillBottom = finder.castView(view, R.id.v_cart_checkout_bottom, "field 'vBillBottom'");
        view = finder.findRequiredView(source, R.id.tv_location_name, "field 'tvLocationName'");
        target.tvLocationName = finder.castView(view, R.id.tv_location_name, "field 'tvLocationName'");
        view = finder.findRequiredView(source, R.id.tv_location_phone, "field 'tvLocationPhone'");
        target.tvLocationPhone =
            finder.castView(view, R.id.tv_location_phone, "field 'tvLocationPhone'");
        view = finder.findRequiredView(source, R.id.tv_location_address, "field 'tvLocationAddress'");
        target.tvLocationAddress =
            finder.castView(view, R.id.tv_location_address, "field 'tvLocationAddress'");
        // The address card and the empty-address placeholder below share the same handler, so
        // either one opens the address picker.
        view = finder.findRequiredView(source, R.id.v_location, "field 'vLocation' and method 'onViewClicked'");
        target.vLocation = finder.castView(view, R.id.v_location, "field 'vLocation'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.v_location_null,
            "field 'vLocationNull' and method 'onViewClicked'");
        target.vLocationNull = finder.castView(view, R.id.v_location_null, "field 'vLocationNull'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The field name differs from the id: lv_bill backs rvCartListview, the cart item list.
        view = finder.findRequiredView(source, R.id.lv_bill, "field 'rvCartListview'");
        target.rvCartListview = finder.castView(view, R.id.lv_bill, "field 'rvCartListview'");
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.iv_cart_checkout_pay_channel,
            "field 'ivPayChannelImage'");
        target.ivPayChannelImage =
            finder.castView(view, R.id.iv_cart_checkout_pay_channel, "field 'ivPayChannelImage'");
        view = finder.findRequiredView(source, R.id.tv_cart_checkout_pay_channel,
            "field 'tvPayChannelName'");
        target.tvPayChannelName =
            finder.castView(view, R.id.tv_cart_checkout_pay_channel, "field 'tvPayChannelName'");
        // This selector has a click handler but no field on the activity, so unbind has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.v_cart_checkout_pay_channel_selector,
            "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls all 22 fields that bind assigned; the presenter, adapter and applied flags are left as
     * they are.
     */
    @Override
    public void unbind(T target) {
        target.tvCount = null;
        target.tvItemsPrice = null;
        target.tvShippingFee = null;
        target.vDiscount = null;
        target.tvDiscounted = null;
        target.tvTotalPrice = null;
        target.vCouponSelector = null;
        target.tvCouponDesc = null;
        target.etPromotionCode = null;
        target.ivPromotionCodeApplied = null;
        target.tvPromotionCodeActionBtn = null;
        target.tvCheckoutBtn = null;
        target.vBillBottom = null;
        target.tvLocationName = null;
        target.tvLocationPhone = null;
        target.tvLocationAddress = null;
        target.vLocation = null;
        target.vLocationNull = null;
        target.rvCartListview = null;
        target.scrollView = null;
        target.ivPayChannelImage = null;
        target.tvPayChannelName = null;
    }
}
