/*
 * Carries a tab index that is fixed in the constructor and read back through getCurrentIndex.
 */
package com.android.app.rego.index.view.eventbus;

public class MainTabEvent {
    private int mIndex;
    public MainTabEvent(int index) {
        mIndex = index;
    }

    public int getCurrentIndex() {
        return mIndex;
    }
}
