package c.t.m.location;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.VdrEngine), which no
 * published artifact serves. Written from the callers in c/t/m/location; the native VDR engine (an engine: plain stand-in).
 */
public class VdrEngine implements VdrSink {
    // The native VDR (vehicle dead-reckoning) engine is not here: samples are dropped and no
    // state is ever produced.
    @Override
    public void onSensorData(SensorData sensorData) {
    }

    @Override
    public double[] getState() {
        return null;
    }

    @Override
    public void shutdown() {
    }

    @Override
    public void reset() {
    }

    @Override
    public void startUp() {
    }
}
