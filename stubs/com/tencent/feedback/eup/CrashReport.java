// Stand-in for the Tencent RQD crash-report SDK (com.tencent.feedback, shaded in the navigation SDK, not served): crash reporting. There is no crash service here: settings and user data are kept in
// memory, reports are dropped.
package com.tencent.feedback.eup;

import android.content.Context;

import com.tencent.feedback.upload.UploadHandleListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CrashReport {
    private static final Map<String, String> sUserData = new ConcurrentHashMap<>();

    private CrashReport() {
    }

    public static void setProductID(Context context, String productId) {
    }

    public static void setProductVersion(Context context, String version) {
    }

    public static void setLogAble(boolean logAble, boolean detailLogAble) {
    }

    public static void setCollectPrivacyInfo(Context context, boolean collect) {
    }

    public static void initCrashReport(Context context, CrashHandleListener crashListener,
                                       UploadHandleListener uploadListener, boolean isUploadProcess,
                                       CrashStrategyBean strategy) {
    }

    public static void initNativeCrashReport(Context context, String tombDir, boolean debug) {
    }

    public static void putUserData(Context context, String key, String value) {
        if (key != null && value != null) {
            sUserData.put(key, value);
        }
    }

    public static void handleCatchException(Thread thread, Throwable throwable, String extraMessage,
                                            byte[] extraData, boolean immediate) {
    }

    public static void setDeviceId(Context context, String deviceId) {
    }

    public static void setDeviceModel(Context context, String deviceModel) {
    }

    public static void setUserSceneTag(Context context, int tag) {
    }
}
