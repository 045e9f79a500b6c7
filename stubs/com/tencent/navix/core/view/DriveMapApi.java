// Stand-in for the Tencent navigation SDK's DriveMapApi (not served): what the drive layer root offers on top
// of the map layer root: route look, auto scale, route taps and the enlarged-map hand-over.
package com.tencent.navix.core.view;

import com.tencent.navix.api.config.MapAutoScaleConfig;
import com.tencent.navix.api.config.RouteElementConfig;
import com.tencent.navix.api.config.RouteStyleConfig;
import com.tencent.navix.api.layer.NavigatorLayerRootDrive;
import com.tencent.navix.core.enlarged.EnlargedMapListener2;

import java.util.List;

public interface DriveMapApi {
    EnlargedMapListener2 getEnlargedMapListener();

    void addActionCallback(NavigatorLayerRootDrive.ActionCallback callback);

    void removeActionCallback(NavigatorLayerRootDrive.ActionCallback callback);

    MapAutoScaleConfig getMapAutoScaleConfig();

    void setAutoScaleConfig(MapAutoScaleConfig config);

    long getMapBizHandle();

    RouteElementConfig getRouteElementConfig();

    void setRouteElementConfig(RouteElementConfig config);

    RouteStyleConfig getRouteStyleConfig();

    void setRouteStyleConfig(RouteStyleConfig config);

    void setBackupRoutesHidden(List<String> routeIds, boolean hidden);
}
