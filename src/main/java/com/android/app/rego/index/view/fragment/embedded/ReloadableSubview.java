/*
 * Lets a host tell an embedded subview it has resumed so it can reload.
 */
package com.android.app.rego.index.view.fragment.embedded;

public interface ReloadableSubview {
    void onResume();
}
