// Stand-in for the Tencent navigation SDK's DestArriveConfig (not served).
package com.tencent.navix.api.config;

public class DestArriveConfig {
    public int radiusOfDestArrive;
    public int radiusOfDestOffRoute;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final DestArriveConfig config = new DestArriveConfig();

        public Builder setRadiusOfDestArrive(int meters) { config.radiusOfDestArrive = meters; return this; }
        public Builder setRadiusOfDestOffRoute(int meters) { config.radiusOfDestOffRoute = meters; return this; }
        public DestArriveConfig build() { return config; }
    }
}
