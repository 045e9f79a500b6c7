package c.t.m.location;

import android.os.BaseBundle;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.ArResult), which no
 * published artifact serves. Written from the callers in c/t/m/location; an AR location result.
 */
public class ArResult {
    private int type;
    private double confidence;
    private BaseBundle extras;

    public int getType() {
        return type;
    }

    public double getConfidence() {
        return confidence;
    }

    public BaseBundle getExtras() {
        return extras;
    }
}
