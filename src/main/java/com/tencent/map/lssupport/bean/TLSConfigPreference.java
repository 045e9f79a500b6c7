/*
 * Collects start-up settings through chained setters that each return the same instance, starting
 * from create(). The static side fills process-wide app facts held in AppInfoHelper (API key,
 * device id, app name and version) from the given Context. getGlobalKey() runs that fill before it
 * reads the key.
 */
package com.tencent.map.lssupport.bean;

import android.content.Context;

import com.tencent.map.lssupport.internal.AppInfoHelper;
import com.tencent.map.lssupport.utils.DeviceUtils;

public class TLSConfigPreference {

    private String accountId;
    private String key;
    private String secretKey;
    private String deviceId;
    private boolean debuggable;
    private boolean allTimeLocation;
    private boolean trafficLightCountDownEnabled;
    /**
     * Defaults to an empty string, so getNetConfigFileName() returns non-null unless null is set.
     */
    private String fileName = "";

    public static TLSConfigPreference create() {
        return new TLSConfigPreference();
    }

    /**
     * Calls initGlobal() first, so the key is loaded from the Context on first use and served from
     * the static field after that.
     */
    public static String getGlobalKey(Context context) {
        TLSConfigPreference.initGlobal(context);
        return AppInfoHelper.apiKey;
    }

    /**
     * Each value is read only while its field is still null, so repeated calls do no work after
     * the first success. A reader that returns null leaves the field null, and the next call tries
     * again.
     */
    public static void initGlobal(Context context){
        if (AppInfoHelper.apiKey == null) {
            AppInfoHelper.apiKey = AppInfoHelper.readApiKey(context);
        }
        if (AppInfoHelper.deviceId == null) {
            AppInfoHelper.deviceId = DeviceUtils.getDeviceId(context);
        }
        if (AppInfoHelper.appName == null) {
            AppInfoHelper.appName = AppInfoHelper.readAppName(context);
        }
        if (AppInfoHelper.appVersion == null) {
            AppInfoHelper.appVersion = AppInfoHelper.readAppVersion(context);
        }
    }

    /**
     * 是否显示红绿灯倒计时提示
     */
    public TLSConfigPreference enableTrafficLightCountDown(boolean enabled) {
        trafficLightCountDownEnabled = enabled;
        return this;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getKey() {
        return key;
    }

    public String getNetConfigFileName() {
        return fileName;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public boolean isAllTimeLocation() {
        return allTimeLocation;
    }

    public boolean isDebuggable() {
        return debuggable;
    }

    public TLSConfigPreference setAccountId(String accountId) {
        this.accountId = accountId;
        return this;
    }

    public TLSConfigPreference setAllTimeLocation(boolean allTimeLocation) {
        this.allTimeLocation = allTimeLocation;
        return this;
    }

    public TLSConfigPreference setDebuggable(boolean debuggable) {
        this.debuggable = debuggable;
        return this;
    }

    public TLSConfigPreference setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public TLSConfigPreference setKey(String key) {
        this.key = key;
        return this;
    }

    public TLSConfigPreference setNetConfigFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public TLSConfigPreference setSecretKey(String secretKey) {
        this.secretKey = secretKey;
        return this;
    }

    public boolean trafficLightCountDownEnabled() {
        return trafficLightCountDownEnabled;
    }

}
