// Stand-in for the AMap navigation SDK's NaviInfo (in place of the served navi-3dmap, whose native navigation engine does not run on the JVM):
// the navigation info the engine reports; the stand-in engine reports, on starting, the remaining distance and time
// of the whole route and the remaining distance of its first step, and nothing else of this kind.
package com.amap.api.navi.model;

import android.graphics.Bitmap;

public class NaviInfo {
    private int curLink;
    private int curStep;
    private int curStepRetainDistance;
    private String currentRoadName;
    private int currentSpeed;
    private Bitmap iconBitmap;
    private int iconType;
    private String nextRoadName;
    private AMapNotAvoidInfo notAvoidInfo;
    private long pathId;
    private int pathRetainDistance;
    private int pathRetainTime;
    private int routeRemainLightCount;

    public Bitmap getIconBitmap() {
        return iconBitmap;
    }
    public AMapNotAvoidInfo getNotAvoidInfo() {
        return notAvoidInfo;
    }
    public int getCurLink() {
        return curLink;
    }
    public int getCurStep() {
        return curStep;
    }
    public int getCurStepRetainDistance() {
        return curStepRetainDistance;
    }
    public int getCurrentSpeed() {
        return currentSpeed;
    }
    public int getIconType() {
        return iconType;
    }
    public int getPathRetainDistance() {
        return pathRetainDistance;
    }
    public int getPathRetainTime() {
        return pathRetainTime;
    }
    public int getRouteRemainLightCount() {
        return routeRemainLightCount;
    }
    public String getCurrentRoadName() {
        return currentRoadName;
    }
    public String getNextRoadName() {
        return nextRoadName;
    }
    public long getPathId() {
        return pathId;
    }
    public void setPathRetainDistance(int pathRetainDistance) {
        this.pathRetainDistance = pathRetainDistance;
    }
    public void setCurStepRetainDistance(int curStepRetainDistance) {
        this.curStepRetainDistance = curStepRetainDistance;
    }
    public void setPathRetainTime(int pathRetainTime) {
        this.pathRetainTime = pathRetainTime;
    }
    public void setNotAvoidInfo(AMapNotAvoidInfo aMapNotAvoidInfo) {
        this.notAvoidInfo = aMapNotAvoidInfo;
    }
}
