package com.android.app.rego.goods.model.request;

import java.io.Serializable;
import java.util.List;

/**
 * JSON body of the coupon, discount and checkout requests. It is also put in an Intent, so it and
 * its items are Serializable.
 */
public class CartCheckoutRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<Item> items;
    private Long couponId;
    private String promotionCode;
    private Long shipAddressId;
    private int channelId;

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public void setCouponId(Long couponId) {
        this.couponId = couponId;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public void setShipAddressId(Long shipAddressId) {
        this.shipAddressId = shipAddressId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    /**
     * One cart line. shippingProviderGroupId is null when the brand group ships with the default
     * provider.
     */
    public static class Item implements Serializable {
        private static final long serialVersionUID = 1L;

        public Long commodityId;
        public long quantity;
        public String sku;
        public Integer shippingProviderGroupId;
    }
}
