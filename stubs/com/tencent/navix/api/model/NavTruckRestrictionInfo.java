// Stand-in for the Tencent navigation SDK's NavTruckRestrictionInfo (not served): a truck restriction ahead with its distance, filled by the navigator.
package com.tencent.navix.api.model;

public class NavTruckRestrictionInfo {
    public final int type;
    public final NavRoutePoint routePoint;
    public final float limitWidth;
    public final float limitHeight;
    public final float limitLength;
    public final float limitWeight;
    public final int distance;
    public final String roadName;

    public NavTruckRestrictionInfo(int type, NavRoutePoint routePoint, float limitWidth, float limitHeight, float limitLength, float limitWeight, int distance, String roadName) {
        this.type = type;
        this.routePoint = routePoint;
        this.limitWidth = limitWidth;
        this.limitHeight = limitHeight;
        this.limitLength = limitLength;
        this.limitWeight = limitWeight;
        this.distance = distance;
        this.roadName = roadName;
    }
}
