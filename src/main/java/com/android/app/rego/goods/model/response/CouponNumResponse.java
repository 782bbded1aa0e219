package com.android.app.rego.goods.model.response;

/**
 * Carries a coupon count and a new-coupon flag; both are boxed, so either may be null.
 */
public class CouponNumResponse {
    public Integer num;
    public Boolean hasNew;
}
