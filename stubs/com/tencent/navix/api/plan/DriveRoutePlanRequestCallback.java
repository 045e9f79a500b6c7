// Stand-in for the Tencent navigation SDK's DriveRoutePlanRequestCallback (not served).
package com.tencent.navix.api.plan;

import com.tencent.navix.api.model.NavDriveRoute;

public interface DriveRoutePlanRequestCallback extends RoutePlanRequestCallback<NavDriveRoute> {
}
