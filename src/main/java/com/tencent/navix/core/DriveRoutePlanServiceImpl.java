/*
 * Plans driving routes. It checks the caller's route-plan privilege, converts the caller's drive
 * plan into an engine request, and asks the shared native navigator for a standalone route. The
 * engine's answer is copied back into that same plan object, which then goes to the callback
 * together with any engine error. Auth failures are reported through the callback without
 * contacting the engine.
 */
package com.tencent.navix.core;

import com.qq.taf.jce.JceStruct;
import com.tencent.navix.api.model.NavDriveRoute;
import com.tencent.navix.api.model.NavDriveRoutePlan;
import com.tencent.navix.api.model.NavError;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.api.plan.DriveRoutePlanService;
import com.tencent.navix.api.plan.RoutePlanRequestCallback;
import com.tencent.navix.api.plan.RoutePlanRequester;
import com.tencent.navix.core.auth.RoutePlanAuthChecker;
import com.tencent.navix.core.common.NavDataConverter;
import com.tencent.navix.core.common.jce.navcore.JCDriveRoute;
import com.tencent.navix.core.common.jce.navcore.JCDriverRoutePlan;
import com.tencent.navix.core.common.jce.navcore.JCDriverRouteReqParam;
import com.tencent.navix.core.common.jce.navcore.JCError;
import com.tencent.navix.core.jni.NavigatorJNI;

public class DriveRoutePlanServiceImpl implements DriveRoutePlanService {
    private final NavigatorJNI jni;

    public DriveRoutePlanServiceImpl() {
        this.jni = NavigatorJNI.instance();
    }

    @Override
    public void searchRoute(RoutePlanRequester param, RoutePlanRequestCallback<NavDriveRoute> callback) {
        // Without a callback there is nowhere to report a result, and without the native instance
        // nothing can be requested, so the call returns silently in both cases.
        if (callback == null || this.jni == null) {
            return;
        }
        int verifyRet = RoutePlanAuthChecker.checkRoutePlanPrivilege(param);
        // Any non-zero privilege result counts as a failure: that code is appended to the message,
        // the plan is not passed on, and no engine request is made.
        if (verifyRet != 0) {
            callback.onResultCallback(null,
                    new NavError(NavError.Code.AUTHENTICATION_ERROR.asValue(),
                            "鉴权失败 " + verifyRet));
            return;
        }

        // The cast assumes the requester carries a NavDriveRoutePlan; any other plan type throws
        // ClassCastException here, before a request is sent.
        NavDriveRoutePlan navDriveRoutePlan = (NavDriveRoutePlan) param.obtainRoutePlan();
        JCDriverRouteReqParam internalConfig = NavDataConverter.toDriverRouteReqParam(navDriveRoutePlan);
        // The lambda captures the caller's plan object so that the engine's response is written
        // into it rather than into a new plan.
        jni.requestRouteStandAlone(NavRouteReqParam.TravelMode.TravelModeDriving.asValue(), internalConfig,
                (body, error) -> {
                    fillRoutePlan(navDriveRoutePlan, callback, body, error);
                });
    }

    /**
     * The plan is filled only when the body is a JCDriverRoutePlan; any other body, including
     * null, leaves the output unchanged. The callback is then invoked once either way, so a caller
     * can get a filled plan together with an error, or an untouched plan with a null error.
     */
    private static void fillRoutePlan(NavDriveRoutePlan output, RoutePlanRequestCallback callback, JceStruct body, JCError error) {
        if (body instanceof JCDriverRoutePlan) {
            JCDriverRoutePlan jcpb = (JCDriverRoutePlan) body;
            output.setHitEndAdsorbExtStrategy(jcpb.end_adsorb_ext_len_);
            output.setIsSearchByRouteIDWorking(jcpb.is_chengkexuanlu_working);
            output.setNavSessionId(jcpb.session_id_);
            output.setRouteDatas(NavDataConverter.toDriveRouteList(jcpb.drive_routes_));
            output.setCustomRouteReason(NavDataConverter.toCustomRouteReason(jcpb.custom_route_reason_));
        }
        if (error != null) {
            callback.onResultCallback(output, new NavError(error.code_, error.msg_));
        } else {
            callback.onResultCallback(output, null);
        }
    }
}
