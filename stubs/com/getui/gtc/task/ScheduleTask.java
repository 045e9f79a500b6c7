// Stand-in for the Getui GTC SDK's ScheduleTask (SDK not served): the base type of the tasks
// GtcUtils hands to ScheduleQueue.
package com.getui.gtc.task;

public abstract class ScheduleTask {
}
