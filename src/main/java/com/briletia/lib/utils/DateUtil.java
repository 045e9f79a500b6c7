/*
 * Computes date differences and turns timestamps into display strings, most of them with Chinese
 * labels. The relative formatters share one step: they turn the current time and the given
 * timestamp into a local day number by adding the default time zone's raw offset and dividing by
 * the milliseconds in a day. They then pick a label from the difference (0 for today, 1 for
 * tomorrow, and so on) and otherwise fall back to a full pattern. formatDate returns null when
 * formatting fails, and the difference helpers return 0 on any failure. A new SimpleDateFormat is
 * created on every call, so no formatter is shared between calls.
 */
package com.briletia.lib.utils;

import android.text.TextUtils;

import com.briletia.lib.network.RetrofitRequestTool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateUtil {

    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Parses both strings as yyyy-MM-dd and returns whole days from lower to upper, negative when
     * upper is earlier; a parse failure or a null string prints the trace and returns 0.
     */
    public static int daysBetweenStrings(String lower, String upper) {
        int days = 0;
        SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date before = myFmt.parse(lower);
            Date after = myFmt.parse(upper);
            // 24*60*60*1000 is 86,400,000, which fits in an int; the long division truncates
            // toward zero.
            long between = (after.getTime() - before.getTime()) / (24 * 60 * 60 * 1000);
            days = (int) between;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return days;
    }

    /**
     * 计算日期天数差
     * @param before
     * @param after
     * @return
     */
    public static int daysBetweenDates(Date before, Date after) {
        // Same truncating day count for two Dates: 47 hours apart gives 1, and a null argument is
        // caught and gives 0.
        int days = 0;
        try {
            long beforeTime = before.getTime();
            long afterTime = after.getTime();
            long between = (afterTime - beforeTime) / (24 * 60 * 60 * 1000);
            days = (int) between;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return days;
    }

    /**
     * 计算分钟时间差
     * @param before
     * @param after
     * @return
     */
    public static int minutesBetween(Date before, Date after) {
        // Whole minutes from before to after, truncated: 119,999 ms gives 1.
        int minutes = 0;
        try {
            long beforeTime = before.getTime();
            long afterTime = after.getTime();
            long between = (afterTime - beforeTime) / (60 * 1000);
            minutes = (int) between;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return minutes;
    }


    public static Calendar calendarFromMillis(long milliseconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(milliseconds));
        return calendar;
    }
    /**
     * A null date leaves the calendar at the current time.
     */
    public static Calendar calendarFromDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (null != date) {
            calendar.setTime(date);
        }
        return calendar;
    }

    /**
     * Unlike formatMillis, a bad pattern here throws instead of returning null.
     */
    public static String formatMillisByPattern(String pattern, long milliseconds) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(new Date(milliseconds));
    }


    public static String formatMillis(long milliseconds, String pattern) {
        return formatDate(new Date(milliseconds), pattern);
    }


    /**
     * Returns null when the pattern is invalid or formatting throws.
     */
    public static String formatDate(Date date, String pattern) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 格式化相对日期时间
     * 如：
     * 1、yyyy-MM-dd HH:mm
     * 2、明天 10:00
     * 3、后天 15:30
     * @param timestamp
     * @return
     */
    public static String formatRelativeDay(long timestamp){
        // Worked example in UTC+8 (offset 28,800,000 ms): with now at 09:00 local time and the
        // timestamp at 23:00 the same day, both give the same day number, so the difference is 0.
        // Within today, only times more than 30 minutes (1,800,000 ms) ahead get 今天; anything
        // closer, including times already past today, gets 即将开始. Past days and days more than two
        // ahead fall through to yyyy-MM-dd HH:mm.
        Calendar cal = Calendar.getInstance();
        // getRawOffset leaves out daylight saving, so the day boundaries follow the zone's
        // standard time.
        int offset = cal.getTimeZone().getRawOffset();
        long now = (System.currentTimeMillis() + offset) / (1000 * 60 * 60 * 24);
        long date = (timestamp + offset) / (1000 * 60 * 60 * 24);
        long difference = date - now;
        if (difference == 0) {
            //当天
            if(timestamp - System.currentTimeMillis() > 1000 * 60 * 30 ){
                return "今天 " + formatDate(new Date(timestamp), "HH:mm");
            }else{
                return "即将开始 " + formatDate(new Date(timestamp), "HH:mm");
            }
        } else if (difference == 1) {
            //明天
            return "明天 " + formatDate(new Date(timestamp), "HH:mm");
        } else if (difference == 2) {
            //后天
            return "后天 " + formatDate(new Date(timestamp), "HH:mm");
        }else{
            return formatDate(new Date(timestamp), "yyyy-MM-dd HH:mm");
        }

    }

    /**
     * 根据时间戳返回这一年开始日期
     *
     * @param timestamp
     * @return
     */
    public static Date startOfYear(long timestamp) {
        // The year is read in the default time zone, and yearStartDate then builds that year's
        // first instant.
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(timestamp));
        int curYear = cal.get(Calendar.YEAR);
        return yearStartDate(curYear);
    }

    /**
     * 根据时间戳返回这一年结束日期
     *
     * @param timestamp
     * @return
     */
    public static Date endOfYear(long timestamp) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(timestamp));
        int curYear = cal.get(Calendar.YEAR);
        return yearEndDate(curYear);
    }

    public static String currentYear(){
        // Takes a time string from RetrofitRequestTool.getSysTime. When the string is empty the
        // device clock is used; otherwise it is read as epoch milliseconds by MathUtil.parseLong,
        // with 0 as the second argument.
        String currentTime = RetrofitRequestTool.getSysTime(SP.getInstance());
        long time = TextUtils.isEmpty(currentTime) ? System.currentTimeMillis() : MathUtil.parseLong(currentTime, 0);
        return formatMillis(time,"yyyy");
    }

    public static String formatMinute(long milSecond){
        Date date = new Date(milSecond);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    public static String formatTimestamp(long timesStamp,String dateFormat){
        SimpleDateFormat dateFormat2 = new SimpleDateFormat(dateFormat);
        Date date = new Date();
        date.setTime(timesStamp);
        return dateFormat2.format(date);
    }

    /**
     * Today, tomorrow and the day after return only the word, with no time; any other day,
     * including past days, returns month, day and time.
     */
    public static String formatRelativeDate(long timestamp){
        Date schedule = new Date(timestamp);

        Calendar cal = Calendar.getInstance();
        int offset = cal.getTimeZone().getRawOffset();
        long now = (System.currentTimeMillis() + offset) / (1000 * 60 * 60 * 24);
        long date = (timestamp + offset) / (1000 * 60 * 60 * 24);
        long difference = date - now;
        if (difference == 0) {
            //当天
            return "今天";
        } else if (difference == 1) {
            //明天
            return "明天";
        } else if (difference == 2) {
            //后天
            return "后天";
        } else {
            return formatDate(schedule, "MM月dd日HH:mm");
        }

    }

    public static String formatMonthDayTime(long milSecond){
        Date date = new Date(milSecond);
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日HH:mm");
        return format.format(date);
    }

    /**
     * Today and tomorrow both give only HH:mm, so they read the same; every other day gets the
     * full date.
     */
    public static String formatShortRelative(long timestamp){
        Date schedule = new Date(timestamp);

        Calendar cal = Calendar.getInstance();
        int offset = cal.getTimeZone().getRawOffset();
        long now = (System.currentTimeMillis() + offset) / (1000 * 60 * 60 * 24);
        long date = (timestamp + offset) / (1000 * 60 * 60 * 24);
        long difference = date - now;
        if (difference == 0) {
            //当天
            return "" + formatDate(schedule, "HH:mm");
        } else if (difference == 1) {
            //明天
            return "" + formatDate(schedule, "HH:mm");
        }else {
            return formatDate(schedule, "yyyy-MM-dd HH:mm");
        }


    }

    /**
     * Expects time as HH:mm:ss, appended to today's local date; any other shape fails to parse, so
     * the method returns 0, and that value is still logged.
     */
    public static long parseTodayTime(String time){
        SimpleDateFormat simpleDateFormatDay = new SimpleDateFormat("yyyy-MM-dd");
        String today = simpleDateFormatDay.format(new Date());
        today = today + " " + time;
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long mills = 0;
        try {
            mills = dateFormat2.parse(today).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        TLogExtKt.logInfo("timeUtil", "今日时间：" + today + ", 时间戳：" + mills);
        return mills;
    }


    public static String today() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormatDay = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormatDay.format(date);
    }

    /**
     * Today and tomorrow get a label before the time; yesterday and every other day get the full
     * date.
     */
    public static String formatRelativeTime(long timestamp) {
        Date schedule = new Date(timestamp);

        Calendar cal = Calendar.getInstance();
        int offset = cal.getTimeZone().getRawOffset();
        long now = (System.currentTimeMillis() + offset) / (1000 * 60 * 60 * 24);
        long date = (timestamp + offset) / (1000 * 60 * 60 * 24);
        long difference = date - now;
        if (difference == 0) {
            //当天
            return "今天 " + formatDate(schedule, "HH:mm");
        } else if (difference == 1) {
            //明天
            return "明天 " + formatDate(schedule, "HH:mm");
        } else {
            return formatDate(schedule, "yyyy-MM-dd HH:mm");
        }
    }

    /**
     * 订单时间：今天/明天 HH:mm，其他返回 yyyy-MM-dd HH:mm（同 formatRelativeTime）
     */
    public static String formatTime(long timestamp) {
        return formatRelativeTime(timestamp);
    }

    /**
     * 今天/昨天/明天 HH:mm ，其他返回 MM月dd日 HH:mm
     *
     * @param timestamp 时间戳
     * @return
     */
    public static String formatRelativeWithYesterday(long timestamp) {
        // Also labels a difference of -1 as yesterday; any other day, near or far, gets month and
        // day without a year.
        Date schedule = new Date(timestamp);

        Calendar cal = Calendar.getInstance();
        int offset = cal.getTimeZone().getRawOffset();
        long now = (System.currentTimeMillis() + offset) / (1000 * 60 * 60 * 24);
        long date = (timestamp + offset) / (1000 * 60 * 60 * 24);
        long difference = date - now;
        if (difference == 0) {
            //当天
            return "今天 " + formatDate(schedule, "HH:mm");
        } else if (difference == -1) {
            //昨天
            return "昨天 " + formatDate(schedule, "HH:mm");
        } else if (difference == 1) {
            //明天
            return "明天 " + formatDate(schedule, "HH:mm");
        } else {
            return formatDate(schedule, "MM月dd日 HH:mm");
        }
    }

    /**
     * Returns only the label with its trailing space, or an empty string for every other day.
     */
    public static String relativeDayPrefix(long timestamp){
        Date schedule = new Date(timestamp);

        Calendar cal = Calendar.getInstance();
        int offset = cal.getTimeZone().getRawOffset();
        long now = (System.currentTimeMillis() + offset) / (1000 * 60 * 60 * 24);
        long date = (timestamp + offset) / (1000 * 60 * 60 * 24);
        long difference = date - now;
        if (difference == 0) {
            //当天
            return  "今天 " ;
        } else if (difference == 1) {
            //明天
            return  "明天 " ;
        } else {
            return  "";
        }
    }

    /**
     * 返回中文星期几
     * @param date
     * @return
     */
    public static String weekdayName(Date date){
        String[] weekDays = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives the array
        // index: Monday (2) maps to index 1.
        int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;

        return weekDays[w];
    }

    /**
     * 返回指定年份开始日期
     *
     * @param year
     * @return
     */
    public static Date yearStartDate(int year) {
        // clear() resets every field, so setting only YEAR yields January 1 at 00:00:00.000 in the
        // default time zone.
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(Calendar.YEAR, year);
        return cal.getTime();
    }

    /**
     * 返回指定年份结束时间
     *
     * @param year
     * @return
     */
    public static Date yearEndDate(int year) {
        // Rolling DAY_OF_YEAR back from day 1 wraps to the last day of the same year without
        // changing YEAR (day 365, or 366 in a leap year). The time stays at 00:00, so the result
        // is the start of that last day.
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(Calendar.YEAR, year);
        // 年内天数回滚一天，即该年最后一天
        cal.roll(Calendar.DAY_OF_YEAR, -1);

        return cal.getTime();
    }


    /**
     * Prints one sample formatting to standard output when run directly.
     */
    public static void main(String[] args) {
        System.out.println(formatMillis(1539028809000L,"MM-dd HH:mm"));
    }


}
