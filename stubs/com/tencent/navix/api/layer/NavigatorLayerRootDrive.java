// Stand-in for the Tencent navigation SDK's NavigatorLayerRootDrive (not served): the drive navigator map root.
package com.tencent.navix.api.layer;

import com.tencent.navix.api.config.AutoFollowConfig;
import com.tencent.navix.api.config.LocatorStyleConfig;
import com.tencent.navix.api.config.MapAutoScaleConfig;
import com.tencent.navix.api.config.RouteMarkerStyleConfig;
import com.tencent.navix.api.config.RouteStyleConfig;
import com.tencent.navix.api.navigator.NavigatorDrive;

import java.util.List;

public interface NavigatorLayerRootDrive extends NavigatorLayerRoot<NavigatorDrive> {
    void addViewLayer(NavigatorViewLayer layer);

    void removeViewLayer(NavigatorViewLayer layer);

    void setLocatorStyleConfig(LocatorStyleConfig config);

    void setAutoScaleConfig(MapAutoScaleConfig config);

    void setBackupRoutesHidden(List<String> routeIds, boolean hidden);

    void setRouteStyleConfig(RouteStyleConfig config);

    void setRouteMarkerStyleConfig(RouteMarkerStyleConfig config);

    void setAutoFollowConfig(AutoFollowConfig config);

    void addActionCallback(ActionCallback callback);

    void removeActionCallback(ActionCallback callback);

    interface ActionCallback {
        void onRouteLineClick(String routeId);
    }
}
