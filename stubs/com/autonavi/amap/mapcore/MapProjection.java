// Stand-in for the AMap map engine's MapProjection (in place of the served navi-3dmap, whose native map engine
// does not run on the JVM): coordinates to the map's geo coordinates.
package com.autonavi.amap.mapcore;

import com.autonavi.base.ae.gmap.GLMapState;

public class MapProjection {
    public static void lonlat2Geo(double longitude, double latitude, IPoint point) {
        GLMapState.lonlat2Geo(longitude, latitude, point);
    }
}
