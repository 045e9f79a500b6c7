package app.common;

import android.text.TextUtils;

/**
 * 数字解析与比较；解析失败时返回默认值，不抛异常。
 */
public final class NumberUtils {

    private static final float FLOAT_EPSILON = 1e-6f;

    private NumberUtils() {
    }

    public static int parseInt(String s, int defaultValue) {
        if (TextUtils.isEmpty(s)) return defaultValue;
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static double parseDouble(String s, double defaultValue) {
        if (TextUtils.isEmpty(s)) return defaultValue;
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** 0 when s is not a number. */
    public static double parseDouble(String s) {
        return parseDouble(s, 0d);
    }

    public static double toDouble(String s) {
        return parseDouble(s, 0d);
    }

    /** 0 when s is not a number. */
    public static float parseFloat(String s) {
        if (TextUtils.isEmpty(s)) return 0f;
        try {
            return Float.parseFloat(s.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    public static boolean isEqual(float a, float b) {
        return Math.abs(a - b) < FLOAT_EPSILON;
    }
}
