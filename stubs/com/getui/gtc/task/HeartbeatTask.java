// Stand-in for the Getui GTC SDK's heartbeat task HeartbeatTask (SDK not served); GtcUtils only creates it and
// hands it to ScheduleQueue.
package com.getui.gtc.task;

public class HeartbeatTask extends ScheduleTask {
}
