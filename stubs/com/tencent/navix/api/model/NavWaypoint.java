// Stand-in for the Tencent navigation SDK's model class of the same name (not served): plain data, filled by the navigator.
package com.tencent.navix.api.model;

public class NavWaypoint {
    public NavSearchPoint searchPoint;
    public NavRoutePoint routePoint = new NavRoutePoint();

    public NavSearchPoint getSearchPoint() { return searchPoint; }
    public NavRoutePoint getRoutePoint() { return routePoint; }
}
