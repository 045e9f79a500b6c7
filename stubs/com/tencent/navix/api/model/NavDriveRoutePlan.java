// Stand-in for the Tencent navigation SDK's model class of the same name (not served): plain data, filled by the navigator.
package com.tencent.navix.api.model;

public class NavDriveRoutePlan extends NavRoutePlan<NavDriveRoute> {

    public String navSessionId;
    public int hitEndAdsorbExtStrategy;
    public int isSearchByRouteIDWorking;
    public int getIsSearchByRouteIDWorking() { return isSearchByRouteIDWorking; }
    public NavDriveCustomRouteReason customRouteReason;

    public void setNavSessionId(String navSessionId) { this.navSessionId = navSessionId; }
    public void setHitEndAdsorbExtStrategy(int hit) { this.hitEndAdsorbExtStrategy = hit; }
    public void setIsSearchByRouteIDWorking(int working) { this.isSearchByRouteIDWorking = working; }
    public void setCustomRouteReason(NavDriveCustomRouteReason reason) { this.customRouteReason = reason; }
}
