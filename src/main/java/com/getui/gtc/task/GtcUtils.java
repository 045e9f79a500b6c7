/*
 * Holds static helpers: replacing pipe characters, registering four background schedule tasks once
 * per process, and dispatching events on one specific code.
 */
package com.getui.gtc.task;

import android.text.TextUtils;

import com.getui.gtc.base.util.ScheduleQueue;

import java.util.concurrent.atomic.AtomicBoolean;

public final class GtcUtils {
    /**
     * Set by the first initSchedules call and never reset.
     */
    private static final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * replace | to $
     *
     * @param src String
     * @return String
     */
    public static String escapePipes(String src) {
        if (TextUtils.isEmpty(src)) return "";
        // Example: "a|b|c" becomes "a$b$c", while null or an empty string gives "".
        return src.contains("|") ? src.replace("|", "$") : src;
    }

    /**
     * start background schedule task
     */
    public static void initSchedules() {
        // getAndSet makes only the first caller register the tasks, even when callers race from
        // several threads.
        if (initialized.getAndSet(true)) return;
        ScheduleTask[] tasks = new ScheduleTask[]{
                new ConfigSyncTask(),
                new LogUploadTask(),
                new HeartbeatTask(),
                new StatsTask()};
        for (ScheduleTask task : tasks) {
            // Each task is added with the same interval argument, 10 * 1000L = 10000.
            ScheduleQueue.getInstance().addSchedule(task, 10 * 1000L);
        }
    }

    /**
     * triggers the event dispatch when the code is 256
     *
     * @param code int
     */
    public static void handleCode(int code) {
        // Any other code is ignored.
        if (code == 256) {
            EventDispatcher.dispatch();
        }
    }
}
