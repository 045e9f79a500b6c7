package c.t.m.location;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.NaviLinePoint), which no
 * published artifact serves. Written from the callers in c/t/m/location; a navigation route point.
 */
public class NaviLinePoint {
    private double latitude;
    private double longitude;

    public void set(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The first coordinate (latitude, or north metres for a point on a local plane). */
    public double getX() {
        return latitude;
    }

    /** The second coordinate (longitude, or east metres for a point on a local plane). */
    public double getY() {
        return longitude;
    }
}
