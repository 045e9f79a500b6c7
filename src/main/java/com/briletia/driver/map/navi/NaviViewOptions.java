/*
 * Holds mutable configuration for a navigation view: bitmaps, title, camera ratios and padding,
 * zoom and tilt, day/night mode, toggles for compass, speed camera, traffic bar and auto overview,
 * and the order scene. Every setter returns this, so calls chain, for example new
 * NaviViewOptions().setZoomLevel(16f).setTiltAngle(40). Only setTiltAngle, setZoomLevel and
 * configureCameraOptions bound their input. All fields are public, so a direct field write skips
 * those bounds. The nested CameraOptions is one final instance that is changed in place.
 */
package com.briletia.driver.map.navi;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class NaviViewOptions {
    public Bitmap guideBitmap;
    public Bitmap cameraBitmap;
    public String title;
    /**
     * The defaults are 0.5 and 0.7. Unlike tilt and zoom, the ratio setters store any value
     * exactly as given.
     */
    public float startRatio = 0.5f;
    public float endRatio = 0.7f;
    /**
     * This stays null until setMapPadding is called; getMapPaddingOrDefault then returns the
     * caller's fallback instead.
     */
    public Rect mapPadding;
    public Bitmap arrowBitmap;
    public Bitmap trafficBitmap;
    /**
     * The default 18 is the top of the 14–18 range that setZoomLevel enforces.
     */
    public float zoomLevel = 18f;
    /**
     * The default 35 lies inside the 0–60 range that setTiltAngle enforces.
     */
    public int tiltAngle = 35;

    /**
     * 导航图模式
     */
    public enum DayNightMode { AUTO, DAY, NIGHT }
    /**
     * The default is null, not AUTO, so getDayNightMode returns null until a mode is set, and
     * readers must handle that case.
     */
    public DayNightMode dayNightMode = null;
    
    /** 是否展示罗盘，默认展示 */
    public boolean showCompass = true;
    /** 是否展示电子眼，默认展示 */
    public boolean showSpeedCamera = true;
    /** 全览图触发的延迟时间，默认5s */
    public long autoOverviewDelayMs = 5000L;
    /** 导航图中路况条 */
    public boolean showTrafficBar = true;
    /** 是否启用导航图自动全览 */
    public boolean autoOverview = false;
    /** 是否为紧凑模式 */
    public boolean compactMode = false;

    public enum NaviOrderScene {
        NO_ORDER,
        PREVIEW_ORDER,
        COMMON_ORDER,
        CARPOOL_ORDER
    }

    /**
     * These defaults already exceed the floors that configureCameraOptions applies (widths 40/80,
     * height 60, scale 1). The floors only apply when values go through that method.
     */
    public static class CameraOptions {
        public float scale = 1.1f;
        public boolean keepNorth = false;
        public int minWidth = 70;
        public boolean autoZoom = false;
        public int maxWidth = 120;
        public int minHeight = 80;
    }
    //场景枚举，0代表未接单，1代表处于订单预览阶段，2代表正常订单，3代表顺风单
    public NaviOrderScene orderScene = NaviOrderScene.COMMON_ORDER;
    /**
     * Because the reference is final, configureCameraOptions and any caller holding
     * getCameraOptions() mutate this same object. Changes made through the getter's result are
     * therefore changes to these options.
     */
    public final CameraOptions cameraOptions = new CameraOptions();

    public NaviViewOptions setCameraBitmap(Bitmap cameraBitmap) { this.cameraBitmap = cameraBitmap; return this; }
    public NaviViewOptions setTitle(String title) { this.title = title; return this; }
    public NaviViewOptions setAutoOverview(boolean autoOverview) { this.autoOverview = autoOverview; return this; }
    public NaviViewOptions setShowTrafficBar(boolean showTrafficBar) { this.showTrafficBar = showTrafficBar; return this; }
    public NaviViewOptions setAutoOverviewDelayMs(long ms) { this.autoOverviewDelayMs = ms; return this; }
    public NaviViewOptions setStartRatio(float startRatio) { this.startRatio = startRatio; return this;  }
    public NaviViewOptions setEndRatio(float endRatio) { this.endRatio = endRatio; return this;   }
    /**
     * 订单场景信息设置
     */
    public NaviViewOptions setOrderScene(NaviOrderScene orderScene) { this.orderScene = orderScene; return this;    }

    /**
     * This applies only lower bounds: scale at least 1, minWidth at least 40, maxWidth at least
     * 80, minHeight at least 60. Nothing caps the upper end or orders minWidth against maxWidth.
     * Example: (0.8f, true, 30, false, 50, 100) stores scale 1, minWidth 40, maxWidth 80,
     * minHeight 100.
     */
    public NaviViewOptions configureCameraOptions(float scale, boolean keepNorth, int minWidth, boolean autoZoom, int maxWidth, int minHeight) {
        this.cameraOptions.scale = Math.max(1f, scale);
        this.cameraOptions.keepNorth = keepNorth;
        this.cameraOptions.minWidth = Math.max(40, minWidth);
        this.cameraOptions.autoZoom = autoZoom;
        this.cameraOptions.maxWidth = Math.max(80, maxWidth);
        this.cameraOptions.minHeight = Math.max(60, minHeight);
        return this;
    }

    public NaviViewOptions setMapPadding(Rect mapPadding) { this.mapPadding = mapPadding; return this; }
    public NaviViewOptions setArrowBitmap(Bitmap bitmap) { this.arrowBitmap = bitmap; return this;}

    /**
     * This clamps to 0–60 degrees: -5 is stored as 0, 75 as 60, and 40 is kept.
     */
    public NaviViewOptions setTiltAngle(int tiltAngle) {
        if (tiltAngle < 0) tiltAngle = 0;
        else if (tiltAngle > 60) tiltAngle = 60;
        this.tiltAngle = tiltAngle;
        return this;
    }
    public NaviViewOptions setTrafficBitmap(Bitmap trafficBitmap) { this.trafficBitmap = trafficBitmap; return this; }

    /**
     * This clamps to 14–18: 12.5 becomes 14, 20 becomes 18, and 16.3 is stored unchanged.
     */
    public NaviViewOptions setZoomLevel(float zoomLevel) {
        if (zoomLevel < 14f) { zoomLevel = 14f; }
        else if (zoomLevel > 18) { zoomLevel = 18f;}
        this.zoomLevel = zoomLevel; return this; }

    public Bitmap getGuideBitmap() { return guideBitmap; }
    public NaviViewOptions setGuideBitmap(Bitmap bitmap) { this.guideBitmap = bitmap; return this;}

    public DayNightMode getDayNightMode() { return dayNightMode; }

    public NaviViewOptions setDayNightMode(DayNightMode mode) { this.dayNightMode = mode; return this; }
    public Bitmap getCameraBitmap() { return cameraBitmap; }
    public String getTitle() { return title; }

    public long getAutoOverviewDelayMs() { return autoOverviewDelayMs; }
    public float getStartRatio() { return startRatio; }
    public float getEndRatio() { return endRatio; }
    /**
     * With the default COMMON_ORDER, isCommonOrCarpoolOrder returns true and isCarpoolOrder false.
     * After setOrderScene(null), both return false.
     */
    public NaviOrderScene getOrderScene(){return orderScene;}
    public CameraOptions getCameraOptions() { return cameraOptions; }
    /**
     * The stored padding wins whenever it is non-null; otherwise the caller's fallback is returned
     * as is, and it may itself be null.
     */
    public Rect getMapPaddingOrDefault(Rect fallback) { return (mapPadding != null) ? mapPadding : fallback; }
    public Bitmap getArrowBitmap() { return arrowBitmap; }
    public int getTiltAngle() { return tiltAngle; }
    public Bitmap getTrafficBitmap() { return trafficBitmap; }
    public float getZoomLevel() { return zoomLevel; }
    /** 是否为普通或顺风类订单 */
    public boolean isCommonOrCarpoolOrder() { return orderScene == NaviOrderScene.COMMON_ORDER || orderScene == NaviOrderScene.CARPOOL_ORDER; }
    public boolean isCompactMode() {
        return compactMode;
    }

    public boolean isShowSpeedCamera() {
        return showSpeedCamera;
    }

    public boolean isShowCompass() {
        return showCompass;
    }

    //是否是顺风单
    public boolean isCarpoolOrder() { return orderScene == NaviOrderScene.CARPOOL_ORDER; }
    public boolean isAutoOverview() { return autoOverview; }
    public boolean isShowTrafficBar() { return showTrafficBar;}

    /**
     * Like the other boolean setters, this only stores the flag; what compact mode changes is up
     * to the view that reads it.
     */
    public NaviViewOptions setCompactMode(boolean compactMode) {
        this.compactMode = compactMode;
        return this;
    }

    /** 设置是否展示电子眼，默认true */
    public NaviViewOptions setShowSpeedCamera(boolean showSpeedCamera) {
        this.showSpeedCamera = showSpeedCamera;
        return this;
    }
    /** 设置是否展示罗盘，默认true*/
    public NaviViewOptions setShowCompass(boolean showCompass) {
        this.showCompass = showCompass;
        return this;
    }
}
