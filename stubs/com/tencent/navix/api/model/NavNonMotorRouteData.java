// Stand-in for the Tencent navigation SDK's NavNonMotorRouteData (not served): guidance state of one
// walk/ride route, filled by the navigator.
package com.tencent.navix.api.model;

import android.graphics.Bitmap;

public class NavNonMotorRouteData {
    public String nextRoadName;
    public int nextIntersectionRemainingDistance;
    public Bitmap nextIntersectionBitmap;
    public NavNonMotorRoute monMotorRoute;

    public String getNextRoadName() { return nextRoadName; }
    public int getNextIntersectionRemainingDistance() { return nextIntersectionRemainingDistance; }
    public Bitmap getNextIntersectionBitmap() { return nextIntersectionBitmap; }
    public NavNonMotorRoute getMonMotorRoute() { return monMotorRoute; }

    public String routeId;
    public int remainingDist;
    public int remainingTime;
    public int nextIntersectionType;
    public String currRoadName;
    public int currPointIdx;
    public NavRouteLocation routeLocation;
    public NavRouteLocation matchedRouteLocation;

    public NavNonMotorRouteData(String routeId, int remainingDist, int remainingTime, int nextIntersectionType,
            String currRoadName, String nextRoadName, int nextIntersectionRemainingDistance, int currPointIdx,
            NavNonMotorRoute monMotorRoute, NavRouteLocation routeLocation, NavRouteLocation matchedRouteLocation) {
        this.routeId = routeId;
        this.remainingDist = remainingDist;
        this.remainingTime = remainingTime;
        this.nextIntersectionType = nextIntersectionType;
        this.currRoadName = currRoadName;
        this.nextRoadName = nextRoadName;
        this.nextIntersectionRemainingDistance = nextIntersectionRemainingDistance;
        this.currPointIdx = currPointIdx;
        this.monMotorRoute = monMotorRoute;
        this.routeLocation = routeLocation;
        this.matchedRouteLocation = matchedRouteLocation;
    }
}
