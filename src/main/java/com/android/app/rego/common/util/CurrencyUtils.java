package com.android.app.rego.common.util;

import java.util.Locale;

/**
 * Money is kept in cents (分) and shown in yuan, e.g. 1250 → "￥12.50", 1200 → "￥12".
 */
public class CurrencyUtils {

    private static final String SYMBOL = "￥";

    public static String cnyStr(long cents) {
        return SYMBOL + cnyStrWithoutSymbol(cents);
    }

    /**
     * With alwaysDecimals set, whole amounts keep their two decimals, e.g. 1200 → "￥12.00".
     */
    public static String cnyStr(long cents, boolean alwaysDecimals) {
        return alwaysDecimals ? SYMBOL + decimals(cents) : cnyStr(cents);
    }

    public static String cnyStrWithoutSymbol(long cents) {
        return cents % 100 == 0 ? String.valueOf(cents / 100) : decimals(cents);
    }

    public static long cents(double yuan) {
        return Math.round(yuan * 100);
    }

    private static String decimals(long cents) {
        return String.format(Locale.US, "%.2f", cents / 100.0);
    }
}
