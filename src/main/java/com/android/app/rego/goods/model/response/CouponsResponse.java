/*
 * Wraps a list of coupons, each of them a parcelable CouponBean.
 */
package com.android.app.rego.goods.model.response;

import com.android.app.rego.goods.model.entity.pref.CouponBean;

import java.util.List;

public class CouponsResponse {
    public List<CouponBean> coupons;
}
