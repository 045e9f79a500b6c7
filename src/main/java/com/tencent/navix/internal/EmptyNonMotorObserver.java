/*
 * No-op implementation of the non-motor navigation observer: every callback body is empty. An
 * instance can be passed wherever a NonMotorNavigatorObserver is required without reacting to any
 * event.
 */
package com.tencent.navix.internal;

import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.model.NavError;
import com.tencent.navix.api.model.NavGpsStatusInfo;
import com.tencent.navix.api.model.NavLocationInfo;
import com.tencent.navix.api.model.NavNavigationStartFail;
import com.tencent.navix.api.model.NavNonMotorDataInfo;
import com.tencent.navix.api.model.NavNonMotorRoutePlan;
import com.tencent.navix.api.model.NavTTSInfo;
import com.tencent.navix.api.model.NavTTSMode;

/**
 * Because no method is abstract, a subclass can override only the callbacks it needs and inherit
 * silent handling for the rest.
 */
public class EmptyNonMotorObserver implements NonMotorNavigatorObserver {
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
    public void onNavDataInfoUpdate(NavNonMotorDataInfo info) {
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
     * Takes the raw NavNonMotorRoutePlan type because NonMotorNavigatorObserver binds the plan
     * type parameter without type arguments.
     */
    @Override
    public void onRerouteDidSucceed(int type, NavNonMotorRoutePlan data) {
    }

    /**
     * Route request success and reroute success arrive through separate callbacks, so a subclass
     * that tracks the current plan must override both.
     */
    @Override
    public void onRouteRequestDidSucceed(NavNonMotorRoutePlan data) {
    }

    @Override
    public void onStartRerouting(int type) {
    }

    @Override
    public void onTtsModeChange(NavTTSMode mode) {
    }

    @Override
    public void onWillArriveDestination() {
    }
}
