// Stand-in for the Tencent navigation SDK's model class of the same name (not served): plain data, filled by the navigator.
package com.tencent.navix.api.model;

import java.util.List;

public class NavDriveDataInfo extends NavRouteDataInfo {
    public NavDriveRouteData mainRouteData;
    public List<NavDriveRouteData> navRoutes;
    public NavDriveRoute mainRoute;
    public int speedKMH;
    public int passedDistance;
    public int passedTime;

    public NavDriveRouteData getMainRouteData() { return mainRouteData; }
    public List<NavDriveRouteData> getNavRoutes() { return navRoutes; }
    public NavDriveRoute getMainRoute() { return mainRoute; }
    public int getSpeedKMH() { return speedKMH; }
    public int getPassedDistance() { return passedDistance; }
    public int getPassedTime() { return passedTime; }
    public boolean overSpeed;
    public String highwayExitName;
    public String highwayEntranceName;
    public NavSpeedMonitorZoneInfo navSpeedMonitorZoneInfo;
    public List<NavHighwayFacility> highwayFacilities;
    public boolean isOverSpeed() { return overSpeed; }
    public String getHighwayExitName() { return highwayExitName; }
    public String getHighwayEntranceName() { return highwayEntranceName; }
    public NavSpeedMonitorZoneInfo getNavSpeedMonitorZoneInfo() { return navSpeedMonitorZoneInfo; }
    public List<NavHighwayFacility> getHighwayFacilities() { return highwayFacilities; }

    public String mainRouteId;
    public String getMainRouteId() { return mainRouteId; }
    public String origRouteId;
    public NavEnlargedMapInfo navEnlargedMapInfo;
    public NavEnlargedMapInfo getNavEnlargedMapInfo() { return navEnlargedMapInfo; }
    public List<NavWaypoint> waypoints;
    public List<NavWaypoint> getWaypoints() { return waypoints; }
    public List<NavDriveRouteData> getRouteDataList() { return navRoutes; }
    public NavRestrictionInfo restrictionInfo;

    /** mainRouteData is the entry of navRoutes whose route id is mainRouteId (null when none is). */
    public NavDriveDataInfo(String mainRouteId, String origRouteId, int speedKMH, boolean overSpeed, String highwayExitName,
            String highwayEntranceName, NavEnlargedMapInfo navEnlargedMapInfo, NavSpeedMonitorZoneInfo navSpeedMonitorZoneInfo,
            List<NavHighwayFacility> highwayFacilities, List<NavDriveRouteData> navRoutes, List<NavWaypoint> waypoints,
            int passedDistance, int passedTime, NavRestrictionInfo restrictionInfo) {
        this.mainRouteId = mainRouteId;
        this.origRouteId = origRouteId;
        this.speedKMH = speedKMH;
        this.overSpeed = overSpeed;
        this.highwayExitName = highwayExitName;
        this.highwayEntranceName = highwayEntranceName;
        this.navEnlargedMapInfo = navEnlargedMapInfo;
        this.navSpeedMonitorZoneInfo = navSpeedMonitorZoneInfo;
        this.highwayFacilities = highwayFacilities;
        this.navRoutes = navRoutes;
        this.waypoints = waypoints;
        this.passedDistance = passedDistance;
        this.passedTime = passedTime;
        this.restrictionInfo = restrictionInfo;
        for (NavDriveRouteData data : navRoutes) {
            if (data.routeId != null && data.routeId.equals(mainRouteId)) {
                mainRouteData = data;
                break;
            }
        }
    }
}
