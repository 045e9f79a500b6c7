// Stand-in for the Getui GTC SDK's config sync task ConfigSyncTask (SDK not served); GtcUtils only creates it and
// hands it to ScheduleQueue.
package com.getui.gtc.task;

public class ConfigSyncTask extends ScheduleTask {
}
