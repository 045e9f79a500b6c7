// Stand-in for the Tencent navigation SDK's model class of the same name (not served): plain data, filled by the navigator.
package com.tencent.navix.api.model;

public class NavRouteTrafficItem {
    public enum TrafficStatus {
        TRAFFIC_UNKNOWN, TRAFFIC_SMOOTH, TRAFFIC_SLOW, TRAFFIC_VERY_SLOW, TRAFFIC_JAM
    }

    public TrafficStatus trafficStatus = TrafficStatus.TRAFFIC_UNKNOWN;
    public int distance, from, to;

    public TrafficStatus getTrafficStatus() { return trafficStatus; }
    public int getDistance() { return distance; }
    public int getFrom() { return from; }
    public int getTo() { return to; }
}
