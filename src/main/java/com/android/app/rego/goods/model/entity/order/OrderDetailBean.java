/*
 * Mutable order-detail record holding the order's ids, brand, costs, logistics, payment charge,
 * goods list, ship address and cancel flag. It also derives one display label. Every field is a
 * boxed type or object reference, so any of them stays null until its setter runs. getStateText is
 * the only method that computes anything: it turns the numeric state into a fixed Chinese status
 * label, and every other member just reads or writes one field.
 */
package com.android.app.rego.goods.model.entity.order;

import com.android.app.rego.goods.model.entity.address.ShipAddressBean;

import java.util.List;

public class OrderDetailBean {

    private Long orderId;
    private Integer state;
    private String brandName;
    private String brandLogo;
    private CostsBean costs;
    private OrderDetailLogisticBean logistic;
    private OrderDetailChargeBean charge;
    private Long totalCount;
    private Long unixTime;
    private List<OrderDetailGoodsBean> commodities;
    private ShipAddressBean shipAddress;
    private String orderNo;
    private Boolean cancellable;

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

    public ShipAddressBean getShipAddress() {
        return shipAddress;
    }

    public void setShipAddress(ShipAddressBean shipAddress) {
        this.shipAddress = shipAddress;
    }

    public OrderDetailLogisticBean getLogistic() {
        return logistic;
    }

    public void setLogistic(OrderDetailLogisticBean logistic) {
        this.logistic = logistic;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    /**
     * Maps state codes 0, 1, 2, 3, 8 and 9 to fixed labels; for example, 0 gives 待付款 (awaiting
     * payment) and 9 gives 订单取消 (order cancelled). Any other code, such as 4, leaves the empty
     * string. The state must be non-null before this is called, because the switch unboxes the
     * Integer.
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
        // The label table is identical to OrderListBean.getStateText. A new state code has to be
        // added in both places, or the two classes label the same order differently.
        return stateText;
    }


    public Long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Long totalCount) {
        this.totalCount = totalCount;
    }

    public Long getUnixTime() {
        return unixTime;
    }

    public void setUnixTime(Long unixTime) {
        this.unixTime = unixTime;
    }

    public List<OrderDetailGoodsBean> getCommodities() {
        return commodities;
    }

    public void setCommodities(List<OrderDetailGoodsBean> commodities) {
        this.commodities = commodities;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public OrderDetailChargeBean getCharge() {
        return charge;
    }

    public void setCharge(OrderDetailChargeBean charge) {
        this.charge = charge;
    }

    public Boolean getCancellable() {
        return cancellable;
    }

    public void setCancellable(Boolean cancellable) {
        this.cancellable = cancellable;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

}
