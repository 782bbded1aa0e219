/*
 * Holds one line within an ordered commodity: item id, SKU, quantity, refunded and refundable
 * ints, paid price and an optional nested refund record, all passable through an Android Parcel.
 * writeToParcel and the Parcel constructor handle the seven fields in one fixed order. The refund
 * is nested as its own Parcelable between paidPrice and refundable.
 */
package com.android.app.rego.goods.model.entity.order;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderDetailGoodsItemBean implements Parcelable {

    private int orderItemId;
    private String sku;
    private int quantity;
    private int refunded;
    private long paidPrice;
    private int refundable;

    public int getRefundable() {
        return refundable;
    }

    public void setRefundable(int refundable) {
        this.refundable = refundable;
    }

    public int getOrderItemId() {
        return orderItemId;
    }

    public void setOrderItemId(int orderItemId) {
        this.orderItemId = orderItemId;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getRefunded() {
        return refunded;
    }

    public void setRefunded(int refunded) {
        this.refunded = refunded;
    }

    public OrderDetailGoodsItemBean() {
    }

    /**
     * Declared after the constructor but still part of the parcel layout. A null refund is
     * allowed, because writeParcelable records the null and readParcelable returns null for it.
     */
    private OrderDetailGoodsItemRefundBean refund;

    public OrderDetailGoodsItemRefundBean getRefund() {
        return refund;
    }

    public void setRefund(OrderDetailGoodsItemRefundBean refund) {
        this.refund = refund;
    }

    public long getPaidPrice() {
        return paidPrice;
    }

    public void setPaidPrice(long paidPrice) {
        this.paidPrice = paidPrice;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.orderItemId);
        dest.writeString(this.sku);
        dest.writeInt(this.quantity);
        dest.writeInt(this.refunded);
        dest.writeLong(this.paidPrice);
        // The incoming flags are forwarded to the nested refund's writeToParcel.
        dest.writeParcelable(this.refund, flags);
        dest.writeInt(this.refundable);
    }

    /**
     * Reads must mirror writeToParcel (int, string, int, int, long, parcelable, int); any mismatch
     * shifts every later field.
     */
    protected OrderDetailGoodsItemBean(Parcel in) {
        this.orderItemId = in.readInt();
        this.sku = in.readString();
        this.quantity = in.readInt();
        this.refunded = in.readInt();
        this.paidPrice = in.readLong();
        // The refund class's own loader is supplied so that the nested CREATOR can be located.
        this.refund = in.readParcelable(OrderDetailGoodsItemRefundBean.class.getClassLoader());
        this.refundable = in.readInt();
    }

    public static final Creator<OrderDetailGoodsItemBean> CREATOR = new Creator<OrderDetailGoodsItemBean>() {
        @Override
        public OrderDetailGoodsItemBean createFromParcel(Parcel source) {
            return new OrderDetailGoodsItemBean(source);
        }

        @Override
        public OrderDetailGoodsItemBean[] newArray(int size) {
            return new OrderDetailGoodsItemBean[size];
        }
    };
}
