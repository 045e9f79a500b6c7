/*
 * Formats a millisecond duration as zero-padded hours:minutes:seconds without wrapping hours at
 * 24; for example, 3,723,000 ms gives 01:02:03.
 */
package com.briletia.camera.utils;

import android.annotation.SuppressLint;

public class TimeUtils {

    private TimeUtils() {
    }

    /**
     * @param milliseconds 毫秒数
     * @return 00:00:00之类的格式
     */
    @SuppressLint("DefaultLocale")
    public static String getFormatHMS(long milliseconds) {
        // 秒
        int seconds = (int) (milliseconds / 1000 % 60);
        // 分
        int minutes = (int) (milliseconds / 1000 / 60 % 60);
        // 小时
        int hours = (int) (milliseconds / 1000 / 60 / 60);
        // %02d only pads to two digits and never truncates, so hours can grow past two digits.
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }
}
