/*
 * Carries one brand's share of the cart: its commodities, its shipping options and an optional
 * free-shipping threshold. It is both Serializable and Parcelable. On the Parcelable side,
 * writeToParcel writes the fields in a fixed order, the protected constructor reads them back in
 * that same order, and CREATOR hands that constructor to the platform when instances are rebuilt.
 * The nested commodity and shipping lists travel through their own CREATORs.
 */
package com.android.app.rego.goods.model.entity.cart;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class CartBrandItemsBean implements Parcelable, Serializable {
    private Long brandId;
    private String brandName;
    private String logo;
    private List<CartCommodityBean> commodities;
    private Long estimatedShippingFee;
    private List<CartShippingBean> shipping;
    /**
     * A null value means the brand has no free-shipping policy; CartListViewGroup compares the
     * summed item amount of a group against it.
     */
    private Long freeShippingBarrier;

    public CartBrandItemsBean() {
    }

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public List<CartCommodityBean> getCommodities() {
        return commodities;
    }

    public void setCommodities(List<CartCommodityBean> commodities) {
        this.commodities = commodities;
    }

    public Long getEstimatedShippingFee() {
        return estimatedShippingFee;
    }

    public void setEstimatedShippingFee(Long estimatedShippingFee) {
        this.estimatedShippingFee = estimatedShippingFee;
    }

    public List<CartShippingBean> getShipping() {
        return shipping;
    }

    public void setShipping(List<CartShippingBean> shipping) {
        this.shipping = shipping;
    }

    public Long getFreeShippingBarrier() {
        return freeShippingBarrier;
    }

    public void setFreeShippingBarrier(Long freeShippingBarrier) {
        this.freeShippingBarrier = freeShippingBarrier;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed Long fields go through writeValue so that null survives the round trip; this write
        // order must stay identical to the reads in the Parcel constructor.
        dest.writeValue(this.brandId);
        dest.writeString(this.brandName);
        dest.writeString(this.logo);
        dest.writeTypedList(this.commodities);
        dest.writeValue(this.estimatedShippingFee);
        dest.writeTypedList(this.shipping);
        dest.writeValue(this.freeShippingBarrier);
    }

    protected CartBrandItemsBean(Parcel in) {
        // Each readValue result is cast back to Long, so reading in any order other than
        // writeToParcel's would assign fields wrongly or fail the cast.
        this.brandId = (Long) in.readValue(ClassLoader.getSystemClassLoader());
        this.brandName = in.readString();
        this.logo = in.readString();
        // Rebuilds each element with CartCommodityBean.CREATOR, matching the writeTypedList call
        // in writeToParcel.
        this.commodities = in.createTypedArrayList(CartCommodityBean.CREATOR);
        this.estimatedShippingFee = (Long) in.readValue(ClassLoader.getSystemClassLoader());
        this.shipping = in.createTypedArrayList(CartShippingBean.CREATOR);
        this.freeShippingBarrier = (Long) in.readValue(ClassLoader.getSystemClassLoader());
    }

    public static final Creator<CartBrandItemsBean> CREATOR = new Creator<CartBrandItemsBean>() {
        @Override
        public CartBrandItemsBean createFromParcel(Parcel source) {
            return new CartBrandItemsBean(source);
        }

        @Override
        public CartBrandItemsBean[] newArray(int size) {
            return new CartBrandItemsBean[size];
        }
    };
}
