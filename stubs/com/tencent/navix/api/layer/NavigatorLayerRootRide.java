// Stand-in for the Tencent navigation SDK's NavigatorLayerRootRide (not served): the ride navigator map root.
package com.tencent.navix.api.layer;

import com.tencent.navix.api.navigator.NavigatorRide;

public interface NavigatorLayerRootRide extends NavigatorLayerRoot<NavigatorRide> {
}
