// Stand-in for the Tencent navigation SDK's UI NavDataListener (not served): a drive panel shows each drive
// guidance update.
package com.tencent.navix.ui.internal;

import com.tencent.navix.api.model.NavDriveDataInfo;

public interface NavDataListener {
    void onNavDataInfoUpdate(NavDriveDataInfo info);
}
