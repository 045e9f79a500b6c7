// Stand-in for the Tencent navigation SDK's SwitchParallelRoadRerouteParam (not served): holds the SDK's builder of a
// switch-parallel-road reroute param, which names its reroute kind (RouteSearchReason.SwitchParallelRoad).
package com.tencent.navix.core.reroute;

import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.core.common.jce.navcore.RouteSearchReason;

public final class SwitchParallelRoadRerouteParam {
    private SwitchParallelRoadRerouteParam() {
    }

    public static class SwitchParallelRoadRerouteBuilder extends NavRerouteReqParam.SwitchParallelRoadParamBuilder {
        public SwitchParallelRoadRerouteBuilder() {
            param.reason = RouteSearchReason.SwitchParallelRoad;
        }
    }
}
