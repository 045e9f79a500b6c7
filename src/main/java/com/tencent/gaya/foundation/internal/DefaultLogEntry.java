/*
 * Turns one log call into a text line of the form pid-threadId|LEVEL|tag|message, adds the
 * throwable's stack trace when there is one, and wraps that text as a LOG-mode record for the file
 * writer.
 */
package com.tencent.gaya.foundation.internal;

import android.util.Log;

public class DefaultLogEntry implements LogEntry {

    /**
     * Read once when the class loads, so every entry in the process carries the same id.
     */
    private static final int processId = android.os.Process.myPid();
    private final String tag;
    private final String message;
    private final Throwable throwable;
    private final String levelName;

    public DefaultLogEntry(int priority, String tag, String message, Throwable throwable) {
        this.levelName = levelName(priority);
        this.tag = tag;
        this.message = message;
        this.throwable = throwable;
    }

    @Override
    public String format() {
        // The thread id comes from the thread that calls format, not the one that built the entry;
        // e.g. pid 1234, thread 5, INFO, tag Net and message hi give 1234-5|INFO|Net|hi and a
        // newline.
        StringBuilder str = new StringBuilder()
                .append(processId).append('-').append(Thread.currentThread().getId()).append('|')
                .append(levelName).append('|')
                .append(tag).append('|')
                .append(message).append('\n');
        // 附加异常堆栈
        if (throwable != null) {
            str.append(Log.getStackTraceString(throwable)).append('\n');
        }
        return str.toString();
    }

    @Override
    public final LogFileWriter.LogRecord toRecord() {
        LogFileWriter.LogRecord record = new LogFileWriter.LogRecord();
        record.message = format();
        record.mode = LogFileWriter.LogRecord.FlushMode.LOG;
        return record;
    }

    private static String levelName(int priority) {
        switch (priority) {
            case Log.VERBOSE:
                return "VERBOSE";
            case Log.DEBUG:
                return "DEBUG";
            case Log.INFO:
                return "INFO";
            case Log.WARN:
                return "WARN";
            case Log.ERROR:
                return "ERROR";
            case Log.ASSERT:
                return "ASSERT";
            default:
                // A priority outside the android.util.Log constants leaves the level field empty,
                // e.g. 1234-5||Net|hi.
                return "";
        }
    }

}
