/*
 * Holds three long cost values (items, shipping, total) and lets them pass through an Android
 * Parcel. The Parcel constructor reads them in the same order that writeToParcel writes them.
 */
package com.android.app.rego.goods.model.entity.order;

import android.os.Parcel;
import android.os.Parcelable;

public class CostsBean implements Parcelable {
    public long items;
    public long shipping;
    public long total;

    public CostsBean() {
    }

    /**
     * Reading order must match writeToParcel exactly, or each value lands in the wrong field.
     */
    protected CostsBean(Parcel in) {
        items = in.readLong();
        shipping = in.readLong();
        total = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(items);
        dest.writeLong(shipping);
        dest.writeLong(total);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CostsBean> CREATOR = new Creator<CostsBean>() {
        @Override
        public CostsBean createFromParcel(Parcel in) {
            return new CostsBean(in);
        }

        @Override
        public CostsBean[] newArray(int size) {
            return new CostsBean[size];
        }
    };
}
