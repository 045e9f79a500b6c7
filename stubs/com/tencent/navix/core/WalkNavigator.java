// Stand-in for the Tencent navigation SDK's WalkNavigator (not served): the walk navigator over the SDK's own
// NavigatorX base (walking travel mode). It adds what NavigatorX leaves to the travel mode: the latest walk
// guidance data its observers were sent (null before the first update and after a stop).
package com.tencent.navix.core;

import com.tencent.navix.api.model.NavNonMotorDataInfo;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.api.navigator.NavigatorWalk;
import com.tencent.navix.internal.EmptyNonMotorObserver;

public class WalkNavigator extends NavigatorX implements NavigatorWalk {
    private volatile NavNonMotorDataInfo navDataInfo;

    private final EmptyNonMotorObserver dataInfoKeeper = new EmptyNonMotorObserver() {
        @Override
        public void onNavDataInfoUpdate(NavNonMotorDataInfo info) {
            navDataInfo = info;
        }

        @Override
        public void onDidStopNavigation() {
            navDataInfo = null;
        }
    };

    public WalkNavigator() {
        super(NavRouteReqParam.TravelMode.TravelModeWalking);
        registerObserver(dataInfoKeeper);
    }

    @Override
    public NavNonMotorDataInfo getNavRouteDataInfo() {
        return navDataInfo;
    }

    @Override
    public NavNonMotorDataInfo getNavNonMotorDataInfo() {
        return navDataInfo;
    }
}
