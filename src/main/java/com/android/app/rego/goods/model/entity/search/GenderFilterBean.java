/*
 * Holds one gender choice in a search filter, with its goods count and selection state, maps its
 * id to a display label, and carries it across Android components as a Parcel.
 */
package com.android.app.rego.goods.model.entity.search;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品性别筛选
 */
public class GenderFilterBean implements Parcelable {
    public int id;
    public int count;//本分类下商品数量
    public boolean isSelect;//本筛选条件是否被选中

    public GenderFilterBean() {
    }

    protected GenderFilterBean(Parcel in) {
        id = in.readInt();
        count = in.readInt();
        // The read order id, count, flag mirrors writeToParcel.
        isSelect = in.readByte() != 0;
    }

    // id: 0 中性, 1 男士, 2 女士
    public String getSex() {
        // Starts empty, so an id outside 0 to 2, such as 3 or -1, yields the empty string rather
        // than a label.
        String sex = "";
        if (id == 0) {
            sex = "中性款式";
        } else if (id == 1) {
            sex = "男士款式";
        } else if (id == 2) {
            sex = "女士款式";
        }
        return sex;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(count);
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("unused")
    public static final Creator<GenderFilterBean> CREATOR = new Creator<GenderFilterBean>() {
        @Override
        public GenderFilterBean createFromParcel(Parcel in) {
            return new GenderFilterBean(in);
        }

        @Override
        public GenderFilterBean[] newArray(int size) {
            return new GenderFilterBean[size];
        }
    };
}
