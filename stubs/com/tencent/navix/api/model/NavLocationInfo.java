// Stand-in for the Tencent navigation SDK's model class of the same name (not served): plain data, filled by the navigator.
package com.tencent.navix.api.model;

import java.util.List;

public class NavLocationInfo {
    public NavRouteLocation mainRouteLocation;

    public NavRouteLocation getMainRouteLocation() { return mainRouteLocation; }

    public String mainRouteId;
    public List<NavRouteLocation> routeLocations;

    /** mainRouteLocation is the location of the route whose id is mainRouteId (null when none is). */
    public NavLocationInfo(String mainRouteId, List<NavRouteLocation> routeLocations) {
        this.mainRouteId = mainRouteId;
        this.routeLocations = routeLocations;
        for (NavRouteLocation location : routeLocations) {
            if (location.routeId != null && location.routeId.equals(mainRouteId)) {
                mainRouteLocation = location;
                break;
            }
        }
    }
}
