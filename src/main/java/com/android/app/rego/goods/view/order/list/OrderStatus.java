package com.android.app.rego.goods.view.order.list;

/**
 * The order tabs, in tab order (ordinal = tab index). code is the order state the tab lists; ALL
 * lists every state.
 */
public enum OrderStatus {
    ALL(-1, "全部"),
    UNPAID(0, "待付款"),
    UNSHIPPED(1, "待发货"),
    UNDELIVERED(2, "待收货"),
    DELIVERED(3, "已签收");

    private final int code;
    private final String name;

    OrderStatus(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
