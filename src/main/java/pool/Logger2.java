/*
 * Logging helpers whose log and end methods have empty bodies and do nothing; only truncateTag
 * computes a result, shortening tags longer than MAX_TAG_LENGTH.
 */
package pool;

/**
 * 日志工具；当前所有输出方法均为空操作。
 */
public final class Logger2 {
    public static final int MAX_TAG_LENGTH = 127;
    public static final boolean LOGGABLE = false;

    public static void log(String tag, Object arg) {
    }

    public static void log(String tag) {
    }

    public static void end() {
    }

    public static void log(String tag, Object param1, Object param2) {
    }

    public static void log(String tag, Object param1, Object param2, Object param3) {
    }

    public static String truncateTag(String tag) {
        if (tag.length() > MAX_TAG_LENGTH) {
            // The end index is MAX_TAG_LENGTH - 1, so a 200-character tag comes back as its first
            // 126 characters.
            return tag.substring(0, MAX_TAG_LENGTH - 1);
        }
        return tag;
    }
}
