// Stand-in for the AMap 3D map SDK's Gradient (in place of the served navi-3dmap, whose native map engine does
// not run on the JVM): a heat map's colours and where they start.
package com.amap.api.maps.model;

public class Gradient {
    private final int[] colors;
    private final float[] startPoints;

    public Gradient(int[] colors, float[] startPoints) {
        this.colors = colors;
        this.startPoints = startPoints;
    }
}
