/*
 * Holds process-wide device state in static fields and exposes device queries. Each query forwards
 * to Fakhfpmg.l, Fakhfpmg.v or Fakhfpmg.z with its own numeric selector from 68 to 84. The static
 * initializer runs on first use of the class. It fetches the telephony and Wi-Fi services from
 * RiskSdkImpl.INSTANCE.context and shares the telephony handle, plus two optional extra services,
 * with DeviceInfoProvider. Because that context is read during class loading, it must be set
 * before anything here is touched.
 */
package com.dx.mobile.risk.app;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.location.Location;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import com.dx.mobile.risk.app.Fakhfpmg;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class LicenseManager
{

    /**
     * Set by the static initializer, which also stores the same handle in
     * DeviceInfoProvider.telephonyManager.
     */
    public static TelephonyManager telephonyManager;

    /**
     * Stays null if getSystemService throws SecurityException.
     */
    public static WifiManager wifiManager;

    public static AudioManager audioManager;

    public static PowerManager powerManager;

    public static int maxRetries = 4;
    public static String macAddress = "";
    public static String deviceId;
    public static boolean screenOn = false;
    public static String simSerial = "";
    public static boolean locationEnabled = false;
    public static String carrierName = "";

    public static long lastUpdateTime = 0;
    public static JSONObject extraJson = new JSONObject();
    public static String deviceName;
    public static String buildInfo = "";
    public static boolean rooted = false;
    public static boolean emulator = false;
    public static String androidIdValue = "";
    /**
     * volatile, so a write made on one thread is seen by readers on other threads without locking.
     */
    public static volatile boolean phoneEnabled;
    public static volatile boolean simEnabled;
    public static volatile boolean audioEnabled;
    public static JSONObject deviceJson;
    public static Map<String, String> cache;
    

    static {
        if (telephonyManager == null) {
            try {
                // Only SecurityException is caught at this level; a null context would throw
                // NullPointerException out of the initializer and make class loading fail.
                DeviceInfoProvider.telephonyManager = telephonyManager = (TelephonyManager) RiskSdkImpl.INSTANCE.context.getSystemService(Context.TELEPHONY_SERVICE);
                try {
                    // Failure to fetch this optional service is swallowed, so the telephony handle
                    // assigned above is kept.
                    DeviceInfoProvider.simManager = RiskSdkImpl.INSTANCE.context
                            .getSystemService("phone2");
                } catch (Throwable ignored) {}
                try {
                    // Probes for the class first; if it is absent the lookup throws and the
                    // service fetch on the next line is skipped.
                    Class.forName("android.telephony.MSimTelephonyManager");
                    DeviceInfoProvider.dualSimManager = RiskSdkImpl.INSTANCE.context.getSystemService("phone_msim");
                } catch (Throwable ignored) {}
            } catch (SecurityException ignored) {}
        }
        if (wifiManager == null) {
            try {
                wifiManager = (WifiManager) RiskSdkImpl.INSTANCE.context.getSystemService(Context.WIFI_SERVICE);
            } catch (SecurityException ignored) {}
        }
    }
    /**
     * Results arrive as Object and are cast here, so a different return type from the callee
     * surfaces as ClassCastException at this call.
     */
    public static String decodeString(String input) {
        return (String) Fakhfpmg.l(68, input);
    }
    
    public static String decodeBytes(byte[] b1, int length) throws UnsupportedEncodingException {
        return (String) Fakhfpmg.l(69, b1, length);
    }
    
    public static List<AppInfo> getInstalledPackages() throws UnsupportedEncodingException {
        return (List<AppInfo>) Fakhfpmg.l(70);
    }
    
    public static JSONObject locationToJson(Location location) {
        return (JSONObject) Fakhfpmg.l(71, location);
    }
    
    /**
     * DeviceCheckException can only come from the forwarded call, since this method has no logic
     * of its own.
     */
    public static void putAll(final Set<String> set, final String s, final String... array) throws DeviceCheckException {
        Fakhfpmg.v(72, set, s, array);
    }
    
    public static void addDeviceFields(final JSONObject jsonObject) throws UnsupportedEncodingException, JSONException {
        Fakhfpmg.v(73, jsonObject);
    }
    
    public static void putValue(final JSONObject jsonObject, final String s, final Object o) {
        Fakhfpmg.v(74, jsonObject, s, o);
    }
    
    public static void putString(final JSONObject jsonObject, final String s, final String s2) {
        Fakhfpmg.v(75, jsonObject, s, s2);
    }
    
    public static boolean isAirplaneModeOn(final Context context) {
        return Fakhfpmg.z(76, context);
    }
    
    @TargetApi(20)
    public static boolean isDisplayOn(final DisplayManager displayManager) {
        return Fakhfpmg.z(77, displayManager);
    }
    
    public static boolean isDisplayOnWith(final DisplayManager displayManager, final Set set) {
        return Fakhfpmg.z(78, displayManager, set);
    }
    
    public static String getAudioState() {
        return (String) Fakhfpmg.l(79);
    }

    public static String getCarrierName() {
        return (String) Fakhfpmg.l(80);
    }

    public static String getMacAddress() {
        return (String) Fakhfpmg.l(81);
    }

    public static String getSimSerial() throws IOException {
        return (String) Fakhfpmg.l(82);
    }

    public static String getDeviceId() {
        return (String) Fakhfpmg.l(83);
    }

    public static boolean isScreenOn() {
        return Fakhfpmg.z(84);
    }
}
