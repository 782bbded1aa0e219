package com.android.app.rego.goods.model.entity.order;

/**
 * Holds the refund id as an int, which is 0 when it was never set.
 */
public class OrderRefundData {
    private int refundId;

    public int getRefundId() {
        return refundId;
    }

    public void setRefundId(int refundId) {
        this.refundId = refundId;
    }
}
