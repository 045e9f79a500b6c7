// Stand-in for the Tencent navigation SDK's model class of the same name (not served): plain data, filled by the navigator.
package com.tencent.navix.api.model;

public class NavRerouteReqParam {
    public int userHintType;

    public static <B extends Builder> B newBuilder(Class<B> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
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

    public static class SwitchParallelRoadParamBuilder extends Builder {
        public SwitchParallelRoadParamBuilder() {
        }

        public SwitchParallelRoadParamBuilder userHintType(int hintType) {
            param.userHintType = hintType;
            return this;
        }
    }
}
