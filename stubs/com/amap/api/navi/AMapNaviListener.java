// Stand-in for the AMap navigation SDK's AMapNaviListener (in place of the served navi-3dmap, whose native navigation engine does not run on the JVM):
// a listener of the navigation: its calls the app implements.
package com.amap.api.navi;

import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;

public interface AMapNaviListener {
    void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo);
    void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos);
    void hideCross();
    void hideLaneInfo();
    void hideModeCross();
    void notifyParallelRoad(int value);
    void onArriveDestination();
    void onArrivedWayPoint(int value);
    void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult);
    void onCalculateRouteFailure(int value);
    void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult);
    void onCalculateRouteSuccess(int[] ints);
    void onEndEmulatorNavi();
    void onGetNavigationText(int value, String string);
    void onGetNavigationText(String string);
    void onGpsOpenStatus(boolean enabled);
    void onGpsSignalWeak(boolean enabled);
    void onInitNaviFailure();
    void onInitNaviSuccess();
    void onLocationChange(AMapNaviLocation aMapNaviLocation);
    void onNaviInfoUpdate(NaviInfo naviInfo);
    void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData);
    void onPlayRing(int value);
    void onReCalculateRouteForTrafficJam();
    void onReCalculateRouteForYaw();
    void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos);
    void onStartNavi(int value);
    void onTrafficStatusUpdate();
    void showCross(AMapNaviCross aMapNaviCross);
    void showLaneInfo(AMapLaneInfo aMapLaneInfo);
    void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes2);
    void showModeCross(AMapModelCross aMapModelCross);
    void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo);
    void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat);
    void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos);
    void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo2, int value);
}
