// Stand-in for the Tencent navigation SDK's MapAutoScaleConfig (not served).
package com.tencent.navix.api.config;

public class MapAutoScaleConfig {
    public boolean autoScaleEnable = true;
    /** The lowest zoom level auto scale may go down to. */
    public float minZoomLevel = 14f;

    public static Builder builder() {
        return new Builder();
    }

    public boolean isAutoScaleEnable() {
        return autoScaleEnable;
    }

    public float getMinZoomLevel() {
        return minZoomLevel;
    }

    public static class Builder {
        private final MapAutoScaleConfig c = new MapAutoScaleConfig();

        public Builder setAutoScaleEnable(boolean enable) { c.autoScaleEnable = enable; return this; }
        public MapAutoScaleConfig build() { return c; }
    }
}
