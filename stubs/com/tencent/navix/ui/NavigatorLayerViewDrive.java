// Stand-in for the Tencent navigation SDK's drive navigation layer (the turn-by-turn overlay over the
// navigator map). The SDK's copy under src/main/java needs some sixty internal classes of the navigation
// engine and UI that are not in the tree and not served, so this plain layer stands in for it (leave that
// copy out of the build): it keeps the component and enlarged-map settings it is given and tells the view
// callbacks when the enlarged map is hidden.
package com.tencent.navix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.navix.api.layer.NavigatorViewLayer;
import com.tencent.navix.ui.api.NavigatorLayerViewDriveApi;
import com.tencent.navix.ui.api.config.EnlargedMapUIConfig;
import com.tencent.navix.ui.api.config.UIComponentConfig;

import java.util.concurrent.CopyOnWriteArrayList;

public class NavigatorLayerViewDrive extends FrameLayout implements NavigatorLayerViewDriveApi, NavigatorViewLayer {
    private final CopyOnWriteArrayList<ViewCallback> viewCallbacks = new CopyOnWriteArrayList<>();
    private UIComponentConfig uiComponentConfig = UIComponentConfig.builder().setAllComponentVisibility(true).build();
    private EnlargedMapUIConfig enlargedMapUIConfig = EnlargedMapUIConfig.builder().build();

    public NavigatorLayerViewDrive(Context context) {
        super(context);
    }

    public NavigatorLayerViewDrive(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setUIComponentConfig(UIComponentConfig config) {
        if (config != null) {
            uiComponentConfig = config;
        }
    }

    public UIComponentConfig getUIComponentConfig() {
        return uiComponentConfig;
    }

    @Override
    public void setEnlargedMapUIConfig(EnlargedMapUIConfig config) {
        if (config != null) {
            enlargedMapUIConfig = config;
        }
    }

    @Override
    public EnlargedMapUIConfig getEnlargedMapUIConfig() {
        return enlargedMapUIConfig;
    }

    @Override
    public void addViewCallback(ViewCallback callback) {
        if (callback != null) {
            viewCallbacks.addIfAbsent(callback);
        }
    }

    @Override
    public void removeViewCallback(ViewCallback callback) {
        viewCallbacks.remove(callback);
    }

    public void onHideEnlargedMap() {
        for (ViewCallback callback : viewCallbacks) {
            callback.onEnlargedMapUIHide();
        }
    }
}
