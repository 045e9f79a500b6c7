// Stand-in for the Getui GTC SDK's log upload task LogUploadTask (SDK not served); GtcUtils only creates it and
// hands it to ScheduleQueue.
package com.getui.gtc.task;

public class LogUploadTask extends ScheduleTask {
}
