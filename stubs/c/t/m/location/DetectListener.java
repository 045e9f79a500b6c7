package c.t.m.location;

/**
 * Stand-in for the Tencent location SDK internal interface (used here as c.t.m.location.DetectListener), which no
 * published artifact serves. Written from the callers in c/t/m/location; listener of a lifecycle component.
 */
public interface DetectListener {
    void onResult(PdrResult result);
}
