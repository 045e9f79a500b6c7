// Stand-in for the Tencent navigation SDK's RideNavView (not served): what the ride navigation map view
// (com.tencent.navix.core.RideNavView) is to the app, the ride navigator map root.
package com.tencent.navix.core.view;

import com.tencent.navix.api.layer.NavigatorLayerRootRide;

public interface RideNavView extends NavigatorLayerRootRide {
}
