/*
 * Extends the base offer with a coupon's id, ownership and validity flags, timing values, brand
 * exclusions and discount breakdown, and carries it across Android components as a Parcel. The
 * parcel constructor and writeToParcel each delegate to the base class first and then handle this
 * class's fields in one fixed order, so the two lists must be changed together. The nested
 * DiscountData travels in its own Parcelable form through writeParcelable and readParcelable.
 */
package com.android.app.rego.goods.model.entity.pref;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.app.rego.goods.model.response.DiscountData;

import java.util.Collections;
import java.util.List;

public class CouponBean extends PreferentialBean implements Parcelable {
    public Long id;
    public Boolean owned, started, expired, usable;
    public Long expiredAt;
    public Long timeRemaining;

    /**
     * Starts as the shared immutable empty list, so callers must replace it rather than add to it;
     * after unparcelling it is a mutable ArrayList.
     */
    public List<String> excludeBrandNames = Collections.emptyList();
    public boolean excludeDiscounted = false;

    public DiscountData discount;

    public CouponBean() {
    }

    protected CouponBean(Parcel in) {
        super(in);
        id = (Long) in.readValue(getClass().getClassLoader());
        owned = (Boolean) in.readValue(getClass().getClassLoader());
        started = (Boolean) in.readValue(getClass().getClassLoader());
        expired = (Boolean) in.readValue(getClass().getClassLoader());
        usable = (Boolean) in.readValue(getClass().getClassLoader());
        expiredAt = (Long) in.readValue(getClass().getClassLoader());
        timeRemaining = (Long) in.readValue(getClass().getClassLoader());
        excludeBrandNames = in.readArrayList(getClass().getClassLoader());
        // The primitive flag is boxed by writeValue, so it is read back as a Boolean and unboxed
        // here.
        excludeDiscounted = (Boolean) in.readValue(getClass().getClassLoader());
        discount = in.readParcelable(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(id);
        dest.writeValue(owned);
        dest.writeValue(started);
        dest.writeValue(expired);
        dest.writeValue(usable);
        dest.writeValue(expiredAt);
        dest.writeValue(timeRemaining);
        dest.writeList(excludeBrandNames);
        dest.writeValue(excludeDiscounted);
        dest.writeParcelable(discount, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("unused")
    public static final Creator<CouponBean> CREATOR = new Creator<CouponBean>() {
        @Override
        public CouponBean createFromParcel(Parcel in) {
            return new CouponBean(in);
        }

        @Override
        public CouponBean[] newArray(int size) {
            return new CouponBean[size];
        }
    };
}
