/*
 * Immutable value holding a single order id, set once in the constructor.
 */
package com.android.app.rego.goods.view.order.event;

public class OrderCancelEvent {
    private final long mOrderId;

    public OrderCancelEvent(long orderId) {
        mOrderId = orderId;
    }

    public long getOrderId() {
        return mOrderId;
    }
}
