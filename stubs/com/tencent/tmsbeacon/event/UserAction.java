// Stand-in for the Tencent Beacon analytics SDK (tmsbeacon, shaded in the navigation SDK, not served): the older user-action reporting API. There is no Beacon service here: calls are accepted
// and dropped, queries answer empty.
package com.tencent.tmsbeacon.event;

import android.content.Context;

import com.tencent.tmsbeacon.event.open.BeaconInitException;
import com.tencent.tmsbeacon.upload.InitHandleListener;
import com.tencent.tmsbeacon.upload.TunnelInfo;
import com.tencent.tmsbeacon.upload.UploadHandleListener;

import java.util.Map;

public final class UserAction {
    private UserAction() {
    }

    public static void initUserAction(Context context) throws BeaconInitException {
    }

    public static void initUserAction(Context context, boolean uploadInMainProcess) throws BeaconInitException {
    }

    public static void initUserAction(Context context, boolean uploadInMainProcess, long minimumInterval)
            throws BeaconInitException {
    }

    public static void initUserAction(Context context, boolean uploadInMainProcess, long minimumInterval,
                                      InitHandleListener initListener, UploadHandleListener uploadListener)
            throws BeaconInitException {
    }

    public static String getSDKVersion() {
        return "";
    }

    public static void setAppKey(String appKey) {
    }

    public static void setOmgId(String omgId) {
    }

    public static void setAppVersion(String version) {
    }

    public static void setUserID(String userId) {
    }

    public static void setUserID(String userId, String type) {
    }

    public static void setQQ(String qq) {
    }

    public static void setChannelID(String channelId) {
    }

    public static void setUploadMode(boolean inMainProcess) {
    }

    public static void setLogAble(boolean logAble, boolean detailLogAble) {
    }

    public static void setAdditionalInfo(Map<String, String> info) {
    }

    public static void setAdditionalInfo(String key, Map<String, String> info) {
    }

    public static void onPageIn(String viewName) {
    }

    public static void onPageOut(String viewName) {
    }

    public static void onUserActionToTunnel(String eventCode, String channel, boolean isRegister, long costTime,
                                            long elapsedTime, Map<String, String> params, boolean isInBackground,
                                            boolean isRealtime) {
    }

    public static void onUserActionToTunnel(String eventCode, String channel, Map<String, String> params,
                                            boolean isRealtime, boolean isImmediately) {
    }

    public static void registerTunnel(TunnelInfo tunnel) {
    }

    public static void flushObjectsToDB(boolean immediate) {
    }

    public static boolean onUserAction(String eventCode, boolean isRegister, long costTime, long elapsedTime,
                                       Map<String, String> params, boolean isForeground) {
        return false;
    }

    public static boolean onUserAction(String eventCode, boolean isRegister, long costTime, long elapsedTime,
                                       Map<String, String> params, boolean isForeground, boolean isRealTime) {
        return false;
    }

    public static boolean loginEvent(boolean isLogin, long timestamp, Map<String, String> extraInfo) {
        return false;
    }

    public static void setReportDomain(String realtimeDomain, String normalDomain) {
    }

    public static String getCloudParas(String key) {
        return null;
    }

    public static void doUploadRecords() {
    }
}
