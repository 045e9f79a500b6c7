// Stand-in for the Tencent navigation SDK's UI UIComponentIdMapper (not served): the view of the drive
// navigation layout (navix_ui_navigation) that stands for each switchable component, 0 for a component with
// no switchable view there (the toast tips are switched by the layer itself; the lane image and the setting
// panel of this layout are no ComponentEnabler).
package com.tencent.navix.ui.internal;

import com.tencent.navix.publish.R;
import com.tencent.navix.ui.api.config.UIComponentConfig;

public final class UIComponentIdMapper {
    private UIComponentIdMapper() {
    }

    public static int toViewId(UIComponentConfig.UIComponent component) {
        if (component == null) {
            return 0;
        }
        switch (component) {
            case INFO_VIEW:
                return R.id.navix_ui_info;
            case SPEED_VIEW:
                return R.id.navix_ui_speed_view;
            case ROAD_LIMIT_VIEW:
                return R.id.navix_ui_road_limit;
            case REST_AREA_VIEW:
                return R.id.navix_ui_rest_area;
            case ENLARGE_INFO_VIEW:
                return R.id.navix_ui_enlarged;
            case BOTTOM_VIEW:
                return R.id.navix_ui_bottom_view;
            case TRAFFIC_BAR:
                return R.id.navix_ui_traffic_bar;
            case TRAFFIC_BUTTON:
                return R.id.navix_ui_traffic_switch;
            case TTS_BUTTON:
                return R.id.navix_ui_tts_switch;
            case PREVIEW_BUTTON:
                return R.id.navix_ui_preview;
            case REROUTE_BUTTON:
                return R.id.navix_ui_reroute;
            case ZOOM_CONTROLLER:
                return R.id.navix_ui_zoom_controller;
            default:
                return 0;
        }
    }
}
