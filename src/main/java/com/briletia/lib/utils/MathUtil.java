package com.briletia.lib.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;

/**
 * 数字解析与比较：解析失败时返回默认值（未给出时为 0）
 */
public class MathUtil {

    /**
     * 浮点比较的误差
     */
    private static final double EPSILON = 1e-6;

    private MathUtil() {
    }

    public static boolean isEqual(double a, double b) {
        return Math.abs(a - b) < EPSILON;
    }

    public static double parseDouble(String value) {
        return parseDouble(value, 0d);
    }

    public static double parseDouble(String value, double defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static double parseNumber(String value) {
        return parseDouble(value, 0d);
    }

    public static float parseFloat(String value) {
        return (float) parseDouble(value, 0d);
    }

    public static int parseInt(String value, int defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long parseLong(String value, long defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static String format(String pattern, double value) {
        return new DecimalFormat(pattern).format(value);
    }
}
