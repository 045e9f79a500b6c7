// Stand-in for the Tencent navigation SDK's NavigatorLayerRoot (not served): the navigator map view root.
package com.tencent.navix.api.layer;

import com.tencent.navix.api.map.MapApi;
import com.tencent.navix.api.model.NavMode;

public interface NavigatorLayerRoot {
    MapApi getMapApi();

    void setNavMode(NavMode mode);

    NavMode getNavMode();

    void addNavModeChangeCallback(NavModeChangeCallback callback);

    void removeNavModeChangeCallback(NavModeChangeCallback callback);

    void setMapStyle(int styleId);

    void setTrafficEnabled(boolean enabled);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    interface NavModeChangeCallback {
        void onNavModeChange(NavMode mode, boolean byUser);
    }
}
