/*
 * Formats the current time, shifted forward by ten hours, as a 14-digit yyyyMMddHHmmss string in
 * the default time zone.
 */
package app.route3;

import java.text.Format;
import java.text.SimpleDateFormat;

public class TimestampUtil {

    /**
     * 当前时间加10小时，格式为 yyyyMMddHHmmss，出错时返回 null
     */
    public static String getFormattedTime() {
        try {
            Format format = new SimpleDateFormat("yyyyMMddHHmmss");
            synchronized (format) {
                // The offset 10 * 60 * 60 * 1000 equals 36,000,000 ms, which fits in an int before
                // it is added to the long.
                long timeInMillis = System.currentTimeMillis() + 10 * 60 * 60 * 1000;
                return format.format(timeInMillis);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void printTimestamp(String[] args) {
        String formattedTime = TimestampUtil.getFormattedTime();
        System.out.print(formattedTime);
    }
}
