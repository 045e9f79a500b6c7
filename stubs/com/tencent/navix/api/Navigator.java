// Stand-in for the Tencent navigation SDK's Navigator (not served): the calls every navigator type offers.
package com.tencent.navix.api;

import com.tencent.navix.api.layer.NavigatorLayerRoot;
import com.tencent.navix.api.model.NavDayNightMode;
import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.api.model.NavRouteDataInfo;
import com.tencent.navix.api.observer.BaseNavigatorObserver;
import com.tencent.navix.api.tts.NavigatorTTSPlayer;

public interface Navigator {
    void bindView(NavigatorLayerRoot view);

    void unbindView(NavigatorLayerRoot view);

    boolean registerObserver(BaseNavigatorObserver observer);

    boolean unregisterObserver(BaseNavigatorObserver observer);

    void setTTSPlayer(NavigatorTTSPlayer player);

    NavigatorTTSPlayer getTTSPlayer();

    void setDayNightMode(NavDayNightMode mode);

    NavDayNightMode getNavDayNightMode();

    boolean isNavigating();

    NavRouteDataInfo getNavRouteDataInfo();

    void reroute(NavRerouteReqParam param);

    Simulator simulator();

    void startNavigation(String routeId);

    void stopNavigation();

    /** Simulated (replayed) navigation instead of GPS. */
    interface Simulator {
        Simulator setEnable(boolean enable);

        boolean isEnable();
    }
}
