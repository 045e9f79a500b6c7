/*
 * Holds the settings for one navigation session: night mode, zoom, tilt, car position on screen,
 * overlay margin, marker bitmaps and the order scene. Setters return the same instance, so calls
 * can be chained. Only setZoom and setTilt limit their input; the other setters store values as
 * given. LandVehicleNaviView reads this object after startNavi and writes the zoom back as the
 * camera changes.
 */
package com.briletia.car.driver.navi.view;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.amap.api.maps.model.LatLng;

public class NaviViewOptions {

    /**
     * When true, LandVehicleNaviView picks the night or navi map type by time and registers for
     * time changes.
     */
    private boolean autoNightMode = true;

    private boolean autoZoom = true;


    private boolean autoLockCar = true;

    private boolean exitVisible = false;

    /**
     * 是否自动展示第一次轨迹概览，默认不开启
     */
    private boolean autoDisplayOverview = false;

    /**
     * Default 5 * 1000; getLockMapDelayed returns it as stored.
     */
    private long lockMapDelayed = 5 * 1000;


    private NaviOrderScene orderScene = NaviOrderScene.COMMON_ORDER;

    /**
     * Kept within 14 to 18 by setZoom.
     */
    private float zoom = 18;

    /**
     * Kept within 0 to 60 by setTilt.
     */
    private int tilt = 35;

    /***
     * 车点位所在在屏幕中的位置[0,1]，默认0.5即居中
     */
    private float mapCenterX = 0.5f;


    /***
     * 车点位所在在屏幕中的位置[0,1]，默认0.7
     */
    private float mapCenterY = 0.7f;

    /**
     * 轨迹非全显示状态下，轨迹排除的边距
     */
    private Rect routeOverlayMargin;

    /**
     * Null until set, so getOverviewPoint can return null.
     */
    private LatLng overviewPoint;

    /**
     * Each bitmap stays null unless its setter is called, so readers must handle null.
     */
    private Bitmap carBitmap;

    private Bitmap startBitmap;

    private Bitmap wayBitmap;

    private Bitmap endBitmap;

    /**
     * Kind of order the navigation serves; isCommonOrCarpool is false only for NO_ORDER or a null
     * scene.
     */
    public enum NaviOrderScene {
        NO_ORDER, COMMON_ORDER, CARPOOL_ORDER
    }

    public NaviViewOptions setOrderScene(NaviOrderScene orderScene) {
        this.orderScene = orderScene;
        return this;
    }

    public NaviViewOptions setStartBitmap(Bitmap startBitmap) {
        this.startBitmap = startBitmap;
        return this;
    }

    public NaviViewOptions setMapCenterX(float mapCenterX) {
        this.mapCenterX = mapCenterX;
        return this;
    }

    public NaviViewOptions setMapCenterY(float mapCenterY) {
        this.mapCenterY = mapCenterY;
        return this;
    }

    public NaviViewOptions setWayBitmap(Bitmap wayBitmap) {
        this.wayBitmap = wayBitmap;
        return this;
    }

    public NaviViewOptions setCarBitmap(Bitmap carBitmap) {

        this.carBitmap = carBitmap;
        return this;
    }

    public NaviViewOptions setEndBitmap(Bitmap endBitmap) {

        this.endBitmap = endBitmap;
        return this;
    }


    public NaviViewOptions setOverviewPoint(LatLng overviewPoint) {
        this.overviewPoint = overviewPoint;
        return this;
    }


    public NaviViewOptions setLockMapDelayed(long lockMapDelayed) {
        this.lockMapDelayed = lockMapDelayed;
        return this;
    }

    public NaviViewOptions setAutoLockCar(boolean autoLockCar) {
        this.autoLockCar = autoLockCar;
        return this;
    }

    public NaviViewOptions setZoom(float zoom) {
        // Clamped to the range 14 to 18, for example 20 stores 18 and 10 stores 14.
        if (zoom < 14) {
            zoom = 14;
        } else if (zoom > 18) {
            zoom = 18;
        }

        this.zoom = zoom;
        return this;
    }

    public NaviViewOptions setTilt(int tilt) {
        // Clamped to the range 0 to 60, for example -5 stores 0 and 75 stores 60.
        if (tilt < 0) {
            tilt = 0;
        } else if (tilt > 60) {
            tilt = 60;
        }

        this.tilt = tilt;
        return this;
    }

    public boolean isAutoNightMode() {
        return autoNightMode;
    }

    public NaviViewOptions setAutoNightMode(boolean autoNightMode) {
        this.autoNightMode = autoNightMode;
        return this;
    }

    public boolean isAutoZoom() {
        return autoZoom;
    }

    public NaviViewOptions setAutoZoom(boolean autoZoom) {
        this.autoZoom = autoZoom;
        return this;
    }

    public NaviViewOptions setExitVisible(boolean exitVisible) {
        this.exitVisible = exitVisible;
        return this;
    }

    public float getZoom() {
        return zoom;
    }

    public int getTilt() {
        return tilt;
    }

    public boolean isExitVisible() {
        return exitVisible;
    }

    public LatLng getOverviewPoint() {
        return overviewPoint;
    }

    public long getLockMapDelayed() {
        return lockMapDelayed;
    }

    public float getMapCenterX() {
        return mapCenterX;
    }

    public float getMapCenterY() {
        return mapCenterY;
    }

    public Bitmap getStartBitmap() {
        return startBitmap;
    }

    public Bitmap getWayBitmap() {
        return wayBitmap;
    }

    public Bitmap getCarBitmap() {
        return carBitmap;
    }

    public Bitmap getEndBitmap() {
        return endBitmap;
    }

    public Rect getRouteOverlayMargin(Rect defaultRect) {
        // Falls back to the caller's rectangle when no margin has been set; a margin set to null
        // also falls back.
        return routeOverlayMargin != null ? routeOverlayMargin : defaultRect;
    }

    public NaviViewOptions setRouteOverlayMargin(Rect routeOverlayMargin) {
        this.routeOverlayMargin = routeOverlayMargin;
        return this;
    }

    public boolean isAutoDisplayOverview() {
        return autoDisplayOverview;
    }

    public NaviViewOptions setAutoDisplayOverview(boolean autoDisplayOverview) {
        this.autoDisplayOverview = autoDisplayOverview;
        return this;
    }

    public boolean isAutoLockCar() {
        return autoLockCar;
    }

    public NaviOrderScene getOrderScene() {
        return orderScene;
    }


    public boolean isCommonOrCarpool() {
        return orderScene == NaviOrderScene.COMMON_ORDER || orderScene == NaviOrderScene.CARPOOL_ORDER;
    }
}
