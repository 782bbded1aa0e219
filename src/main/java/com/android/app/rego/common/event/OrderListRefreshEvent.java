package com.android.app.rego.common.event;

/**
 * Asks the order lists to reload.
 */
public class OrderListRefreshEvent {
}
