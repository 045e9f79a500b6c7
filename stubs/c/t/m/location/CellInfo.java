package c.t.m.location;

import java.util.List;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.CellInfo), which no
 * published artifact serves. Written from the callers in c/t/m/location; a cell tower record.
 */
public class CellInfo {
    public int rssi;
    private List<CellInfo> neighbors;

    public List<CellInfo> getNeighbors() {
        return neighbors;
    }

    public int mcc;
    public int mnc;
    public int lac;
    public int cid;

    public boolean isValid() {
        return mcc > 0 && lac >= 0 && cid > 0;
    }
}
