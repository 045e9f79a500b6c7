// Stand-in for the Tencent navigation SDK's NavigatorDrive (not served): the drive navigator's calls. The
// navigator NavigatorZygote hands out is com.tencent.navix.core.DriveNavigator.
package com.tencent.navix.api.navigator;

import com.tencent.navix.api.Navigator;
import com.tencent.navix.api.config.DestArriveConfig;
import com.tencent.navix.api.config.MultiRouteConfig;
import com.tencent.navix.api.model.NavDriveDataInfoEx;
import com.tencent.navix.api.plan.DriveRoutePlanRequestCallback;
import com.tencent.navix.api.plan.RoutePlanRequester;

public interface NavigatorDrive extends Navigator {
    void searchRoute(RoutePlanRequester requester, DriveRoutePlanRequestCallback callback);

    void setMultiRouteConfig(MultiRouteConfig config);

    void setDestArriveConfig(DestArriveConfig config);

    void setMainRoute(String routeId);

    @Override
    NavDriveDataInfoEx getNavRouteDataInfo();
}
