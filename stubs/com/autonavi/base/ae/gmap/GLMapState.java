// Stand-in for the AMap map engine's GLMapState (in place of the served navi-3dmap, whose native map engine does
// not run on the JVM): the map's geo coordinates are Web Mercator pixels at zoom level 20 (256-pixel tiles).
package com.autonavi.base.ae.gmap;

import com.autonavi.amap.mapcore.DPoint;
import com.autonavi.amap.mapcore.IPoint;

public class GLMapState {
    private static final double WORLD = 256.0 * (1 << 20);

    public static void lonlat2Geo(double longitude, double latitude, IPoint point) {
        double sin = Math.sin(Math.toRadians(latitude));
        point.x = (int) ((longitude + 180) / 360 * WORLD);
        point.y = (int) ((0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * WORLD);
    }

    public static void geo2LonLat(long x, long y, DPoint point) {
        point.x = x / WORLD * 360 - 180;
        point.y = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / WORLD))));
    }
}
