// Stand-in for the Tencent navigation SDK's BaseNavigatorObserver (not served): what a navigator notifies.
// D is the travel mode's guidance data, P its route plan.
package com.tencent.navix.api.observer;

import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.model.NavError;
import com.tencent.navix.api.model.NavGpsStatusInfo;
import com.tencent.navix.api.model.NavLocationInfo;
import com.tencent.navix.api.model.NavNavigationStartFail;
import com.tencent.navix.api.model.NavTTSInfo;
import com.tencent.navix.api.model.NavTTSMode;

public interface BaseNavigatorObserver<D, P> extends PublicObserver {
    void onDayNightStatusChange(NavDayNightStatus status);

    void onDidStartNavigation();

    void onDidStartNavigationFail(String sessionId, NavNavigationStartFail fail);

    void onDidStopNavigation();

    void onGPSStatusChanged(NavGpsStatusInfo info);

    void onNavDataInfoUpdate(D info);

    void onNavLocationInfoUpdate(NavLocationInfo info);

    void onNavigationDataReady(String sessionId, boolean ready);

    void onPlayTTS(NavTTSInfo info);

    void onRerouteDidFail(int reason, NavError error);

    void onRerouteDidSucceed(int reason, P plan);

    void onRouteRequestDidSucceed(P plan);

    void onStartRerouting(int reason);

    void onTtsModeChange(NavTTSMode mode);

    void onWillArriveDestination();
}
