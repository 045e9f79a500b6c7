// Stand-in for the AMap navigation SDK's AMapNaviLocation (in place of the served navi-3dmap, whose native navigation engine does not run on the JVM):
// data the engine reports; the stand-in engine reports none of this kind.
package com.amap.api.navi.model;

public class AMapNaviLocation {
    private float accuracy;
    private double altitude;
    private float bearing;
    private NaviLatLng coord;
    private int curLinkIndex;
    private int curPointIndex;
    private int curStepIndex;
    private int locationType;
    private boolean matchNaviPath;
    private float speed;
    private Long time;

    public boolean isMatchNaviPath() {
        return matchNaviPath;
    }
    public NaviLatLng getCoord() {
        return coord;
    }
    public double getAltitude() {
        return altitude;
    }
    public float getAccuracy() {
        return accuracy;
    }
    public float getBearing() {
        return bearing;
    }
    public float getSpeed() {
        return speed;
    }
    public int getCurLinkIndex() {
        return curLinkIndex;
    }
    public int getCurPointIndex() {
        return curPointIndex;
    }
    public int getCurStepIndex() {
        return curStepIndex;
    }
    public int getLocationType() {
        return locationType;
    }
    public Long getTime() {
        return time;
    }
}
