// Stand-in for the Tencent navigation SDK's RestoreRerouteParam (not served): holds the SDK's builder of a
// restore reroute param, which names its reroute kind (RouteSearchReason.Restore).
package com.tencent.navix.core.reroute;

import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.core.common.jce.navcore.RouteSearchReason;

public final class RestoreRerouteParam {
    private RestoreRerouteParam() {
    }

    public static class RestoreRerouteBuilder extends NavRerouteReqParam.RestoreParamBuilder {
        public RestoreRerouteBuilder() {
            param.reason = RouteSearchReason.Restore;
        }
    }
}
