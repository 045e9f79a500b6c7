// Stand-in for the Tencent navigation SDK's NavigatorLayerRootWalk (not served): the walk navigator map root.
package com.tencent.navix.api.layer;

import com.tencent.navix.api.navigator.NavigatorWalk;

public interface NavigatorLayerRootWalk extends NavigatorLayerRoot<NavigatorWalk> {
}
