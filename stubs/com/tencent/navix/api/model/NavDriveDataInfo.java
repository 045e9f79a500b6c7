// Stand-in for the Tencent navigation SDK's model class of the same name (not served): plain data, filled by the navigator.
package com.tencent.navix.api.model;

import java.util.List;

public class NavDriveDataInfo {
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
}
