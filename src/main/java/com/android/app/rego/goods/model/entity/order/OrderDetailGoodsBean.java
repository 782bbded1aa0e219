/*
 * Holds one ordered commodity: its name, picture, original price, SKU type and the list of
 * OrderDetailGoodsItemBean lines beneath it, all passable through an Android Parcel. writeToParcel
 * and the Parcel constructor walk the six fields in one fixed order. The constructor always builds
 * a fresh ArrayList for items before filling it from the parcel.
 */
package com.android.app.rego.goods.model.entity.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailGoodsBean implements Parcelable {

    private Long commodityId;
    private String commodityName;
    private String picUrl;
    private Long originalPrice;
    private String skuType;
    private List<OrderDetailGoodsItemBean> items;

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

    public Object getSkuType() {
        return skuType;
    }

    public void setSkuType(String skuType) {
        this.skuType = skuType;
    }

    public List<OrderDetailGoodsItemBean> getItems() {
        return items;
    }

    public void setItems(List<OrderDetailGoodsItemBean> items) {
        this.items = items;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // commodityId and originalPrice go through writeValue so that a null Long survives the
        // round trip, which writeLong could not carry.
        dest.writeValue(this.commodityId);
        dest.writeString(this.commodityName);
        dest.writeString(this.picUrl);
        dest.writeValue(this.originalPrice);
        dest.writeString(this.skuType);
        // writeList stores each element together with its type, so OrderDetailGoodsItemBean
        // entries are written through their Parcelable form and recreated by class on read.
        dest.writeList(this.items);
    }

    public OrderDetailGoodsBean() {
    }

    /**
     * Fields are read in exactly the order writeToParcel wrote them; reordering either side shifts
     * every later value.
     */
    protected OrderDetailGoodsBean(Parcel in) {
        this.commodityId = (Long) in.readValue(ClassLoader.getSystemClassLoader());
        this.commodityName = in.readString();
        this.picUrl = in.readString();
        this.originalPrice = (Long) in.readValue(ClassLoader.getSystemClassLoader());
        this.skuType = in.readString();
        // items starts as an empty list that readList only appends to, so after unparcelling it is
        // never null, even when the source held no items.
        this.items = new ArrayList<OrderDetailGoodsItemBean>();
        in.readList(this.items, OrderDetailGoodsItemBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderDetailGoodsBean> CREATOR = new Creator<OrderDetailGoodsBean>() {
        @Override
        public OrderDetailGoodsBean createFromParcel(Parcel source) {
            return new OrderDetailGoodsBean(source);
        }

        @Override
        public OrderDetailGoodsBean[] newArray(int size) {
            return new OrderDetailGoodsBean[size];
        }
    };
}
