package c.t.m.location;

import android.content.Context;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.SensorProvider), which no
 * published artifact serves. Written from the callers in c/t/m/location; the sensor data source for VDR (a device: plain stand-in).
 */
public class SensorProvider extends DataSource {
    // No sensor feed here: it starts, and never publishes a SensorData to its observers.
    public SensorProvider(Context context) {
    }
}
