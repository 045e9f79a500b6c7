// Stand-in for the Tencent navigation SDK's NavNonMotorMilestone (not served): a distance marker of a walk/ride route, filled by the navigator.
package com.tencent.navix.api.model;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class NavNonMotorMilestone {
    public final int distance;
    public final LatLng latlon;
    public final int from;

    public NavNonMotorMilestone(int distance, LatLng latlon, int from) {
        this.distance = distance;
        this.latlon = latlon;
        this.from = from;
    }

    public int getDistance() { return distance; }

    public LatLng getLatlon() { return latlon; }
}
