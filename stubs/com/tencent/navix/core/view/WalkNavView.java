// Stand-in for the Tencent navigation SDK's WalkNavView (not served): what the walk navigation map view
// (com.tencent.navix.core.WalkNavView) is to the app, the walk navigator map root.
package com.tencent.navix.core.view;

import com.tencent.navix.api.layer.NavigatorLayerRootWalk;

public interface WalkNavView extends NavigatorLayerRootWalk {
}
