// Stand-in for the Tencent navigation SDK's RefreshRerouteParam (not served): holds the SDK's builder of a
// refresh reroute param, which names its reroute kind (RouteSearchReason.Refresh).
package com.tencent.navix.core.reroute;

import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.core.common.jce.navcore.RouteSearchReason;

public final class RefreshRerouteParam {
    private RefreshRerouteParam() {
    }

    public static class RefreshRerouteBuilder extends NavRerouteReqParam.RefreshParamBuilder {
        public RefreshRerouteBuilder() {
            param.reason = RouteSearchReason.Refresh;
        }
    }
}
