package c.t.m.location;

import android.content.Context;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.SdkContext), which no
 * published artifact serves. Written from the callers in c/t/m/location; the SDK's context holder.
 */
public class SdkContext {
    /** App and device facts the SDK sends with its requests. */
    public static class DeviceInfo {
        private String appKey = "";
        private String appVersion = "";
        private String imei = "";

        public String getAppKey() {
            return appKey;
        }

        public String getAppVersion() {
            return appVersion;
        }

        /** No device id is read here: empty. */
        public String getImei() {
            return imei;
        }
    }

    public Context context;
    private final DeviceInfo deviceInfo = new DeviceInfo();

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }
}
