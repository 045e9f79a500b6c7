package c.t.m.location;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.CoordTransform), which no
 * published artifact serves. Written from the callers in c/t/m/location; coordinate conversion helpers.
 */
public class CoordTransform {
    /** Shared output point of toGcj/toWgs. */
    public static final NaviLinePoint point = new NaviLinePoint();

    /** WGS84 to China offset (GCJ-02) coordinates, written into out. */
    public static void toGcj(NaviLinePoint out, double lat, double lng) {
        ShiftedLatLng p = new ChinaLatLng(lat, lng).toChinaCoords();
        out.set(p.getLat(), p.getLng());
    }

    /** GCJ-02 back to WGS84 (one-step inverse of the offset), written into out. */
    public static void toWgs(NaviLinePoint out, double lat, double lng) {
        ShiftedLatLng p = new ChinaLatLng(lat, lng).toChinaCoords();
        out.set(lat - (p.getLat() - lat), lng - (p.getLng() - lng));
    }

    private static final double EARTH_RADIUS = 6378137.0;

    /**
     * A WGS84 point to metres on a plane around the origin, written into out as {north, east}
     * (a flat-earth approximation, good for a route's few kilometres; the height is not used).
     */
    public static void transform(double[] out, double lat, double lng, double originLat, double originLng, double height) {
        out[0] = Math.toRadians(lat - originLat) * EARTH_RADIUS;
        out[1] = Math.toRadians(lng - originLng) * EARTH_RADIUS * Math.cos(Math.toRadians(originLat));
    }

    /** The inverse: a {north, east} point in metres on the origin's plane back to WGS84, written into out. */
    public static void transform(NaviLinePoint out, double north, double east, double originLat, double originLng, double height) {
        double lat = originLat + Math.toDegrees(north / EARTH_RADIUS);
        double lng = originLng + Math.toDegrees(east / (EARTH_RADIUS * Math.cos(Math.toRadians(originLat))));
        out.set(lat, lng);
    }
}
