package com.briletia.lib.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 手机号校验与显示格式
 */
public class PhoneUtils {

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    private PhoneUtils() {
    }

    /**
     * 11 位、1 开头的手机号
     */
    public static boolean isValidMobile(String mobile) {
        return !TextUtils.isEmpty(mobile) && MOBILE.matcher(mobile.replace(" ", "")).matches();
    }

    /**
     * 13812345678 显示为 138 1234 5678
     */
    public static String formatMobile(String mobile) {
        if (mobile == null || mobile.length() != 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + " " + mobile.substring(3, 7) + " " + mobile.substring(7);
    }

    /**
     * 13812345678 显示为 138****5678
     */
    public static String maskPhone(String mobile) {
        if (mobile == null || mobile.length() < 7) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }
}
