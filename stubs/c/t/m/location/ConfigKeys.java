package c.t.m.location;

import android.os.Build;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.ConfigKeys), which no
 * published artifact serves. Written from the callers in c/t/m/location; config key names and flags.
 */
public class ConfigKeys {
    public static Object getService(String name) {
        return getSystemService(name);
    }

    public static Object getSystemService(String name) {
        return AppContextHolder.getContext() == null ? null : AppContextHolder.getContext().getSystemService(name);
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getAppKey() {
        return AppContextHolder.getContext() == null ? "" : AppKeyUtil.getAppKey(AppContextHolder.getContext());
    }

    /** The app's label, "" when unknown. */
    public static String getLabel() {
        android.content.Context c = AppContextHolder.getContext();
        return c == null ? "" : String.valueOf(c.getApplicationInfo().loadLabel(c.getPackageManager()));
    }

    public static String deviceModel() {
        return getDeviceModel();
    }

    public static String appKey() {
        return getAppKey();
    }
}
