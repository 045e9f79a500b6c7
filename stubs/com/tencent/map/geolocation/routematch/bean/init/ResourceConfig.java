// Stand-in for the Tencent route-match SDK's ResourceConfig (not served): where the route matcher keeps its
// config, logs and offline/online data, and the device id.
package com.tencent.map.geolocation.routematch.bean.init;

public class ResourceConfig {
    private String locConfigPath;
    private String logPath;
    private int npdLog;
    private String offlineDataPath;
    private String onlineDataPath;
    private String imei;

    public void setLocConfigPath(String path) {
        this.locConfigPath = path;
    }

    public void setLogPath(String path) {
        this.logPath = path;
    }

    public void setNpdLog(int npdLog) {
        this.npdLog = npdLog;
    }

    public void setOfflineDataPath(String path) {
        this.offlineDataPath = path;
    }

    public void setOnlineDataPath(String path) {
        this.onlineDataPath = path;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}
