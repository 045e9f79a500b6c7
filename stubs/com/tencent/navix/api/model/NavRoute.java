// Stand-in for the Tencent navigation SDK's model class of the same name (not served): plain data, filled by the navigator.
package com.tencent.navix.api.model;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.List;

public class NavRoute {
    public String routeId;
    public String tag;
    public int distance;
    public int time;
    public int fee;
    public List<LatLng> routePoints;
    public List<NavRouteSegment> segmentItems;
    public List<NavRouteTrafficItem> trafficItems;
    public List<NavWaypoint> waypoints;

    public String getRouteId() { return routeId; }
    public String getTag() { return tag; }
    public int getDistance() { return distance; }
    public int getTime() { return time; }
    public int getFee() { return fee; }
    public List<LatLng> getRoutePoints() { return routePoints; }
    public List<NavRouteSegment> getSegmentItems() { return segmentItems; }
    public List<NavRouteTrafficItem> getTrafficItems() { return trafficItems; }
    public List<NavWaypoint> getWaypoints() { return waypoints; }
}
