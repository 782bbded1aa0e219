/*
 * Binds a CouponsActivity's views: bind finds each required view by id, casts it to its field's
 * type and stores it, and unbind clears the same four fields. No click listeners are set here.
 */
package com.android.app.rego.usercenter.view.info;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.android.app.rego.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponsActivity$$ViewBinder<T extends CouponsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if an id is missing from the layout.
    view = finder.findRequiredView(source, R.id.v_coupon_refreshable_container, "field 'vCouponRefreshableContainer'");
    target.vCouponRefreshableContainer = finder.castView(view, R.id.v_coupon_refreshable_container, "field 'vCouponRefreshableContainer'");
    view = finder.findRequiredView(source, R.id.rv_coupons, "field 'rvCoupons'");
    target.rvCoupons = finder.castView(view, R.id.rv_coupons, "field 'rvCoupons'");
    view = finder.findRequiredView(source, R.id.v_coupons_empty, "field 'vCouponsEmpty'");
    // vCouponsEmpty is a plain View, so the found view is stored without a cast.
    target.vCouponsEmpty = view;
    view = finder.findRequiredView(source, R.id.tv_more_coupons, "field 'tvMoreCoupons'");
    target.tvMoreCoupons = finder.castView(view, R.id.tv_more_coupons, "field 'tvMoreCoupons'");
  }

  @Override
  public void unbind(T target) {
    target.vCouponRefreshableContainer = null;
    target.rvCoupons = null;
    target.vCouponsEmpty = null;
    target.tvMoreCoupons = null;
  }
}
