// Stand-in for the Tencent navigation SDK's NavTruckRestriction (not served): a truck restriction on a route, filled by the navigator.
package com.tencent.navix.api.model;

public class NavTruckRestriction {
    public final int type;
    public final NavRoutePoint routePoint;
    public final float limitWidth;
    public final float limitHeight;
    public final float limitLength;
    public final float limitWeight;
    public final String roadName;

    public NavTruckRestriction(int type, NavRoutePoint routePoint, float limitWidth, float limitHeight, float limitLength, float limitWeight, String roadName) {
        this.type = type;
        this.routePoint = routePoint;
        this.limitWidth = limitWidth;
        this.limitHeight = limitHeight;
        this.limitLength = limitLength;
        this.limitWeight = limitWeight;
        this.roadName = roadName;
    }
}
