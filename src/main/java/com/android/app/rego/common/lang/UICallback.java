package com.android.app.rego.common.lang;

/**
 * Hands a value chosen in the UI back to its caller.
 */
public interface UICallback<T> {
    void accept(T t);
}
