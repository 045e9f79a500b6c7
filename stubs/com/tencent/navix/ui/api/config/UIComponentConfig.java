// Stand-in for the Tencent navigation SDK's UIComponentConfig (not served): which parts of the navigation
// layer are shown.
package com.tencent.navix.ui.api.config;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class UIComponentConfig {
    public enum UIComponent {
        INFO_VIEW, LANE_VIEW, SPEED_VIEW, ROAD_LIMIT_VIEW, REST_AREA_VIEW, ENLARGE_INFO_VIEW, BOTTOM_VIEW,
        SETTING_VIEW, TRAFFIC_BAR, TRAFFIC_BUTTON, TTS_BUTTON, PREVIEW_BUTTON, REROUTE_BUTTON, ZOOM_CONTROLLER,
        TOAST_TIPS_VIEW
    }

    private final Map<UIComponent, Boolean> config;

    public UIComponentConfig(Map<UIComponent, Boolean> config) {
        this.config = config == null ? new HashMap<>() : new HashMap<>(config);
    }

    public static Builder builder() {
        return new Builder();
    }

    public Map<UIComponent, Boolean> getConfig() {
        return config;
    }

    public static class Builder {
        private final Map<UIComponent, Boolean> config = new EnumMap<>(UIComponent.class);

        public Builder setAllComponentVisibility(boolean visible) {
            for (UIComponent c : UIComponent.values()) config.put(c, visible);
            return this;
        }

        public Builder setComponentVisibility(UIComponent component, boolean visible) {
            config.put(component, visible);
            return this;
        }

        public UIComponentConfig build() { return new UIComponentConfig(config); }
    }
}
