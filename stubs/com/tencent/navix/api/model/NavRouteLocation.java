// Stand-in for the Tencent navigation SDK's model class of the same name (not served): plain data, filled by the navigator.
package com.tencent.navix.api.model;

public class NavRouteLocation {
    public String routeId;
    public int segIdx;
    public int pointIdx;
    public boolean valid;
    public NavLocation origLocation;
    public NavLocation adsorbLocation;

    public boolean isValid() { return valid; }
    public NavLocation getOrigLocation() { return origLocation; }
    public NavLocation getAdsorbLocation() { return adsorbLocation; }

    public boolean smartMock;
    public int getPointIdx() { return pointIdx; }
    public boolean isSmartMock() { return smartMock; }

    /** A location is valid when the engine matched it onto the route (an adsorbed location exists). */
    public NavRouteLocation(String routeId, NavLocation origLocation, NavLocation adsorbLocation, int pointIdx, int segIdx,
            boolean smartMock) {
        this.routeId = routeId;
        this.origLocation = origLocation;
        this.adsorbLocation = adsorbLocation;
        this.pointIdx = pointIdx;
        this.segIdx = segIdx;
        this.smartMock = smartMock;
        this.valid = adsorbLocation != null;
    }
}
