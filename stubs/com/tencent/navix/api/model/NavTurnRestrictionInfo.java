// Stand-in for the Tencent navigation SDK's NavTurnRestrictionInfo (not served): a turn restriction ahead with its distance, filled by the navigator.
package com.tencent.navix.api.model;

public class NavTurnRestrictionInfo {
    public final int type;
    public final NavRoutePoint routePoint;
    public final boolean always;
    public final String timeDesc;
    public final String limitCarType;
    public final int distance;
    public final String roadName;

    public NavTurnRestrictionInfo(int type, NavRoutePoint routePoint, boolean always, String timeDesc, String limitCarType, int distance, String roadName) {
        this.type = type;
        this.routePoint = routePoint;
        this.always = always;
        this.timeDesc = timeDesc;
        this.limitCarType = limitCarType;
        this.distance = distance;
        this.roadName = roadName;
    }
}
