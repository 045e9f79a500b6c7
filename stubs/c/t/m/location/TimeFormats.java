package c.t.m.location;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.TimeFormats), which no
 * published artifact serves. Written from the callers in c/t/m/location; date formats.
 */
public class TimeFormats {
    public static SimpleDateFormat create(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH);
    }

    public static String format(String pattern, long time) {
        return create(pattern).format(new java.util.Date(time));
    }

    public static String formatNow(String pattern) {
        return format(pattern, System.currentTimeMillis());
    }

    public static SimpleDateFormat getFormat(String pattern) {
        return create(pattern);
    }
}
