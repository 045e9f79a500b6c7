// Stand-in for the Tencent navigation SDK's MapLayerView (not served): the navigator map root as the layers
// over it see it, the public root plus the shared switches, the follow state and the mode and follow
// changes that a layer asks for (force: apply them to the map even while the map is not following).
package com.tencent.navix.core.view;

import android.view.View;

import com.tencent.navix.api.Navigator;
import com.tencent.navix.api.config.AutoFollowConfig;
import com.tencent.navix.api.config.LocatorStyleConfig;
import com.tencent.navix.api.config.RouteMarkerStyleConfig;
import com.tencent.navix.api.layer.NavigatorLayer;
import com.tencent.navix.api.layer.NavigatorLayerRoot;
import com.tencent.navix.api.model.NavMode;
import com.tencent.navix.core.config.LayerSharedOptions;

public interface MapLayerView<T extends Navigator> extends NavigatorLayerRoot<T> {
    LayerSharedOptions getLayerSharedOptions();

    void addViewLayer(NavigatorLayer<T> layer);

    void removeViewLayer(NavigatorLayer<T> layer);

    boolean isFollowed();

    void setFollowed(boolean followed);

    void applyNavMode(NavMode mode, boolean force);

    void applyFollowed(boolean followed, boolean force);

    void setRouteElementHidden(boolean hidden);

    void setLocatorCompassEnable(boolean enable);

    long getTencentMapHandle();

    AutoFollowConfig getAutoFollowConfig();

    void setAutoFollowConfig(AutoFollowConfig config);

    LocatorStyleConfig getLocatorStyleConfig();

    void setLocatorStyleConfig(LocatorStyleConfig config);

    RouteMarkerStyleConfig getRouteMarkerStyleConfig();

    void setRouteMarkerStyleConfig(RouteMarkerStyleConfig config);

    View getView();

    void onViewBound(T navigator);

    void onViewUnBound();
}
