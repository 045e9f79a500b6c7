// Stand-in for the Tencent navigation SDK's NavigatorLayerViewDriveApi (not served): the drive navigation
// layer's calls that the app uses.
package com.tencent.navix.ui.api;

import android.graphics.Rect;

import com.tencent.navix.ui.api.config.EnlargedMapUIConfig;
import com.tencent.navix.ui.api.config.UIComponentConfig;

public interface NavigatorLayerViewDriveApi {
    void setUIComponentConfig(UIComponentConfig config);

    void setEnlargedMapUIConfig(EnlargedMapUIConfig config);

    EnlargedMapUIConfig getEnlargedMapUIConfig();

    void addViewCallback(ViewCallback callback);

    void removeViewCallback(ViewCallback callback);

    interface ViewCallback {
        void onEnlargedMapUIShow(Rect rect);

        void onEnlargedMapUIHide();
    }
}
