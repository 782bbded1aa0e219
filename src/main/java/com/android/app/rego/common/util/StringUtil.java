/*
 * Format checks on text that treat null as not matching.
 */
package com.android.app.rego.common.util;

public class StringUtil {

    /**
     * 11 digits starting with 1.
     */
    public static boolean isMobileNum(String str) {
        return str != null && str.matches("1\\d{10}");
    }

    public static boolean isNumber(String str) {
        // At least one digit is needed, so an empty string gives false.
        return str != null && str.matches("\\d+");
    }
}
