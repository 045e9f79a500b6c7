// Stand-in for the Getui GTC SDK's statistics task StatsTask (SDK not served); GtcUtils only creates it and
// hands it to ScheduleQueue.
package com.getui.gtc.task;

public class StatsTask extends ScheduleTask {
}
