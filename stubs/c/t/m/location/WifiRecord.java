package c.t.m.location;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.WifiRecord), which no
 * published artifact serves. Written from the callers in c/t/m/location; a Wi-Fi access point record.
 */
public class WifiRecord {
    private String bssid;
    private String ssid;
    private int rssi;
    private long timestamp;

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
