/*
 * Declares a single no-argument dispose method for implementers to provide.
 */
package com.android.app.rego.common.base;

public interface Disposable {
    void dispose();
}
