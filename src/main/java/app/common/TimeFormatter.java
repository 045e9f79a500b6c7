package app.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化：时刻（毫秒时间戳）与时长（秒）。
 */
public final class TimeFormatter {

    /** 大于此值的数按时间戳处理（秒级时间戳约 1e9，毫秒级约 1e12）。 */
    private static final long EPOCH_SECONDS_MIN = 1_000_000_000L;
    private static final long EPOCH_MILLIS_MIN = 100_000_000_000L;

    private TimeFormatter() {
    }

    /**
     * 时间戳（秒或毫秒）格式化为 "yyyy-MM-dd HH:mm"；较小的数按剩余秒数格式化为 "mm:ss"。
     */
    public static String format(long value) {
        if (value >= EPOCH_MILLIS_MIN) return format(value, "yyyy-MM-dd HH:mm");
        if (value >= EPOCH_SECONDS_MIN) return format(value * 1000L, "yyyy-MM-dd HH:mm");
        return formatSeconds(value);
    }

    /** 毫秒时间戳按 pattern 格式化。 */
    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** 毫秒时间戳格式化为 "HH:mm"。 */
    public static String formatTime(long millis) {
        return format(millis, "HH:mm");
    }

    /** 毫秒时间戳格式化为 "yyyy-MM-dd HH:mm"。 */
    public static String formatDate(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm");
    }

    /** 毫秒时间戳格式化为文件名可用的 "yyyyMMdd_HHmmss"。 */
    public static String formatTimestamp(long millis) {
        return format(millis, "yyyyMMdd_HHmmss");
    }

    /** 秒数格式化为 "mm:ss"，满一小时为 "HH:mm:ss"。 */
    public static String formatSeconds(long seconds) {
        long s = Math.max(seconds, 0L);
        long h = s / 3600;
        long m = s % 3600 / 60;
        long sec = s % 60;
        return h > 0
                ? String.format(Locale.getDefault(), "%02d:%02d:%02d", h, m, sec)
                : String.format(Locale.getDefault(), "%02d:%02d", m, sec);
    }

    public static String formatCountdown(long seconds) {
        return formatSeconds(seconds);
    }
}
