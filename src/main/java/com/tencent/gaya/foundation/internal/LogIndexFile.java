/*
 * Keeps a JSON index of log files and trace files, holding each file's name and size and a running
 * total for each kind, in log_index.json under the SDK log directory, or under the configured
 * cache subdirectory. The constructor either creates the file with an empty brief or loads it, and
 * uses a fresh brief when the file is empty or cannot be parsed. Each add or remove method edits
 * the brief in memory, marks it dirty and calls flush, which deletes, recreates and rewrites the
 * whole file and then clears the flag. All of these run synchronized on the instance.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.tools.SDKFileFinder;
import com.tencent.gaya.foundation.api.comps.tools.logger.LogBrief;
import com.tencent.gaya.foundation.api.comps.tools.logger.Logger;
import com.tencent.gaya.framework.SDKContext;
import com.tencent.gaya.framework.tools.FileUtil;
import com.tencent.gaya.framework.tools.JsonUtils;
import com.tencent.gaya.framework.tools.TextUtils;

import java.io.File;
import java.util.Iterator;

/**
 * 日志索引文件操作类.
 */
public final class LogIndexFile {

    private final File indexFile;
    /**
     * Package-visible; LogComponent returns this object directly from indexFile.
     */
    LogBrief brief;
    /**
     * Set by every add and remove and cleared only by flush; flush does nothing while it is false.
     */
    private volatile boolean dirty = false;

    public LogIndexFile(SDKContext sdkContext) {
        SDKFileFinder sdkFileFinder = sdkContext.getComponent(SDKFileFinder.class);
        String logCacheDirName = sdkContext.getOptions().getStringValue(Logger.Options.Attribute.CACHE_DIRNAME);
        // e.g. a cache directory name of logs gives logs/log_index.json, and an empty name puts
        // the index at the top of the log directory.
        String indexFileName = !TextUtils.isEmpty(logCacheDirName) ? logCacheDirName + File.separator + "log_index.json" : "log_index.json";

        indexFile = new File(sdkFileFinder.getSdkDirLog().toPath(), indexFileName);

        if (!indexFile.exists()) {
            FileUtil.createFile(indexFile);
            brief = LogBrief.create();
            // The new file is written straight away without setting dirty, so flush will not
            // rewrite it until something changes.
            saveIndex();
        } else {
            // 已经存在了 index 文件. 读取数据.
            byte[] bytes = FileUtil.toBytes(indexFile);
            // An unparseable or empty index falls back to a fresh brief.
            if (bytes != null && bytes.length > 0) {
                LogBrief brief = JsonUtils.parseToModel(new String(bytes), LogBrief.class);
                if (brief == null) {
                    brief = LogBrief.create();
                }
                this.brief = brief;
            } else {
                this.brief = LogBrief.create();
            }
        }
    }

    private LogBrief getBrief() {
        return brief;
    }

    private void saveIndex() {
        String json = JsonUtils.modelToJsonString(brief);
        if (TextUtils.isEmpty(json)) {
            return;
        }
        FileUtil.write(indexFile, json.getBytes());
    }

    /**
     * An empty or unreadable file leaves the current brief as it is, while unparsable content
     * replaces it with a fresh one.
     */
    private void reloadIndex() {
        byte[] bytes = FileUtil.toBytes(indexFile);
        if (bytes != null && bytes.length > 0) {
            LogBrief brief = JsonUtils.parseToModel(new String(bytes), LogBrief.class);
            if (brief == null) {
                brief = LogBrief.create();
            }
            this.brief = brief;
        }
    }

    /**
     * 仅在索引有改动时重写索引文件.
     */
    public synchronized void flush() {
        if (brief == null || !dirty) {
            return;
        }

        if (indexFile.exists()) {
            indexFile.delete();
        }
        FileUtil.createFile(indexFile);
        saveIndex();
        dirty = false;
    }

    public synchronized void removeLogFile(File file) {
        dirty = true;
        LogBrief.LogFileModel logFileModel = brief.logFileModel;
        Iterator<LogBrief.Item> iterator = logFileModel.logItems.iterator();
        while (iterator.hasNext()) {
            LogBrief.Item item = iterator.next();
            if (item.fileName.equals(file.getName())) {
                // Subtracts the file's length at call time for each matching entry and clamps the
                // total at zero; e.g. a total of 100 and a 150-byte file give 0. A file that no
                // longer exists has length 0, so it must be removed here before it is deleted.
                if ((logFileModel.totalSize -= file.length()) < 0L) {
                    logFileModel.totalSize = 0L;
                }
                iterator.remove();
            }
        }
        // Runs even when no entry matched, because dirty was set first.
        flush();
    }

    public synchronized void removeTraceFile(File file) {
        dirty = true;
        LogBrief.TraceFileModel traceFileModel = brief.traceFileModel;
        Iterator<LogBrief.Item> iterator = traceFileModel.traceItems.iterator();
        while (iterator.hasNext()) {
            LogBrief.Item item = iterator.next();
            if (item.fileName.equals(file.getName())) {
                if ((traceFileModel.totalSize -= file.length()) < 0L) {
                    traceFileModel.totalSize = 0L;
                }
                iterator.remove();
            }
        }
        flush();
    }

    public synchronized void addLogFile(File file) {
        dirty = true;
        LogBrief.LogFileModel logFileModel = brief.logFileModel;
        LogBrief.Item item = new LogBrief.Item();
        item.fileName = file.getName();
        item.fileSize = file.length();

        // 删除相同的文件
        Iterator<LogBrief.Item> iterator = logFileModel.logItems.iterator();
        while (iterator.hasNext()) {
            LogBrief.Item next = iterator.next();
            if (next.fileName.equals(file.getName())) { //删除相同文件的占用空间
                iterator.remove();
            }
        }

        logFileModel.logItems.add(item);
        logFileModel.totalSize = 0L;
        // 重新计算占用的总空间
        for (LogBrief.Item logItem : logFileModel.logItems) {
            logFileModel.totalSize += logItem.fileSize;
        }

        flush();
    }

    /**
     * Same replace-then-recount steps as addLogFile, applied to the trace list and its total.
     */
    public synchronized void addTraceFile(File file) {
        dirty = true;
        LogBrief.TraceFileModel traceFileModel = brief.traceFileModel;
        LogBrief.Item item = new LogBrief.Item();
        item.fileName = file.getName();
        item.fileSize = file.length();

        // 删除相同的文件
        Iterator<LogBrief.Item> iterator = traceFileModel.traceItems.iterator();
        while (iterator.hasNext()) {
            LogBrief.Item next = iterator.next();
            if (next.fileName.equals(file.getName())) { //删除相同文件的占用空间
                iterator.remove();
            }
        }

        traceFileModel.traceItems.add(item);
        traceFileModel.totalSize = 0L;
        // 重新计算占用的总空间
        for (LogBrief.Item logItem : traceFileModel.traceItems) {
            traceFileModel.totalSize += logItem.fileSize;
        }
        flush();
    }
}
