/*
 * Holds the display fields of one commodity listing and derives a whole-number discount percentage
 * from its original and discounted prices.
 */
package com.android.app.rego.goods.model.entity;

public class CommodityBean {
    public Long commodityId;
    public Boolean wishlisted;
    public String picUrl;
    public String poster;
    public String commodityName;
    public Boolean newArrival;
    public String brandName;
    public Long originalPrice;
    public Long discountedPrice;

    public Integer getDiscountPercentage() {
        if (discountedPrice == null || originalPrice == null) {
            return null;
        } else {
            // Truncates toward zero: original 999 and discounted 750 give 24.92, returned as 24.
            return (int) (((double) (originalPrice - discountedPrice)) / originalPrice.doubleValue() * 100);
        }
    }
}
