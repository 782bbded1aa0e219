/*
 * Wraps a single OrderDetailBean under the field order, which stays null until set.
 */
package com.android.app.rego.goods.model.entity.order;

public class OrderDetailData {
    private OrderDetailBean order;

    public OrderDetailBean getOrder() {
        return order;
    }

    public void setOrder(OrderDetailBean order) {
        this.order = order;
    }
}
