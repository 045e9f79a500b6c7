// Stand-in for the Tencent navigation SDK's NavigatorLayerViewDriveApi (not served): the drive navigation
// layer's calls that the app and the layer use.
package com.tencent.navix.ui.api;

import android.graphics.Rect;

import com.tencent.navix.ui.api.config.EnlargedMapUIConfig;
import com.tencent.navix.ui.api.config.NavMapVisionConfig;
import com.tencent.navix.ui.api.config.UIComponentConfig;
import com.tencent.navix.ui.api.config.ViewMarginConfig;

public interface NavigatorLayerViewDriveApi {
    void setNavMapVisionConfig(NavMapVisionConfig config);

    NavMapVisionConfig getNavMapVisionConfig();

    void setUIComponentConfig(UIComponentConfig config);

    UIComponentConfig getUIComponentConfig();

    void setViewMarginConfig(ViewMarginConfig viewMargin);

    <T extends NavUIComponent> T getUIComponent(Class<T> clazzType);

    void setEnlargedMapUIConfig(EnlargedMapUIConfig config);

    EnlargedMapUIConfig getEnlargedMapUIConfig();

    boolean isEnlargedMapUIShowing();

    void closeEnlargedMap();

    void addViewCallback(ViewCallback callback);

    void removeViewCallback(ViewCallback callback);

    interface ViewCallback {
        void onEnlargedMapUIShow(Rect rect);

        void onEnlargedMapUIHide();
    }
}
