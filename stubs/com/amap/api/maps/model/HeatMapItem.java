// Stand-in for the AMap 3D map SDK's HeatMapItem (in place of the served navi-3dmap, whose native map engine does
// not run on the JVM): one cell of a heat map.
package com.amap.api.maps.model;

public class HeatMapItem {
    private final LatLng center;
    private final double intensity;
    private final int[] indexes;

    HeatMapItem(LatLng center, double intensity, int[] indexes) {
        this.center = center;
        this.intensity = intensity;
        this.indexes = indexes;
    }

    public LatLng getCenter() {
        return center;
    }

    public double getIntensity() {
        return intensity;
    }

    public int[] getIndexes() {
        return indexes;
    }
}
