// Stand-in for the Tencent navigation SDK's UI NavDataInfoListener (not served): a panel shows the guidance
// data of each update, and is told when the layer is bound to/unbound from a navigator and when guidance
// really starts and stops.
package com.tencent.navix.ui.internal;

import com.tencent.navix.api.model.NavRouteDataInfo;

public interface NavDataInfoListener<T extends NavRouteDataInfo> extends NavigationLifecycle {
    void onNavDataInfoUpdate(T info);

    void onViewBound();

    void onViewUnBound();
}
