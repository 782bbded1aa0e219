/*
 * Holds an item amount, a discounted amount and a shipping fee, and carries them across Android
 * components as a Parcel, including inside CouponBean.
 */
package com.android.app.rego.goods.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class DiscountData implements Parcelable {
    public Long itemAmount;
    public Long discountedAmount;
    public Long shippingFee;

    public DiscountData() {
    }

    protected DiscountData(Parcel in) {
        // Each boxed Long is read in the order writeToParcel writes it, and the type tag written
        // by writeValue lets a null amount come back as null.
        itemAmount = (Long) in.readValue(getClass().getClassLoader());
        discountedAmount = (Long) in.readValue(getClass().getClassLoader());
        shippingFee = (Long) in.readValue(getClass().getClassLoader());
    }

    @SuppressWarnings("unused")
    public static final Creator<DiscountData> CREATOR
        = new Creator<DiscountData>() {
        @Override
        public DiscountData createFromParcel(Parcel in) {
            return new DiscountData(in);
        }

        @Override
        public DiscountData[] newArray(int size) {
            return new DiscountData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(itemAmount);
        dest.writeValue(discountedAmount);
        dest.writeValue(shippingFee);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
