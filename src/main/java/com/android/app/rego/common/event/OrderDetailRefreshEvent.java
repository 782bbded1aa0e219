package com.android.app.rego.common.event;

/**
 * Asks an open order detail screen to reload.
 */
public class OrderDetailRefreshEvent {
}
