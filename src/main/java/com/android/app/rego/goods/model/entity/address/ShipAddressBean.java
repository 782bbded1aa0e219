/*
 * Holds one listed shipping address and lets it travel in an Intent or Bundle as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the five fields in the same order, and
 * CREATOR is how the platform rebuilds the object from that parcel.
 */
package com.android.app.rego.goods.model.entity.address;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One shipping address as listed. fullAddress is the area names followed by the detail.
 */
public class ShipAddressBean implements Parcelable {
    /**
     * Boxed types let id and primary be absent, which is why they go through writeValue rather
     * than writeLong or writeBoolean.
     */
    private Long id;
    private String name;
    private String mobile;
    private String fullAddress;
    private Boolean primary;

    public ShipAddressBean() {
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public Boolean getPrimary() {
        return primary;
    }

    /**
     * Takes a primitive, so after this call getPrimary never returns null.
     */
    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    /**
     * Reads in the same order writeToParcel writes. readValue keeps null values.
     */
    protected ShipAddressBean(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();
        mobile = in.readString();
        fullAddress = in.readString();
        primary = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeString(mobile);
        dest.writeString(fullAddress);
        dest.writeValue(primary);
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<ShipAddressBean> CREATOR = new Creator<ShipAddressBean>() {
        @Override
        public ShipAddressBean createFromParcel(Parcel in) {
            return new ShipAddressBean(in);
        }

        @Override
        public ShipAddressBean[] newArray(int size) {
            return new ShipAddressBean[size];
        }
    };
}
