/*
 * Holds a shipper's id and name. They are written to a parcel as an int and then a string, and the
 * Parcel constructor reads them back in that order; CREATOR lets the platform rebuild the object.
 */
package com.android.app.rego.goods.model.entity.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A shipper the buyer can return goods with.
 */
public class ShipperBean implements Parcelable {
    private int id;
    private String name;

    public ShipperBean() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    protected ShipperBean(Parcel in) {
        // Must mirror writeToParcel's order, int before string.
        id = in.readInt();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShipperBean> CREATOR = new Creator<ShipperBean>() {
        @Override
        public ShipperBean createFromParcel(Parcel in) {
            return new ShipperBean(in);
        }

        @Override
        public ShipperBean[] newArray(int size) {
            return new ShipperBean[size];
        }
    };
}
