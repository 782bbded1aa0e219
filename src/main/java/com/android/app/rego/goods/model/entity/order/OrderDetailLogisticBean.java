package com.android.app.rego.goods.model.entity.order;

/**
 * Logistics summary in an order detail: the shipper and its newest trace.
 */
public class OrderDetailLogisticBean {
    private String shipperName;
    private OrderDetailLogisticTraceBean lastTrace;

    public String getShipperName() {
        return shipperName;
    }

    public OrderDetailLogisticTraceBean getLastTrace() {
        return lastTrace;
    }
}
