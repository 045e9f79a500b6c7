// Stand-in for the Tencent navigation SDK's DestAndWaypointRerouteParam (not served): holds the SDK's builder of a
// destination-and-way-points reroute param, which names its reroute kind (RouteSearchReason.ChangeDestAndWaypoints).
package com.tencent.navix.core.reroute;

import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.core.common.jce.navcore.RouteSearchReason;

public final class DestAndWaypointRerouteParam {
    private DestAndWaypointRerouteParam() {
    }

    public static class DestAndWaypointRerouteBuilder extends NavRerouteReqParam.DestAndWaypointParamBuilder {
        public DestAndWaypointRerouteBuilder() {
            param.reason = RouteSearchReason.ChangeDestAndWaypoints;
        }
    }
}
