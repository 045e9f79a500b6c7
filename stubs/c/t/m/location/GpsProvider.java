package c.t.m.location;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.GpsProvider), which no
 * published artifact serves. Written from the callers in c/t/m/location; the GPS data source for VDR (a device: plain stand-in).
 */
public class GpsProvider extends DataSource {
    // No GPS feed here: it starts, and never publishes a SensorData to its observers.
}
