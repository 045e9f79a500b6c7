package c.t.m.location;

/**
 * Stand-in for the Tencent location SDK internal VDR sink type (used here as
 * c.t.m.location.VdrSink), which no published artifact serves. Written from its implementer and
 * caller VdrProxy: something that takes sensor samples and reports a filter state.
 */
public interface VdrSink {
    void onSensorData(SensorData sensorData);

    double[] getState();

    void shutdown();

    void reset();

    void startUp();
}
