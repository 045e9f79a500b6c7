package c.t.m.location;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.AppKeyUtil), which no
 * published artifact serves. Written from the callers in c/t/m/location; the SDK app key.
 */
public class AppKeyUtil {
    /** The "TencentMapSDK" meta-data of the app's manifest; "" when absent. */
    public static String getAppKey(Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String key = ai.metaData == null ? null : ai.metaData.getString("TencentMapSDK");
            return key == null ? "" : key;
        } catch (Exception e) {
            return "";
        }
    }
}
