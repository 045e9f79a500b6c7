// Stand-in for the Tencent navigation SDK's NavGpsLocation (not served): one GPS fix handed to the navigator.
package com.tencent.navix.api.model;

import com.tencent.map.geolocation.TencentLocation;

public class NavGpsLocation {
    public enum LocationProvider {
        UNKNOWN, GPS, NETWORK, GPS_DR, NETWORK_DR, LOW_CONF
    }

    private double latitude;
    private double longitude;
    private double altitude;
    private float accuracy;
    private float direction;
    private float velocity;
    private long time;
    private LocationProvider provider = LocationProvider.UNKNOWN;

    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public double getAltitude() { return altitude; }
    public void setAltitude(double altitude) { this.altitude = altitude; }
    public float getAccuracy() { return accuracy; }
    public void setAccuracy(float accuracy) { this.accuracy = accuracy; }
    public float getDirection() { return direction; }
    public void setDirection(float direction) { this.direction = direction; }
    public float getVelocity() { return velocity; }
    public void setVelocity(float velocity) { this.velocity = velocity; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public LocationProvider getProvider() { return provider; }
    /** Fields the app does not set; a route request reads them at these defaults. */
    private float phoneDirection;
    private int motion;
    private double mainConfidence;
    public float getPhoneDirection() { return phoneDirection; }
    public int getMotion() { return motion; }
    public double getMainConfidence() { return mainConfidence; }
    public boolean isFromGps() { return provider == LocationProvider.GPS || provider == LocationProvider.GPS_DR; }
    public LocationProvider getFusionProvider() { return provider; }
    public void setProvider(LocationProvider provider) { this.provider = provider; }

    /** A fix with the position, accuracy, bearing, speed and time of a location SDK fix; GPS or network. */
    public static NavGpsLocation from(TencentLocation location) {
        NavGpsLocation gpsLocation = new NavGpsLocation();
        gpsLocation.setLatitude(location.getLatitude());
        gpsLocation.setLongitude(location.getLongitude());
        gpsLocation.setAltitude(location.getAltitude());
        gpsLocation.setAccuracy(location.getAccuracy());
        gpsLocation.setDirection(location.getBearing());
        gpsLocation.setVelocity(location.getSpeed());
        gpsLocation.setTime(location.getTime());
        if (TencentLocation.GPS_PROVIDER.equals(location.getProvider())) {
            gpsLocation.setProvider(LocationProvider.GPS);
        } else if (TencentLocation.NETWORK_PROVIDER.equals(location.getProvider())) {
            gpsLocation.setProvider(LocationProvider.NETWORK);
        }
        return gpsLocation;
    }
}
