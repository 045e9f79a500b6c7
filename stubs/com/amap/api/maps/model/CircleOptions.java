// Stand-in for the AMap 3D map SDK's CircleOptions (in place of the served navi-3dmap, whose native map engine does
// not run on the JVM): what a circle on the map is made with.
package com.amap.api.maps.model;

public final class CircleOptions {
    LatLng center;
    double radius;
    int fillColor = 0xff000000;

    public CircleOptions() {
    }

    public final CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public final CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public final CircleOptions fillColor(int color) {
        this.fillColor = color;
        return this;
    }
}
