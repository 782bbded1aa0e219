package com.android.app.rego.goods.model.entity.order;

import java.util.List;
import java.util.Map;

/**
 * One page of orders. num is the number of orders in this page, and orderCounts maps an order
 * state to its count.
 */
public class OrdersResponse {
    private List<OrderListBean> orders;
    private int start;
    private int num;
    private Map<Integer, Long> orderCounts;

    public List<OrderListBean> getOrders() {
        return orders;
    }

    public void setOrders(List<OrderListBean> orders) {
        this.orders = orders;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getNum() {
        return num;
    }

    public Map<Integer, Long> getOrderCounts() {
        return orderCounts;
    }
}
