// Stand-in for the Tencent navigation SDK's RideNavigator (not served): the ride navigator over the SDK's own
// NavigatorX base (riding travel mode). It adds what NavigatorX leaves to the travel mode: the latest ride
// guidance data its observers were sent (null before the first update and after a stop).
package com.tencent.navix.core;

import com.tencent.navix.api.model.NavNonMotorDataInfo;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.api.navigator.NavigatorRide;
import com.tencent.navix.internal.EmptyNonMotorObserver;

public class RideNavigator extends NavigatorX implements NavigatorRide {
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

    public RideNavigator() {
        super(NavRouteReqParam.TravelMode.TravelModeRiding);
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
