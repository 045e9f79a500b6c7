// Stand-in for the AMap navigation SDK's SimpleNaviListener (in place of the served navi-3dmap, whose native navigation engine does not run on the JVM):
// a navigation listener whose every call does nothing; the app overrides the calls it wants.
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
import com.amap.api.navi.model.InnerNaviInfo;
import com.amap.api.navi.model.NaviCongestionInfo;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviPath;

public class SimpleNaviListener implements MyNaviListener {
    public SimpleNaviListener() {
    }
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {
    }
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {
    }
    public void hideCross() {
    }
    public void hideLaneInfo() {
    }
    public void hideModeCross() {
    }
    public void notifyParallelRoad(int value) {
    }
    public void onArriveDestination() {
    }
    public void onArrivedWayPoint(int value) {
    }
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {
    }
    public void onCalculateRouteFailure(int value) {
    }
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
    }
    public void onCalculateRouteSuccess(int[] ints) {
    }
    public void onEndEmulatorNavi() {
    }
    public void onGetNavigationText(int value, String string) {
    }
    public void onGetNavigationText(String string) {
    }
    public void onGpsOpenStatus(boolean enabled) {
    }
    public void onGpsSignalWeak(boolean enabled) {
    }
    public void onInitNaviFailure() {
    }
    public void onInitNaviSuccess() {
    }
    public void onInnerNaviInfoUpdate(InnerNaviInfo innerNaviInfo) {
    }
    public void onInnerNaviInfoUpdate(InnerNaviInfo[] innerNaviInfos) {
    }
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
    }
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
    }
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {
    }
    public void onPlayRing(int value) {
    }
    public void onReCalculateRouteForTrafficJam() {
    }
    public void onReCalculateRouteForYaw() {
    }
    public void onSelectRouteId(int value) {
    }
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {
    }
    public void onStartNavi(int value) {
    }
    public void onStopNavi() {
    }
    public void onSuggestChangePath(long value, long value2, int value3, String string) {
    }
    public void onTrafficStatusUpdate() {
    }
    public void onUpdateGpsSignalStrength(int value) {
    }
    public void onUpdateNaviPath() {
    }
    public void onUpdateTmcStatus(NaviCongestionInfo naviCongestionInfo) {
    }
    public void showCross(AMapNaviCross aMapNaviCross) {
    }
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {
    }
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes2) {
    }
    public void showModeCross(AMapModelCross aMapModelCross) {
    }
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {
    }
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {
    }
    public void updateBackupPath(NaviPath[] naviPaths) {
    }
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {
    }
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo2, int value) {
    }
}
