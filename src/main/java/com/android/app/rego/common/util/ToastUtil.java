/*
 * Keeps one static Toast; show cancels it before making the next, so toasts never queue.
 */
package com.android.app.rego.common.util;

import android.content.Context;
import android.widget.Toast;

import com.android.app.rego.ProjectApplication;

/**
 * Shows one toast at a time; a new one replaces the one on screen.
 */
public class ToastUtil {

    private static Toast toast;

    public static void shortToast(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void shortToast(String message) {
        // Uses the application instance, so it needs no screen but does need
        // ProjectApplication.onCreate to have run.
        show(ProjectApplication.instance(), message, Toast.LENGTH_SHORT);
    }

    public static void longToast(Context context, String message) {
        show(context, message, Toast.LENGTH_LONG);
    }

    public static void showCartMessage(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            // Cleared so that a second cancel does nothing.
            toast = null;
        }
    }

    private static void show(Context context, String message, int duration) {
        cancelToast();
        // The application context keeps the static toast from holding on to an activity.
        toast = Toast.makeText(context.getApplicationContext(), message, duration);
        toast.show();
    }
}
