// Stand-in for the AMap navigation SDK's AMapNaviLink (in place of the served navi-3dmap, whose native navigation
// engine does not run on the JVM): a link of a route step; without road data it has no name, class or
// traffic (status 0, unknown).
package com.amap.api.navi.model;

import java.util.List;

public class AMapNaviLink {
    private final List<NaviLatLng> coords;
    private final int length;
    private final int time;

    AMapNaviLink(List<NaviLatLng> coords, int length, int time) {
        this.coords = coords;
        this.length = length;
        this.time = time;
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

    public String getRoadName() {
        return "";
    }

    public int getRoadClass() {
        return 0;
    }

    public int getRoadType() {
        return 0;
    }

    public int getLinkType() {
        return 0;
    }

    public int getTrafficStatus() {
        return 0;
    }

    public boolean getTrafficLights() {
        return false;
    }
}
