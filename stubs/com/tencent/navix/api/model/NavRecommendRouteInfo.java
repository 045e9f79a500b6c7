// Stand-in for the Tencent navigation SDK's model class of the same name (not served): plain data, filled by the navigator.
package com.tencent.navix.api.model;

public class NavRecommendRouteInfo {

    public String currRouteId;
    public String recommendRouteId;
    public int recommendType;
    public String recommendText;
    public String broadcastText;

    public NavRecommendRouteInfo(String currRouteId, String recommendRouteId, int recommendType, String recommendText,
            String broadcastText) {
        this.currRouteId = currRouteId;
        this.recommendRouteId = recommendRouteId;
        this.recommendType = recommendType;
        this.recommendText = recommendText;
        this.broadcastText = broadcastText;
    }
}
