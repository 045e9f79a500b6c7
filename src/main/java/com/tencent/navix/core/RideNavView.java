/*
 * Ride navigation map view. The base class draws the route and follows the rider, and this class
 * rebuilds the public route plan from the navigator's route data. The rebuild happens whenever
 * updateFollowState is called, which the base does with false when navigation starts.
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
import com.tencent.navix.api.navigator.NavigatorRide;

import java.util.ArrayList;
import java.util.List;

public final class RideNavView extends BaseNavMapView<NavigatorRide> implements com.tencent.navix.core.view.RideNavView {

    public RideNavView(@NonNull Context context) {
        super(context);
        initLocationStyle();
    }
    /**
     * Private and empty, so it adds nothing to the location style the base constructor already
     * set.
     */
    private void initLocationStyle() {
    }

    public RideNavView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLocationStyle();
    }

    public RideNavView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLocationStyle();
    }

    /**
     * 根据多路线数据重建路线方案
     */
    @Override
    public void updateFollowState(boolean isRemainingOverview){
        // The base implementation is empty, so the plan rebuild below is all this call does.
        super.updateFollowState(isRemainingOverview);

        if( navigator == null )
            return;
        NavNonMotorDataInfo dataInfo = navigator.getNavRouteDataInfo();

        // A null navigator, data info or route list leaves the current plan as it is.
        if( dataInfo == null)
            return;

        List<NavNonMotorRouteData> routeDatas = dataInfo.getRouteDataList();
        if( routeDatas ==null)
            return;
        // 重置RoutePlan
        NavRoutePlan routePlan = new NavNonMotorRoutePlan(NavRouteReqParam.TravelMode.TravelModeRiding);
        // Start and end come from the main route, and way points are set to an empty list.
        routePlan.setStartPoi(dataInfo.getMainRouteData().getMonMotorRoute().getStartPoint());
        routePlan.setEndPoi(dataInfo.getMainRouteData().getMonMotorRoute().getEndPoint());
        routePlan.setWayPoints(new ArrayList<>());
        // One route per route data entry, in list order. The same list serves as both routes and
        // route data.
        List routeList = new ArrayList<>();
        for (NavNonMotorRouteData rData: routeDatas){
            routeList.add(rData.getMonMotorRoute());
        }
        routePlan.setRoutes(routeList);
        ((NavNonMotorRoutePlan) routePlan).setRouteDatas(routeList);
        // Each call hands setRoutePlan a newly built plan.
        setRoutePlan(routePlan);

    }

}
