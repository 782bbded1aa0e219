package com.android.app.rego.goods.model.entity.order;

/**
 * A refund reason built on the client from R.array.order_refund_reasons.
 */
public class OrderRefundReason {
    private int id;
    private String reason;

    public void setId(int id) {
        this.id = id;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
