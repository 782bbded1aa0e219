/*
 * Debug logging that stays silent until init(true) is called.
 */
package com.android.app.rego.common.util;

import android.util.Log;

public class LoggerUtil {

    private static boolean debug;

    public static void init(boolean isDebug) {
        debug = isDebug;
    }

    public static void d(String tag, String msg) {
        if (debug) {
            // Log.d rejects a null message, so a null is printed as the text "null".
            Log.d(tag, String.valueOf(msg));
        }
    }
}
