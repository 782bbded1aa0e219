package com.android.app.rego.goods.model.entity.order;

import java.util.List;

/**
 * Logistics of an order: shipper, tracking code, state (3 = signed for) and the traces.
 */
public class OrderLogisticBean {
    private String shipperName;
    private String code;
    private int state;
    private List<OrderLogisticTracesBean> traces;

    public String getShipperName() {
        return shipperName;
    }

    public String getCode() {
        return code;
    }

    public int getState() {
        return state;
    }

    public List<OrderLogisticTracesBean> getTraces() {
        return traces;
    }
}
