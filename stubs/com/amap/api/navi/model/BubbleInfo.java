// Stand-in for the AMap navigation SDK's BubbleInfo (in place of the served navi-3dmap, whose native navigation engine does not run on the JVM):
// a route's bubble: where it stands and its words.
package com.amap.api.navi.model;

import com.amap.api.maps.model.LatLng;

public class BubbleInfo {
    private LatLng bubblePosition;
    private int bubblePositionScreen;
    private String detailInfo;
    private boolean fast;
    private String timeInfo;
    private boolean toll;
    private String trafficInfo;

    /** A route's bubble at a point of the route. */
    public BubbleInfo(LatLng bubblePosition) {
        this.bubblePosition = bubblePosition;
    }

    public boolean isFast() {
        return fast;
    }
    public boolean isToll() {
        return toll;
    }
    public LatLng getBubblePosition() {
        return bubblePosition;
    }
    public int getBubblePositionScreen() {
        return bubblePositionScreen;
    }
    public String getDetailInfo() {
        return detailInfo;
    }
    public String getTimeInfo() {
        return timeInfo;
    }
    public String getTrafficInfo() {
        return trafficInfo;
    }
    public void setDetailInfo(String string) {
        this.detailInfo = string;
    }
    public void setFast(boolean enabled) {
        this.fast = enabled;
    }
    public void setTimeInfo(String string) {
        this.timeInfo = string;
    }
    public void setToll(boolean enabled) {
        this.toll = enabled;
    }
    public void setTrafficInfo(String string) {
        this.trafficInfo = string;
    }
}
