/*
 * Static helpers turn month numbers into Chinese names, convert minute counts to and from HH:mm
 * text, and compare two instants by calendar day. The instance method getFutureDay builds a
 * MultiDayTimeEntity for a day offset from a start time. All of this work uses the default
 * Calendar and time zone.
 */
package com.briletia.aui.form.multicalendar;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class MultiCalendarUtils {


    public static final long MILLIS_PER_DAY = 86400000L;  // 一天的毫秒数


    public static final String TAG = "MultiCalendarUtils";
    private static final String[] CHINESE_NUMBERS = {
            "零", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"
    };

    /**
     * Indexes the table directly, e.g. 3 gives 三 and 12 gives 十二; zero and negatives give an empty
     * string.
     */
    public static String toChineseNumber(int num) {
        if (num > 0 && num <= CHINESE_NUMBERS.length) {
            return CHINESE_NUMBERS[num];
        } else {
            return "";
        }
    }

    /**
     * Pads each part to two digits, e.g. 90 gives 01:30 and 605 gives 10:05; hours are not wrapped
     * at 24.
     */
    public static String formatMinutes(int minuteCount) {
        long hours = (minuteCount / 60);
        int minutes = minuteCount % 60;
        String hoursStr = hours + "";
        if (hours < 10) {
            hoursStr = "0" + hours;
        }
        String minutesStr = minutes + "";
        if (minutes < 10) {
            minutesStr = "0" + minutes;
        }
        return hoursStr + ":" + minutesStr;
    }

    /**
     * Reads both instants through one Calendar in the default zone and compares their DAY_OF_YEAR
     * values.
     */
    public static boolean isSameDay(long time1, long time2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(time1);
        int dayOfYear1 = cal1.get(Calendar.DAY_OF_YEAR);

        cal1.setTimeInMillis(time2);
        int dayOfYear2 = cal1.get(Calendar.DAY_OF_YEAR);

        return dayOfYear1 == dayOfYear2;
    }

    public static int toMinuteCount(String timeStr) {
        // Accepts only five-character text containing a colon and reads digits at positions 0-1
        // and 3-4, e.g. 08:30 gives 510. Anything else returns 0, and non-digits in those
        // positions make Integer.parseInt throw NumberFormatException.
        if (timeStr == null || timeStr.length() != 5 || !timeStr.contains(":")) {
            return 0;
        }
        int hour = Integer.parseInt(timeStr.substring(0, 2));
        int minutes = Integer.parseInt(timeStr.substring(3, 5));
        Log.d(TAG, "timeToMinuteCount: hour:" + hour + " minutes:" + minutes);
        return 60 * hour + minutes;
    }

    /**
     * 获取未来第 i 天的日期
     *
     * @param fromDate 起始时间(毫秒)
     * @param futureDay int
     * @return MultiDayTimeEntity
     */
    public MultiDayTimeEntity getFutureDay(long fromDate, int futureDay) {
        MultiDayTimeEntity now = new MultiDayTimeEntity();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(fromDate);
        // A day of year past the year's end rolls into the next year because Calendar is lenient
        // by default. The time of day from fromDate is kept until dayTimestamp truncates it.
        int getDay = calendar.get(Calendar.DAY_OF_YEAR) + futureDay;
        calendar.set(Calendar.DAY_OF_YEAR, getDay);
        Date date_get = calendar.getTime();
        SimpleDateFormat simpleDateFormat_get = new SimpleDateFormat("yyyy-MM-dd");
        String future = simpleDateFormat_get.format(date_get);


        // Shifts by the raw zone offset, truncates to a day boundary, then subtracts the offset to
        // get local midnight. For UTC+8, this gives midnight minus 8 hours in UTC. Daylight saving
        // time is ignored.
        long rawOffset = TimeZone.getDefault().getRawOffset();
        now.dayTimestamp = (calendar.getTimeInMillis() + rawOffset) / MILLIS_PER_DAY * MILLIS_PER_DAY - rawOffset;
        now.day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar months are zero-based, so one is added; dayOfWeek keeps Calendar's numbering,
        // where Sunday is 1.
        now.month = calendar.get(Calendar.MONTH) + 1;
        now.dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        Log.d(TAG, "getFutureDate: " + future + "--" + calendar.get(Calendar.MINUTE) + "---" + calendar.get(Calendar.DAY_OF_MONTH) + "\n");
        return now;
    }

}
