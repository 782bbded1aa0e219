/*
 * Static access to the app's single private preferences file; init must run before any read or
 * write, or prefs is still null.
 */
package com.android.app.rego.common.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsUtil {

    private static SharedPreferences prefs;

    public static void init(Application application) {
        prefs = application.getSharedPreferences("rego", Context.MODE_PRIVATE);
    }

    public static void putStringValue(String key, String value) {
        // apply writes to disk in the background, while the new value can be read back at once.
        prefs.edit().putString(key, value).apply();
    }

    public static String getStringValue(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public static void remove(String key) {
        // Removing a key that is not stored leaves the file unchanged.
        prefs.edit().remove(key).apply();
    }
}
