package c.t.m.location;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.SensorHub), which no
 * published artifact serves. Written from the callers in c/t/m/location; the shared sensor hub (a device: plain stand-in).
 */
public class SensorHub {
    private static final SensorHub INSTANCE = new SensorHub();
    private volatile boolean started;

    public static SensorHub getInstance() {
        return INSTANCE;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    /** Magnetometer accuracy as SensorManager reports it; 0 (unreliable) with no data here. */
    public int getAccuracy() {
        return 0;
    }
}
