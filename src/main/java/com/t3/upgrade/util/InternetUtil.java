package com.t3.upgrade.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.telephony.TelephonyManager;

import com.melberen.common.utils.NetType;

/**
 * Names the connection in use: NULL, WIFI, 2G to 5G, or UNKNOWN.
 */
public class InternetUtil {

    public static String getNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        if (capabilities == null) return NetType.TYPE_NULL.getValue();
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return NetType.TYPE_WIFI.getValue();
        if (!capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return NetType.TYPE_UNKNOWN.getValue();
        int type;
        try {
            type = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDataNetworkType();
        } catch (RuntimeException e) {
            return NetType.TYPE_UNKNOWN.getValue();
        }
        switch (type) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetType.TYPE_2G.getValue();
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NetType.TYPE_3G.getValue();
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetType.TYPE_4G.getValue();
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetType.TYPE_5G.getValue();
            default:
                return NetType.TYPE_UNKNOWN.getValue();
        }
    }
}
