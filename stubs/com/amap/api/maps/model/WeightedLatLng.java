// Stand-in for the AMap 3D map SDK's WeightedLatLng (in place of the served navi-3dmap, whose native map engine does
// not run on the JVM): a heat map's data point and its weight.
package com.amap.api.maps.model;

public class WeightedLatLng {
    final LatLng latLng;
    final double intensity;

    public WeightedLatLng(LatLng latLng, double intensity) {
        this.latLng = latLng;
        this.intensity = intensity;
    }
}
