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
}
