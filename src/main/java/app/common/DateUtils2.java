/*
 * Date helpers built on Calendar and SimpleDateFormat in the device's default time zone and
 * locale. The difference methods and formatters catch their own exceptions and fall back to 0,
 * null or the current time. The friendly* methods place a timestamp by local calendar day relative
 * to now and pick a Chinese label such as today or tomorrow. formatDepartTime and
 * formatLostThingTime only delegate to friendlyDate and friendlyDay. isInTimeRange compares clock
 * times of day and handles ranges that wrap past midnight.
 */
package app.common;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateUtils2 {
    public static String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static int daysBetween(Date start, Date end) {
        int days = 0;
        try {
            long diffMillis = (end.getTime() - start.getTime());
            // Integer division truncates toward zero, so 47 hours counts as 1 day and an end
            // before start gives a negative count. A null argument throws inside the try and
            // yields 0.
            days = (int) (diffMillis / (1000 * 60 * 60 * 24));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return days;
    }

    public static int minutesBetween(Date start, Date end) {
        int minutes = 0;
        try {
            long diffMillis = (end.getTime() - start.getTime());
            // Truncates the same way as daysBetween, so 90 seconds gives 1 minute.
            minutes = (int) (diffMillis / (1000 * 60));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return minutes;
    }

    public static Calendar calendarFromMillis(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(millis));
        return calendar;
    }

    public static Calendar calendarFromDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        // A null date leaves the calendar at the current time.
        if (date != null) {
            calendar.setTime(date);
        }
        return calendar;
    }

    public static Calendar parseCalendar(String source, String pattern) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            Date date = sdf.parse(source);
            return calendarFromDate(date);
        } catch (Exception e) {
            e.printStackTrace();
            return calendarFromDate(new Date());
        }
    }

    /**
     * 时间戳转成相应的格式化时间串
     */
    public static String formatMillis(long millis, String pattern) {
        Date date = new Date(millis);
        return formatDate(date, pattern);
    }

    /**
     * 时间格式化处理
     */
    public static String formatDate(Date date, String pattern) {
        String dateStr = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            dateStr = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dateStr;
    }

    /**
     * Title: friendlyTime
     * </p>
     * Description:返回友好的格式化时间，规则为<br>
     * >=0~30分钟 np 倒计时 >30分钟  今天 HH:mm<br>
     * 明天 HH:mm<br>
     * 后天 HH:mm<br>
     * yyyy-MM-dd HH:mm<br>
     * </p>
     */
    public static String friendlyTime(long mills) {
        int rawoffset = Calendar.getInstance().getTimeZone().getRawOffset();
        // Adding the zone's raw offset, which leaves out daylight saving, and dividing by the
        // milliseconds in a day gives a local day number. dayOffset therefore counts calendar days
        // from today: 0 is today, 1 tomorrow and 2 the day after.
        long redayipilu = (System.currentTimeMillis() + rawoffset) / 86400000;
        long deadline = (mills + rawoffset) / 86400000;
        long dayOffset = deadline - redayipilu;
        if (dayOffset == 0) {
            // Within today, times more than 30 minutes ahead show the clock time. Nearer ones show
            // the whole minutes left, never less than 1, so 10 minutes ahead gives "10分钟后" and 30
            // seconds ahead gives "1分钟后".
            if (mills - System.currentTimeMillis() > 30 * 60 * 1000) {
                return "今天 " + formatDate(new Date(mills), "HH:mm");
            } else {
                return String.format("%d分钟后", Math.max((mills - System.currentTimeMillis()) / (60 * 1000),
                        1));
            }
        } else if (dayOffset == 1) {
            return "明天 " + formatDate(new Date(mills), "HH:mm");
        } else if (dayOffset == 2) {
            return "后天 " + formatDate(new Date(mills), "HH:mm");
        } else {
            return formatDate(new Date(mills), "yyyy-MM-dd HH:mm");
        }
    }

    public static String formatMonthDay(long mills) {
        Date date = new Date(mills);
        SimpleDateFormat format = new SimpleDateFormat("MM-dd");
        return format.format(date);
    }

    public static String formatMonthDayTime(long mills) {
        Date date = new Date(mills);
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm:ss");
        return format.format(date);
    }

    public static String today() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Title: friendlyDate
     * </p>
     * Description:友好的时间提示<br>
     * 规则为：当天时间为 今天 HH:mm<br>
     * 明天的时间为 明天 HH:mm<br>
     * 其他时间为 MM月dd日 HH:mm<br>
     * </p>
     */
    public static String friendlyDate(long mills) {
        Date date = new Date(mills);
        int rawoffset = Calendar.getInstance().getTimeZone().getRawOffset();
        // Uses the same day numbering as friendlyTime. Anything other than today or tomorrow,
        // including past days, shows month, day and time.
        long redayipilu = (System.currentTimeMillis() + rawoffset) / 86400000;
        long deadline = (mills + rawoffset) / 86400000;
        long dayOffset = deadline - redayipilu;
        if (dayOffset == 0) {
            return "今天 " + formatDate(date, "HH:mm");
        } else if (dayOffset == 1) {
            return "明天 " + formatDate(date, "HH:mm");
        } else {
            return formatDate(date, "MM月dd日 HH:mm");
        }
    }

    /** Departure time of an order, as {@link #friendlyDate(long)}. */
    public static String formatDepartTime(long mills) {
        return friendlyDate(mills);
    }

    /** Day of a lost-item return order, as {@link #friendlyDay(long)}. */
    public static String formatLostThingTime(long mills) {
        return friendlyDay(mills);
    }

    public static String friendlyDay(long mills) {
        Date date = new Date(mills);
        int rawoffset = Calendar.getInstance().getTimeZone().getRawOffset();
        long redayipilu = (System.currentTimeMillis() + rawoffset) / 86400000;
        long deadline = (mills + rawoffset) / 86400000;
        long dayOffset = deadline - redayipilu;
        if (dayOffset == 0) {
            return "今天 ";
        } else if (dayOffset == 1) {
            return "明天 ";
        } else {
            // Shows only month and day, with no time, for dates other than today and tomorrow.
            return formatDate(date, "MM月dd日");
        }
    }

    /**
     * Title: weekdayName
     * </p>
     * Description:返回该日期的星期
     * </p>
     */
    public static String weekdayName(Date date) {
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the array
        // starting at 星期日.
        int dayIndex = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (dayIndex < 0)
            dayIndex = 0;

        return weekDays[dayIndex];
    }

    /**
     * Title: isInTimeRange
     * </p>
     * Description: 判断是否在时间段内<br>
     * </p>
     */
    public static boolean isInTimeRange(long mills, String startTime, String endTime) {
        try {
            boolean ret = false;
            // Only the hour and minute of mills are kept, so all three values are parsed onto the
            // same base date and compare as times of day.
            String time = formatDate(new Date(mills), "HH:mm");

            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            Date Nowdate = sdf.parse(time);
            Date dateOk = sdf.parse(startTime);
            Date dateNo = sdf.parse(endTime);

            Calendar date = Calendar.getInstance();
            date.setTime(Nowdate);

            Calendar begin = Calendar.getInstance();
            begin.setTime(dateOk);
            Calendar end = Calendar.getInstance();
            end.setTime(dateNo);

            // An end earlier than the start means the range crosses midnight, so the end moves to
            // the next day: 22:00 to 06:00 becomes 22:00 to tomorrow's 06:00.
            if (end.getTimeInMillis() < begin.getTimeInMillis()) {
                end.add(Calendar.DAY_OF_MONTH, 1);
            }

            // A time before both bounds moves a day forward so it can fall inside a wrapped range:
            // 02:00 becomes tomorrow's 02:00, which lies inside 22:00 to 06:00. For a plain range
            // such as 09:00 to 18:00, 08:00 also moves to tomorrow and so ends up outside.
            if (date.getTimeInMillis() < begin.getTimeInMillis() && date.getTimeInMillis() < end.getTimeInMillis()) {
                date.add(Calendar.DAY_OF_MONTH, 1);
            }

            // Both bounds are inclusive.
            if ((date.getTimeInMillis() >= begin.getTimeInMillis()) && (date.getTimeInMillis() <= end.getTimeInMillis())) {
                ret = true;
            } else {
                ret = false;
            }

            return ret;
        } catch (Exception e) {
        }

        // Any parse failure counts as outside the range.
        return false;
    }

    /**
     * @Title: isWithinOneDay
     * @Description: 判断预约时间是否距离当前时间24小时内
     */
    public static boolean isWithinOneDay(long beginTimeMills) {
        long cha = 0;
        long now = System.currentTimeMillis();
        // Past times return false. Future times qualify only when strictly under 24 hours ahead,
        // so exactly 24 hours ahead also gives false.
        if (beginTimeMills < now) {
            return false;
        }
        cha = beginTimeMills - now;
        if (cha < 24 * 60 * 60 * 1000) {
            return true;
        }
        return false;
    }

    public static void main(String[] args) {
        // Prints a sample formatted timestamp when the class is run on its own.
        System.out.println(formatMillis(1539028809000l, "MM-dd HH:mm"));
    }

    /**
     * 以指定pattern格式化时间
     */
    public static String formatWithPattern(String pattern,long millis){
       // Unlike formatDate, an invalid pattern throws here instead of returning null.
       return new SimpleDateFormat(pattern).format(new Date(millis));
    }

}
