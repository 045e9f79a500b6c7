// Stand-in for the AMap SCTX (driver-passenger trip sync) SDK's settings class NaviConfig (not served). The SDK copy
// under src/main/java hands these switches to the SDK's obfuscated internals (com.amap.api.col._3nslsc), which are not
// in the tree, so it stays out of the build. This plain class keeps the switches the app sets; no SCTX engine runs
// here to read them.
package app.route3;

import android.content.Context;

public class NaviConfig {

    private static boolean sdkTrackUpload;

    private static boolean locationForegroundServiceEnabled;

    private static boolean naviEnabled;

    public static void setNaviOption(Context context, boolean isSDKTrackUpload, boolean isNeedLocationOfForegroundServiceEnable) {
        sdkTrackUpload = isSDKTrackUpload;
        locationForegroundServiceEnabled = isNeedLocationOfForegroundServiceEnable;
    }

    /**
     * 设置导航功能开关
     */
    public static void setNaviEnabled(Context context, boolean isNaviEnable) {
        naviEnabled = isNaviEnable;
    }
}
