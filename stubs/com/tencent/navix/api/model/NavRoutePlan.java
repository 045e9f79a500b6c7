// Stand-in for the Tencent navigation SDK's model class of the same name (not served): plain data, filled by the navigator.
package com.tencent.navix.api.model;

import com.tencent.navix.api.plan.RoutePlanOptions;

import java.util.ArrayList;
import java.util.List;

public class NavRoutePlan<R extends NavRoute> {
    public List<R> routes = new ArrayList<>();
    public NavSearchPoint startPoi;
    public NavSearchPoint endPoi;
    public List<NavSearchPoint> wayPoints;
    public RoutePlanOptions options;

    public List<R> getRoutes() { return routes; }
    public void setRoutes(List<R> routes) { this.routes = routes; }
    public List<R> getRouteDatas() { return routes; }
    public void setRouteDatas(List<R> routes) { this.routes = routes; }
    public NavSearchPoint getStartPoi() { return startPoi; }
    public void setStartPoi(NavSearchPoint startPoi) { this.startPoi = startPoi; }
    public NavSearchPoint getEndPoi() { return endPoi; }
    public void setEndPoi(NavSearchPoint endPoi) { this.endPoi = endPoi; }
    public List<NavSearchPoint> getWayPoints() { return wayPoints; }
    public void setWayPoints(List<NavSearchPoint> wayPoints) { this.wayPoints = wayPoints; }
    public RoutePlanOptions getOptions() { return options; }
    public void setOptions(RoutePlanOptions options) { this.options = options; }
}
