package com.android.app.rego.common.widget.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A vertical LinearLayoutManager that never scrolls, for lists inside a scrolling parent.
 */
public class UnScrollableLayoutManager extends LinearLayoutManager {

    public UnScrollableLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
