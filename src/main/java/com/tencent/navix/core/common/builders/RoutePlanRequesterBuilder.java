/*
 * Builds a route-plan requester whose travel mode comes from an Android Bundle. The constructor
 * picks the mode, lets RoutePlanRequesterImpl create the matching plan object, and keeps a
 * reference to that same plan. The start, end, options and wayPoints setters then write straight
 * into that plan, and build returns the requester that owns it. Nothing is copied, so the plan the
 * requester exposes reflects every setter call, including calls made after build.
 */
package com.tencent.navix.core.common.builders;

import android.os.Bundle;

import com.tencent.navix.api.model.NavDriveRoutePlan;
import com.tencent.navix.api.model.NavEnum;
import com.tencent.navix.api.model.NavNonMotorRoutePlan;
import com.tencent.navix.api.model.NavRoutePlan;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.api.model.NavSearchPoint;
import com.tencent.navix.api.plan.RoutePlanOptions;
import com.tencent.navix.api.plan.RoutePlanRequester;

import java.util.List;

public class RoutePlanRequesterBuilder implements RoutePlanRequester.Builder {

    private final RoutePlanRequesterImpl requester;
    private final NavRoutePlan<?> routePlan;

    public RoutePlanRequesterBuilder(Bundle options) {

        // Driving applies when no bundle is given. With a bundle, the int under "travel_mode" (0
        // when absent) is mapped to a mode through NavEnum.fromValue.
        NavRouteReqParam.TravelMode travelMode = NavRouteReqParam.TravelMode.TravelModeDriving;

        if (options != null) {
            int modeCode = options.getInt("travel_mode", 0);
            travelMode = NavEnum.fromValue(NavRouteReqParam.TravelMode.values(), modeCode);
        }

        requester = new RoutePlanRequesterImpl(travelMode);
        // Holding the requester's own plan here is what lets the setters below fill in the request
        // that the built requester hands out.
        routePlan = requester.obtainRoutePlan();
    }

    @Override
    public RoutePlanRequesterBuilder end(NavSearchPoint end) {
        routePlan.setEndPoi(end);
        return this;
    }

    @Override
    public RoutePlanRequesterBuilder start(NavSearchPoint start) {
        routePlan.setStartPoi(start);
        return this;
    }

    @Override
    public RoutePlanRequesterBuilder options(RoutePlanOptions options) {
        routePlan.setOptions(options);
        return this;
    }

    @Override
    public RoutePlanRequester build() {
        return requester;
    }

    @Override
    public RoutePlanRequesterBuilder wayPoints(List<NavSearchPoint> wayPoints) {
        routePlan.setWayPoints(wayPoints);
        return this;
    }

    public static final class RoutePlanRequesterImpl implements RoutePlanRequester {

        public final NavRouteReqParam.TravelMode travelMode;
        public final NavRoutePlan<?> routePlan;

        /**
         * Driving gets a drive plan. Riding and walking share the non-motor plan type, tagged with
         * their mode. Any other mode leaves routePlan null.
         */
        public RoutePlanRequesterImpl(NavRouteReqParam.TravelMode travelMode) {
            this.travelMode = travelMode;
            switch (travelMode) {
                case TravelModeDriving:
                    routePlan = new NavDriveRoutePlan();
                    break;
                case TravelModeRiding:
                    routePlan = new NavNonMotorRoutePlan(NavRouteReqParam.TravelMode.TravelModeRiding);
                    break;
                case TravelModeWalking:
                    routePlan = new NavNonMotorRoutePlan(NavRouteReqParam.TravelMode.TravelModeWalking);
                    break;
                default:
                    routePlan = null;
                    break;
            }
        }

        @Override
        public NavRoutePlan<?> obtainRoutePlan() {
            return routePlan;
        }
    }
}
