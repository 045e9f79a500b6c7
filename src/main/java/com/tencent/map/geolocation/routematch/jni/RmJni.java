/*
 * Declares the static native methods that Java code uses to drive native location and
 * route-matching code: startup and teardown, configuration and cloud-control values, listener
 * switches, network replies, and reads of cached or matched results. The class keeps no Java
 * state, so every call goes straight across the native boundary. The two nested interfaces are the
 * callback shapes Java hands to native code.
 */
package com.tencent.map.geolocation.routematch.jni;

import com.tencent.map.fusionlocation.GuideArea;
import com.tencent.map.geolocation.routematch.bean.init.LocationConfig;
import com.tencent.map.geolocation.routematch.bean.init.LocationPreference;

public class RmJni {

    public static native String getVersion();

    /**
     * Takes the whole LocationConfig in one call and returns a long array whose layout the native
     * side defines.
     */
    public static native long[] init(LocationConfig config);

    public static native void destroy();

    public static native void setNetResponse(int requestId, byte[] data);

    public static native String getCachedLocationStream();

    public static native boolean writeConfigFile(String config, double latitude, double longitude, double altitude, LocationPreference preference);

    public static native long getNPDHandler();

    /**
     * The handle crosses the boundary as a raw long, and the area outline is passed as an array of
     * coordinates.
     */
    public static native void setGuideArea(long npdHandler, String version, String md5, int alterCount, GuideArea.GeoCoordinateZ[] convexPoints);

    public static native boolean useVps();


    /**
     * set log
     * @param enabled enable or disable
     * @param maxFileSize log size
     * @param logLevel level
     */
    public static native void setLogSwitch(boolean enabled, int maxFileSize, int logLevel);
    public static native void setDebuggable(boolean enabled, int logLevel);
    public static native byte[] getLastMatchLocation();

    public static native void addMatchResultListener();
    public static native void removeMatchResultListener();
    public static native void addHighFreqLocInfoListener();
    public static native void removeHighFreqLocInfoListener();
    public static native void addMapMatchFeedbackObserver();
    public static native void removeMapMatchFeedbackObserver();

    public static native void updateAppStatus(int appStatus);
    /**
     * Hands native code a NativeNetCallback, whose request method takes a route string and a raw
     * body.
     */
    public static native void setNetCallback(NativeNetCallback callback);

    /**
     * Keys and string values are passed as byte arrays, so the caller chooses the text encoding.
     */
    public static native void setGlobalConfigStringValue(byte[] key, byte[] val);
    public static native void setGlobalConfigBoolValue(byte[] key, boolean val);

    public static native void setCloudControlStringValue(byte[] key, byte[] val);
    public static native void setCloudControlIntValue(byte[] key, int val);
    public static native void setCloudControlBoolValue(byte[] key, boolean val);

    public static native void setRouteMode(int routemode);
    public static native void setNaviType(int naviType);
    /**
     * Java names are case-sensitive, so this and getNPDHandler bind to two separate native
     * symbols.
     */
    public static native long getNpdHandler();

    public interface NativeNetCallback {
        public void request(String route, byte[] body);
    }

    public interface NativeVpsCallback {
        public void vps_cb(int status);
    }
}
