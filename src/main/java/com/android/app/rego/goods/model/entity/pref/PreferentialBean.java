/*
 * Describes a price offer by its type, spend threshold, deduction, cap and validity window, turns
 * it into a display label, and carries it across Android components as a Parcel. Every field is
 * boxed and goes through writeValue and readValue in the same order in both directions, so nulls
 * survive the round trip and a new field must go in the same place in both lists.
 */
package com.android.app.rego.goods.model.entity.pref;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.app.rego.common.util.CurrencyUtils;

public class PreferentialBean implements Parcelable {
    public Integer state;

    public Integer type;
    public Long barrier;
    public Long deduction;
    public Long toplimit;

    public Long startTimestamp;
    public Long endTimestamp;

    public PreferentialBean() {
    }

    protected PreferentialBean(Parcel in) {
        ClassLoader loader = getClass().getClassLoader();
        state = (Integer) in.readValue(loader);

        type = (Integer) in.readValue(loader);
        barrier = (Long) in.readValue(loader);
        deduction = (Long) in.readValue(loader);
        toplimit = (Long) in.readValue(loader);

        startTimestamp = (Long) in.readValue(loader);
        endTimestamp = (Long) in.readValue(loader);
    }

    /**
     * Builds the label from type: 0 gives a threshold-and-amount-off text, 1 gives a
     * percentage-off text, and any other value gives an unknown-offer text. type and the amounts
     * each branch reads must be non-null, because they are unboxed.
     */
    public String getDescription() {
        StringBuilder description = new StringBuilder();
        switch (type) {
            case 0:
                description.append("满").append(CurrencyUtils.cnyStrWithoutSymbol(barrier)).append("减")
                    .append(CurrencyUtils.cnyStrWithoutSymbol(deduction));

                if (toplimit > 0)
                    description.append("上限").append(CurrencyUtils.cnyStrWithoutSymbol(toplimit));

                break;
            case 1:
                if (barrier > 0)
                    description.append("满").append(CurrencyUtils.cnyStrWithoutSymbol(barrier));

                // Unlike the money fields, deduction is appended raw as a percentage: with type 1,
                // barrier 0, deduction 85 and toplimit 0 the result is just "折扣-85%".
                description.append("折扣-").append(deduction).append('%');

                if (toplimit > 0)
                    description.append("上限").append(CurrencyUtils.cnyStrWithoutSymbol(toplimit));

                break;
            default:
                description.append("未知优惠");
                break;
        }
        return description.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(state);

        dest.writeValue(type);
        dest.writeValue(barrier);
        dest.writeValue(deduction);
        dest.writeValue(toplimit);

        dest.writeValue(startTimestamp);
        dest.writeValue(endTimestamp);
    }

    public static final Creator<PreferentialBean> CREATOR = new Creator<PreferentialBean>() {
        @Override
        public PreferentialBean createFromParcel(Parcel in) {
            return new PreferentialBean(in);
        }

        @Override
        public PreferentialBean[] newArray(int size) {
            return new PreferentialBean[size];
        }
    };
}
