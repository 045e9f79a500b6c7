package c.t.m.location;

import android.content.Context;

import com.tencent.map.fusionlocation.LocationLogCallback;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.CryptoHub), which no
 * published artifact serves. Written from the callers in c/t/m/location; the SDK's data scrambler.
 */
public class CryptoHub {
    /** Device facts sent with the SDK's reports. */
    public static class DeviceInfo {
        public String getDeviceId() {
            return DeviceIdUtil.getDeviceId();
        }

        public String getDeviceTag() {
            return android.os.Build.MODEL;
        }
    }

    /** Encrypts request payloads. */
    public static class CryptoService {
        public byte[] encrypt(byte[] data) {
            return CipherUtil.encrypt(data, "txloc");
        }
    }

    private static final CryptoHub INSTANCE = new CryptoHub();

    public Context context = AppContextHolder.getContext();
    private final DeviceInfo deviceInfo = new DeviceInfo();
    private final CryptoService cryptoService = new CryptoService();
    private GpsStatusCollector gpsStatusCollector;

    public static CryptoHub getInstance() {
        return INSTANCE;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public CryptoService getCryptoService() {
        return cryptoService;
    }

    public void setGpsStatusCollector(GpsStatusCollector collector) {
        this.gpsStatusCollector = collector;
    }

    private static volatile LocationLogCallback logCallback;

    /** Keeps the app's log hook. */
    public static void setLogCallback(LocationLogCallback callback) {
        logCallback = callback;
    }
}
