// Stand-in for the Tencent navigation SDK's drive navigator observer (not served): the drive callbacks.
package com.tencent.navix.api.observer;

import com.tencent.navix.api.model.NavCameraInfo;
import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavDriveRoute;
import com.tencent.navix.api.model.NavDriveRouteData;
import com.tencent.navix.api.model.NavDriveRoutePlan;
import com.tencent.navix.api.model.NavEnlargedMapInfo;
import com.tencent.navix.api.model.NavError;
import com.tencent.navix.api.model.NavGpsStatusInfo;
import com.tencent.navix.api.model.NavIdleSectionInfo;
import com.tencent.navix.api.model.NavLaneInfo;
import com.tencent.navix.api.model.NavLocationInfo;
import com.tencent.navix.api.model.NavParallelRoadStatus;
import com.tencent.navix.api.model.NavRecommendRouteInfo;
import com.tencent.navix.api.model.NavTollStationInfo;
import com.tencent.navix.api.model.NavTrafficJamInfo;
import com.tencent.navix.api.model.NavWaypoint;

import java.util.List;

public interface NavigatorDriveObserver extends BaseNavigatorObserver<NavDriveDataInfo, NavDriveRoutePlan> {
    void onAddAlternativeRoutes(List<NavDriveRoute> routes);
    void onDeleteAlternativeRoutes(List<String> routeIds);
    void onArriveWaypoint(NavWaypoint waypoint);
    void onDidStartNavigation();
    void onDidStopNavigation();
    void onDayNightStatusChange(NavDayNightStatus status);
    void onGPSStatusChanged(NavGpsStatusInfo statusInfo);
    void onHideLaneGuide();
    void onWillShowLaneGuide(NavLaneInfo info);
    void onMainRouteDidChange(String routeId, int reason);
    void onNavLocationInfoUpdate(NavLocationInfo info);
    void onNavDataInfoUpdate(NavDriveDataInfo info);
    void onRecommendRouteInfo(NavRecommendRouteInfo info);
    void onStartRerouting(int reason);
    void onRerouteDidFail(int reason, NavError error);
    void onRerouteDidInFence(int result);
    void onRerouteDidSucceed(int reason, NavDriveRoutePlan plan);
    void onShowEnlargedMap(NavEnlargedMapInfo info);
    void onHideEnlargedMap();
    void onTollStationInfoUpdate(NavTollStationInfo info);
    void onTrafficJamInfoUpdate(NavTrafficJamInfo info);
    void onUpdateParallelRoad(NavParallelRoadStatus status);
    void onUpdateRouteTraffic(List<NavDriveRouteData> list);
    void onWillArriveDestination();
    void onEnterIdleSection(NavIdleSectionInfo info);
    void onCameraInfoUpdate(List<NavCameraInfo> cameraInfos);
}
