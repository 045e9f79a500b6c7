// Stand-in for the Tencent navigation SDK's NavigatorLayerRoot (not served): the navigator map view root, bound
// to the navigator T by Navigator.bindView.
package com.tencent.navix.api.layer;

import com.tencent.navix.api.Navigator;
import com.tencent.navix.api.map.MapApi;
import com.tencent.navix.api.model.NavMode;

public interface NavigatorLayerRoot<T extends Navigator> {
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

    void onViewBound(T navigator);

    void onViewUnBound();

    interface NavModeChangeCallback {
        void onNavModeChange(NavMode mode, boolean byUser);
    }
}
