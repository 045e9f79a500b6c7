/*
 * Decides whether each log call is shown, and passes shown records to a LogPrinter and an optional
 * callback. Every level-specific overload funnels into log(). That method replaces a missing tag
 * with LogTags.SDK and hands the raw record to any registered LogSink before filtering. Only then
 * does it ask isLoggable(), which reads the enable flag, the minimum level and the white and black
 * tag lists from BizOptions on each call. Option changes therefore apply to the next record
 * without rebuilding the logger.
 */
package com.tencent.gaya.foundation.internal;

import android.util.Log;

import com.tencent.gaya.foundation.api.comps.tools.logger.LogTags;
import com.tencent.gaya.foundation.api.comps.tools.logger.Logger;
import com.tencent.gaya.framework.BizOptions;
import com.tencent.gaya.framework.SDKOptions;
import com.tencent.gaya.framework.tools.Streams;

import java.util.ArrayList;
import java.util.List;

public final class FilteredLogger implements Logger {

    private final BizOptions options;
    private final LogPrinter printer;
    /**
     * Sinks that receive every record, filtered or not; the list is created lazily by addWriter(),
     * so null simply means no sinks are registered.
     */
    List<LogSink> writers;
    private final Options.LogCallback callback;

    public FilteredLogger(BizOptions bizOptions, LogPrinter printer, Options.LogCallback callback) {
        this.options = bizOptions;
        this.printer = printer;
        this.callback = callback;
    }

    /**
     * When logging is enabled, any tag not on the black list passes at every priority. Otherwise
     * the priority must reach the configured LEVEL and the tag must be on the white list. With no
     * white list set, nothing passes. Example: logging disabled, LEVEL = Log.DEBUG (3), white list
     * {"SDK"}: a Log.VERBOSE (2) call is rejected by the level check, while a Log.INFO (4) call
     * tagged SDK passes.
     */
    public final boolean isLoggable(int priority, LogTags tag) {
        boolean loggingEnabled = isLoggingEnabled();
        if (loggingEnabled) {
            return !isBlacklisted(tag);
        }
        if (isLevelSuppressed(priority)) {
            return false;
        }
        return isWhitelisted(tag);
    }

    @Override
    public final void v(LogTags logTag, String message, LogTags... tags) {
        logWithoutThrowable(Log.VERBOSE, logTag, message, tags);
    }

    @Override
    public final void i(LogTags logTag, String message, LogTags... tags) {
        logWithoutThrowable(Log.INFO, logTag, message, tags);
    }

    @Override
    public final void d(LogTags logTag, String message, LogTags... tags) {
        logWithoutThrowable(Log.DEBUG, logTag, message, tags);
    }


    @Override
    public final void w(LogTags logTag, String message, LogTags... tags) {
        logWithoutThrowable(Log.WARN, logTag, message, tags);
    }

    @Override
    public final void w(String message, LogTags... tags) {
        logWithoutThrowable(Log.WARN, null, message, tags);
    }

    @Override
    public final void d(String message, LogTags... tags) {
        logWithoutThrowable(Log.DEBUG, null, message, tags);
    }

    @Override
    public final void i(String message, LogTags... tags) {
        logWithoutThrowable(Log.INFO, null, message, tags);
    }

    @Override
    public final void v(String message, LogTags... tags) {
        logWithoutThrowable(Log.VERBOSE, null, message, tags);
    }

    @Override
    public final void d(LogTags logTag, String msg, Throwable e, LogTags... tags) {
        log(Log.DEBUG, logTag, msg, e, tags);
    }

    @Override
    public final void i(LogTags logTag, String msg, Throwable e, LogTags... tags) {
        log(Log.INFO, logTag, msg, e, tags);
    }

    @Override
    public final void v(LogTags logTag, String msg, Throwable e, LogTags... tags) {
        log(Log.VERBOSE, logTag, msg, e, tags);
    }

    @Override
    public final void w(LogTags logTag, String msg, Throwable e, LogTags... tags) {
        log(Log.WARN, logTag, msg, e, tags);
    }

    @Override
    public final void e(LogTags logTag, String msg, Throwable e, LogTags... tags) {
        log(Log.ERROR, logTag, msg, e, tags);
    }

    @Override
    public final void e(String message, LogTags... others) {
        logWithoutThrowable(Log.ERROR, null, message, others);
    }

    @Override
    public final void d(String msg, Throwable e, LogTags... others) {
        log(Log.DEBUG, null, msg, e, others);
    }

    @Override
    public final void i(String msg, Throwable e, LogTags... others) {
        log(Log.INFO, null, msg, e, others);
    }

    @Override
    public final void v(String msg, Throwable e, LogTags... others) {
        log(Log.VERBOSE, null, msg, e, others);
    }

    @Override
    public final void w(String msg, Throwable e, LogTags... others) {
        log(Log.WARN, null, msg, e, others);
    }

    @Override
    public final void e(String msg, Throwable e, LogTags... others) {
        log(Log.ERROR, null, msg, e, others);
    }

    /**
     * Order matters here: sinks are notified first, so they see records that the filter later
     * drops, and only records that pass reach the printer and callback.
     */
    private void log(int priority, LogTags tag, String msg, Throwable throwable, LogTags... tags) {
        // Untagged calls are filed under LogTags.SDK, so the tag.name() calls and tag-list lookups
        // below always have a tag to work with.
        if (tag == null) {
            tag = LogTags.SDK;
        }
        // Writers get every record, before any filtering
        if (writers != null) {
            notifyWriters(priority, tag, msg, throwable);
        }
        if (!isLoggable(priority, tag)) {
            return;
        }
        // The printer also receives the extra tags, while the callback's formatted entry is built
        // only from priority, tag name, message and throwable.
        printer.print(priority, tag.name(), msg, throwable, tags);
        if (callback != null) {
            DefaultLogEntry entry = new DefaultLogEntry(
                    priority, tag.name(), msg, throwable);
            callback.onLog(entry.format());
        }
    }

    private void notifyWriters(int priority, LogTags tag, String msg, Throwable throwable) {
        // Locks the same monitor that addWriter() holds while adding, so a sink added mid-dispatch
        // cannot disturb this loop.
        synchronized (FilteredLogger.this) {
            for (LogSink w : writers) {
                w.write(priority, tag.name(), msg, throwable);
            }
        }
    }

    /**
     * Matching compares the tag's name() against the configured strings, so tags must be listed by
     * name; an unset list blocks nothing.
     */
    private boolean isBlacklisted(LogTags tag) {
        if (getBlackTags() == null) {
            return false;
        }
        return Streams.contains(Streams.asList(getBlackTags()), tag.name());
    }

    private boolean isWhitelisted(LogTags tag) {
        if (getWhiteTags() == null) {
            return false;
        }
        return Streams.contains(Streams.asList(getWhiteTags()), tag.name());
    }

    @Override
    public final void e(LogTags tag, String msg, LogTags... others) {
        logWithoutThrowable(Log.ERROR, tag, msg, others);
    }

    private void addWriter(LogSink writer) {
        if (this.writers == null) {
            this.writers = new ArrayList<>();
        }
        synchronized (FilteredLogger.this) {
            this.writers.add(writer);
        }
    }

    private void clearWriters() {
        if (this.writers != null) {
            this.writers.clear();
        }
    }

    /**
     * Unlike isLoggable(), no priority is checked, and enabled logging lets every tag through,
     * black-listed ones included. When disabled, a tag needs a white-list entry and no black-list
     * entry.
     */
    public final boolean isTagLoggable(LogTags tag) {
        if (isLoggingEnabled()) {
            return true;
        }
        if (!isWhitelisted(tag)) {
            return false;
        }
        return isBlacklisted(tag) == false;
    }

    /**
     * LEVEL is the lowest priority that is still printed: with LEVEL = Log.WARN (5), Log.INFO (4)
     * is suppressed and Log.ERROR (6) is not.
     */
    private boolean isLevelSuppressed(int priority) {
        return getLevel() > priority;
    }

    private void logWithoutThrowable(int level, LogTags module, String msg, LogTags... others) {
        log(level, module, msg, null, others);
    }

    /**
     * Logging counts as enabled either through the ENABLE option or when SDK_MODE, defaulting to
     * MODE_RELEASE, is declared at or after MODE_DEBUG in the SDKMode enum, since the check
     * compares ordinals.
     */
    private boolean isLoggingEnabled() {
        return options.getBoolValue(Options.Attribute.ENABLE)
                || options.getValue(SDKOptions.GlobalOptions.Attribute.SDK_MODE,
                SDKOptions.SDKMode.class, SDKOptions.SDKMode.MODE_RELEASE)
                .ordinal() >= SDKOptions.SDKMode.MODE_DEBUG.ordinal();
    }

    private int getLevel() {
        return options.getIntValue(Options.Attribute.LEVEL);
    }

    private String[] getWhiteTags() {
        return options.getValue(Options.Attribute.WHITE_TAGS, String[].class);
    }

    private String[] getBlackTags() {
        return options.getValue(Options.Attribute.BLACK_TAGS, String[].class);
    }
}
