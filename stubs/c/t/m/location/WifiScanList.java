package c.t.m.location;

import android.net.wifi.ScanResult;
import java.util.List;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.WifiScanList), which no
 * published artifact serves. Written from the callers in c/t/m/location; a Wi-Fi scan result list.
 */
public class WifiScanList {
    private List<ScanResult> scanResults;

    public List<ScanResult> getScanResults() {
        return scanResults;
    }
}
