// Stand-in for the Tencent navigation SDK's UI NavDataInfoListener (not served): a panel shows the guidance
// data of each update.
package com.tencent.navix.ui.internal;

import com.tencent.navix.api.model.NavRouteDataInfo;

public interface NavDataInfoListener<T extends NavRouteDataInfo> {
    void onNavDataInfoUpdate(T info);
}
