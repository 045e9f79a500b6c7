// Stand-in for the Tencent navigation SDK's model class of the same name (not served): plain data, filled by the navigator.
package com.tencent.navix.api.model;

import java.util.List;

public class NavTrafficJamInfo {

    public int jamDuration;
    public int jamDistance;
    public boolean inJamArea;
    public List<NavRoutePoint> routePoints;
    public int trafficStatus;

    public NavTrafficJamInfo(int jamDuration, int jamDistance, boolean inJamArea, List<NavRoutePoint> routePoints,
            int trafficStatus) {
        this.jamDuration = jamDuration;
        this.jamDistance = jamDistance;
        this.inJamArea = inJamArea;
        this.routePoints = routePoints;
        this.trafficStatus = trafficStatus;
    }
}
