// Stand-in for the Tencent navigation SDK's UI NavDataListener (not served): a drive panel shows each drive
// guidance update (a NavDataInfoListener of drive data, so the layer's dispatch reaches it).
package com.tencent.navix.ui.internal;

import com.tencent.navix.api.model.NavDriveDataInfo;

public interface NavDataListener extends NavDataInfoListener<NavDriveDataInfo> {
    @Override
    void onNavDataInfoUpdate(NavDriveDataInfo info);
}
