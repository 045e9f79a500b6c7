// Stand-in for the AMap map engine's IPoint (in place of the served navi-3dmap, whose native map engine does not
// run on the JVM): a point in the map's geo coordinates (Web Mercator pixels at zoom level 20).
package com.autonavi.amap.mapcore;

import android.graphics.Point;

public class IPoint extends Point {
    public IPoint() {
    }

    public IPoint(int x, int y) {
        super(x, y);
    }

    /** A point to fill; the engine's pool is not kept here, so each is new. */
    public static IPoint obtain() {
        return new IPoint();
    }

    public void recycle() {
    }
}
