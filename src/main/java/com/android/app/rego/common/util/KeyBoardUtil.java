package com.android.app.rego.common.util;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyBoardUtil {

    public static void showKeyboard(Context context) {
        imm(context).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Hides the keyboard of the view that has focus; the context must be an Activity.
     */
    public static void hideKeyboard(Context context) {
        View focus = ((Activity) context).getCurrentFocus();
        if (focus != null) {
            hideKeyboard(context, focus.getWindowToken());
        }
    }

    public static void hideKeyboard(Context context, IBinder token) {
        imm(context).hideSoftInputFromWindow(token, 0);
    }

    /**
     * Hides the keyboard and takes the focus off the focused view.
     */
    public static void hideKeyboardFocus(Context context, IBinder token) {
        hideKeyboard(context, token);
        if (context instanceof Activity && ((Activity) context).getCurrentFocus() != null) {
            ((Activity) context).getCurrentFocus().clearFocus();
        }
    }

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
