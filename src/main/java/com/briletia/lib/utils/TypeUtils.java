/*
 * Null-tolerant helpers: boxed numbers and booleans unwrap to zero or a given default, strings
 * parse to int with a fallback, and strings and lists test for null or empty.
 */
package com.briletia.lib.utils;

import android.text.TextUtils;

import java.util.List;

public class TypeUtils {

    public static int toInt(String number) {
        return toIntOrDefault(number, 0);
    }

    /**
     * Null or empty input returns the default without parsing, and any parse failure also does,
     * such as "12a" or "99999999999", which overflows int; "-5" gives -5.
     */
    public static int toIntOrDefault(String number, int defaultNum) {
        if (TextUtils.isEmpty(number)) {
            return defaultNum;
        }

        try {
            return Integer.valueOf(number);
        } catch (Exception e) {
            return defaultNum;
        }
    }

    public static double doubleOrZero(Double d) {
        return (d == null) ? 0 : d;
    }

    public static double doubleOrDefault(Double d, double defValue) {
        return (d == null) ? defValue : d;
    }

    public static float floatOrDefault(Float f, float defValue) {
        return (f == null) ? defValue : f;
    }

    public static int intOrZero(Integer i) {
        return (i == null) ? 0 : i;
    }

    public static int intOrDefault(Integer i, int defValue) {
        return (i == null) ? defValue : i;
    }

    public static long longOrZero(Long l) {
        return (l == null) ? 0 : l;
    }

    public static boolean isTrue(Boolean b) {
        return b != null && b;
    }

    public static boolean booleanOrDefault(Boolean b, boolean defvalue) {
        return (b == null) ? defvalue : b;
    }

    /**
     * Rounds to one decimal place in the default locale, so 2.36 gives "2.4" and null gives "0.0".
     */
    public static String formatOneDecimal(Double d) {
        return String.format("%.01f", (d == null) ? Double.valueOf(0) : d);
    }

    public static boolean isNullOrZero(Integer i) {
        return i == null || i == 0;
    }

    public static boolean isNullOrEmpty(String ss) {
        return (ss == null || "".equals(ss));
    }

    public static boolean isListEmpty(List list) {
        return (list == null || list.size() <= 0);
    }

    /**
     * Null needs no special case: Integer.valueOf throws on null, so it returns false, as for ""
     * or an out-of-range value.
     */
    public static boolean isInteger(String value) {
        try {
            Integer.valueOf(value);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static String nullToEmpty(String ss) {
        return (ss == null) ? "" : ss;
    }

    public static String nullToDefault(String ss, String def) {
        return (ss == null) ? def : ss;
    }
}
