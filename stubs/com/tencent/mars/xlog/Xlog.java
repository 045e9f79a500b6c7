// Stand-in for Tencent Mars xlog's native appender (com.tencent.mars.xlog.Xlog): appends plain text lines to <logDir>/<prefix>_yyyyMMdd.xlog.
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog implements Log.LogImp {
    private static final String[] LEVELS = {"V", "D", "I", "W", "E", "F"};
    private static volatile String logDir;
    private static volatile String namePrefix;
    private static volatile boolean consoleOpen;
    private static final StringBuilder buffer = new StringBuilder();

    public static void open(boolean isLoadLib, int level, int mode, String cacheDir, String logDir,
                            String namePrefix, String pubKey) {
        Xlog.logDir = logDir;
        Xlog.namePrefix = namePrefix;
        Log.setLevel(level, false);
    }

    public static void setConsoleLogOpen(boolean isOpen) {
        consoleOpen = isOpen;
    }

    @Override
    public void log(int level, String tag, String msg) {
        if (consoleOpen) {
            android.util.Log.println(Math.min(android.util.Log.ASSERT, level + 2), tag, msg);
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date());
        synchronized (buffer) {
            buffer.append(time).append(' ').append(LEVELS[Math.max(0, Math.min(level, 5))])
                    .append('/').append(tag).append(": ").append(msg).append('\n');
            if (buffer.length() > 4096) appenderFlush(false);
        }
    }

    @Override
    public void appenderFlush(boolean isSync) {
        String dir = logDir;
        synchronized (buffer) {
            if (dir == null || buffer.length() == 0) return;
            String day = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
            File file = new File(dir, namePrefix + "_" + day + ".xlog");
            //noinspection ResultOfMethodCallIgnored
            file.getParentFile().mkdirs();
            try (FileWriter writer = new FileWriter(file, true)) {
                writer.write(buffer.toString());
                buffer.setLength(0);
            } catch (IOException ignore) {
            }
        }
    }
}
