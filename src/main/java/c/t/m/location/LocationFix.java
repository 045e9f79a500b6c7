/*
 * Read-only view of one location fix: time, position, altitude, speed, bearing, their accuracies,
 * provider, extras and satellite count.
 */
package c.t.m.location;

import android.os.Bundle;

public interface LocationFix {
    long getTimestamp();

    double getLatitude();

    double getLongitude();

    double getAltitude();

    float getAccuracy();

    float getSpeed();

    float getBearing();

    float getSpeedAccuracy();

    float getBearingAccuracy();

    String getProvider();

    Bundle getExtras();

    int getSatelliteCount();
}
