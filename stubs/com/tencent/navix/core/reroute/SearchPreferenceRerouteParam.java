// Stand-in for the Tencent navigation SDK's SearchPreferenceRerouteParam (not served): holds the SDK's builder of a
// search-preference reroute param, which names its reroute kind (RouteSearchReason.ChangeSearchPreference).
package com.tencent.navix.core.reroute;

import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.core.common.jce.navcore.RouteSearchReason;

public final class SearchPreferenceRerouteParam {
    private SearchPreferenceRerouteParam() {
    }

    public static class SearchPreferenceRerouteBuilder extends NavRerouteReqParam.SearchPreferenceParamBuilder {
        public SearchPreferenceRerouteBuilder() {
            param.reason = RouteSearchReason.ChangeSearchPreference;
        }
    }
}
