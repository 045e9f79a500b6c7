package com.briletia.lib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class TimeUtils {

    private TimeUtils() {
    }

    /**
     * 按 pattern 格式化毫秒时间戳
     */
    public static String format(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }

    /**
     * 毫秒时间戳格式化为 yyyyMMddHHmmss
     */
    public static String formatTime(long timeMillis) {
        return format(timeMillis, "yyyyMMddHHmmss");
    }

    /**
     * 倒计时显示，如 75 秒为 01:15
     */
    public static String formatCountdown(int seconds) {
        int value = Math.max(seconds, 0);
        return String.format(Locale.getDefault(), "%02d:%02d", value / 60, value % 60);
    }

    /**
     * 秒数显示为 X分Y秒（不足一分钟时只显示秒）
     */
    public static String formatDuration(int seconds) {
        int value = Math.max(seconds, 0);
        if (value < 60) {
            return value + "秒";
        }
        return value % 60 == 0 ? (value / 60) + "分钟" : (value / 60) + "分" + (value % 60) + "秒";
    }

    /**
     * 秒数显示为 Ns
     */
    public static String formatSeconds(int seconds) {
        return Math.max(seconds, 0) + "s";
    }
}
