/*
 * Summarizes one order for a list: brand, ids, costs, status flags, state, count, time, picture
 * strings and logo, all passable through an Android Parcel. The seven boolean flags are stored
 * independently of the int state, which getStateText converts to a fixed label. writeToParcel and
 * the package-private Parcel constructor walk the fields in the same fixed order. That order
 * differs from the declaration order, so the two must always be edited together.
 */
package com.android.app.rego.goods.model.entity.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderListBean implements Parcelable {

    private String brandName;
    private Long orderId;
    private CostsBean costs;
    /**
     * Each flag defaults to false when never set, since these are primitives.
     */
    private boolean paid;
    private boolean shipped;
    private boolean delivered;
    private boolean cancelled;
    private boolean refundable;
    private boolean cancellable;
    private boolean deletable;
    /**
     * state is a primitive, so unlike OrderDetailBean it defaults to 0 and getStateText needs no
     * null check. An unset state therefore reads as 0 and is labelled 待付款.
     */
    private int state;
    private int totalCount;
    /**
     * unixTime is an int here, whereas OrderDetailBean keeps it as a Long.
     */
    private int unixTime;
    private List<String> pics;
    private String orderNo;
    private String brandLogo;

    public OrderListBean() {
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public CostsBean getCosts() {
        return costs;
    }

    public void setCosts(CostsBean costs) {
        this.costs = costs;
    }

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public boolean isShipped() {
        return shipped;
    }

    public void setShipped(boolean shipped) {
        this.shipped = shipped;
    }

    public boolean isDelivered() {
        return delivered;
    }

    public void setDelivered(boolean delivered) {
        this.delivered = delivered;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public boolean isRefundable() {
        return refundable;
    }

    public void setRefundable(boolean refundable) {
        this.refundable = refundable;
    }

    public int getState() {
        return state;
    }

    /**
     * Codes 0, 1, 2, 3, 8 and 9 give fixed labels; anything else, such as 5, returns the empty
     * string. The table is kept identical to OrderDetailBean.getStateText.
     */
    public String getStateText() {
        String stateText = "";
        switch (state) {
            case 0:
                stateText = "待付款";
                break;
            case 1:
                stateText = "待发货";
                break;
            case 2:
                stateText = "商家已发货";
                break;
            case 3:
                stateText = "已签收";
                break;
            case 8:
                stateText = "已退款";
                break;
            case 9:
                stateText = "订单取消";
                break;
        }
        return stateText;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getUnixTime() {
        return unixTime;
    }

    public void setUnixTime(int unixTime) {
        this.unixTime = unixTime;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }


    public boolean isCancellable() {
        return cancellable;
    }

    public void setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public boolean isDeletable() {
        return deletable;
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // orderId is a boxed Long, so writeValue is used to carry a null as well as a number.
        dest.writeValue(this.orderId);
        dest.writeString(this.brandName);
        dest.writeString(this.orderNo);
        // costs is written with flags 0 rather than the incoming flags. If costs was null,
        // readParcelable on the other side returns null for it.
        dest.writeParcelable(this.costs, 0);
        // Booleans are packed as one byte each, 1 for true and 0 for false; the constructor treats
        // any non-zero byte as true.
        dest.writeByte(this.paid ? (byte) 1 : (byte) 0);
        dest.writeByte(this.shipped ? (byte) 1 : (byte) 0);
        dest.writeByte(this.delivered ? (byte) 1 : (byte) 0);
        dest.writeByte(this.cancelled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.refundable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.cancellable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.deletable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.state);
        dest.writeInt(this.totalCount);
        dest.writeInt(this.unixTime);
        // writeStringList accepts a null list, and createStringArrayList then returns null, so
        // pics may still be null after unparcelling.
        dest.writeStringList(this.pics);
        dest.writeString(this.brandLogo);
    }

    /**
     * Package-private, so only CREATOR and code in this package build instances from a Parcel.
     * Reads mirror writeToParcel, starting with orderId, then brandName and orderNo, rather than
     * following the field declaration order.
     */
    OrderListBean(Parcel in) {
        this.orderId = (Long) in.readValue(ClassLoader.getSystemClassLoader());
        this.brandName = in.readString();
        this.orderNo = in.readString();
        // CostsBean's class loader lets readParcelable locate its CREATOR.
        this.costs = in.readParcelable(CostsBean.class.getClassLoader());
        this.paid = in.readByte() != 0;
        this.shipped = in.readByte() != 0;
        this.delivered = in.readByte() != 0;
        this.cancelled = in.readByte() != 0;
        this.refundable = in.readByte() != 0;
        this.cancellable = in.readByte() != 0;
        this.deletable = in.readByte() != 0;
        this.state = in.readInt();
        this.totalCount = in.readInt();
        this.unixTime = in.readInt();
        this.pics = in.createStringArrayList();
        this.brandLogo = in.readString();
    }

    public static final Creator<OrderListBean> CREATOR = new Creator<OrderListBean>() {
        @Override
        public OrderListBean createFromParcel(Parcel source) {
            return new OrderListBean(source);
        }

        @Override
        public OrderListBean[] newArray(int size) {
            return new OrderListBean[size];
        }
    };
}
