// Stand-in for the Tencent navigation SDK's NavDriveDataInfoEx (not served): drive guidance data together with
// the full routes, filled by the navigator.
package com.tencent.navix.api.model;

import java.util.List;

public class NavDriveDataInfoEx extends NavDriveDataInfo {
    public List<NavDriveRoute> routes;

    public List<NavDriveRoute> getRouteList() { return routes; }

    public NavDriveDataInfoEx(String mainRouteId, String origRouteId, int speedKMH, boolean overSpeed, String highwayExitName,
            String highwayEntranceName, NavEnlargedMapInfo navEnlargedMapInfo, NavSpeedMonitorZoneInfo navSpeedMonitorZoneInfo,
            List<NavHighwayFacility> highwayFacilities, List<NavDriveRouteData> navRoutes, List<NavWaypoint> waypoints,
            int passedDistance, int passedTime, NavRestrictionInfo restrictionInfo, List<NavDriveRoute> routes) {
        super(mainRouteId, origRouteId, speedKMH, overSpeed, highwayExitName, highwayEntranceName, navEnlargedMapInfo,
                navSpeedMonitorZoneInfo, highwayFacilities, navRoutes, waypoints, passedDistance, passedTime, restrictionInfo);
        this.routes = routes;
    }
}
