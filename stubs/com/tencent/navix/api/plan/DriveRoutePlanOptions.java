// Stand-in for the Tencent navigation SDK's DriveRoutePlanOptions (not served).
package com.tencent.navix.api.plan;

public class DriveRoutePlanOptions extends RoutePlanOptions {
    public int routeSearchRetryTimes;
    public int naviScene;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final DriveRoutePlanOptions options = new DriveRoutePlanOptions();

        public Builder routeSearchRetryTimes(int times) { options.routeSearchRetryTimes = times; return this; }
        public Builder naviScene(int scene) { options.naviScene = scene; return this; }
        public DriveRoutePlanOptions build() { return options; }
    }
}
