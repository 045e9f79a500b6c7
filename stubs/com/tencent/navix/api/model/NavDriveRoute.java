// Stand-in for the Tencent navigation SDK's model class of the same name (not served): plain data, filled by the navigator.
package com.tencent.navix.api.model;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.List;

public class NavDriveRoute extends NavRoute {
    public List<NavRouteExplain> routeExplains;

    public List<NavRouteExplain> getRouteExplains() { return routeExplains; }

    public int numTrafficLight;
    public List<NavRoutePoint> trafficLights;
    public List<List<NavEnlargedMap>> enlargedMaps;
    public int limitStatus;
    public String closeInfo;
    public List<NavRenderSegment> renderSegments;
    public List<NavForkPoint> forkPoints;
    public int recommendType;
    public NavSearchPoint origin;
    public NavSearchPoint destination;
    public List<NavTruckRestriction> truckRestrictions;
    public List<NavTurnRestriction> turnRestrictions;
    public int tollDistance;
    public List<String> customTags;
    public String experienceRouteId;
    public NavSearchPoint getStartPoint() { return origin; }
    public NavSearchPoint getEndPoint() { return destination; }
    public int getTrafficLightCount() { return numTrafficLight; }

    public NavDriveRoute(List<LatLng> routePoints, String routeId, int distance, int time, int fee, int numTrafficLight,
            String tag, List<NavRoutePoint> trafficLights, List<NavRouteTrafficItem> trafficItems,
            List<NavRouteSegment> segmentItems, List<List<NavEnlargedMap>> enlargedMaps, List<NavWaypoint> waypoints,
            List<NavRouteExplain> routeExplains, int limitStatus, String closeInfo, List<NavRenderSegment> renderSegments,
            List<NavForkPoint> forkPoints, int recommendType, NavSearchPoint origin, NavSearchPoint destination,
            List<NavTruckRestriction> truckRestrictions, List<NavTurnRestriction> turnRestrictions, int tollDistance,
            List<String> customTags, String experienceRouteId) {
        this.routePoints = routePoints;
        this.routeId = routeId;
        this.distance = distance;
        this.time = time;
        this.fee = fee;
        this.numTrafficLight = numTrafficLight;
        this.tag = tag;
        this.trafficLights = trafficLights;
        this.trafficItems = trafficItems;
        this.segmentItems = segmentItems;
        this.enlargedMaps = enlargedMaps;
        this.waypoints = waypoints;
        this.routeExplains = routeExplains;
        this.limitStatus = limitStatus;
        this.closeInfo = closeInfo;
        this.renderSegments = renderSegments;
        this.forkPoints = forkPoints;
        this.recommendType = recommendType;
        this.origin = origin;
        this.destination = destination;
        this.truckRestrictions = truckRestrictions;
        this.turnRestrictions = turnRestrictions;
        this.tollDistance = tollDistance;
        this.customTags = customTags;
        this.experienceRouteId = experienceRouteId;
    }
}
