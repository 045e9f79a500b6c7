package c.t.m.location;

import android.location.Location;

/**
 * Stand-in for the Tencent location SDK internal VDR listener type (used here as
 * c.t.m.location.VdrListener), which no published artifact serves. Written from its caller
 * VdrLocationProvider.
 */
public interface VdrListener {
    void onStatusChanged(int status, String desc);

    void onLocationChanged(Location location, int stateCode);
}
