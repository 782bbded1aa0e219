/*
 * Describes one shipping option with its provider group id, name and cost, and parcels the three
 * fields in a fixed order that the protected constructor reads back.
 */
package com.android.app.rego.goods.model.entity.cart;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CartShippingBean implements Parcelable, Serializable {
    /**
     * CartListViewGroup matches this against its selectedProviderGroupId; the free-shipping entry
     * it builds leaves this null.
     */
    public Integer providerGroupId;
    public String name;
    public Long cost;

    public CartShippingBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps null for the boxed id and cost; the constructor must read the fields in
        // this same order.
        dest.writeValue(this.providerGroupId);
        dest.writeString(this.name);
        dest.writeValue(this.cost);
    }

    protected CartShippingBean(Parcel in) {
        this.providerGroupId = (Integer) in.readValue(ClassLoader.getSystemClassLoader());
        this.name = in.readString();
        this.cost = (Long) in.readValue(ClassLoader.getSystemClassLoader());
    }

    public static final Creator<CartShippingBean> CREATOR = new Creator<CartShippingBean>() {
        @Override
        public CartShippingBean createFromParcel(Parcel source) {
            return new CartShippingBean(source);
        }

        @Override
        public CartShippingBean[] newArray(int size) {
            return new CartShippingBean[size];
        }
    };
}
