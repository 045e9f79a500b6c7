/*
 * Builds the logging pipeline when the component is created, then forwards every v/d/i/w/e call to
 * one dispatcher. onCreated reads the options and builds the printer, dispatcher, index, file
 * writer and tracer in that order, because the writer and tracer both take the index and the
 * tracer also takes the writer, dispatcher and printer. With caching on, it adds a sink that also
 * copies entries for chosen tags into the file writer. onDestroyed flushes the writer, releases
 * the tracer, flushes the index and clears the dispatcher's sinks. packReportLog gathers the log
 * and trace files whose names encode a time within a range, zips them into the SDK log directory,
 * and can delete them and their index entries.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.tools.SDKFileFinder;
import com.tencent.gaya.foundation.api.comps.tools.SDKLog;
import com.tencent.gaya.foundation.api.comps.tools.logger.LogBrief;
import com.tencent.gaya.foundation.api.comps.tools.logger.LogTags;
import com.tencent.gaya.foundation.api.comps.tools.logger.Logger;
import com.tencent.gaya.foundation.api.comps.tools.logger.Trace;
import com.tencent.gaya.framework.BizOptions;
import com.tencent.gaya.framework.SDKContext;
import com.tencent.gaya.framework.StatefullComponent;
import com.tencent.gaya.framework.annotation.SDKCompRefer;
import com.tencent.gaya.framework.tools.TextUtils;
import com.tencent.gaya.framework.tools.ZipUtil;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * SDKLog 组件实现: 将日志分发给 dispatcher, 并管理日志文件、trace 及日志索引.
 */
@SDKCompRefer(
        interfaceCls = SDKLog.class,
        optionsClasses = {
                LoggerOptionsImpl.class
        }
)
public class LogComponent extends StatefullComponent implements SDKLog {

    // Set in onCreated along with the fields below; until then they are null, so a logging call
    // made before creation reaches a null dispatcher.
    private SDKContext sdkContext;
    private FilteredLogger dispatcher;
    private LogFileWriter fileStore;
    private LogTracer tracer;
    private LogIndexFile logIndex;

    private SDKContext getSdkContext() {
        return sdkContext;
    }

    @Override
    public void onCreated(final SDKContext sdkContext) {
        super.onCreated(sdkContext);
        this.sdkContext = sdkContext;

        // 读取日志相关选项
        BizOptions bizOptions = sdkContext.getOptions();
        boolean logEnable = bizOptions.getBoolValue(Logger.Options.Attribute.ENABLE);
        boolean consoleEnable = bizOptions.getBoolValue(Logger.Options.Attribute.CONSOLE_ENABLE);
        boolean isDebug = bizOptions.isDebug();

        // Non-short-circuit OR of three flags, so the printer is on if any one is set; e.g. ENABLE
        // false, CONSOLE_ENABLE false and a debug build give true.
        LogPrinter logPrinter = new LogPrinter((logEnable | consoleEnable) | isDebug);

        // The same callback goes to both the dispatcher and the tracer.
        Logger.Options.LogCallback callback = bizOptions.getValue(Logger.Options.Attribute.LOG_CALLBACK, Logger.Options.LogCallback.class);

        dispatcher = new FilteredLogger(bizOptions, logPrinter, callback);

        boolean cacheEnable = bizOptions.getBoolValue(Logger.Options.Attribute.CACHE_ENABLE);
        String cacheDir = bizOptions.getStringValue(Logger.Options.Attribute.CACHE_DIRNAME);

        // Built before the writer and tracer, because both receive it.
        logIndex = new LogIndexFile(sdkContext);

        fileStore = new LogFileWriter(sdkContext, cacheDir, logIndex);

        tracer = new LogTracer(sdkContext, fileStore, dispatcher, logPrinter, cacheDir, logIndex, callback);

        // 指定了 cache tag 时, 将这些 tag 的日志额外写入文件
        if (cacheEnable) {
            String[] cacheTags = bizOptions.getValue(Logger.Options.Attribute.CACHE_TAGS, String[].class);

            // A null or empty tag list adds no sink, even with caching on.
            if (cacheTags != null && cacheTags.length > 0) {
                final List<String> tags = Arrays.asList(cacheTags);
                LogSink sink = new LogSink() {
                    @Override
                    public void write(int priority, String tag, String msg, Throwable tr) {
                        // An entry is written to the file only when its tag exactly equals one of
                        // the configured strings; it is formatted in full and appended with a null
                        // file name.
                        if (tags.contains(tag)) {
                            DefaultLogEntry logEntry = new DefaultLogEntry(priority, tag, msg, tr);
                            // Goes through the static accessor, so the writer field is read each
                            // time the sink writes.
                            getFileStore(LogComponent.this).appendRecord(null, logEntry.toRecord());
                        }
                    }
                };
                if (dispatcher.writers == null) {
                    dispatcher.writers = new ArrayList<>();
                }
                synchronized (dispatcher) {
                    dispatcher.writers.add(sink);
                }
            }
        }
    }

    // Returns the component's writer field, which is null before onCreated.
    public static LogFileWriter getFileStore(LogComponent sdkLog) {
        return sdkLog.fileStore;
    }

    @Override
    public void onDestroyed() {
        super.onDestroyed();
        // The writer is flushed first and the index last, after the tracer is released.
        fileStore.flush(LogFileWriter.LogRecord.FlushMode.LOG);
        tracer.release();
        logIndex.flush();
        // 将 dispatcher 的所有 Writer 全部清除
        if (dispatcher.writers != null) {
            dispatcher.writers.clear();
        }
    }

    @Override
    public LogBrief indexFile() {
        // Returns the index's current brief object itself.
        return logIndex.brief;
    }

    // Copies the new option data into the context's existing options object instead of replacing
    // that object.
    @Override
    public void updateLogOption(Logger.Options options) {
        // 替换 logger 选项
        getSdkContext().getOptions().data().copyFrom(options.data());
    }

    // This overload and the ones below pass their arguments to the dispatcher unchanged.
    @Override
    public void v(LogTags tags, String msg, Throwable tr, LogTags... additionalTags) {
        dispatcher.v(tags, msg, tr, additionalTags);
    }

    @Override
    public void d(LogTags tags, String msg, Throwable tr, LogTags... additionalTags) {
        dispatcher.d(tags, msg, tr, additionalTags);
    }

    @Override
    public void i(LogTags tags, String msg, Throwable tr, LogTags... additionalTags) {
        dispatcher.i(tags, msg, tr, additionalTags);
    }

    @Override
    public void w(LogTags tags, String msg, Throwable tr, LogTags... additionalTags) {
        dispatcher.w(tags, msg, tr, additionalTags);
    }

    @Override
    public void e(LogTags tags, String msg, Throwable tr, LogTags... additionalTags) {
        dispatcher.e(tags, msg, tr, additionalTags);
    }

    @Override
    public void v(LogTags tags, String msg, LogTags... additionalTags) {
        dispatcher.v(tags, msg, additionalTags);
    }

    @Override
    public void d(LogTags tags, String msg, LogTags... additionalTags) {
        dispatcher.d(tags, msg, additionalTags);
    }

    @Override
    public void i(LogTags tags, String msg, LogTags... additionalTags) {
        dispatcher.i(tags, msg, additionalTags);
    }

    @Override
    public void w(LogTags tags, String msg, LogTags... additionalTags) {
        dispatcher.w(tags, msg, additionalTags);
    }

    @Override
    public void e(LogTags tags, String msg, LogTags... additionalTags) {
        dispatcher.e(tags, msg, additionalTags);
    }

    @Override
    public void v(String msg, Throwable tr, LogTags... additionalTags) {
        dispatcher.v(msg, tr, additionalTags);
    }

    @Override
    public void d(String msg, Throwable tr, LogTags... additionalTags) {
        dispatcher.d(msg, tr, additionalTags);
    }

    @Override
    public void i(String msg, Throwable tr, LogTags... additionalTags) {
        dispatcher.i(msg, tr, additionalTags);
    }

    @Override
    public void w(String msg, Throwable tr, LogTags... additionalTags) {
        dispatcher.w(msg, tr, additionalTags);
    }

    @Override
    public void e(String msg, Throwable tr, LogTags... additionalTags) {
        dispatcher.e(msg, tr, additionalTags);
    }

    @Override
    public void v(String msg, LogTags... additionalTags) {
        dispatcher.v(msg, additionalTags);
    }

    @Override
    public void d(String msg, LogTags... additionalTags) {
        dispatcher.d(msg, additionalTags);
    }

    @Override
    public void i(String msg, LogTags... additionalTags) {
        dispatcher.i(msg, additionalTags);
    }

    @Override
    public void w(String msg, LogTags... additionalTags) {
        dispatcher.w(msg, additionalTags);
    }

    @Override
    public void e(String msg, LogTags... additionalTags) {
        dispatcher.e(msg, additionalTags);
    }

    /**
     * 打包本地日志文件与错误记录日志, 并压缩.
     *
     * @param delete        是否删除被选中的日志文件
     * @param fromTimeStamp 日志最小时间
     * @param toTimeStamp   日志最大时间
     * @param outputFile    zip 文件名 (不含扩展名)
     * @return 压缩后的 zip 文件, 失败时返回 null
     */
    @Override
    public File packReportLog(boolean delete, long fromTimeStamp, long toTimeStamp, String outputFile) {

        // Log and trace files go into one list, which is zipped and, if asked, deleted as one
        // batch.
        List<File> filesToZip = new ArrayList<>();
        if (fileStore != null && fileStore.logDir != null) {
            collectLogFiles(fileStore.logDir, filesToZip, "LOG-", fromTimeStamp, toTimeStamp);
        }

        if (tracer != null && tracer.traceStore != null && tracer.traceStore.logDir != null) {
            collectLogFiles(tracer.traceStore.logDir, filesToZip, LogFileWriter.TRACE_PREFIX, fromTimeStamp, toTimeStamp);
        }

        // The zip is written to the SDK log directory; if that directory is missing, null is
        // returned even when files were found, and nothing is deleted.
        File logPath = sdkContext.getComponent(SDKFileFinder.class).getSdkDirLog().getFile();
        if (logPath == null || !logPath.exists()) {
            return null;
        }
        File zipFile = zipLogs(filesToZip, logPath, outputFile);
        // Deletion depends on the delete flag and on an archive having been produced.
        if (delete && zipFile != null) {
            // 删除所有参与压缩的文件
            for (File file : filesToZip) {
                // The file name picks which index list to update; the trace prefix is checked
                // first, so a name that contains both prefixes counts as a trace file.
                if (file != null && file.exists()) {
                    String fileName = file.getName();
                    if (fileName.contains(LogFileWriter.TRACE_PREFIX)) {
                        // The index entry is removed while the file still exists, because the
                        // index subtracts the file's current length from its total.
                        logIndex.removeTraceFile(file);
                    } else if (fileName.contains("LOG-")) {
                        logIndex.removeLogFile(file);
                    }
                    file.delete();
                }
            }
        }
        return zipFile;
    }

    @Override
    public void recordToFile(int priority, String tag, final String msg, String fileName) {
        // 包装
        LogEntry entry = new DefaultLogEntry(priority, tag, msg, null) {
            // Returns msg alone, so the file gets the raw text with no pid, level, tag or trailing
            // newline; the final toRecord still wraps this output.
            @Override
            public String format() {
                return msg;   // 直接返回消息内容.
            }
        };
        // Passes the caller's file name to the writer, unlike the cache sink, which passes null.
        fileStore.appendRecord(fileName, entry.toRecord());
    }

    @Override
    public Trace trace() {
        return tracer;
    }


    // Adds each direct child of parentDir whose name passes isInTimeRange and does not search
    // deeper; a missing, non-directory or empty directory adds nothing.
    private static void collectLogFiles(File parentDir, List<File> out, String namePrefix, long fromTsMs, long toTsMs) {

        if (parentDir == null || !parentDir.isDirectory()) {
            return;
        }

        File[] files = parentDir.listFiles();
        if (files == null || files.length <= 0) {
            return;
        }

        for (File file : files) {
            if (!file.exists()) {
                continue;
            }
            String fileName = file.getName();
            if (!isInTimeRange(namePrefix, fromTsMs, toTsMs, fileName)) {
                continue;
            }
            out.add(file);
        }
    }

    // The timestamp is the name without its first prefix-length characters, parsed with the
    // writer's date format. Both bounds are inclusive, so a parsed time equal to fromTsMs or
    // toTsMs is kept. A name without the prefix, an empty remainder or a parse error rejects the
    // file; a parse error also prints its stack trace.
    private static boolean isInTimeRange(String logPrefix, long fromTsMs, long toTsMs, String fileName) {
        if (!fileName.contains(logPrefix)) {
            return false;
        }

        // 去除文件前缀, 获取存储的时戳.
        String timestamp = fileName.substring(logPrefix.length());
        if (TextUtils.isEmpty(timestamp)) {
            return false;
        }

        try {
            Date parse = LogFileWriter.dateFormat.parse(timestamp);
            long tsMs = parse.getTime();
            return tsMs >= fromTsMs && tsMs <= toTsMs;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    // Returns null for an empty list, for a failed zip call, or when the expected archive is
    // missing afterward; e.g. outputFile report is looked for as targetDir/report.zip.
    private static File zipLogs(List<File> files, File targetDir, String outputFile) {

        if (files.isEmpty()) {
            return null;
        }

        /* zipFiles() 需要数组, 处理一下 */
        List<File> fileList = files;
        int fileCount = fileList.size();
        File[] fileArray = new File[fileCount];
        for (int i = 0; i < fileCount; i++) {
            fileArray[i] = fileList.get(i);
        }

        if (!ZipUtil.zipFiles(fileArray, targetDir, outputFile)) {
            return null;
        }

        File zipFile = new File(targetDir, outputFile + ".zip");
        if (zipFile.exists()) {
            return zipFile;
        }
        return null;
    }

}
