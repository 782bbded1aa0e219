package com.android.app.rego.common.util;

import android.text.TextUtils;

public class AuthorizationUtil {

    /**
     * Logged in means a non-empty token is stored.
     */
    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(SharedPrefsUtil.getStringValue("token", ""));
    }
}
