// Stand-in for the Tencent navigation SDK's DriveNavigator (not served): the drive navigator over the SDK's own
// NavigatorX base. It adds what NavigatorX leaves to the travel mode: the route search (the SDK's
// DriveRoutePlanServiceImpl), the multi-route, arrival and main-route settings it keeps, the latest drive
// guidance data its observers were sent, and the session id of the last start.
package com.tencent.navix.core;

import com.tencent.navix.api.config.DestArriveConfig;
import com.tencent.navix.api.config.MultiRouteConfig;
import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.api.navigator.NavigatorDrive;
import com.tencent.navix.api.observer.SimpleNavigatorDriveObserver;
import com.tencent.navix.api.plan.DriveRoutePlanRequestCallback;
import com.tencent.navix.api.plan.RoutePlanRequester;

public class DriveNavigator extends NavigatorX implements NavigatorDrive {
    /** The session id of the last drive navigation start. */
    public static volatile String lastSessionId;

    private final DriveRoutePlanServiceImpl routePlanService = new DriveRoutePlanServiceImpl();
    private volatile MultiRouteConfig multiRouteConfig;
    private volatile DestArriveConfig destArriveConfig;
    private volatile String mainRouteId;
    private volatile NavDriveDataInfo navDataInfo;

    private final SimpleNavigatorDriveObserver dataInfoKeeper = new SimpleNavigatorDriveObserver() {
        @Override
        public void onNavDataInfoUpdate(NavDriveDataInfo info) {
            navDataInfo = info;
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
    public NavDriveDataInfo getNavRouteDataInfo() {
        return navDataInfo;
    }

    @Override
    public NavDriveDataInfo getNavRouteDataInfo_2() {
        return navDataInfo;
    }
}
