// Stand-in for the Tencent navigation SDK's model class of the same name (not served): plain data, filled by the navigator.
package com.tencent.navix.api.model;

import java.util.List;

public class NavRouteSegment {
    public String roadName;
    public int distance, numTrafficLight, from, to;
    public List<NavRouteSegmentRoadName> roadnames;

    public String getRoadName() { return roadName; }
    public int getDistance() { return distance; }
    public int getNumTrafficLight() { return numTrafficLight; }
    public int getFrom() { return from; }
    public int getTo() { return to; }
    public List<NavRouteSegmentRoadName> getRoadnames() { return roadnames; }

    public int action;
    public int direction;
    public int adcode;

    public NavRouteSegment(int from, int to, int distance, String roadName, int action, int direction, int numTrafficLight,
            List<NavRouteSegmentRoadName> roadnames, int adcode) {
        this.from = from;
        this.to = to;
        this.distance = distance;
        this.roadName = roadName;
        this.action = action;
        this.direction = direction;
        this.numTrafficLight = numTrafficLight;
        this.roadnames = roadnames;
        this.adcode = adcode;
    }
}
