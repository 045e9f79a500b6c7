package c.t.m.location;

import android.location.Location;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.NlpDataInfo), which no
 * published artifact serves. Written from the callers in c/t/m/location; a network-location fix handed to PDR fusion.
 */
public class NlpDataInfo extends PdrFusionResult {
    private final Location location;

    /** A network fix with the fusion mode it was produced in; no step data. */
    public NlpDataInfo(Location location, int mode) {
        super(location.getTime(), mode, 0, 0, 0);
        this.location = location;
    }

    @Override
    public String toString() {
        return "nlp" + super.toString() + location.getLatitude() + "," + location.getLongitude();
    }
}
