// Stand-in for the AMap 3D map SDK's CoordinateConverter (in place of the served navi-3dmap, whose native map engine does
// not run on the JVM): converts a coordinate into AMap's, by the served AMap location
// SDK's converter.
package com.amap.api.maps;

import android.content.Context;

import com.amap.api.location.DPoint;
import com.amap.api.maps.model.LatLng;

public class CoordinateConverter {
    private final Context context;
    private LatLng coord;
    private CoordType from;

    public CoordinateConverter(Context context) {
        this.context = context;
    }

    public CoordinateConverter from(CoordType from) {
        this.from = from;
        return this;
    }

    public CoordinateConverter coord(LatLng coord) {
        this.coord = coord;
        return this;
    }

    /** The coordinate in AMap's system; null when it cannot be converted. */
    public LatLng convert() {
        try {
            com.amap.api.location.CoordinateConverter converter = new com.amap.api.location.CoordinateConverter(context)
                    .from(com.amap.api.location.CoordinateConverter.CoordType.valueOf(from.name()));
            DPoint point = converter.coord(new DPoint(coord.latitude, coord.longitude)).convert();
            return new LatLng(point.getLatitude(), point.getLongitude());
        } catch (Exception e) {
            return null;
        }
    }

    public enum CoordType {
        GPS
    }
}
