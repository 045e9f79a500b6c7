/*
 * Keeps recent log lines in memory, capped at maxEntries (3000 by default) with the oldest dropped
 * first. write() stamps each line with the time and tag, then posts it to a static handler on a
 * background thread, which appends it under the lock. Because the handler is static and LogHandler
 * appends to the instance that created it, lines from write() go to whichever buffer was
 * constructed first, and a buffer must exist before write() is called. collectCompressed()
 * snapshots the lines newest first and hands them to LogCompressor.
 */
package com.tencent.gaya.foundation.internal;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.WorkerThread;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

final class LogRingBuffer {
    /**
     * SimpleDateFormat is not thread-safe, so write() formats while holding this object's monitor.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss:SSS", Locale.CHINA);
    private static Handler handler;
    int maxEntries = 3000;
    private final Object lock = new Object();
    private final LinkedList<String> entries = new LinkedList<>();

    public LogRingBuffer() {
        if (handler == null) {
            final HandlerThread logThread = new HandlerThread("open_c_log");
            logThread.start();
            handler = new LogHandler(logThread.getLooper());
        }
    }

    private void setMaxEntries(int size) {
        maxEntries = size;
    }

    private LogRingBuffer(final Looper looper) {
        // 如果支持传 looper, 直接用传进来的; 否则创建自己的 looper
        if (handler == null) {
            handler = new LogHandler(looper);
        }
    }

    public static void appendEntry(final LogRingBuffer buffer, final String message) {
        synchronized (buffer.lock) {
            buffer.entries.offerLast(message);
            int start = buffer.entries.size();
            // Trims after adding, so the list never exceeds maxEntries once the call returns;
            // lowering maxEntries takes effect on the next append.
            while (start > buffer.maxEntries) {
                buffer.entries.removeFirst();
                --start;
            }
        }
    }

    @WorkerThread
    private void addEntry(final String message) {
        synchronized (lock) {
            entries.offerLast(message);
            int start = entries.size();
            while (start > maxEntries) {
                entries.removeFirst();
                --start;
            }
        }
    }

    public static void write(final String tag, final String message) {
        final String time;
        synchronized (dateFormat) {
            time = dateFormat.format(new Date());
        }
        // A what of 0 is the only code LogHandler acts on.
        final Message msg = Message.obtain(handler, 0, String.format("[%s][%s]%s", time, tag, message));
        msg.sendToTarget();
    }

    public final byte[] collectCompressed() {
        final List<String> logs = new ArrayList<>();
        synchronized (lock) {
            // Walks from the tail so the newest line comes first; LogCompressor keeps lines from
            // the front, so any truncation drops the oldest.
            final ListIterator<String> it = entries.listIterator(entries.size());
            while (it.hasPrevious()) {
                logs.add(it.previous());
            }
        }
        // Compression runs outside the lock, so writers are not blocked while it works on the
        // copy.
        return LogCompressor.compress(logs);
    }

    public final class LogHandler extends Handler {
        public LogHandler(final Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(final Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                LogRingBuffer.appendEntry(LogRingBuffer.this, (String) msg.obj);
            }
        }
    }
}
