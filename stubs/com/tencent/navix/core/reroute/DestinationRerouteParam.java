// Stand-in for the Tencent navigation SDK's DestinationRerouteParam (not served): holds the SDK's builder of a
// destination reroute param, which names its reroute kind (RouteSearchReason.ChangeDest).
package com.tencent.navix.core.reroute;

import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.core.common.jce.navcore.RouteSearchReason;

public final class DestinationRerouteParam {
    private DestinationRerouteParam() {
    }

    public static class DestinationRerouteBuilder extends NavRerouteReqParam.DestinationParamBuilder {
        public DestinationRerouteBuilder() {
            param.reason = RouteSearchReason.ChangeDest;
        }
    }
}
