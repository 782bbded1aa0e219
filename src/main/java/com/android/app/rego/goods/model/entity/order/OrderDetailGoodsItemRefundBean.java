/*
 * Refund record with a long id and an int state, passable through an Android Parcel when nested
 * inside OrderDetailGoodsItemBean.
 */
package com.android.app.rego.goods.model.entity.order;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderDetailGoodsItemRefundBean implements Parcelable {
    private long refundId;
    private int state;

    public long getRefundId() {
        return refundId;
    }

    public void setRefundId(int refundId) {
        this.refundId = refundId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id is written as a long and the state as an int, and the Parcel constructor reads
        // them back in this same order.
        dest.writeLong(this.refundId);
        dest.writeInt(this.state);
    }

    public OrderDetailGoodsItemRefundBean() {
    }

    /**
     * Reads exactly the two values writeToParcel wrote, long first. Changing either the type or
     * the order on one side alone corrupts the state.
     */
    protected OrderDetailGoodsItemRefundBean(Parcel in) {
        this.refundId = in.readLong();
        this.state = in.readInt();
    }

    public static final Creator<OrderDetailGoodsItemRefundBean> CREATOR = new Creator<OrderDetailGoodsItemRefundBean>() {
        @Override
        public OrderDetailGoodsItemRefundBean createFromParcel(Parcel source) {
            return new OrderDetailGoodsItemRefundBean(source);
        }

        @Override
        public OrderDetailGoodsItemRefundBean[] newArray(int size) {
            return new OrderDetailGoodsItemRefundBean[size];
        }
    };
}
