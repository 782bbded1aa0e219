/*
 * Holds one brand choice in a search filter, with its goods count and selection state, and carries
 * it across Android components as a Parcel.
 */
package com.android.app.rego.goods.model.entity.search;

import android.os.Parcel;
import android.os.Parcelable;

public class BrandFilterBean implements Parcelable {
    public long id;
    public String name;
    public int count;//本品牌下商品数量
    public boolean isSelect;//本筛选条件是否被选中

    public BrandFilterBean() {
    }

    protected BrandFilterBean(Parcel in) {
        id = in.readLong();
        name = in.readString();
        count = in.readInt();
        // The flag travels as one byte: writeToParcel writes 1 or 0, and any non-zero byte reads
        // back as true. Fields are read in the order id, name, count, flag, which is the order
        // writeToParcel uses.
        isSelect = in.readByte() != 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeInt(count);
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("unused")
    public static final Creator<BrandFilterBean> CREATOR = new Creator<BrandFilterBean>() {
        @Override
        public BrandFilterBean createFromParcel(Parcel in) {
            return new BrandFilterBean(in);
        }

        @Override
        public BrandFilterBean[] newArray(int size) {
            return new BrandFilterBean[size];
        }
    };
}
