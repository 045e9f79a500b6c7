package c.t.m.location;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the Tencent location SDK internal class LocalLoggerFactory, which no published
 * artifact serves: makes the file logger for a folder, or null when the folder cannot be made,
 * and remembers the one made last (the SDK's file logger, Logger.getLogger).
 */
public class LocalLoggerFactory {
    private static volatile LocalLogger current;

    public static LocalLogger create(Context context, File dir) {
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            return null;
        }
        current = new LocalLogger(dir);
        return current;
    }

    /** The logger made last, or null. */
    public static LocalLogger current() {
        return current;
    }
}
