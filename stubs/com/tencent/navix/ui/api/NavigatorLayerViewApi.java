// Stand-in for the Tencent navigation SDK's NavigatorLayerViewApi (not served): the calls of a navigation UI
// layer that the app uses (map vision, component switches, margins).
package com.tencent.navix.ui.api;

import com.tencent.navix.api.Navigator;
import com.tencent.navix.ui.api.config.NavMapVisionConfig;
import com.tencent.navix.ui.api.config.UIComponentConfig;
import com.tencent.navix.ui.api.config.ViewMarginConfig;

public interface NavigatorLayerViewApi<T extends Navigator> {
    void setNavMapVisionConfig(NavMapVisionConfig config);

    NavMapVisionConfig getNavMapVisionConfig();

    void setUIComponentConfig(UIComponentConfig config);

    UIComponentConfig getUIComponentConfig();

    void setViewMarginConfig(ViewMarginConfig config);
}
