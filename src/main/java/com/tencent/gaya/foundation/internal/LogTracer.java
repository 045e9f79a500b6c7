/*
 * Sends leveled log messages to a file writer, a printer and an optional callback. It also keeps
 * named timing traces per tag, and reports their begin, set, log and end events to a separate
 * trace file. Traces live in a static map from tag to category to TraceEntry, so every instance
 * shares them and the stopped-tag set. A category exists only after a begin call, so set, log and
 * counter calls on a category that was never begun write nothing and return -1 or 0. traceMethod
 * logs the calling frame's source location, thread, parameter types and the given values.
 */
package com.tencent.gaya.foundation.internal;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.gaya.foundation.api.comps.tools.logger.CommonLogTags;
import com.tencent.gaya.foundation.api.comps.tools.logger.LogTags;
import com.tencent.gaya.foundation.api.comps.tools.logger.Logger;
import com.tencent.gaya.foundation.api.comps.tools.logger.Trace;
import com.tencent.gaya.framework.SDKContext;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class LogTracer implements Trace {

    /**
     * Filled by stopTag and checked by the trace entry points and printCallerTrace. Because it is
     * static, stopping a tag on one instance stops it on all of them, and no method here removes a
     * tag again.
     */
    private static final HashSet<LogTags> stoppedTags = new HashSet<LogTags>();
    /**
     * Added to a fixed stack offset in printCallerTrace to pick the caller frame, and reset to
     * zero each time a frame is read or a stopped tag is seen.
     */
    protected static final AtomicInteger methodCallCounter = new AtomicInteger();
    private final FilteredLogger logConfig;
    private final LogFileWriter fileLogger;
    /**
     * The outer map is synchronized but each inner HashMap is not. traceEnd drops a tag's whole
     * inner map, so every category under that tag goes with it.
     */
    protected final static Map<LogTags, Map<String, TraceEntry>> tagTraces
            = Collections.synchronizedMap(new Hashtable<LogTags, Map<String, TraceEntry>>());
    private final LogPrinter logSink;
    public final LogFileWriter traceStore;
    private final Logger.Options.LogCallback logCallback;

    public LogTracer(SDKContext context,
                     LogFileWriter logDataSink,
                     FilteredLogger logConfig,
                     LogPrinter logSystemSink,
                     String tempRoot,
                     LogIndexFile indexFile,
                     Logger.Options.LogCallback callback) {

        this.logConfig = logConfig;
        this.fileLogger = logDataSink;
        String traceRoot;
        // For example, tempRoot "/data/x" gives "/data/x/trace", while a null or empty tempRoot
        // gives the relative path "trace".
        if (!TextUtils.isEmpty(tempRoot)) {
            traceRoot = tempRoot + File.separator + "trace";
        } else {
            traceRoot = "trace";
        }
        this.traceStore = new LogFileWriter(context, traceRoot, indexFile);
        this.logSink = logSystemSink;
        this.logCallback = callback;
    }

    /**
     * Adds count to the AtomicInteger stored under key in a begun entry and returns the new total.
     * It returns -1 when tracing is off for the tag or the category was never begun.
     */
    private int addCount(LogTags tag,
                         String traceTag,
                         String key,
                         int count) {
        if (!isTagEnabled(tag)) {
            return -1;
        }

        TraceEntry traceEntry = null;
        Map<String, TraceEntry> map = tagTraces.get(tag);
        if (map != null) {
            traceEntry = map.get(traceTag);
        }
        int ret = -1;
        if (traceEntry != null) {
            Object countObj = traceEntry.getValue(key);
            if (countObj instanceof AtomicInteger) {
                // A count of zero or less counts as one, so a stored 4 with count 0 becomes 5, and
                // a stored 4 with count 3 becomes 7.
                if (count <= 0) {
                    count = 1;
                }
                AtomicInteger c = (AtomicInteger) countObj;
                int old = c.get();
                old += count;
                c.set(old);
                ret = old;
            } else {
                // A missing or non-integer value is replaced by 1 whatever count was given, so
                // count 3 on a fresh key returns 1.
                traceEntry.setValue(key, new AtomicInteger(1));
                ret = 1;
            }
        }
        return ret;
    }

    /**
     * Returns 0 when tracing is off, the category is unknown or the value is not an AtomicInteger,
     * so a missing counter reads the same as zero.
     */
    private int getCount(LogTags tag, String traceTag, String key) {
        if (!isTagEnabled(tag)) {
            return 0;
        }
        TraceEntry traceEntry = null;
        int count = 0;
        Map<String, TraceEntry> map = tagTraces.get(tag);
        if (map != null) {
            traceEntry = map.get(traceTag);
        }
        if (traceEntry != null) {
            Object countObj = traceEntry.getValue(key);
            if (countObj instanceof AtomicInteger) {
                count = ((AtomicInteger) countObj).get();
            }
        }
        return count;
    }

    /**
     * Works like addCount with a step of one, and returns -1 when tracing is off or the category
     * was never begun.
     */
    private int incrementCount(LogTags tag, String traceTag, String key) {
        if (!isTagEnabled(tag)) {
            return -1;
        }
        int count = -1;
        Map<String, TraceEntry> map = tagTraces.get(tag);
        TraceEntry traceEntry = null;
        if (map != null) {
            traceEntry = map.get(traceTag);
        }

        if (traceEntry != null) {
            Object countObj = traceEntry.getValue(key);
            if (countObj instanceof AtomicInteger) {
                count = ((AtomicInteger) countObj).incrementAndGet();
            } else {
                count = 1;
                traceEntry.setValue(key, new AtomicInteger(1));
            }
        }
        return count;
    }


    /**
     * The d, e, i, v and w overloads differ only in the android.util.Log priority they pass on.
     * These take a Throwable and go to logWithThrowable.
     */
    @Override
    public final void d(LogTags tag, String msg, Throwable tr, LogTags... extraTags) {
        logWithThrowable(Log.DEBUG, tag, msg, tr, extraTags);
    }

    @Override
    public final void e(LogTags tag, String msg, Throwable tr, LogTags... extraTags) {
        logWithThrowable(Log.ERROR, tag, msg, tr, extraTags);
    }

    @Override
    public final void i(LogTags tag, String msg, Throwable tr, LogTags... extraTags) {
        logWithThrowable(Log.INFO, tag, msg, tr, extraTags);
    }

    @Override
    public final void release() {
        // Writes out any trace records buffered in traceStore. Ordinary log records in fileLogger
        // are not flushed here.
        traceStore.flush(LogFileWriter.LogRecord.FlushMode.TRACE);
    }

    @Override
    public final void stopTag(LogTags logTags) {
        // Takes effect on every later trace call for this tag, because isTagEnabled consults the
        // shared set.
        stoppedTags.add(logTags);
    }


    @Override
    public final void traceBegin(LogTags tag) {
        if (!isTagEnabled(tag)) {
            return;
        }

        beginTrace(tag, tag.name(), (TraceCallback) null);
    }

    /**
     * msg is not used, so this behaves exactly like traceBegin(tag).
     */
    @Override
    public final void traceBeginOnMsg(LogTags tag, String msg) {
        if (!isTagEnabled(tag)) {
            return;
        }

        beginTrace(tag, tag.name(), (TraceCallback) null);
    }

    @Override
    public final long traceEnd(LogTags tag) {
        if (!isTagEnabled(tag)) {
            return 0;
        }
        // Uses the tag's own name as the category, which matches the category opened by
        // traceBegin(tag).
        return traceEnd(tag, tag.name());
    }

    @Override
    public final int traceGetIntValue(LogTags tag, String key) {
        if (!isTagEnabled(tag)) {
            return 0;
        }
        return getCount(tag, tag.name(), key);
    }

    @Override
    public final Object traceGetValue(LogTags tag, String key) {
        if (!isTagEnabled(tag)) {
            return null;
        }
        return getTraceValue(tag, tag.name(), key);
    }

    @Override
    public final int traceIncrementAndGet(LogTags tag, String key) {
        if (!isTagEnabled(tag)) {
            return -1;
        }
        return incrementCount(tag, tag.name(), key);
    }

    @Override
    public final long traceLog(LogTags tag) {
        // The tag name is passed as the message and therefore becomes the entry's label.
        if (!isTagEnabled(tag)) {
            return 0;
        }
        return traceLog(tag, tag.name());
    }

    @Override
    public final void traceMethod(LogTags tags, Object... values) {
        if (!isTagEnabled(tags)) {
            return;
        }
        // Incremented before printCallerTrace so its stack offset steps past this method's frame.
        methodCallCounter.incrementAndGet();
        printCallerTrace(tags, values);
    }

    @Override
    public final void traceSetValue(LogTags tag, String key, Object value) {
        if (!isTagEnabled(tag)) {
            return;
        }
        traceSetValue(tag, tag.name(), key, value);
    }

    @Override
    public final void v(LogTags tag, String msg, Throwable tr, LogTags... extraTags) {
        logWithThrowable(Log.VERBOSE, tag, msg, tr, extraTags);
    }

    @Override
    public final void w(LogTags tag, String msg, Throwable tr, LogTags... extraTags) {
        logWithThrowable(Log.WARN, tag, msg, tr, extraTags);
    }

    @Override
    public final void d(LogTags tag, String msg, LogTags... extraTags) {
        logWithTags(Log.DEBUG, tag, msg, extraTags);
    }

    @Override
    public final void e(LogTags tag, String msg, LogTags... extraTags) {
        logWithTags(Log.ERROR, tag, msg, extraTags);
    }

    @Override
    public final void i(LogTags tag, String msg, LogTags... extraTags) {
        logWithTags(Log.INFO, tag, msg, extraTags);
    }

    @Override
    public final void traceBegin(LogTags tag, TraceCallback callback) {
        if (!isTagEnabled(tag)) {
            return;
        }
        beginTrace(tag, tag.name(), callback);
    }

    @Override
    public final long traceEnd(LogTags tag, String traceTag) {
        if (!isTagEnabled(tag)) {
            return 0;
        }
        TraceEntry traceEntry = findTrace(tag, traceTag);
        if (traceEntry != null) {
            // A null entry skips the state change, and reportTrace then returns -1, so the tag's
            // traces are kept.
            traceEntry.state = "End";
        }
        // For example, begin at 1000 ms, a log at 1300 ms and end at 1500 ms report "ut:500ms" and
        // "it:200ms" and return 500.
        long usedtime = reportTrace(traceEntry);
        if (usedtime != -1) {
            // Removes every category under the tag, not just traceTag.
            tagTraces.remove(tag);
        }
        return usedtime;
    }

    @Override
    public final int traceIncrementAndGet(LogTags tag, String key, int count) {
        // Has no enabled check of its own because addCount performs it.
        return addCount(tag, tag.name(), key, count);
    }

    @Override
    public final long traceLog(LogTags tag, String msg) {
        if (!isTagEnabled(tag)) {
            return 0;
        }
        // msg becomes the label, and the null value under key "" is also recorded through
        // traceSetValue.
        return traceLogValue(tag, tag.name(), msg, "", null);
    }

    @Override
    public final void traceMethod(Object... values) {
        // Only checks that TRACE is loggable; printCallerTrace then checks whether the TRACE tag
        // itself was stopped.
        if (!isTraceEnabled()) {
            return;
        }
        methodCallCounter.incrementAndGet();
        printCallerTrace(CommonLogTags.TRACE, values);
    }

    @Override
    public final void traceSetValue(LogTags tag, String category, String key, Object value) {
        if (!isTagEnabled(tag)) {
            return;
        }
        TraceEntry traceEntry = null;
        Map<String, TraceEntry> map = tagTraces.get(tag);
        if (map != null) {
            traceEntry = map.get(category);
        }
        // Needs a begun entry. The record goes to the trace file and the callback only, not
        // through logConfig.
        if (traceEntry != null) {
            traceEntry.setValue(key, value);
            traceEntry.state = "Set";

            LogFileWriter.LogRecord record = new LogFileWriter.LogRecord();
            record.message = traceEntry.describe() + ":" + key + "=>" + value + "\n";
            record.mode = LogFileWriter.LogRecord.FlushMode.TRACE;
            traceStore.appendRecord(null, record);
            if (logCallback != null) {
                logCallback.onLog(record.message);
            }
        }
    }

    @Override
    public final void v(LogTags tag, String msg, LogTags... extraTags) {
        logWithTags(Log.VERBOSE, tag, msg, extraTags);
    }

    @Override
    public final void w(LogTags tag, String msg, LogTags... extraTags) {
        logWithTags(Log.WARN, tag, msg, extraTags);
    }

    /**
     * Sets the value, then marks the entry as logged: it bumps the index, replaces the label,
     * appends a timestamp and reports.
     */
    private long traceLogValue(LogTags tag, String vTag, String label, String key, Object value) {
        if (!isTagEnabled(tag)) {
            return 0;
        }
        // This call writes its own "key=>value" record before the log report, even for the empty
        // key and null value used by traceLog(tag, msg).
        traceSetValue(tag, vTag, key, value);
        TraceEntry traceEntry = findTrace(tag, vTag);
        if (traceEntry != null) {
            traceEntry.state = "Log";
            traceEntry.count.incrementAndGet();
            traceEntry.label = label;
            traceEntry.timestamps.add(System.currentTimeMillis());
        }
        return reportTrace(traceEntry);
    }

    /**
     * Builds one multi-line report and sends it to logConfig at info level, the entry's callback,
     * the trace file and logCallback. Returns the milliseconds since the first timestamp, or -1
     * when the entry is null or has no timestamps.
     */
    private long reportTrace(TraceEntry traceEntry) {
        long usedtime = -1;
        if (traceEntry != null) {

            long now = System.currentTimeMillis();
            long itLastTime = -1;
            // "ut" measures from the first timestamp and "it" from the most recent one, so each
            // interval is measured from a different mark.
            if (traceEntry.timestamps.size() > 0) {
                usedtime = now - traceEntry.timestamps.get(0);
                itLastTime = now - traceEntry
                        .timestamps.get(traceEntry.timestamps.size() - 1);
            }

            StringBuilder builder = new StringBuilder();
            builder.append(traceEntry.describe()).append("\n");
            // Lines with a zero index, with non-positive intervals or with no values are left out,
            // so a fresh begin reports only the describe line.
            if (traceEntry.count.get() != 0) {
                builder.append("idx:").append(traceEntry.count.get()).append("\n");
            }
            if (usedtime > 0) {
                builder.append("ut:").append(usedtime).append("ms").append("\n");
            }
            if (itLastTime > 0) {
                builder.append("it:").append(itLastTime).append("ms").append("\n");
            }
            if (traceEntry.values != null && !traceEntry.values.isEmpty()) {
                builder.append("val:").append(traceEntry.values).append("\n");
            }
            String msg = builder.toString();
            logConfig.i(CommonLogTags.TRACE, msg);
            if (traceEntry.callback != null) {
                traceEntry.callback.onTraceInfo(msg);
            }

            LogFileWriter.LogRecord record = new LogFileWriter.LogRecord();
            record.message = msg;
            record.mode = LogFileWriter.LogRecord.FlushMode.TRACE;
            traceStore.appendRecord(null, record);
            if (logCallback != null) {
                logCallback.onLog(record.message);
            }
        }

        return usedtime;
    }

    @Override
    public final void d(String msg, Throwable tr, LogTags... extraTags) {
        // The untagged overloads pass a null tag, which logWithThrowable replaces with
        // LogTags.SDK.
        logWithThrowable(Log.DEBUG, null, msg, tr, extraTags);
    }

    @Override
    public final void e(String msg, Throwable tr, LogTags... extraTags) {
        logWithThrowable(Log.ERROR, null, msg, tr, extraTags);
    }

    @Override
    public final void i(String msg, Throwable tr, LogTags... extraTags) {
        logWithThrowable(Log.INFO, null, msg, tr, extraTags);
    }

    @Override
    public final void traceBegin(LogTags tag, String traceTag) {
        // Lets several categories run at once under one tag, each with its own timestamps and
        // values.
        if (!isTagEnabled(tag)) {
            return;
        }
        beginTrace(tag, traceTag, (TraceCallback) null);
    }

    @Override
    public final long traceLog(LogTags tag, String key, Object value) {
        if (!isTagEnabled(tag)) {
            return 0;
        }
        // The label is set to the empty string and the key/value pair is recorded.
        return traceLogValue(tag, tag.name(), "", key, value);
    }

    @Override
    public final void v(String msg, Throwable tr, LogTags... extraTags) {
        logWithThrowable(Log.VERBOSE, null, msg, tr, extraTags);
    }

    @Override
    public final void w(String msg, Throwable tr, LogTags... extraTags) {
        logWithThrowable(Log.WARN, null, msg, tr, extraTags);
    }

    @Override
    public final void d(String msg, LogTags... extraTags) {
        logWithTags(Log.DEBUG, null, msg, extraTags);
    }

    @Override
    public final void e(String msg, LogTags... extraTags) {
        logWithTags(Log.ERROR, null, msg, extraTags);
    }

    @Override
    public final void i(String msg, LogTags... extraTags) {
        logWithTags(Log.INFO, null, msg, extraTags);
    }

    @Override
    public final void traceBegin(LogTags tag, String traceTag, String msg) {
        if (!isTagEnabled(tag)) {
            return;
        }
        // msg is not used, so this acts like traceBegin(tag, traceTag).
        beginTrace(tag, traceTag, (TraceCallback) null);
    }

    @Override
    public final void v(String msg, LogTags... extraTags) {
        logWithTags(Log.VERBOSE, null, msg, extraTags);
    }

    @Override
    public final void w(String msg, LogTags... extraTags) {
        logWithTags(Log.WARN, null, msg, extraTags);
    }


    /**
     * Filters on level and tag, then sends one entry to the log file, the printer and the optional
     * callback in that order.
     */
    private void logWithThrowable(int level,
                                  LogTags tag,
                                  String msg, Throwable tr,
                                  LogTags... extraTags) {
        // Untagged calls are filtered and printed as SDK.
        if (tag == null) {
            tag = LogTags.SDK;
        }
        if (!logConfig.isLoggable(level, tag)) {
            return;
        }


        DefaultLogEntry entry = new DefaultLogEntry(level, tag.name(), msg, tr);
        // extraTags reach only logSink; the file record and the callback text carry just the
        // primary tag.
        fileLogger.appendRecord(null, entry.toRecord());
        logSink.print(level, tag.name(), msg, tr, extraTags);
        if (logCallback != null) {
            logCallback.onLog(entry.format());
        }
    }

    private void logWithTags(int level, LogTags tag, String msg, LogTags... extraTags) {
        logWithThrowable(level, tag, msg, null, extraTags);
    }

    /**
     * Tests whether the TRACE tag is loggable, not the given tag, and then excludes stopped tags,
     * so tracing is switched on or off for all tags together.
     */
    private boolean isTagEnabled(LogTags tag) {
        return logConfig.isTagLoggable(CommonLogTags.TRACE)
                && !stoppedTags.contains(tag);
    }

    private boolean isTraceEnabled() {
        return logConfig.isTagLoggable(CommonLogTags.TRACE);
    }

    private static void addStoppedTag(LogTags logTag) {
        stoppedTags.add(logTag);
    }

    /**
     * Creates the tag map and entry on first use or restarts an existing entry. It then stamps the
     * start time, sets the state to Begin and reports.
     */
    private void beginTrace(LogTags tag, String category, TraceCallback callback) {
        if (!isTagEnabled(tag)) {
            return;
        }
        Map<String, TraceEntry> map = tagTraces.get(tag);
        TraceEntry traceEntry = null;
        if (map == null) {
            map = new HashMap<String, TraceEntry>();
            traceEntry = new TraceEntry(tag, category);
            map.put(category, traceEntry);
            tagTraces.put(tag, map);

        } else {
            traceEntry = map.get(category);
            if (traceEntry == null) {
                traceEntry = new TraceEntry(tag, category);
                map.put(category, traceEntry);
            } else {
                // Re-beginning a category reuses its entry instead of creating a second one.
                traceEntry.restart();
            }
        }
        traceEntry.name = category;
        // The callback is overwritten, so a later begin through an overload that passes null
        // clears a callback registered earlier.
        traceEntry.callback = callback;
        traceEntry.timestamps
                .add(System.currentTimeMillis());
        traceEntry.state = "Begin";
        // The report comes right after the timestamp is added, so "ut" is about zero and usually
        // omitted, and the returned value is not used.
        reportTrace(traceEntry);
    }

    private LogFileWriter getTraceStore() {
        return traceStore;
    }

    /**
     * Returns the stored object as is, or null for a disabled tag, an unknown category or a
     * missing key.
     */
    private Object getTraceValue(LogTags tag, String category, String key) {
        if (!isTagEnabled(tag)) {
            return null;
        }
        TraceEntry traceEntry = null;
        Map<String, TraceEntry> map = tagTraces.get(tag);
        if (map != null) {
            traceEntry = map.get(category);
        }
        if (traceEntry != null) {
            return traceEntry.getValue(key);
        }
        return null;
    }

    /**
     * Static and without an enabled check. The entry is returned only if its matches method also
     * accepts the category.
     */
    private static TraceEntry findTrace(LogTags tag, String traceCat) {
        TraceEntry traceEntry = null;
        Map<String, TraceEntry> map = tagTraces.get(tag);
        if (map != null) {
            traceEntry = map.get(traceCat);
        }

        if (traceEntry != null
                && traceEntry.matches(traceCat)) {
            return traceEntry;
        }
        return null;
    }

    /**
     * Reads the current thread's stack and picks the frame at offset three plus methodCallCounter.
     * It looks up that frame's parameter types by reflection and logs one line at debug level.
     */
    private void printCallerTrace(LogTags tag, Object... values) {
        LogTracer tracer = this;
        if (!tracer.isTraceEnabled()) {
            return;
        }
        if (stoppedTags.contains(tag)) {
            // The counter is cleared here too, so a stopped call does not shift the offset of the
            // next one.
            methodCallCounter.set(0);
            return;
        }
        Thread current = Thread.currentThread();
        StackTraceElement[] stackTraces = current.getStackTrace();
        // If the stack is too short to contain the wanted frame, nothing is logged.
        if (stackTraces == null
                || stackTraces.length
                <= 3 + methodCallCounter.get()) {
            return;
        }
        // frame of the code that called traceMethod
        StackTraceElement callerFrame =
                stackTraces[3 + methodCallCounter.get()];
        // Cleared once the frame is read, so the next traceMethod call starts again from one.
        methodCallCounter.set(0);
        StringBuilder builder = new StringBuilder();
        Class[] params = null;
        try {
            // The first declared method whose name matches supplies the parameter types. For
            // overloaded methods that may not be the one actually called. If the class is not
            // found, params stays null and the signature prints as "()".
            Class cls = Class.forName(callerFrame.getClassName());
            Method[] methods = cls.getDeclaredMethods();
            for (Method method : methods) {
                String methodName = method.getName();
                if (methodName.equals(callerFrame.getMethodName())) {
                    params = method.getParameterTypes();
                    break;
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        int index = 0;
        // The location follows the usual stack-frame style: "(Native Method)", "(File.java:42)",
        // "(File.java)" when the line number is negative, or an Unknown Source form when there is
        // no file name.
        if (callerFrame.isNativeMethod()) {
            builder.append("(Native Method)");
        } else if (callerFrame.getFileName() != null) {
            int lineNum = callerFrame.getLineNumber();
            builder.append("(");
            if (lineNum < 0) {
                builder.append(callerFrame.getFileName());
            } else {
                builder.append(callerFrame.getFileName());
                builder.append(":");
                builder.append(callerFrame.getLineNumber());
            }
            builder.append(")");
        } else if (callerFrame.getLineNumber() < 0) {
            builder.append("(Unknown Source)");
        } else {
            builder.append("(Unknown Source:");
            builder.append(callerFrame.getLineNumber());
            builder.append(")");
        }
        // For example, with a main thread of id 1, this yields
        // "(Foo.java:42)==main:1==#bar(String,int)".
        builder.append("==");
        builder.append(current.getName());
        builder.append(":");
        builder.append(current.getId());
        builder.append("==");
        builder.append("#").append(callerFrame.getMethodName()).append("(");
        if (params != null && params.length > 0) {
            index = 0;
            for (int i = 0; i < params.length; i++) {
                builder.append(params[i].getSimpleName());
                if (index != params.length - 1) {
                    builder.append(",");
                }
                index++;
            }
        }

        builder.append(")");
        StringBuilder valuesBuilder = new StringBuilder();
        index = 0;
        // Values are numbered from 1 and joined without separators, so ("x", 5) appends "[1] x[2]
        // 5".
        for (Object i : values) {
            index++;
            valuesBuilder.append("[").append(index).append("] ").append(i);
        }

        if (index > 0) {
            builder.append(valuesBuilder);
        }
        // Goes through logConfig at debug level under the given tag, so that logger's level
        // filtering still applies.
        tracer.logConfig.d(tag, builder.toString());
    }
}
