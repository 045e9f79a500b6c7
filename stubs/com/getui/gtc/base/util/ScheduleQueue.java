// Stand-in for the Getui GTC SDK's ScheduleQueue (SDK not served): the SDK's background schedule is not
// part of this build, so tasks handed to it are not run.
package com.getui.gtc.base.util;

import com.getui.gtc.task.ScheduleTask;

public class ScheduleQueue {
    private static ScheduleQueue sInstance;

    public static synchronized ScheduleQueue getInstance() {
        if (sInstance == null) {
            sInstance = new ScheduleQueue();
        }
        return sInstance;
    }

    public void addSchedule(ScheduleTask task, long intervalMillis) {
    }
}
