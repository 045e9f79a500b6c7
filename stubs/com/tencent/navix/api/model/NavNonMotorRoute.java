// Stand-in for the Tencent navigation SDK's NavNonMotorRoute (not served): one walk/ride route, filled by the navigator.
package com.tencent.navix.api.model;

import java.util.List;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class NavNonMotorRoute extends NavRoute {

    public NavSearchPoint startPoint;
    public NavSearchPoint endPoint;
    public int numTrafficLight;
    public List<NavNonMotorSegment> nonMotorSegments;
    public List<NavNonMotorMilestone> milestones;

    public NavNonMotorRoute(NavSearchPoint startPoint, NavSearchPoint endPoint, List<LatLng> routePoints, String routeId,
            int distance, int time, int numTrafficLight, String tag, List<NavNonMotorSegment> nonMotorSegments,
            List<NavNonMotorMilestone> milestones) {
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.routePoints = routePoints;
        this.routeId = routeId;
        this.distance = distance;
        this.time = time;
        this.numTrafficLight = numTrafficLight;
        this.tag = tag;
        this.nonMotorSegments = nonMotorSegments;
        this.milestones = milestones;
    }

    public NavSearchPoint getStartPoint() { return startPoint; }
    public NavSearchPoint getEndPoint() { return endPoint; }
    public List<NavNonMotorMilestone> getMilestones() { return milestones; }
}
