// Stand-in for the Tencent navigation SDK's OffCourseRerouteParam (not served): holds the SDK's builder of a
// off-course reroute param, which names its reroute kind (RouteSearchReason.OffCourse).
package com.tencent.navix.core.reroute;

import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.core.common.jce.navcore.RouteSearchReason;

public final class OffCourseRerouteParam {
    private OffCourseRerouteParam() {
    }

    public static class OffCourseRerouteBuilder extends NavRerouteReqParam.OffCourseParamBuilder {
        public OffCourseRerouteBuilder() {
            param.reason = RouteSearchReason.OffCourse;
        }
    }
}
