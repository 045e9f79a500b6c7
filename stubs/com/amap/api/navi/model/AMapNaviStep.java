// Stand-in for the AMap navigation SDK's AMapNaviStep (in place of the served navi-3dmap, whose native navigation
// engine does not run on the JVM): a step of a route, here one leg, one link long.
package com.amap.api.navi.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AMapNaviStep {
    private final int startIndex;
    private final int endIndex;
    private final List<NaviLatLng> coords;
    private final int length;
    private final int time;
    private final List<AMapNaviLink> links;

    AMapNaviStep(int startIndex, int endIndex, List<NaviLatLng> coords, int length, int time) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.coords = new ArrayList<>(coords);
        this.length = length;
        this.time = time;
        this.links = Collections.singletonList(new AMapNaviLink(this.coords, length, time));
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public List<NaviLatLng> getCoords() {
        return coords;
    }

    public int getLength() {
        return length;
    }

    public int getTime() {
        return time;
    }

    public List<AMapNaviLink> getLinks() {
        return links;
    }

    public int getTollCost() {
        return 0;
    }

    public int getTrafficLightCount() {
        return 0;
    }
}
