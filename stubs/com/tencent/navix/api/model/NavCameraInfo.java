// Stand-in for the Tencent navigation SDK's NavCameraInfo (not served): a road camera ahead, filled by the navigator.
package com.tencent.navix.api.model;

public class NavCameraInfo {
    public final int cameraType;
    public final int limitSpeedKmph;
    public final int speedZoneLimitLength;
    public final int distance;
    public final NavRoutePoint routePoint;

    public NavCameraInfo(int cameraType, int limitSpeedKmph, int speedZoneLimitLength, int distance, NavRoutePoint routePoint) {
        this.cameraType = cameraType;
        this.limitSpeedKmph = limitSpeedKmph;
        this.speedZoneLimitLength = speedZoneLimitLength;
        this.distance = distance;
        this.routePoint = routePoint;
    }
}
