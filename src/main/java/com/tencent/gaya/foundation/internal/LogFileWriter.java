/*
 * Collects log and trace records in memory and writes them in batches to dated files under the SDK
 * log directory. appendRecord() formats each record into one pending buffer keyed by a file name
 * built from the record mode, an optional sub-name and today's date. The buffer is written out
 * when a record targets a different file or when it reaches 10 KB. Writing runs as a scheduled
 * SDKJobs job: a new file is created and given a header, then the text is appended and the file is
 * registered with LogIndexFile as a log or trace file. The synchronized methods guard the shared
 * pending buffer and its mode.
 */
package com.tencent.gaya.foundation.internal;

import android.util.Pair;

import com.tencent.gaya.foundation.api.comps.models.SDKInfo;
import com.tencent.gaya.foundation.api.comps.models.info.InfoSDK;
import com.tencent.gaya.foundation.api.comps.multitask.SDKJobs;
import com.tencent.gaya.foundation.api.comps.multitask.job.JobWorker;
import com.tencent.gaya.foundation.api.comps.tools.SDKFileFinder;
import com.tencent.gaya.foundation.api.comps.tools.logger.CommonLogTags;
import com.tencent.gaya.foundation.api.comps.tools.logger.Logger;
import com.tencent.gaya.framework.SDKContext;
import com.tencent.gaya.framework.tools.FileUtil;
import com.tencent.gaya.framework.tools.TextUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class LogFileWriter {

    public final static String LOG_PREFIX = "LOG-";
    public final static String TRACE_PREFIX = CommonLogTags.TRACE.name() + "-";
    /**
     * Fixed at construction as the SDK log directory plus the given sub-directory name; every file
     * this writer creates goes here.
     */
    final File logDir;
    private final SDKContext context;
    /**
     * The day-level pattern means every record from the same calendar day and mode shares one
     * file.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd", Locale.CHINA);
    /**
     * File name paired with the text not yet written for it; null when nothing is pending.
     */
    private Pair<String, StringBuilder> pendingBuffer;
    private int pendingMode;
    final LogIndexFile fileHandler;

    public LogFileWriter(SDKContext context, String dirName, LogIndexFile fileHandler) {
        this.context = context;
        this.fileHandler = fileHandler;
        this.logDir = context.getComponent(SDKFileFinder.class)
                .getSdkDirLog().addPath(dirName).getFile();
    }

    /**
     * Writes the pending text to the pending buffer's own file.
     */
    public final void flush(int flushMode) {
        flushPending(flushMode);
    }

    /**
     * The timestamp is taken when the record is created, so the prefix shows creation time even if
     * the write happens later. mode picks the file prefix and how the finished file is registered.
     */
    public static final class LogRecord {

        public String message;
        final long timestamp;
        public int mode;

        public static final class FlushMode {
            public final static int TRACE = 1;
            public final static int LOG = 2;

            private static final int[] VALUES = {TRACE, LOG};

            private static int[] values() {
                return VALUES.clone();
            }
        }

        public LogRecord() {
            this.timestamp = System.currentTimeMillis();
        }

        private String formatPrefix() {
            return LogEntry.dateFormat.format(timestamp) + " : ";
        }

    }

    /**
     * Modes other than LOG and TRACE are written to disk but never registered with the index.
     */
    private void dispatchFile(final int flushMode, final File file) {
        if (flushMode == LogRecord.FlushMode.LOG) {
            fileHandler.addLogFile(file);
            return;
        }
        if (flushMode == LogRecord.FlushMode.TRACE) {
            fileHandler.addTraceFile(file);
        }
    }

    private void writeRecord(LogRecord record) {
        appendRecord(null, record);
    }

    private File getLogDir() {
        return logDir;
    }

    // Writes out the buffered records, closed by a separator line, if there are any.
    private synchronized void flushPending(final int flushMode) {
        if (pendingBuffer == null || pendingBuffer.second == null) {
            return;
        }
        // An empty builder yields null, so the method returns without clearing pendingBuffer and
        // no lone separator line is written.
        final String content =
                pendingBuffer.second.length() == 0
                        ? null
                        : pendingBuffer.second.append(
                                "\n ====================================== \n").toString();
        if (content == null || content.length() == 0) {
            return;
        }
        writeAsync(pendingBuffer.first, content, flushMode);
        pendingBuffer = null;
    }

    /**
     * Keeps at most one file's worth of text buffered. Example: a LOG record with sub-name "net"
     * targets "LOG-net-" followed by today's date; if the buffer already holds text for another
     * file, that text is flushed first, so records never mix across files, and a new day gives a
     * new name and therefore a flush.
     */
    public final synchronized void appendRecord(final String subDirName, final LogRecord record) {
        final String fileName = buildFileName(subDirName, record.mode);
        // The earlier buffer is flushed with its own stored mode, not the new record's, so it is
        // registered in the index under the right kind.
        if (pendingBuffer != null && !pendingBuffer.first.equals(fileName)) {
            flushPending(pendingMode);
        }
        if (pendingBuffer == null) {
            pendingBuffer = new Pair<>(fileName, new StringBuilder());
            pendingMode = record.mode;
        }
        final StringBuilder sb = pendingBuffer.second;
        sb.append(record.formatPrefix());
        sb.append(record.message);
        sb.append("\n");
        // Write the buffer out once it holds 10 KB of text
        if (sb.length() >= 10 * 1024) {
            final String content = sb.toString();
            writeAsync(fileName, content, record.mode);
            pendingBuffer = null;
        }
    }


    /**
     * LOG and TRACE names start with their prefix and add "sub-name-" only when one is given.
     * Example: TRACE with an empty sub-name gives TRACE_PREFIX followed by the date. Any other
     * mode gives sub-name, "-" and the date.
     */
    private static String buildFileName(final String subDirName, final int flushMode) {
        final String now = formatCurrentDate();
        if (flushMode == LogRecord.FlushMode.LOG) {
            return new StringBuilder(LOG_PREFIX).append(
                    (TextUtils.isEmpty(subDirName) ? "" : (subDirName + "-"))
            ).append(now).toString();
        } else if (flushMode == LogRecord.FlushMode.TRACE) {
            return new StringBuilder(TRACE_PREFIX).append(
                    (TextUtils.isEmpty(subDirName) ? "" : (subDirName + "-"))
            ).append(now).toString();
        }
        return new StringBuilder()
                .append(subDirName)
                .append("-")
                .append(now).toString();
    }

    private static String formatCurrentDate() {
        return dateFormat.format(new Date());
    }

    private void writeAsync(final String fileName, final String content, final int flushMode) {
        final SDKJobs jobs = this.context.getComponent(SDKJobs.class);
        jobs.newJob(new Runnable() {
            @Override
            public void run() {
                // The existence check runs on the worker at write time, so only the first batch
                // that creates a file gets the header.
                File file = new File(getLogDir(), fileName);
                String msg = content;
                // A new file starts with the head info block
                if (!file.exists()) {
                    FileUtil.createFile(file);
                    msg = headInfoOf(LogFileWriter.this) + content;
                }
                FileUtil.writeLine(file, msg);
                dispatchFile(flushMode, file);
            }
        }).postTo(JobWorker.Type.Scheduled);
    }

    /**
     * Prefers the HEAD_INFO option; when that is empty, builds "apiKey, version, versionCode,
     * flavor, buildType" from SDKInfo. Either way the text is framed by lines of hash signs.
     */
    public static String headInfoOf(LogFileWriter writer) {
        String headInfo = writer.context.getOptions()
                .getStringValue(Logger.Options.Attribute.HEAD_INFO);
        if (TextUtils.isEmpty(headInfo)) {
            InfoSDK sdkInfo = writer.context.getComponent(SDKInfo.class);
            String version = sdkInfo.getSdkVersion();
            String versionCode = sdkInfo.getSdkVersionCode();
            String flavor = sdkInfo.getSdkFlavor();
            String buildType = sdkInfo.getSdkBuildType();
            String apiId = sdkInfo.getSdkApiKey();
            headInfo = apiId + ", " + version + ", " + versionCode
                    + ", " + flavor + ", " + buildType;
        }
        return "###########\n" + headInfo + "\n###########\n";
    }

}
