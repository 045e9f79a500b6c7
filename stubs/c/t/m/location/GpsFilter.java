package c.t.m.location;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.GpsFilter), which no
 * published artifact serves. Written from the callers in c/t/m/location; the VDR GPS gate.
 */
public class GpsFilter {
    // Plain stand-in for the VDR GPS gate: it only remembers when it last saw GPS data; it never
    // rates a fix as stable (score 0).
    private long lastTime;

    public void update(long time, float[] values) {
        lastTime = time;
    }

    public void update(long time, float value) {
        lastTime = time;
    }

    public void update(SensorData fix) {
        lastTime = fix.getTime();
    }

    public double getScore() {
        return 0;
    }

    public boolean isStable() {
        return false;
    }

    /** Seconds the fixes have been stable at that time: never here. */
    public double stableFor(long time) {
        return 0;
    }

    /** Milliseconds since the last GPS data. */
    public long lastDelta(long time) {
        return lastTime == 0 ? -1 : time - lastTime;
    }

    public void reset() {
        lastTime = 0;
    }
}
