// Stand-in for the Tencent navigation SDK's RoutePlanRequester (not served): the start, end, way points and
// options of one route search. The SDK's own builder and requester are in the tree
// (com.tencent.navix.core.common.builders.RoutePlanRequesterBuilder); newBuilder hands out that builder (through
// the SDK's NavObjectFactory).
package com.tencent.navix.api.plan;

import android.os.Bundle;

import com.tencent.navix.api.model.NavRoutePlan;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.api.model.NavSearchPoint;
import com.tencent.navix.core.common.NavObjectFactory;

import java.util.List;

public interface RoutePlanRequester {
    NavRoutePlan<?> obtainRoutePlan();

    /** Java callers of the SDK reach newBuilder through its Kotlin companion object. */
    Companion Companion = new Companion();

    final class Companion {
        public Builder newBuilder(NavRouteReqParam.TravelMode travelMode) {
            return RoutePlanRequester.newBuilder(travelMode);
        }
    }

    static Builder newBuilder(NavRouteReqParam.TravelMode travelMode) {
        Bundle options = new Bundle();
        options.putInt("travel_mode", travelMode.asValue());
        return NavObjectFactory.create(Builder.class, options);
    }

    interface Builder {
        Builder start(NavSearchPoint start);

        Builder end(NavSearchPoint end);

        Builder wayPoints(List<NavSearchPoint> wayPoints);

        Builder options(RoutePlanOptions options);

        RoutePlanRequester build();
    }
}
