// Stand-in for the Tencent navigation SDK's model class of the same name (not served): plain data, filled by the navigator.
package com.tencent.navix.api.model;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class NavRoutePoint {
    public int pointIndex;
    public int getPointIndex() { return pointIndex; }

    public LatLng latLng;
    public double offsetDistance;

    public NavRoutePoint(LatLng latLng, int pointIndex, double offsetDistance) {
        this.latLng = latLng;
        this.pointIndex = pointIndex;
        this.offsetDistance = offsetDistance;
    }
}
