package c.t.m.location;

import android.location.Location;

/**
 * Stand-in for the Tencent location SDK internal class DistanceUtil, which no published artifact
 * serves. Distances come from GeoMath (the SDK's geodesic helper stand-in).
 */
public class DistanceUtil {
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        return GeoMath.distance(lat1, lng1, lat2, lng2);
    }

    /** A fix with a position on the globe that is not 0,0. */
    public static boolean isValidLocation(Location loc) {
        double lat = loc.getLatitude();
        double lng = loc.getLongitude();
        return !(lat == 0 && lng == 0) && Math.abs(lat) <= 90 && Math.abs(lng) <= 180;
    }
}
