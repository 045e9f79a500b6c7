package c.t.m.location;

import android.os.Bundle;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.PdrLocation), which no
 * published artifact serves. Written from the callers in c/t/m/location; a PDR location result.
 */
public class PdrLocation extends PdrResult implements LocationFix {
    private double latitude;
    private double longitude;
    private double altitude;
    private float accuracy;
    private float speed;
    private float bearing;
    private String provider = "pdr";
    private final Bundle extras = new Bundle();

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    @Override
    public double getAltitude() {
        return altitude;
    }

    @Override
    public float getAccuracy() {
        return accuracy;
    }

    @Override
    public float getSpeed() {
        return speed;
    }

    @Override
    public float getBearing() {
        return bearing;
    }

    @Override
    public float getSpeedAccuracy() {
        return 0f;
    }

    @Override
    public float getBearingAccuracy() {
        return 0f;
    }

    @Override
    public String getProvider() {
        return provider;
    }

    /** Holds "motion_mode". */
    @Override
    public Bundle getExtras() {
        return extras;
    }

    @Override
    public int getSatelliteCount() {
        return 0;
    }
}
