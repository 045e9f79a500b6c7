/*
 * Static regex helpers for EditText input: they strip a string down to ASCII letters and digits or
 * to a CJK ideograph range, and check ID card number format. Each call compiles its Pattern again.
 */
package com.briletia.lib.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Edittext 输入过滤
 */
public class FilterUtils {

    /**
     * 1、过滤掉除字母和数字之外的字符
     * 2、去除首尾空字符串( ,\t\r\n)
     */
    public static String removeNonAlphanumeric(String str) throws PatternSyntaxException {
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9]");
        Matcher matcher = pattern.matcher(str);
        return matcher.replaceAll("").trim();
    }

    /**
     * 判断字符串是否是合法的身份证号
     */
    public static boolean isValidIdCard(String str) throws PatternSyntaxException {
        // In the pattern, ^ binds only to the first alternative and $ only to the second, but
        // matches() requires the whole string. The result is therefore exactly 15 digits, or 17
        // digits followed by a digit, X or x. Only the format is checked.
        String patternStr = "^(\\d{15})|(\\d{17}[\\dXx])$";
        Pattern pattern = Pattern.compile(patternStr);
        return pattern.matcher(str).matches();
    }

    /**
     * 过滤掉除中文之外的字符
     */
    public static String removeNonChinese(String str) throws PatternSyntaxException {
        // Keeps only chars in U+4E00 to U+9FA5, so Chinese punctuation and full-width symbols are
        // removed too.
        Pattern pattern = Pattern.compile("[^\u4E00-\u9FA5]");
        Matcher matcher = pattern.matcher(str);
        return matcher.replaceAll("").trim();
    }
}
