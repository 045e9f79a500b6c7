// Stand-in for the Tencent navigation SDK's NavSpeedMonitorZoneInfo (not served): the average-speed camera
// zone the car is in, filled by the navigator.
package com.tencent.navix.api.model;

public class NavSpeedMonitorZoneInfo {
    public boolean inMonitorZone;
    public int limitSpeed;
    public int averageSpeed;
    public int distanceToZoneEnd;

    public boolean isInMonitorZone() { return inMonitorZone; }
    public int getLimitSpeed() { return limitSpeed; }
    public int getAverageSpeed() { return averageSpeed; }
    public int getDistanceToZoneEnd() { return distanceToZoneEnd; }

    public int startIdx;
    public int endIdx;
    public int status;

    public NavSpeedMonitorZoneInfo(boolean inMonitorZone, int limitSpeed, int startIdx, int endIdx, int averageSpeed,
            int distanceToZoneEnd, int status) {
        this.inMonitorZone = inMonitorZone;
        this.limitSpeed = limitSpeed;
        this.startIdx = startIdx;
        this.endIdx = endIdx;
        this.averageSpeed = averageSpeed;
        this.distanceToZoneEnd = distanceToZoneEnd;
        this.status = status;
    }
}
