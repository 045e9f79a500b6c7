/*
 * Number formatting helpers built on NumberFormat and DecimalFormat for fixed, maximum or minimum
 * fraction digits, with grouping separators turned off, plus metre and kilometre distance text.
 */
package com.briletia.car.driver.navi.utils;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * 数字工具类
 *
 */
public class DataUtils {

    public static String formatTwoDecimals(double f) {
        return formatFixedDigits(f, 2);
    }

    /**
     * Minimum and maximum are both n, so 1.093 with n = 2 gives "1.09", and 1.0 gives "1.00".
     */
    public static String formatFixedDigits(double r, int n) {
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMinimumFractionDigits(n);
        nf.setMaximumFractionDigits(n);
        nf.setGroupingUsed(false);
        return nf.format(r);
    }

    /**
     * Trailing zeros are dropped: 1.0 with n = 2 gives "1".
     */
    public static String formatMaxDigits(double r, int n) {
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(n);
        nf.setGroupingUsed(false);
        return nf.format(r);
    }

    public static String formatMinDigits(double r, int n) {
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMinimumFractionDigits(n);
        nf.setGroupingUsed(false);
        return nf.format(r);
    }

    /**
     * From 1000 upward the value is shown as kilometres with one decimal, so 1530 gives "1.5公里";
     * below that it is whole metres.
     */
    public static String formatDistanceText(float m) {
        if (m >= 1000) {
            return new DecimalFormat("0.0").format(m / 1000) + "公里";
        } else {
            return formatFixedDigits(m, 0) + "米";
        }
    }

    /**
     * 将距离（米）转换为公里，保留一位小数
     */
    public static String formatKilometers(float km) {
        // The value is divided by 1000 before formatting, so 2500 gives "2.5".
        return new DecimalFormat("0.0").format(km / 1000);
    }

    public static void main(String[] args) {
        System.out.println(formatFixedDigits(1.093, 2));
        System.out.println(formatMinDigits(1.0, 2));
        System.out.println(formatMaxDigits(1.0, 2));
    }

}
