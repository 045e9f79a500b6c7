// Stand-in for the Tencent navigation SDK's DriveRoutePlanService (not served): the drive route search.
package com.tencent.navix.api.plan;

import com.tencent.navix.api.model.NavDriveRoute;

public interface DriveRoutePlanService {
    void searchRoute(RoutePlanRequester requester, RoutePlanRequestCallback<NavDriveRoute> callback);
}
