/*
 * Keeps one AxisSmoother per axis for a three-axis sensor and records the time of the latest
 * accepted sample.
 */
package c.t.m.location;

/**
 * 对三轴传感器进行平滑处理
 */
public class SensorSmoother {
    private long timestamp = 0L;
    private float values[] = new float[3];
    private AxisSmoother[] axes = new AxisSmoother[3];

    /**
     * Each of the three axes gets its own AxisSmoother, built with the same size.
     */
    public SensorSmoother(int size) {
        for (int i = 0; i < axes.length; i++) {
            axes[i] = new AxisSmoother(size);
        }
    }

    public synchronized void reset() {
        for (int i = 0; i < axes.length; i++) {
            axes[i].reset();
        }
        timestamp = 0;
    }

    /**
     * Refills and returns the same internal array on every call.
     */
    public synchronized float[] getValues() {
        for (int i = 0; i < values.length; i++) {
            values[i] = axes[i].getValue();
        }
        return values;
    }

    public synchronized long getTimestamp() {
        return timestamp;
    }

    public synchronized void update(float[] values, long time) {
        // Input whose length is not exactly three is dropped, and the timestamp is then left
        // unchanged.
        if (values != null && values.length == 3) {
            timestamp = time;
            for (int i = 0; i < axes.length; i++) {
                axes[i].update(values[i]);
            }
        }
    }
}
