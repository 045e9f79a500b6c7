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
}
