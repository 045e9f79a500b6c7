// Stand-in for the AMap navigation SDK's AMapNaviCameraInfo (in place of the served navi-3dmap, whose native navigation engine does not run on the JVM):
// data the engine reports; the stand-in engine reports none of this kind.
package com.amap.api.navi.model;

public class AMapNaviCameraInfo {
    private int cameraDistance;
    private int cameraSpeed;
    private int cameraType;
    private double x;
    private double y;

    public double getX() {
        return x;
    }
    public double getY() {
        return y;
    }
    public int getCameraDistance() {
        return cameraDistance;
    }
    public int getCameraSpeed() {
        return cameraSpeed;
    }
    public int getCameraType() {
        return cameraType;
    }
}
