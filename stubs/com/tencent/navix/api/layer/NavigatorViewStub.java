// Stand-in for the Tencent navigation SDK's NavigatorViewStub (not served): a placeholder that inflate()
// replaces with the navigator map root. The map renderer does not run on the JVM, so the root is a plain
// FrameLayout that hosts the app's view layers, keeps the configs, mode and bound navigator it is given, and
// whose MapApi answers every call with a default value.
package com.tencent.navix.api.layer;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.gaya.framework.tools.ReflectTool;
import com.tencent.navix.api.config.AutoFollowConfig;
import com.tencent.navix.api.config.LocatorStyleConfig;
import com.tencent.navix.api.config.MapAutoScaleConfig;
import com.tencent.navix.api.config.RouteMarkerStyleConfig;
import com.tencent.navix.api.config.RouteStyleConfig;
import com.tencent.navix.api.map.MapApi;
import com.tencent.navix.api.model.NavMode;
import com.tencent.navix.api.navigator.NavigatorDrive;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NavigatorViewStub extends FrameLayout {
    private RootView navigatorView;

    public NavigatorViewStub(Context context) {
        super(context);
    }

    public View inflate() {
        if (navigatorView == null) {
            navigatorView = new RootView(getContext());
            addView(navigatorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return navigatorView;
    }

    public View getNavigatorView() {
        return navigatorView;
    }

    static class RootView extends FrameLayout implements NavigatorLayerRootDrive {
        private final CopyOnWriteArrayList<NavModeChangeCallback> modeCallbacks = new CopyOnWriteArrayList<>();
        private final CopyOnWriteArrayList<ActionCallback> actionCallbacks = new CopyOnWriteArrayList<>();
        private final MapApi mapApi;
        private NavMode navMode = NavMode.MODE_3D_TOWARDS_UP;
        private int mapStyle;
        private LocatorStyleConfig locatorStyleConfig;
        private MapAutoScaleConfig autoScaleConfig;
        private RouteStyleConfig routeStyleConfig;
        private RouteMarkerStyleConfig routeMarkerStyleConfig;
        private AutoFollowConfig autoFollowConfig;
        private boolean backupRoutesHidden;
        private NavigatorDrive navigator;
        private boolean trafficEnabled = true;

        RootView(Context context) {
            super(context);
            mapApi = ReflectTool.newProxyInstance(MapApi.class);
        }

        @Override public MapApi getMapApi() { return mapApi; }

        @Override
        public void setNavMode(NavMode mode) {
            if (mode == null || mode == navMode) return;
            navMode = mode;
            for (NavModeChangeCallback c : modeCallbacks) c.onNavModeChange(mode, false);
        }

        @Override public NavMode getNavMode() { return navMode; }
        @Override public void addNavModeChangeCallback(NavModeChangeCallback callback) { modeCallbacks.addIfAbsent(callback); }
        @Override public void removeNavModeChangeCallback(NavModeChangeCallback callback) { modeCallbacks.remove(callback); }
        @Override public void setMapStyle(int styleId) { mapStyle = styleId; }
        @Override public void setTrafficEnabled(boolean enabled) { trafficEnabled = enabled; }
        @Override public void onStart() { }
        @Override public void onResume() { }
        @Override public void onPause() { }
        @Override public void onStop() { }
        @Override public void onDestroy() { }
        @Override public void onViewBound(NavigatorDrive navigator) { this.navigator = navigator; }
        @Override public void onViewUnBound() { navigator = null; }

        @Override
        public void addViewLayer(NavigatorViewLayer layer) {
            if (layer instanceof View && ((View) layer).getParent() == null) {
                addView((View) layer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }

        @Override
        public void removeViewLayer(NavigatorViewLayer layer) {
            if (layer instanceof View) removeView((View) layer);
        }

        @Override public void setLocatorStyleConfig(LocatorStyleConfig config) { locatorStyleConfig = config; }
        @Override public void setAutoScaleConfig(MapAutoScaleConfig config) { autoScaleConfig = config; }
        @Override public void setBackupRoutesHidden(List<String> routeIds, boolean hidden) { backupRoutesHidden = hidden; }
        @Override public void setRouteStyleConfig(RouteStyleConfig config) { routeStyleConfig = config; }
        @Override public void setRouteMarkerStyleConfig(RouteMarkerStyleConfig config) { routeMarkerStyleConfig = config; }
        @Override public void setAutoFollowConfig(AutoFollowConfig config) { autoFollowConfig = config; }
        @Override public void addActionCallback(ActionCallback callback) { actionCallbacks.addIfAbsent(callback); }
        @Override public void removeActionCallback(ActionCallback callback) { actionCallbacks.remove(callback); }
    }
}
