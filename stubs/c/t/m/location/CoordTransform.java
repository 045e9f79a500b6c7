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
}
