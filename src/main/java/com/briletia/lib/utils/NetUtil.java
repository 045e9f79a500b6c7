package com.briletia.lib.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * 网络相关工具
 */
public class NetUtil {

    private NetUtil() {
    }

    /**
     * WLAN 开关是否打开（不代表已连上热点）
     */
    public static boolean isWifiEnabled(Context context) {
        if (context == null) {
            return false;
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager != null && wifiManager.isWifiEnabled();
    }
}
