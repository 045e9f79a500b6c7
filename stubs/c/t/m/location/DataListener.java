package c.t.m.location;

/**
 * Stand-in for the Tencent location SDK internal PDR data listener type (used here as
 * c.t.m.location.DataListener), which no published artifact serves. Written from its
 * implementers and callers in c/t/m/location (PdrManagerImpl, PdrSensorProvider).
 */
public interface DataListener {
    void onPdrLocationChanged(PdrResult result);
}
