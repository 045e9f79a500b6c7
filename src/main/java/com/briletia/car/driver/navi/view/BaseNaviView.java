/*
 * Declares the contract between the navigation screen and its map helpers. It covers the callbacks
 * that push route, traffic, camera, lane, junction-view and location updates into a view, together
 * with lifecycle calls, map touch handling and zoom control. Within these files, CarOverlay reads
 * getDirectionMode, getNaviViewOptions and getZoom to decide how the camera follows the car.
 */
package com.briletia.car.driver.navi.view;

import android.view.MotionEvent;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapTrafficStatus;
import com.amap.api.navi.model.NaviInfo;

import java.util.List;

public interface BaseNaviView {
    /**
     * Show-mode values passed to setShowMode and onNaviViewShowMode.
     */
    int SHOW_MODE_NORMAL = 0;
    int SHOW_MODE_CAR = 1;
    int SHOW_MODE_CROSS = 2;
    /**
     * Direction-mode values returned by getDirectionMode. CarOverlay compares the result with
     * DIRECTION_NORTH_UP and treats any other value as car-up.
     */
    int DIRECTION_CAR_UP = 0;
    int DIRECTION_NORTH_UP = 1;

    void attachMapView(TextureMapView mapView);

    //交通播报信息
    void onGetNavigationText(int msgType, String message);

    // 交通路况信息
    void updateTrafficStatus(int id, int sum, List<AMapTrafficStatus> trafficStatuses);

    void setShowMode(int mode);

    void updateGpsStatus(int mode);

    void hideLaneInfo();

    // 显示放大图
    void showCross(AMapNaviCross AMapNaviCross);

    //显示电子眼
    void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos);

    //隐藏路口放大图
    void hideCross();

    void onNaviViewShowMode(int showMode);

    // 显示道路名称
    void onNaviInfoUpdate(NaviInfo naviInfo);

    //显示模式放大图：AMapModelCross
    void showModeCross(AMapModelCross aMapModelCross);

    //隐藏模式放大图：AMapModelCross
    void hideModeCross();

    // 显示车道信息
    void showLaneInfo(AMapLaneInfo laneInfo);

    //显示前方的电子眼信息
    void updateIntervalCameraInfo(AMapNaviCameraInfo startCameraInfo, AMapNaviCameraInfo endCameraInfo, int status);

    void onMarkerClick(Marker marker);

    void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult);

    void onCalculateRouteFailure(int isDay);

    int getDirectionMode();

    /**
     * The options supply the screen fractions and the tilt that CarOverlay uses to pin the car
     * marker and set the camera.
     */
    NaviViewOptions getNaviViewOptions();

    // 地图定位点位置改变
    void onLocationChange(AMapNaviLocation aMapNaviLocation);

    void onDestroy();

    void onPause();

    void onMapTouch(MotionEvent eventX);

    boolean isCustomLayout();

    void onResume();

    /**
     * CarOverlay uses this zoom when it re-centres on the car, unless zoom locking is on.
     */
    float getZoom();

    void setZoom(float zoomLevel);

    void setDirectionMode(int mode);
}
