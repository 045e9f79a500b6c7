// Stand-in for the Tencent navigation SDK's model class of the same name (not served): plain data, filled by the navigator.
package com.tencent.navix.api.model;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class NavRouteTrafficItem {
    public enum TrafficStatus {
        TRAFFIC_UNKNOWN, TRAFFIC_SMOOTH, TRAFFIC_SLOW, TRAFFIC_VERY_SLOW, TRAFFIC_JAM;

        /** The engine's status number, i.e. the position in this enum. */
        public int asValue() { return ordinal(); }
    }

    public TrafficStatus trafficStatus = TrafficStatus.TRAFFIC_UNKNOWN;
    public int distance, from, to;

    public TrafficStatus getTrafficStatus() { return trafficStatus; }
    public int getDistance() { return distance; }
    public int getFrom() { return from; }
    public int getTo() { return to; }

    public LatLng fromLatLng;
    public LatLng toLatLng;
    public int passTime;
    public float speed;
    public int shapeType;
    public int eventType;
    public int pointEventType;

    /** trafficStatus is the engine's status number taken as the TrafficStatus position; others read as unknown. */
    public NavRouteTrafficItem(int from, int to, LatLng fromLatLng, LatLng toLatLng, int passTime, int distance, float speed,
            int trafficStatus, int shapeType, int eventType, int pointEventType) {
        this.from = from;
        this.to = to;
        this.fromLatLng = fromLatLng;
        this.toLatLng = toLatLng;
        this.passTime = passTime;
        this.distance = distance;
        this.speed = speed;
        TrafficStatus[] statuses = TrafficStatus.values();
        this.trafficStatus = trafficStatus >= 0 && trafficStatus < statuses.length ? statuses[trafficStatus] : TrafficStatus.TRAFFIC_UNKNOWN;
        this.shapeType = shapeType;
        this.eventType = eventType;
        this.pointEventType = pointEventType;
    }
}
