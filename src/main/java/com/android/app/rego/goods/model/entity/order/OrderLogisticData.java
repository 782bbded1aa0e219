package com.android.app.rego.goods.model.entity.order;

/**
 * Wrapper for the logistics of an order. getLogistic returns null when it was never set.
 */
public class OrderLogisticData {
    private OrderLogisticBean logistic;

    public OrderLogisticBean getLogistic() {
        return logistic;
    }

    public void setLogistic(OrderLogisticBean logistic) {
        this.logistic = logistic;
    }
}
