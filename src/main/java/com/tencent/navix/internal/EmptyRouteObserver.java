/*
 * No-op implementation of the generic navigator observer, bound to NavRouteDataInfo and
 * NavRoutePlan of any type argument. Every callback body is empty, so it can fill an observer slot
 * or serve as a base that overrides only selected events.
 */
package com.tencent.navix.internal;

import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.model.NavError;
import com.tencent.navix.api.model.NavGpsStatusInfo;
import com.tencent.navix.api.model.NavLocationInfo;
import com.tencent.navix.api.model.NavNavigationStartFail;
import com.tencent.navix.api.model.NavRouteDataInfo;
import com.tencent.navix.api.model.NavRoutePlan;
import com.tencent.navix.api.model.NavTTSInfo;
import com.tencent.navix.api.model.NavTTSMode;
import com.tencent.navix.api.observer.BaseNavigatorObserver;

/**
 * The wildcard plan type lets this observer accept route plans of any parameterization in the
 * reroute and route-request callbacks.
 */
public class EmptyRouteObserver implements BaseNavigatorObserver<NavRouteDataInfo, NavRoutePlan<?>> {
    @Override
    public void onDayNightStatusChange(NavDayNightStatus status) {
    }

    @Override
    public void onDidStartNavigation() {
    }

    @Override
    public void onDidStartNavigationFail(String reason, NavNavigationStartFail stage) {
    }

    @Override
    public void onDidStopNavigation() {
    }

    @Override
    public void onGPSStatusChanged(NavGpsStatusInfo info) {
    }

    @Override
    public void onNavDataInfoUpdate(NavRouteDataInfo info) {
    }

    @Override
    public void onNavLocationInfoUpdate(NavLocationInfo info) {
    }

    @Override
    public void onNavigationDataReady(String bundleName, boolean isWorld) {
    }

    @Override
    public void onPlayTTS(NavTTSInfo info) {
    }

    @Override
    public void onRerouteDidFail(int type, NavError error) {
    }

    /**
     * Ignores the plan, and the rerouting type code is not interpreted here.
     */
    @Override
    public void onRerouteDidSucceed(int type, NavRoutePlan<?> data) {
    }

    @Override
    public void onRouteRequestDidSucceed(NavRoutePlan<?> data) {
    }

    @Override
    public void onStartRerouting(int mode) {
    }

    @Override
    public void onTtsModeChange(NavTTSMode mode) {
    }

    @Override
    public void onWillArriveDestination() {
    }
}
