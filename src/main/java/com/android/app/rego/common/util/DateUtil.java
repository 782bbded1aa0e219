/*
 * Turns a timestamp given in seconds into text: the seconds are scaled to milliseconds and
 * formatted with the caller's pattern.
 */
package com.android.app.rego.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats unix times given in seconds.
 */
public class DateUtil {

    public static String getStringByStamp(long seconds, String pattern) {
        // A new SimpleDateFormat is built on each call, so no formatter state is shared between
        // callers; 1700000000 s becomes 1700000000000 ms before formatting.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000L));
    }

    public static String getStringByTimeStamp(long seconds, String pattern) {
        return getStringByStamp(seconds, pattern);
    }
}
