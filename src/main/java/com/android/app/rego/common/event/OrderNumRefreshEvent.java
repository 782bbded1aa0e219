package com.android.app.rego.common.event;

import java.util.Map;

/**
 * Order counts keyed by order state.
 */
public class OrderNumRefreshEvent {
    public Map<Integer, Long> numbers;

    public OrderNumRefreshEvent(Map<Integer, Long> numbers) {
        this.numbers = numbers;
    }
}
