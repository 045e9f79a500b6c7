// Stand-in for the Tencent navigation SDK's WaypointRerouteParam (not served): holds the SDK's builder of a
// way-point reroute param, which names its reroute kind (RouteSearchReason.ChangeWaypoints).
package com.tencent.navix.core.reroute;

import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.core.common.jce.navcore.RouteSearchReason;

public final class WaypointRerouteParam {
    private WaypointRerouteParam() {
    }

    public static class WaypointRerouteBuilder extends NavRerouteReqParam.WaypointParamBuilder {
        public WaypointRerouteBuilder() {
            param.reason = RouteSearchReason.ChangeWaypoints;
        }
    }
}
