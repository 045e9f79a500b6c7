package c.t.m.location;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.NaveSample), which no
 * published artifact serves. Written from the callers in c/t/m/location; a navigation evaluation sample.
 */
public class NaveSample {
    private double latitude;
    private double longitude;
    private long time;
    private double snapLatitude;
    private double snapLongitude;
    private double distance;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setSnapLatitude(double snapLatitude) {
        this.snapLatitude = snapLatitude;
    }

    public void setSnapLongitude(double snapLongitude) {
        this.snapLongitude = snapLongitude;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    @Override
    public String toString() {
        return latitude + "," + longitude + "," + time + "," + snapLatitude + "," + snapLongitude + "," + distance;
    }
}
