/*
 * Handles non-motorized navigation callbacks. It converts engine data into location updates,
 * non-motor data updates and reroute plans, then dispatches them to NonMotorNavigatorObserver
 * instances through the hub. The shared callbacks come from AbstractNavListener. The travel mode
 * fixed at construction is supplied to every reroute-plan conversion.
 */
package com.tencent.navix.core.jni;

import com.qq.taf.jce.JceStruct;
import com.tencent.navix.api.model.NavLocationInfo;
import com.tencent.navix.api.model.NavNonMotorDataInfo;
import com.tencent.navix.api.model.NavNonMotorRoutePlan;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.core.NavObserverHub;
import com.tencent.navix.core.common.NavDataConverter;
import com.tencent.navix.core.common.jce.navcore.JCNonMotorNavDataInfo;
import com.tencent.navix.core.common.jce.navcore.JCNonMotorRoutePlan;
import com.tencent.navix.core.common.jce.navcore.RouteSearchReason;
import com.tencent.navix.internal.NonMotorNavigatorObserver;

/**
 * 非机动车导航回调
 */
public class NonMotorNavAdapter extends AbstractNavListener implements NonMotorNavCallback {
    /**
     * Fixed at construction and passed to every toNonMotorRoutePlan call.
     */
    private final NavRouteReqParam.TravelMode travelMode;

    public NonMotorNavAdapter(NavRouteReqParam.TravelMode travelMode, NavObserverHub context) {
        super(context);
        this.travelMode = travelMode;
    }

    @Override
    public void onNonMotorNavDataInfo(JCNonMotorNavDataInfo jcNonMotorNavDataInfo) {
        // The location dispatch is issued before the full data dispatch, and both are built from
        // the same input, as in the driving adapter.
        final NavLocationInfo locationInfo = NavDataConverter.toNonMotorLocationInfo(jcNonMotorNavDataInfo);
        context.getPublicObservers().dispatch(NonMotorNavigatorObserver.class,
                overlay -> overlay.onNavLocationInfoUpdate(locationInfo));

        final NavNonMotorDataInfo nonMotorDataInfo = NavDataConverter.toNonMotorDataInfo(jcNonMotorNavDataInfo);
        context.getPublicObservers().dispatch(NonMotorNavigatorObserver.class,
                overlay -> overlay.onNavDataInfoUpdate(nonMotorDataInfo));
    }

    @Override
    public void onRerouteSucceed(final RouteSearchReason reason, final JceStruct newRoutePlan) {
        // Cast to JCNonMotorRoutePlan, so another struct type throws ClassCastException before
        // dispatch; success goes to NonMotorNavigatorObserver rather than BaseNavigatorObserver.
        final NavNonMotorRoutePlan plan = NavDataConverter.toNonMotorRoutePlan((JCNonMotorRoutePlan) newRoutePlan, travelMode);
        context.getPublicObservers().dispatch(NonMotorNavigatorObserver.class,
                overlay -> overlay.onRerouteDidSucceed(reason.value(), plan));
    }
}
