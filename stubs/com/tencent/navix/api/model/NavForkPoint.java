// Stand-in for the Tencent navigation SDK's NavForkPoint (not served): a point where an alternative route forks off, filled by the navigator.
package com.tencent.navix.api.model;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class NavForkPoint {
    public final LatLng latLng;
    public final int pointIndex;
    public final String forkRouteId;

    public NavForkPoint(LatLng latLng, int pointIndex, String forkRouteId) {
        this.latLng = latLng;
        this.pointIndex = pointIndex;
        this.forkRouteId = forkRouteId;
    }
}
