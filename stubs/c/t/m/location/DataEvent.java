package c.t.m.location;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.DataEvent), which no
 * published artifact serves. Written from the callers in c/t/m/location; a sensor/location data event.
 */
public class DataEvent {
    private int type;
    private double confidence;

    public int getType() {
        return type;
    }

    public double getConfidence() {
        return confidence;
    }

    private double[] values;

    /** The event's samples (none here: the engine that fills them is not present). */
    public double[] getValues() {
        return values;
    }

    /** The event as the native engine takes it: its type first, its samples second. */
    public int getFirst() {
        return type;
    }

    public double[] getSecond() {
        return values;
    }
}
