// Stand-in for the Tencent navigation SDK's DriveNavigator (not served): the drive navigator over the SDK's own
// NavigatorX base. It adds what NavigatorX leaves to the travel mode: the route search (the SDK's
// DriveRoutePlanServiceImpl), the multi-route, arrival and main-route settings it keeps, the latest drive
// guidance data its observers were sent, and the session id of the last start.
package com.tencent.navix.core;

import com.tencent.navix.api.config.DestArriveConfig;
import com.tencent.navix.api.config.MultiRouteConfig;
import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavDriveDataInfoEx;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.api.navigator.NavigatorDrive;
import com.tencent.navix.api.observer.SimpleNavigatorDriveObserver;
import com.tencent.navix.api.plan.DriveRoutePlanRequestCallback;
import com.tencent.navix.api.plan.RoutePlanRequester;

public class DriveNavigator extends NavigatorX implements NavigatorDrive {
    /** The session id of the last drive navigation start. */
    public static volatile String lastSessionId;
    /** The index of the route that the map shows as main when the next plan arrives (set by MapBizHelper). */
    public static int pendingMainRouteIndex;

    private final DriveRoutePlanServiceImpl routePlanService = new DriveRoutePlanServiceImpl();
    private volatile MultiRouteConfig multiRouteConfig;
    private volatile DestArriveConfig destArriveConfig;
    private volatile String mainRouteId;
    private volatile NavDriveDataInfoEx navDataInfo;

    private final SimpleNavigatorDriveObserver dataInfoKeeper = new SimpleNavigatorDriveObserver() {
        @Override
        public void onNavDataInfoUpdate(NavDriveDataInfo info) {
            navDataInfo = info instanceof NavDriveDataInfoEx ? (NavDriveDataInfoEx) info : new NavDriveDataInfoEx(
                    info.mainRouteId, info.origRouteId, info.speedKMH, info.overSpeed, info.highwayExitName,
                    info.highwayEntranceName, info.navEnlargedMapInfo, info.navSpeedMonitorZoneInfo, info.highwayFacilities,
                    info.navRoutes, info.waypoints, info.passedDistance, info.passedTime, info.restrictionInfo, null);
        }

        @Override
        public void onDidStopNavigation() {
            navDataInfo = null;
        }
    };

    public DriveNavigator() {
        super(NavRouteReqParam.TravelMode.TravelModeDriving);
        registerObserver(dataInfoKeeper);
    }

    @Override
    public void searchRoute(RoutePlanRequester requester, DriveRoutePlanRequestCallback callback) {
        routePlanService.searchRoute(requester, callback);
    }

    @Override
    public void startNavigation(String sessionId) {
        lastSessionId = sessionId;
        super.startNavigation(sessionId);
    }

    @Override
    public void setMultiRouteConfig(MultiRouteConfig config) {
        multiRouteConfig = config;
    }

    @Override
    public void setDestArriveConfig(DestArriveConfig config) {
        destArriveConfig = config;
    }

    @Override
    public void setMainRoute(String routeId) {
        mainRouteId = routeId;
    }

    @Override
    public NavDriveDataInfoEx getNavRouteDataInfo() {
        return navDataInfo;
    }
}
