package com.tencent.map.fusionlocation;

/**
 * Stand-in for the Tencent fusion-location SDK's SensorSignal (one sensor sample).
 * A plain bean: only the getters the app's c.t.m.location classes call; the SDK's engine
 * fills the real one, so here every value stays at its default.
 */
public class SensorSignal {
    private int sensorType;
    private Float[] values;
    private int interval;
    private long tickTime;

    public int getSensorType() {
        return sensorType;
    }

    public Float[] getValues() {
        return values;
    }

    public int getInterval() {
        return interval;
    }

    public long getTickTime() {
        return tickTime;
    }
}
