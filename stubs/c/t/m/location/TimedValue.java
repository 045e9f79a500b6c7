package c.t.m.location;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.TimedValue), which no
 * published artifact serves. Written from the callers in c/t/m/location; a value with its time stamp.
 */
public class TimedValue {
    private static final long MAX_AGE_MS = 10000L;

    private final Object value;
    private final long time;

    public TimedValue(Object value, long time) {
        this.value = value;
        this.time = time;
    }

    public Object getValue() {
        return value;
    }

    /** Fresh (under 10 s old) and holding a value; the source id picks no other limit here. */
    public boolean isValid(int sourceId) {
        return value != null && Math.abs(System.currentTimeMillis() - time) < MAX_AGE_MS;
    }
}
