/*
 * Wraps the Beacon UserAction API behind static methods that do nothing, or return false or an
 * empty string, until init has confirmed that the SDK class is present and that its version string
 * is at least "3.1.2". init must run first. It resolves the version, using a reflective fallback
 * if the direct call throws, and sets the shared enabled flag that every forwarding method checks
 * before passing its arguments on unchanged. BeaconReportComponent calls init, setLogAble and
 * registerTunnel when its Beacon kernel is off, and then sends events through reportToTunnel.
 */
package com.tencent.gaya.foundation.internal;

import android.content.Context;

import com.tencent.tmsbeacon.event.UserAction;
import com.tencent.tmsbeacon.event.open.BeaconInitException;
import com.tencent.tmsbeacon.upload.InitHandleListener;
import com.tencent.tmsbeacon.upload.TunnelInfo;
import com.tencent.tmsbeacon.upload.UploadHandleListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Map;

@SuppressWarnings("unused")
public final class BeaconBridge {

    /**
     * Only init sets this, and nothing clears it afterwards. While it is false, each forwarding
     * call returns at once, so calls made before init are dropped, not queued.
     */
    private static boolean enabled;
    /**
     * Reset to null at the start of each init, so a failed lookup can't enable the bridge.
     */
    private static String  sdkVersion;

    /**
     * Uses plain lexicographic String comparison. For "3.2.0" against "3.1.2" the first difference
     * is '2' versus '1' at index 2, so the result is true. Equal strings also give true. A null
     * version1 throws NullPointerException.
     */
    private static boolean isVersionAtLeast(String version1, String version2) {
        return version1.compareTo(version2) >= 0;
    }

    /**
     * Each initUserAction variant forwards to the matching UserAction overload and only prints a
     * BeaconInitException, so the caller never learns that the start failed.
     */
    private static void initUserAction(Context context) {
        if (!enabled) {
            return;
        }
        try {
            UserAction.initUserAction(context);
        } catch (BeaconInitException e) {
            e.printStackTrace();
        }
    }

    private static void initUserActionWithMode(Context context, boolean uploadInMainProcess) {
        if (!enabled) {
            return;
        }
        try {
            UserAction.initUserAction(context, uploadInMainProcess);
        } catch (BeaconInitException e) {
            e.printStackTrace();
        }
    }

    private static void initUserActionWithTimeout(Context context, boolean uploadInMainProcess, long minimumCrashUploadInterval) {
        if (!enabled) {
            return;
        }
        try {
            UserAction.initUserAction(context, uploadInMainProcess, minimumCrashUploadInterval);
        } catch (BeaconInitException e) {
            e.printStackTrace();
        }
    }

    private static void initUserActionWithListeners(Context context, boolean uploadInMainProcess, long minimumCrashUploadInterval, InitHandleListener initHandleListener, UploadHandleListener uploadHandleListener) {
        if (!enabled) {
            return;
        }
        try {
            UserAction.initUserAction(context, uploadInMainProcess, minimumCrashUploadInterval, initHandleListener, uploadHandleListener);
        } catch (BeaconInitException e) {
            e.printStackTrace();
        }
    }

    private static void setAppKey(String appKey) {
        if (!enabled) {
            return;
        }
        UserAction.setAppKey(appKey);
    }

    /**
     * The version is read from UserAction on every call, not from the sdkVersion cached by init.
     */
    private static void setOmgId(String omgId) {
        if (!enabled) {
            return;
        }
        // SDK版本3.2.0 及以上才支持设置omg_id
        if (isVersionAtLeast(UserAction.getSDKVersion(), "3.2.0")) {
            UserAction.setOmgId(omgId);
        }
    }

    private static void setAppVersion(String version) {
        if (!enabled) {
            return;
        }
        UserAction.setAppVersion(version);
    }

    private static void setUserId(String userId) {
        if (!enabled) {
            return;
        }
        UserAction.setUserID(userId);
    }

    private static void setQq(String qq) {
        if(! enabled) {
            return;
        }
        UserAction.setQQ(qq);
    }

    private static void setUserIdWithType(String userId, String type) {
        if (!enabled) {
            return;
        }
        UserAction.setUserID(userId, type);
    }

    private static void setChannelId(String channelId) {
        if (!enabled) {
            return;
        }
        UserAction.setChannelID(channelId);
    }

    private static void setUploadMode(boolean inMainProcess) {
        if (!enabled) {
            return;
        }
        UserAction.setUploadMode(inMainProcess);
    }

    /**
     * Public, like init, registerTunnel and reportToTunnel. BeaconReportComponent passes the same
     * flag for both arguments.
     */
    public static void setLogAble(boolean logAble, boolean detailLogAble) {
        if (!enabled) {
            return;
        }
        UserAction.setLogAble(logAble, detailLogAble);
    }

    private static void setAdditionalInfo(Map<String, String> additionalInfo) {
        if (!enabled) {
            return;
        }
        UserAction.setAdditionalInfo(additionalInfo);
    }

    private static void setAdditionalInfoForKey(String key, Map<String, String> value) {
        if (!enabled) {
            return;
        }
        UserAction.setAdditionalInfo(key, value);
    }

    private static void onPageIn(String viewName) {
        if (!enabled) {
            return;
        }
        UserAction.onPageIn(viewName);
    }

    private static void onPageOut(String viewName) {
        if (!enabled) {
            return;
        }
        UserAction.onPageOut(viewName);
    }

    private static void reportUserActionToTunnel(String eventCode, String channel, boolean isRegister, long costTime, long elapsedTime, Map<String, String> params, boolean isInBackground, boolean isRealtime) {
        if (!enabled) {
            return;
        }
        UserAction.onUserActionToTunnel(eventCode, channel, isRegister, costTime, elapsedTime, params, isInBackground, isRealtime);
    }

    /**
     * Wraps the three strings in a TunnelInfo in the order channel, version, appKey. initBeacon
     * passes its product key, SDK version and API key.
     */
    public static void registerTunnel(String channel, String version, String appKey) {
        if (!enabled) {
            return;
        }
        UserAction.registerTunnel(new TunnelInfo(channel, version, appKey));
    }

    /**
     * Uses the five-argument onUserActionToTunnel overload, with a fixed false as the last
     * argument.
     */
    public static void reportToTunnel(String eventCode, String channel, Map<String, String> params, boolean realtime) {
        if (!enabled) {
            return;
        }
        UserAction.onUserActionToTunnel(eventCode, channel, params, realtime, false);
    }

    private static void flushRecords(boolean immediate) {
        if (!enabled) {
            return;
        }
        UserAction.flushObjectsToDB(immediate);
    }

    private static boolean onUserAction(String eventCode, boolean isRegister, long costTime, long elapsedTime, Map<String, String> params, boolean isForeground) {
        if (!enabled) {
            return false;
        }
        return UserAction.onUserAction(eventCode, isRegister, costTime, elapsedTime, params, isForeground);
    }

    private static boolean onUserActionFull(String eventCode, boolean isRegister, long costTime, long elapsedTime, Map<String, String> params, boolean isForeground, boolean isRealTime) {
        if (!enabled) {
            return false;
        }
        return UserAction.onUserAction(eventCode, isRegister, costTime, elapsedTime, params, isForeground, isRealTime);
    }

    private static boolean loginEvent(boolean isLogin, long timestamp, Map<String, String> extraInfo) {
        if (!enabled) {
            return false;
        }
        return UserAction.loginEvent(isLogin, timestamp, extraInfo);
    }

    private static void setReportDomain(String realtimeDomain, String normalDomain) {
        if (!enabled) {
            return;
        }
        UserAction.setReportDomain(realtimeDomain, normalDomain);
    }

    /**
     * Like getSdkVersion, this returns an empty string rather than null while the bridge is
     * disabled.
     */
    private static String getCloudParams(String key) {
        if (!enabled) {
            return "";
        }
        return UserAction.getCloudParas(key);
    }

    private static void uploadRecords() {
        if (!enabled) {
            return;
        }
        UserAction.doUploadRecords();
    }

    private static String getSdkVersion() {
        if (!enabled) {
            return "";
        }
        
        return UserAction.getSDKVersion();
    }
    
    /**
     * Works in three stages: probe for the UserAction class, read its version, then enable the
     * bridge only for versions at or above "3.1.2". If the class is missing, the
     * ClassNotFoundException is printed and enabled keeps its previous value.
     */
    public static void init(Context context) {
        try {
            // Throws ClassNotFoundException when the Beacon library is absent, which skips
            // everything below.
            Class.forName("com.tencent.tmsbeacon.event.UserAction");
            sdkVersion = null;
            try {
                sdkVersion = UserAction.getSDKVersion();
            }catch (Exception e) {
                e.printStackTrace();
                try {
                    // 通过异常信息解析出类名和方法名，反射获取版本号
                    String error = e.getMessage();
                    // Takes the text from the first "com" up to the first "(". For a message like
                    // "... com.a.B.m(...)" this gives "com.a.B.m". A null message, or one missing
                    // either marker, throws here and is caught below, leaving sdkVersion null.
                    error = error.substring(error.indexOf("com"),error.indexOf("("));
                    
                    // Splits at the last dot: "com.a.B.m" gives class "com.a.B" and method "m".
                    String runableClass = error.substring(0,error.lastIndexOf('.'));
                    String methodName = error.substring(error.lastIndexOf('.')+1);
                    Class<?> cls = Class.forName(runableClass);
                    Object instance = null;
                    try {
                        // 先用构造方法创建实例，若异常则再用静态方法 a 获取实例
                        Constructor constructor = cls.getConstructor(Context.class);
                        constructor.setAccessible(true);
                        instance = constructor.newInstance(context);
                    }catch (Exception e2) {
                        // This is the fallback when there is no public Context constructor or it
                        // throws. A static method named a that takes a Context is invoked with a
                        // null receiver, and its result becomes the instance.
                        Method method = cls.getDeclaredMethod("a",Context.class);
                        instance = method.invoke(null,context);
                    }
                    // The getter is looked up as a public no-argument method and invoked on
                    // whichever instance was obtained. A non-String result throws
                    // ClassCastException, which is also caught below.
                    Method metGetVer = cls.getMethod(methodName);
                    sdkVersion = (String) metGetVer.invoke(instance);
                }catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            // A version that sorts below "3.1.2", or no version at all, leaves enabled unchanged.
            if (sdkVersion != null && isVersionAtLeast(sdkVersion, "3.1.2")){
                enabled = true;
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

}
