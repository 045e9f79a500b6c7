// Stand-in for the AMap navigation SDK's RouteOverlayOptions (in place of the served navi-3dmap, whose native navigation engine does not run on the JVM):
// how a route's line would look, kept as set.
package com.amap.api.navi.model;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class RouteOverlayOptions {
    private int arrowColor;
    private int arrowSideColor;
    private Bitmap fairWayRes;
    private Bitmap jamTraffic;
    private float lineWidth;
    private Bitmap normalRoute;
    private Bitmap passFairRoute;
    private Bitmap passRoute;
    private Rect rect;
    private Bitmap slowTraffic;
    private Bitmap smoothTraffic;
    private boolean turnArrowIs3D;
    private Bitmap unknownTraffic;
    private Bitmap veryJamTraffic;

    public Bitmap getFairWayRes() {
        return fairWayRes;
    }
    public Bitmap getJamTraffic() {
        return jamTraffic;
    }
    public Bitmap getNormalRoute() {
        return normalRoute;
    }
    public Bitmap getPassRoute() {
        return passRoute;
    }
    public Bitmap getSlowTraffic() {
        return slowTraffic;
    }
    public Bitmap getSmoothTraffic() {
        return smoothTraffic;
    }
    public Bitmap getUnknownTraffic() {
        return unknownTraffic;
    }
    public Bitmap getVeryJamTraffic() {
        return veryJamTraffic;
    }
    public Rect getRect() {
        return rect;
    }
    public boolean isTurnArrowIs3D() {
        return turnArrowIs3D;
    }
    public RouteOverlayOptions() {
    }
    public float getLineWidth() {
        return lineWidth;
    }
    public int getArrowColor() {
        return arrowColor;
    }
    public int getArrowSideColor() {
        return arrowSideColor;
    }
    public void setArrowColor(int value) {
        this.arrowColor = value;
    }
    public void setArrowSideColor(int value) {
        this.arrowSideColor = value;
    }
    public void setFairWayRes(Bitmap bitmap) {
        this.fairWayRes = bitmap;
    }
    public void setJamTraffic(Bitmap bitmap) {
        this.jamTraffic = bitmap;
    }
    public void setLineWidth(float value) {
        this.lineWidth = value;
    }
    public void setNormalRoute(Bitmap bitmap) {
        this.normalRoute = bitmap;
    }
    public void setPassFairRoute(Bitmap bitmap) {
        this.passFairRoute = bitmap;
    }
    public void setPassRoute(Bitmap bitmap) {
        this.passRoute = bitmap;
    }
    public void setRect(Rect rect) {
        this.rect = rect;
    }
    public void setSlowTraffic(Bitmap bitmap) {
        this.slowTraffic = bitmap;
    }
    public void setSmoothTraffic(Bitmap bitmap) {
        this.smoothTraffic = bitmap;
    }
    public void setTurnArrowIs3D(boolean enabled) {
        this.turnArrowIs3D = enabled;
    }
    public void setUnknownTraffic(Bitmap bitmap) {
        this.unknownTraffic = bitmap;
    }
    public void setVeryJamTraffic(Bitmap bitmap) {
        this.veryJamTraffic = bitmap;
    }
}
