package com.tencent.map.lssupport.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * App-wide values shared by the sync SDK: the map key from the manifest meta-data, the device id,
 * the app label and version. The fields are filled by TLSConfigPreference.initGlobal.
 */
public class AppInfoHelper {

    private static final String META_API_KEY = "TencentMapSDK";

    public static volatile String apiKey;
    public static volatile String deviceId;
    public static volatile String appName;
    public static volatile String appVersion;

    public static String readApiKey(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = ai.metaData;
            if (metaData == null) {
                return null;
            }
            Object value = metaData.get(META_API_KEY);
            return value == null ? null : value.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static String readAppName(Context context) {
        if (context == null) {
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();
            CharSequence label = context.getApplicationInfo().loadLabel(pm);
            return label == null ? null : label.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static String readAppVersion(Context context) {
        if (context == null) {
            return null;
        }
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pi.versionName;
        } catch (Exception e) {
            return null;
        }
    }
}
