// Stand-in for the Tencent navigation SDK's NavTurnRestriction (not served): a turn restriction on a route, filled by the navigator.
package com.tencent.navix.api.model;

public class NavTurnRestriction {
    public final int type;
    public final NavRoutePoint routePoint;
    public final boolean always;
    public final String timeDesc;
    public final String limitCarType;
    public final String roadName;

    public NavTurnRestriction(int type, NavRoutePoint routePoint, boolean always, String timeDesc, String limitCarType, String roadName) {
        this.type = type;
        this.routePoint = routePoint;
        this.always = always;
        this.timeDesc = timeDesc;
        this.limitCarType = limitCarType;
        this.roadName = roadName;
    }
}
