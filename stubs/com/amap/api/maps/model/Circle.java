// Stand-in for the AMap 3D map SDK's Circle (in place of the served navi-3dmap, whose native map engine does
// not run on the JVM): a circle the code put on the map; it draws nothing.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public final class Circle {
    private final AMap map;
    private final LatLng center;
    private final double radius;
    private final int fillColor;

    public Circle(AMap map, CircleOptions options) {
        this.map = map;
        center = options.center;
        radius = options.radius;
        fillColor = options.fillColor;
    }
}
