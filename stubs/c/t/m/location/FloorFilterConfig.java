package c.t.m.location;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.FloorFilterConfig), which no
 * published artifact serves. Written from the callers in c/t/m/location; floor-filter settings.
 */
public class FloorFilterConfig {
    public static volatile boolean pressureReady;
}
