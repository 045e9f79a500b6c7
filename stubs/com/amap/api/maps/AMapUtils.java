// Stand-in for the AMap 3D map SDK's AMapUtils (in place of the served navi-3dmap, whose native map engine does
// not run on the JVM): the distance between two points, as the served AMap location SDK
// computes it.
package com.amap.api.maps;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.maps.model.LatLng;

public class AMapUtils {
    /** Metres between the two points. */
    public static float calculateLineDistance(LatLng from, LatLng to) {
        return CoordinateConverter.calculateLineDistance(new DPoint(from.latitude, from.longitude), new DPoint(to.latitude, to.longitude));
    }
}
