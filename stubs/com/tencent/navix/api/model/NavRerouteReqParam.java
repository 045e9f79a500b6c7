// Stand-in for the Tencent navigation SDK's model class of the same name (not served): plain data, filled by the navigator.
// Each builder names the reroute kind (the engine's route search reason) its param asks for: newBuilder hands out
// the SDK's own builder of the given kind (com.tencent.navix.core.reroute, through its NavObjectFactory), which
// sets that reason; null for the generic Builder.
package com.tencent.navix.api.model;

import com.tencent.navix.core.common.NavObjectFactory;
import com.tencent.navix.core.common.jce.navcore.RouteSearchReason;
import com.tencent.navix.core.common.jce.navcore.UserHintType;

public class NavRerouteReqParam {
    public int userHintType;
    /** The reroute kind, set by the builder; null for a param of the generic Builder. */
    public RouteSearchReason reason;

    public static <B extends Builder> B newBuilder(Class<B> type) {
        return NavObjectFactory.create(type, null);
    }

    /**
     * A param is valid when it names its reroute kind; switching to a parallel road also needs a hint of which
     * road (not UserHintType_None).
     */
    public boolean checkValid() {
        if (reason == null) {
            return false;
        }
        if (reason == RouteSearchReason.SwitchParallelRoad) {
            return userHintType != UserHintType.UserHintType_None.value();
        }
        return true;
    }

    public static class Builder {
        protected final NavRerouteReqParam param = new NavRerouteReqParam();

        public NavRerouteReqParam build() { return param; }
    }

    /** A reroute that only refreshes the current route (no other parameter). */
    public static class RefreshParamBuilder extends Builder {
        public RefreshParamBuilder() {
        }
    }

    public static class DestAndWaypointParamBuilder extends Builder {
        public DestAndWaypointParamBuilder() {
        }
    }

    public static class DestinationParamBuilder extends Builder {
        public DestinationParamBuilder() {
        }
    }

    public static class OffCourseParamBuilder extends Builder {
        public OffCourseParamBuilder() {
        }
    }

    public static class RestoreParamBuilder extends Builder {
        public RestoreParamBuilder() {
        }
    }

    public static class SearchPreferenceParamBuilder extends Builder {
        public SearchPreferenceParamBuilder() {
        }
    }

    public static class WaypointParamBuilder extends Builder {
        public WaypointParamBuilder() {
        }
    }

    public static class SwitchParallelRoadParamBuilder extends Builder {
        public SwitchParallelRoadParamBuilder() {
        }

        public SwitchParallelRoadParamBuilder userHintType(int hintType) {
            param.userHintType = hintType;
            return this;
        }
    }
}
