/*
 * Holds one node of a category filter tree, with its goods count, selection state and child nodes,
 * and carries the whole tree across Android components as a Parcel.
 */
package com.android.app.rego.goods.model.entity.search;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 筛选
 */
public class CategoryFilterBean implements Parcelable {
    /**
     * Parcel layout is id, name, count, the selected flag as one byte, then the children; reads and
     * writes must keep this order.
     */
    public long id;
    public String name;
    public int count;//本分类下商品数量
    public boolean isSelect;//本筛选条件是否被选中

    public List<CategoryFilterBean> children;//子分类


    public CategoryFilterBean() {
    }

    protected CategoryFilterBean(Parcel in) {
        id = in.readLong();
        name = in.readString();
        count = in.readInt();
        isSelect = in.readByte() != 0;
        // Each child is rebuilt through this same CREATOR and constructor, so the subtree is read
        // recursively, each level nested inside its parent.
        children = in.createTypedArrayList(CREATOR);
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeInt(count);
        dest.writeByte((byte) (isSelect ? 1 : 0));
        // Children are written last, after the node's own four fields, which is where the
        // constructor expects to find them.
        dest.writeTypedList(children);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("unused")
    public static final Creator<CategoryFilterBean> CREATOR = new Creator<CategoryFilterBean>() {
        @Override
        public CategoryFilterBean createFromParcel(Parcel in) {
            return new CategoryFilterBean(in);
        }

        @Override
        public CategoryFilterBean[] newArray(int size) {
            return new CategoryFilterBean[size];
        }
    };
}
