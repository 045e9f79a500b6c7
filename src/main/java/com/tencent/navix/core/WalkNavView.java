/*
 * Walk navigation map view built on the shared base class, with no setup of its own. Like the ride
 * view, it rebuilds the route plan from the navigator's route data whenever updateFollowState
 * runs, including the call made when navigation starts.
 */
package com.tencent.navix.core;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navix.api.model.NavNonMotorDataInfo;
import com.tencent.navix.api.model.NavNonMotorRouteData;
import com.tencent.navix.api.model.NavNonMotorRoutePlan;
import com.tencent.navix.api.model.NavRoutePlan;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.api.navigator.NavigatorWalk;

import java.util.ArrayList;
import java.util.List;

public final class WalkNavView extends BaseNavMapView<NavigatorWalk> implements com.tencent.navix.core.view.WalkNavView {

    public WalkNavView(@NonNull Context context) {
        super(context);
    }

    public WalkNavView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WalkNavView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void updateFollowState(boolean isRemainingOverview) {
        // The base version does nothing, so only the rebuild below has an effect.
        super.updateFollowState(isRemainingOverview);
        if (navigator == null)
            return;
        NavNonMotorDataInfo dataInfo = navigator.getNavRouteDataInfo();

        // A null navigator, data info or route list returns before any plan is built.
        if (dataInfo == null)
            return;

        List<NavNonMotorRouteData> routeDatas = dataInfo.getRouteDataList();
        if (routeDatas == null)
            return;
        // 重置RoutePlan
        NavRoutePlan routePlan = new NavNonMotorRoutePlan(NavRouteReqParam.TravelMode.TravelModeRiding);
        // Start and end come from the main route data, and way points are set to an empty list.
        routePlan.setStartPoi(dataInfo.getMainRouteData().getMonMotorRoute().getStartPoint());
        routePlan.setEndPoi(dataInfo.getMainRouteData().getMonMotorRoute().getEndPoint());
        routePlan.setWayPoints(new ArrayList<>());
        // One route per route data entry, in list order. The same list is given as both routes and
        // route data.
        List routeList = new ArrayList<>();
        for (NavNonMotorRouteData rData : routeDatas) {
            routeList.add(rData.getMonMotorRoute());
        }
        routePlan.setRoutes(routeList);
        ((NavNonMotorRoutePlan) routePlan).setRouteDatas(routeList);
        // Each call replaces the plan with a newly built one.
        setRoutePlan(routePlan);
    }
}
