/*
 * Holds fixed build settings for a release taxi build and static helpers that derive feature
 * switches and runtime details from them. Most switches follow from appType through isTaxiMode, so
 * with appType "taxi" the taxi switches are on while the T3, charge station and login icon
 * background switches are off. The Context helpers ask the package or activity manager and fall
 * back to a build value or the caller's default when that fails.
 */
package app.common;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.briletia.lib.config.AppConfig;
import com.melberen.common.utils.LogExtKt;

import java.util.List;

/**
 * Build constants that are inlined into callers at compile time. Code that reads them must be
 * recompiled after any change.
 */
public final class AppConfig2 {


    public static final boolean debug = false;
    public static final String applicationId = "com.briletia.taxiNewDriver";
    public static final int versionCode = 527;
    public static final String versionName = "2.16.6";

    public static final String flavor = "tx";
    public static final String channel = "PRODUCT";
    public static final String buildType = "release";
    public static final String appType = "taxi";

    public static final boolean enableLog = false;

    /** 集群编号："1"、"2"，空为其他集群。 */
    public static final String cluster = "";
    public static final boolean overseas = false;

    public static String getChannelId(Context context) {
        // The context is not consulted; the result is always the build channel, here "PRODUCT".
        return channel;
    }

    /** 已安装包的版本名，取不到时用构建时的版本名。 */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name != null ? name : versionName;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return versionName;
        }
    }

    public static boolean isTaxiMode() {
        return "taxi".equals(appType);
    }

    public static boolean isTaxiEnabled() {
        return isTaxiMode();
    }

    public static boolean isT3App() {
        return !isTaxiMode();
    }

    public static boolean isChargeStationEnabled() {
        return !isTaxiMode();
    }

    public static boolean shouldShowLoginIconBg() {
        return !isTaxiMode();
    }

    public static boolean isTestEnvironment() {
        // With debug false this depends only on the environment string, compared ignoring case, so
        // "test" also counts.
        return debug || "TEST".equalsIgnoreCase(AppConfig.ENVIRONMENT);
    }

    public static boolean isOverseas() {
        return overseas;
    }

    public static void reportUnknownEnvironment() {
        LogExtKt.log("AppConfig2", "unknown environment: " + AppConfig.ENVIRONMENT + ", channel " + channel);
    }

    public static boolean isClusterOne() {
        // With cluster empty, this and isClusterTwo both return false.
        return "1".equals(cluster);
    }

    public static boolean isClusterTwo() {
        return "2".equals(cluster);
    }

    public static String buildSpeakText(String content) {
        // Returns the input unchanged, including null.
        return content;
    }

    public static String formatText(String text) {
        return text;
    }

    /**
     * True in the app's main process (the one named after the package); when the process can't be
     * found, returns defaultValue.
     */
    public static boolean shouldShow(Context context, boolean defaultValue) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am != null ? am.getRunningAppProcesses() : null;
        // Covers both a missing ActivityManager and a null process list.
        if (processes == null) return defaultValue;
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // The first entry with this pid decides, so a secondary process named like
            // "package:remote" gives false.
            if (info.pid == pid) return context.getPackageName().equals(info.processName);
        }
        return defaultValue;
    }
}
