/*
 * Looks up every view of a coupon card through the adapter helper, once per bind, so the adapter's
 * setup steps can reach them by field. It pairs them with a background drawable whose style the
 * adapter sets.
 */
package com.android.app.rego.usercenter.view.info.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.app.rego.R;
import com.android.app.rego.usercenter.view.info.widget.CouponBackgroundDrawable;
import com.classic.adapter.BaseAdapterHelper;

class CouponItemHolder {
    final View vRoot;
    final TextView tvSymbol;
    final TextView tvDeduction;
    final TextView tvBarrier;
    final View vVerticalDashLine;
    final TextView tvCouponType;
    final TextView tvDescription;
    final TextView tvExpiration;
    final TextView tvTimeRemaining;
    final ImageView ivSelected;
    final View vUseBtn;
    final View vHorizontalDashLine;
    final View vBottomPart;
    final View vRestrictionToggle;
    final TextView tvRestrictionSummary;
    final ImageView ivCollapseIndicator;
    final View vRestriction;
    final TextView tvRestrictedBrands;
    final TextView tvRestrictedCommodities;

    /**
     * Created new for each holder, so the style and disabled flag the adapter writes belong to
     * this bind only; the toggle listener keeps the holder and rewrites this same drawable.
     */
    final CouponBackgroundDrawable drawable;

    public CouponItemHolder(BaseAdapterHelper helper) {
        drawable = new CouponBackgroundDrawable();
        
        // Without an id the helper returns the row's root view, which receives the background and,
        // in selection mode, the click listener.
        vRoot = helper.getView();
        // Every id looked up below must exist in the coupon card layout, since the adapter uses
        // these fields without null checks.
        tvSymbol = helper.getView(R.id.tv_symbol);
        tvDeduction = helper.getView(R.id.tv_deduction);
        tvBarrier = helper.getView(R.id.tv_barrier);
        vVerticalDashLine = helper.getView(R.id.v_vertical_dash_line);
        tvCouponType = helper.getView(R.id.tv_coupon_type);
        tvDescription = helper.getView(R.id.tv_description);
        tvExpiration = helper.getView(R.id.tv_expiration);
        tvTimeRemaining = helper.getView(R.id.tv_time_remaining);
        ivSelected = helper.getView(R.id.iv_selected);
        vUseBtn = helper.getView(R.id.v_use_btn);
        vHorizontalDashLine = helper.getView(R.id.v_horizontal_dash_line);
        vBottomPart = helper.getView(R.id.v_bottom_part);
        vRestrictionToggle = helper.getView(R.id.v_restriction_toggle);
        tvRestrictionSummary = helper.getView(R.id.tv_restriction_summary);
        ivCollapseIndicator = helper.getView(R.id.iv_collapse_indicator);
        vRestriction = helper.getView(R.id.v_restriction);
        tvRestrictedBrands = helper.getView(R.id.tv_restricted_brands);
        tvRestrictedCommodities = helper.getView(R.id.tv_restricted_commodities);
    }
}
