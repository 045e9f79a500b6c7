// Stand-in for the Tencent navigation SDK's MultiRouteConfig (not served).
package com.tencent.navix.api.config;

public class MultiRouteConfig {
    public boolean multiRouteEnable;
    public boolean showMultiRouteOnNavStart;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final MultiRouteConfig config = new MultiRouteConfig();

        public Builder setMultiRouteEnable(boolean enable) { config.multiRouteEnable = enable; return this; }
        public Builder setShowMultiRouteOnNavStart(boolean show) { config.showMultiRouteOnNavStart = show; return this; }
        public MultiRouteConfig build() { return config; }
    }
}
