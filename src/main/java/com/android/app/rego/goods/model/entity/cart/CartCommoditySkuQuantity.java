/*
 * Records, for one sku of a cart commodity, how many units were added and how many remain in
 * stock, and flags when the added count exceeds the stock. It parcels its three fields in a fixed
 * order, which the protected constructor reads back through CREATOR.
 */
package com.android.app.rego.goods.model.entity.cart;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * description : 购物车，对应到商品信息的每个sku信息
 */

public class CartCommoditySkuQuantity implements Parcelable, Serializable {
    public String sku;
    public Long quantity;
    public Long remaining;

    public CartCommoditySkuQuantity() {
    }

    /**
     * 实际上，已加数量超出库存
     */
    public boolean isOverAdded() {
        // Both boxed values are unboxed, so each must be non-null or a NullPointerException is
        // thrown; quantity 5 with remaining 3 gives true, and 3 with 3 gives false.
        return quantity > remaining;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sku string is written first and the two boxed counts after it; the Parcel
        // constructor reads them in exactly this order.
        dest.writeString(this.sku);
        dest.writeValue(this.quantity);
        dest.writeValue(this.remaining);
    }

    protected CartCommoditySkuQuantity(Parcel in) {
        this.sku = in.readString();
        this.quantity = (Long) in.readValue(ClassLoader.getSystemClassLoader());
        this.remaining = (Long) in.readValue(ClassLoader.getSystemClassLoader());
    }

    public static final Creator<CartCommoditySkuQuantity> CREATOR = new Creator<CartCommoditySkuQuantity>() {
        @Override
        public CartCommoditySkuQuantity createFromParcel(Parcel source) {
            return new CartCommoditySkuQuantity(source);
        }

        @Override
        public CartCommoditySkuQuantity[] newArray(int size) {
            return new CartCommoditySkuQuantity[size];
        }
    };
}
