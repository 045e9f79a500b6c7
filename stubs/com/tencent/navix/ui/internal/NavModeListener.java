// Stand-in for the Tencent navigation SDK's UI NavModeListener (not served): a panel follows the map's
// navigation mode (heading up, north up, overview).
package com.tencent.navix.ui.internal;

import com.tencent.navix.api.model.NavMode;

public interface NavModeListener {
    void onNavModeChange(NavMode navMode, boolean isCameraAnimation);
}
