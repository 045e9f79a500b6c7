// Stand-in for the Tencent navigation SDK's model class of the same name (not served): plain data, filled by the navigator.
package com.tencent.navix.api.model;

public class NavWaypoint {
    public NavSearchPoint searchPoint;
    public NavRoutePoint routePoint;

    public NavSearchPoint getSearchPoint() { return searchPoint; }
    public NavRoutePoint getRoutePoint() { return routePoint; }

    public int time;
    public int distance;
    public int getTime() { return time; }
    public int getDistance() { return distance; }

    public NavWaypoint(NavSearchPoint searchPoint, NavRoutePoint routePoint, int time, int distance) {
        this.searchPoint = searchPoint;
        this.routePoint = routePoint;
        this.time = time;
        this.distance = distance;
    }
}
