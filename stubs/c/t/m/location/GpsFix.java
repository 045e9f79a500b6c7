package c.t.m.location;

import android.location.Location;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.GpsFix), which no
 * published artifact serves. Written from the callers in c/t/m/location; a GPS fix record.
 */
public class GpsFix {
    private final double latitude;
    private final double longitude;
    private final double accuracy;
    private final long time;
    private final double altitude;
    private final double speed;
    private final double bearing;

    public GpsFix(double latitude, double longitude, double accuracy, long time, double altitude, double speed, double bearing) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.time = time;
        this.altitude = altitude;
        this.speed = speed;
        this.bearing = bearing;
    }

    public GpsFix(Location loc) {
        this(loc.getLatitude(), loc.getLongitude(), loc.getAccuracy(), loc.getTime(), loc.getAltitude(), loc.getSpeed(), loc.getBearing());
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public long getTime() {
        return time;
    }

    public double getAltitude() {
        return altitude;
    }

    public double getSpeed() {
        return speed;
    }

    public double getBearing() {
        return bearing;
    }

    /** A fix with a real position (not 0,0, within range). */
    public boolean isValid() {
        return !(latitude == 0 && longitude == 0) && Math.abs(latitude) <= 90 && Math.abs(longitude) <= 180;
    }
}
