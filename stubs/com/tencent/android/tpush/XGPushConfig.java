// Stand-in for the Tencent TPNS push SDK's XGPushConfig (not served): keeps the switches and vendor channel ids the app sets.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
    static boolean pullUpOtherApp, debug, otherPush;
    static String miPushAppId, miPushAppKey, mzPushAppId, mzPushAppKey, oppoPushAppId, oppoPushAppKey;

    public static void enablePullUpOtherApp(Context context, boolean enable) { pullUpOtherApp = enable; }
    public static void enableDebug(Context context, boolean enable) { debug = enable; }
    public static void enableOtherPush(Context context, boolean enable) { otherPush = enable; }
    public static void setMiPushAppId(Context context, String id) { miPushAppId = id; }
    public static void setMiPushAppKey(Context context, String key) { miPushAppKey = key; }
    public static void setMzPushAppId(Context context, String id) { mzPushAppId = id; }
    public static void setMzPushAppKey(Context context, String key) { mzPushAppKey = key; }
    public static void setOppoPushAppId(Context context, String id) { oppoPushAppId = id; }
    public static void setOppoPushAppKey(Context context, String key) { oppoPushAppKey = key; }
}
