// Stand-in for the AMap navigation SDK's AMapNaviViewOptions (in place of the served navi-3dmap, whose native
// navigation engine does not run on the JVM): how the navigation view would look, kept as set.
package com.amap.api.navi;

import android.graphics.Bitmap;
import com.amap.api.navi.enums.MapStyle;
import com.amap.api.navi.model.RouteOverlayOptions;

public class AMapNaviViewOptions {
    private boolean afterRouteAutoGray;
    private boolean autoChangeZoom;
    private boolean autoLockCar;
    private boolean autoNaviViewNightMode;
    private Bitmap carBitmap;
    private boolean drawBackUpOverlay;
    private Bitmap endPointBitmap;
    private boolean layoutVisible;
    private int leaderLineEnabled;
    private long lockMapDelayed;
    private boolean naviNight;
    private RouteOverlayOptions routeOverlayOptions;
    private Bitmap startPointBitmap;
    private boolean trafficLine;
    private MapStyle mapStyle = MapStyle.DAY;
    private String customStylePath;
    private double pointToCenterX;
    private double pointToCenterY;

    public Bitmap getCarBitmap() {
        return carBitmap;
    }
    public boolean isAfterRouteAutoGray() {
        return afterRouteAutoGray;
    }
    public boolean isAutoChangeZoom() {
        return autoChangeZoom;
    }
    public boolean isAutoLockCar() {
        return autoLockCar;
    }
    public boolean isAutoNaviViewNightMode() {
        return autoNaviViewNightMode;
    }
    public boolean isDrawBackUpOverlay() {
        return drawBackUpOverlay;
    }
    public boolean isLayoutVisible() {
        return layoutVisible;
    }
    public boolean isNaviNight() {
        return naviNight;
    }
    public boolean isTrafficLine() {
        return trafficLine;
    }
    public AMapNaviViewOptions() {
    }
    public RouteOverlayOptions getRouteOverlayOptions() {
        return routeOverlayOptions;
    }
    public long getLockMapDelayed() {
        return lockMapDelayed;
    }
    public void setAfterRouteAutoGray(boolean enabled) {
        this.afterRouteAutoGray = enabled;
    }
    public void setAutoChangeZoom(boolean enabled) {
        this.autoChangeZoom = enabled;
    }
    public void setAutoLockCar(boolean enabled) {
        this.autoLockCar = enabled;
    }
    public void setAutoNaviViewNightMode(boolean enabled) {
        this.autoNaviViewNightMode = enabled;
    }
    public void setCarBitmap(Bitmap bitmap) {
        this.carBitmap = bitmap;
    }
    public void setDrawBackUpOverlay(boolean enabled) {
        this.drawBackUpOverlay = enabled;
    }
    public void setEndPointBitmap(Bitmap bitmap) {
        this.endPointBitmap = bitmap;
    }
    public void setLayoutVisible(boolean enabled) {
        this.layoutVisible = enabled;
    }
    public void setLeaderLineEnabled(int value) {
        this.leaderLineEnabled = value;
    }
    public void setLockMapDelayed(long value) {
        this.lockMapDelayed = value;
    }
    /** The day or night style, or a custom style's file. */
    public void setMapStyle(MapStyle mapStyle, String customStylePath) {
        this.mapStyle = mapStyle;
        this.customStylePath = customStylePath;
    }
    public void setNaviNight(boolean enabled) {
        this.naviNight = enabled;
    }
    /** Where the car sits on the view, as parts of its width and height. */
    public void setPointToCenter(double x, double y) {
        this.pointToCenterX = x;
        this.pointToCenterY = y;
    }
    public void setRouteOverlayOptions(RouteOverlayOptions routeOverlayOptions) {
        this.routeOverlayOptions = routeOverlayOptions;
    }
    public void setStartPointBitmap(Bitmap bitmap) {
        this.startPointBitmap = bitmap;
    }
    public void setTrafficLine(boolean enabled) {
        this.trafficLine = enabled;
    }
}
