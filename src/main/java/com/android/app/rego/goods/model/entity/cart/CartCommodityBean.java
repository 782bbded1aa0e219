/*
 * Describes one commodity in a cart with its prices, sku type and per-sku quantities.
 * writeToParcel writes the fields in a fixed order, the protected Parcel constructor reads them
 * back in that order, and CREATOR exposes that constructor to the platform. The nested quantity
 * list is rebuilt through CartCommoditySkuQuantity.CREATOR.
 */
package com.android.app.rego.goods.model.entity.cart;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class CartCommodityBean implements Parcelable, Serializable {
    private Long commodityId;
    private String commodityName;
    private String picUrl;
    private Long originalPrice;
    /**
     * When null, CartListViewGroup.Item prices the commodity at originalPrice and counts no
     * discount; when set, it is the unit price, and its gap to originalPrice is the per-item
     * discount.
     */
    private Long discountedPrice;
    private String skuType;
    /**
     * One entry per sku, each carrying the added quantity and the remaining stock.
     */
    private List<CartCommoditySkuQuantity> quantities;

    public CartCommodityBean() {
    }

    public Long getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(Long commodityId) {
        this.commodityId = commodityId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public Long getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(Long originalPrice) {
        this.originalPrice = originalPrice;
    }

    public Long getDiscountedPrice() {
        return discountedPrice;
    }

    public void setDiscountedPrice(Long discountedPrice) {
        this.discountedPrice = discountedPrice;
    }

    public String getSkuType() {
        return skuType;
    }

    public void setSkuType(String skuType) {
        this.skuType = skuType;
    }

    public List<CartCommoditySkuQuantity> getQuantities() {
        return quantities;
    }

    public void setQuantities(List<CartCommoditySkuQuantity> quantities) {
        this.quantities = quantities;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed ids and prices use writeValue so that a null is kept; this order must match the
        // reads in the Parcel constructor below.
        dest.writeValue(this.commodityId);
        dest.writeString(this.commodityName);
        dest.writeString(this.picUrl);
        dest.writeValue(this.originalPrice);
        dest.writeValue(this.discountedPrice);
        dest.writeString(this.skuType);
        dest.writeTypedList(this.quantities);
    }

    protected CartCommodityBean(Parcel in) {
        // The reads mirror writeToParcel field by field; changing one side without the other
        // shifts every later field.
        this.commodityId = (Long) in.readValue(ClassLoader.getSystemClassLoader());
        this.commodityName = in.readString();
        this.picUrl = in.readString();
        this.originalPrice = (Long) in.readValue(ClassLoader.getSystemClassLoader());
        this.discountedPrice = (Long) in.readValue(ClassLoader.getSystemClassLoader());
        this.skuType = in.readString();
        this.quantities = in.createTypedArrayList(CartCommoditySkuQuantity.CREATOR);
    }

    public static final Creator<CartCommodityBean> CREATOR = new Creator<CartCommodityBean>() {
        @Override
        public CartCommodityBean createFromParcel(Parcel source) {
            return new CartCommodityBean(source);
        }

        @Override
        public CartCommodityBean[] newArray(int size) {
            return new CartCommodityBean[size];
        }
    };
}
