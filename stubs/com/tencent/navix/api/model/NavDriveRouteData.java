// Stand-in for the Tencent navigation SDK's model class of the same name (not served): plain data, filled by the navigator.
package com.tencent.navix.api.model;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class NavDriveRouteData {
    public String routeId;
    public String currRoadName;
    public String nextRoadName;
    public int nextIntersectionRemainingDistance;
    public int remainingDist;
    public int remainingTime;
    public int passedDistance;
    public int limitSpeed;
    public int remainingTrafficLightCount;
    public Bitmap nextIntersectionBitmap;
    public List<NavRouteTrafficItem> trafficItems = new ArrayList<>();

    public String getRouteId() { return routeId; }
    public String getCurrRoadName() { return currRoadName; }
    public String getNextRoadName() { return nextRoadName; }
    public int getNextIntersectionRemainingDistance() { return nextIntersectionRemainingDistance; }
    public int getRemainingDist() { return remainingDist; }
    public int getRemainingTime() { return remainingTime; }
    public int getPassedDistance() { return passedDistance; }
    public int getLimitSpeed() { return limitSpeed; }
    public int getRemainingTrafficLightCount() { return remainingTrafficLightCount; }
    public Bitmap getNextIntersectionBitmap() { return nextIntersectionBitmap; }
    public List<NavRouteTrafficItem> getTrafficItems() { return trafficItems; }
    public String nextNextRoadName;
    public Bitmap nextNextIntersectionBitmap;
    public String getNextNextRoadName() { return nextNextRoadName; }
    public Bitmap getNextNextIntersectionBitmap() { return nextNextIntersectionBitmap; }

    public int nextIntersectionType;
    public int currPointIdx;
    public int nextNextIntersectionType;
    public int getNextIntersectionType() { return nextIntersectionType; }
    public int getNextNextIntersectionType() { return nextNextIntersectionType; }

    public NavDriveRouteData(String routeId, int remainingDist, int remainingTime, int nextIntersectionType,
            String currRoadName, String nextRoadName, int nextIntersectionRemainingDistance, int currPointIdx,
            int nextNextIntersectionType, String nextNextRoadName, int limitSpeed, List<NavRouteTrafficItem> trafficItems,
            int passedDistance, int remainingTrafficLightCount) {
        this.routeId = routeId;
        this.remainingDist = remainingDist;
        this.remainingTime = remainingTime;
        this.nextIntersectionType = nextIntersectionType;
        this.currRoadName = currRoadName;
        this.nextRoadName = nextRoadName;
        this.nextIntersectionRemainingDistance = nextIntersectionRemainingDistance;
        this.currPointIdx = currPointIdx;
        this.nextNextIntersectionType = nextNextIntersectionType;
        this.nextNextRoadName = nextNextRoadName;
        this.limitSpeed = limitSpeed;
        this.trafficItems = trafficItems;
        this.passedDistance = passedDistance;
        this.remainingTrafficLightCount = remainingTrafficLightCount;
    }
}
