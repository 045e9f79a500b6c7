package c.t.m.location;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.WlanUtils), which no
 * published artifact serves. Written from the callers in c/t/m/location; Wi-Fi state helpers.
 */
public class WlanUtils {
    public static boolean isWifiConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }

    public static boolean isWlanConnected(Context context) {
        return isWifiConnected(context);
    }

    /** RSSI of the connected access point; -127 when unknown. */
    public static int getWifiRssi(Context context) {
        if (context == null) {
            return -127;
        }
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        return info == null ? -127 : info.getRssi();
    }
}
