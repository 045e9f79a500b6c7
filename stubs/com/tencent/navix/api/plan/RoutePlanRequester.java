// Stand-in for the Tencent navigation SDK's RoutePlanRequester (not served): the start, end, way points and
// options of one route search.
package com.tencent.navix.api.plan;

import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.api.model.NavSearchPoint;

import java.util.ArrayList;
import java.util.List;

public class RoutePlanRequester {
    public final NavRouteReqParam.TravelMode travelMode;
    public NavSearchPoint start;
    public NavSearchPoint end;
    public List<NavSearchPoint> wayPoints = new ArrayList<>();
    public RoutePlanOptions options;

    private RoutePlanRequester(NavRouteReqParam.TravelMode travelMode) {
        this.travelMode = travelMode;
    }

    public static Builder newBuilder(NavRouteReqParam.TravelMode travelMode) {
        return new Builder(travelMode);
    }

    public static class Builder {
        private final RoutePlanRequester requester;

        Builder(NavRouteReqParam.TravelMode travelMode) {
            requester = new RoutePlanRequester(travelMode);
        }

        public Builder start(NavSearchPoint start) { requester.start = start; return this; }
        public Builder end(NavSearchPoint end) { requester.end = end; return this; }

        public Builder wayPoints(List<NavSearchPoint> wayPoints) {
            requester.wayPoints = wayPoints == null ? new ArrayList<>() : new ArrayList<>(wayPoints);
            return this;
        }

        public Builder options(RoutePlanOptions options) { requester.options = options; return this; }
        public RoutePlanRequester build() { return requester; }
    }
}
