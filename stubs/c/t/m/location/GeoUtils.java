package c.t.m.location;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.GeoUtils), which no
 * published artifact serves. Written from the callers in c/t/m/location; geodesic helpers (latitude first).
 */
public class GeoUtils {
    /** Metres between two WGS84 points, latitude first. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        return GeoMath.distanceBetween(lat1, lng1, lat2, lng2);
    }
}
