// Stand-in for the AMap map engine's DPoint (in place of the served navi-3dmap, whose native map engine does not
// run on the JVM): a point of doubles (for coordinates: x the longitude, y the latitude).
package com.autonavi.amap.mapcore;

public class DPoint {
    public double x;
    public double y;

    public DPoint() {
    }
}
