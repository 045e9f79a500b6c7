// Stand-in for the Tencent navigation SDK's Navigator (not served): the calls every navigator type offers.
package com.tencent.navix.api;

import android.os.Looper;

import com.tencent.navix.api.layer.NavigatorLayerRoot;
import com.tencent.navix.api.location.LocationApi;
import com.tencent.navix.api.model.NavDayNightMode;
import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.api.model.NavRouteDataInfo;
import com.tencent.navix.api.model.NavTTSMode;
import com.tencent.navix.api.observer.BaseNavigatorObserver;
import com.tencent.navix.api.observer.NavigatorLogObserver;
import com.tencent.navix.api.simulate.Simulator;
import com.tencent.navix.api.tts.NavigatorTTSPlayer;

public interface Navigator {
    void bindView(NavigatorLayerRoot view);

    void unbindView(NavigatorLayerRoot view);

    boolean registerObserver(BaseNavigatorObserver observer);

    boolean registerObserver(BaseNavigatorObserver observer, Looper looper);

    boolean unregisterObserver(BaseNavigatorObserver observer);

    boolean registerObserver(NavigatorLogObserver observer, Looper looper);

    boolean unregisterObserver(NavigatorLogObserver observer);

    void setTTSPlayer(NavigatorTTSPlayer player);

    NavigatorTTSPlayer getTTSPlayer();

    void setTTSMode(NavTTSMode mode);

    NavTTSMode getTTSMode();

    void repeatTTS();

    void setDayNightMode(NavDayNightMode mode);

    NavDayNightMode getNavDayNightMode();

    NavDayNightStatus getNavDayNightStatus();

    boolean isNavigating();

    NavRouteDataInfo getNavRouteDataInfo();

    void reroute(NavRerouteReqParam param);

    /** Simulated (replayed) navigation instead of GPS. */
    Simulator simulator();

    void startNavigation(String routeId);

    void stopNavigation();

    LocationApi locationApi();
}
