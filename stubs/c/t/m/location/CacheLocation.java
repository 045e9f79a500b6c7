package c.t.m.location;

import android.location.Location;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.CacheLocation), which no
 * published artifact serves. Written from the callers in c/t/m/location; a cached location fix.
 */
public class CacheLocation {
    private long time;
    private double latitude;
    private double longitude;
    private float accuracy;
    private double altitude;
    private float speed;
    private float bearing;
    private String provider = "";
    private int wifiCount;

    public long getTime() {
        return time;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getSpeed() {
        return speed;
    }

    public float getBearing() {
        return bearing;
    }

    public String getProvider() {
        return provider;
    }

    public void changeProvider(String provider) {
        this.provider = provider;
    }

    public int getWifiCount() {
        return wifiCount;
    }

    public boolean isValid() {
        return !(latitude == 0 && longitude == 0) && Math.abs(latitude) <= 90 && Math.abs(longitude) <= 180;
    }

    private int status;
    private String confidence = "";
    private int fakeReason;
    private Location location;

    /** Builds a CacheLocation, optionally starting from another one. */
    public static class Builder {
        private CacheLocation from;
        private int status;
        private String provider = "";
        private String confidence = "";

        public Builder from(CacheLocation other) {
            this.from = other;
            return this;
        }

        public Builder setStatus(int status) {
            this.status = status;
            return this;
        }

        public Builder setProvider(String provider) {
            this.provider = provider;
            return this;
        }

        public Builder setConfidence(String confidence) {
            this.confidence = confidence;
            return this;
        }

        public CacheLocation build() {
            CacheLocation c = new CacheLocation();
            if (from != null) {
                c.time = from.time;
                c.latitude = from.latitude;
                c.longitude = from.longitude;
                c.accuracy = from.accuracy;
                c.altitude = from.altitude;
                c.speed = from.speed;
                c.bearing = from.bearing;
                c.wifiCount = from.wifiCount;
                c.location = from.location;
            }
            c.status = status;
            c.provider = provider;
            c.confidence = confidence;
            return c;
        }
    }

    public void setFakeReason(int fakeReason) {
        this.fakeReason = fakeReason;
    }

    /** Takes position, accuracy, altitude, speed, bearing and time from the fix. */
    public void setLocation(Location location) {
        this.location = location;
        this.time = location.getTime();
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
        this.accuracy = location.getAccuracy();
        this.altitude = location.getAltitude();
        this.speed = location.getSpeed();
        this.bearing = location.getBearing();
    }
}
