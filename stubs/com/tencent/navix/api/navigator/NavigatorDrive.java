// Stand-in for the Tencent navigation SDK's NavigatorDrive (not served). The navigation engine does not run
// on the JVM: Default keeps the observers, configs and state the app sets, and a route search answers
// with an error because no route engine is there.
package com.tencent.navix.api.navigator;

import com.tencent.navix.api.Navigator;
import com.tencent.navix.api.config.DestArriveConfig;
import com.tencent.navix.api.config.MultiRouteConfig;
import com.tencent.navix.api.layer.NavigatorLayerRoot;
import com.tencent.navix.api.model.NavDayNightMode;
import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavError;
import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.api.model.NavRouteDataInfo;
import com.tencent.navix.api.observer.BaseNavigatorObserver;
import com.tencent.navix.api.observer.NavigatorDriveObserver;
import com.tencent.navix.api.plan.DriveRoutePlanRequestCallback;
import com.tencent.navix.api.plan.RoutePlanRequester;
import com.tencent.navix.api.tts.NavigatorTTSPlayer;

import java.util.concurrent.CopyOnWriteArrayList;

public interface NavigatorDrive extends Navigator {
    void searchRoute(RoutePlanRequester requester, DriveRoutePlanRequestCallback callback);

    void setMultiRouteConfig(MultiRouteConfig config);

    void setDestArriveConfig(DestArriveConfig config);

    void setMainRoute(String routeId);

    NavDriveDataInfo getNavRouteDataInfo_2();

    class Default implements NavigatorDrive {
        private final CopyOnWriteArrayList<BaseNavigatorObserver> observers = new CopyOnWriteArrayList<>();
        private final CopyOnWriteArrayList<NavigatorLayerRoot> views = new CopyOnWriteArrayList<>();
        private NavigatorTTSPlayer ttsPlayer;
        private NavDayNightMode dayNightMode = NavDayNightMode.AUTO;
        private MultiRouteConfig multiRouteConfig;
        private DestArriveConfig destArriveConfig;
        private String mainRouteId;
        private boolean navigating;
        private final Simulator simulator = new Simulator() {
            private boolean enable;

            @Override
            public Simulator setEnable(boolean enable) {
                this.enable = enable;
                return this;
            }

            @Override
            public boolean isEnable() {
                return enable;
            }
        };

        @Override
        public void searchRoute(RoutePlanRequester requester, DriveRoutePlanRequestCallback callback) {
            if (callback != null) {
                callback.onResultCallback(null, new NavError(NavError.Code.SERVER_ERROR.asValue(), "no route engine"));
            }
        }

        @Override public void setMultiRouteConfig(MultiRouteConfig config) { multiRouteConfig = config; }
        @Override public void setDestArriveConfig(DestArriveConfig config) { destArriveConfig = config; }
        @Override public void setMainRoute(String routeId) { mainRouteId = routeId; }
        @Override public NavDriveDataInfo getNavRouteDataInfo_2() { return null; }
        @Override public void bindView(NavigatorLayerRoot view) { views.addIfAbsent(view); }
        @Override public void unbindView(NavigatorLayerRoot view) { views.remove(view); }
        @Override public boolean registerObserver(BaseNavigatorObserver observer) { return observer != null && observers.addIfAbsent(observer); }
        @Override public boolean unregisterObserver(BaseNavigatorObserver observer) { return observers.remove(observer); }
        @Override public void setTTSPlayer(NavigatorTTSPlayer player) { ttsPlayer = player; }
        @Override public NavigatorTTSPlayer getTTSPlayer() { return ttsPlayer; }
        @Override public void setDayNightMode(NavDayNightMode mode) { dayNightMode = mode; }
        @Override public NavDayNightMode getNavDayNightMode() { return dayNightMode; }
        @Override public boolean isNavigating() { return navigating; }
        @Override public NavRouteDataInfo getNavRouteDataInfo() { return null; }
        @Override public void reroute(NavRerouteReqParam param) { }
        @Override public Simulator simulator() { return simulator; }

        @Override
        public void startNavigation(String routeId) {
            if (navigating) {
                return;
            }
            navigating = true;
            for (BaseNavigatorObserver o : observers) {
                if (o instanceof NavigatorDriveObserver) ((NavigatorDriveObserver) o).onDidStartNavigation();
            }
        }

        @Override
        public void stopNavigation() {
            if (!navigating) {
                return;
            }
            navigating = false;
            for (BaseNavigatorObserver o : observers) {
                if (o instanceof NavigatorDriveObserver) ((NavigatorDriveObserver) o).onDidStopNavigation();
            }
        }
    }
}
