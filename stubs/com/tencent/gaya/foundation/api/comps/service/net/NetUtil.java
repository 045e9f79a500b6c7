// Stand-in for the Tencent map foundation SDK (gaya network API, not served): the device's current network type.
package com.tencent.gaya.foundation.api.comps.service.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.tencent.gaya.foundation.api.comps.models.info.AndroidSystem;

public final class NetUtil {
    private NetUtil() {
    }

    @SuppressWarnings("deprecation")
    public static AndroidSystem.NetworkType getNetworkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return AndroidSystem.NetworkType.NET_NONE;
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return AndroidSystem.NetworkType.NET_WIFI;
            }
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        return AndroidSystem.NetworkType.NET_2G;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return AndroidSystem.NetworkType.NET_4G;
                    case TelephonyManager.NETWORK_TYPE_NR:
                        return AndroidSystem.NetworkType.NET_5G;
                    default:
                        return AndroidSystem.NetworkType.NET_3G;
                }
            }
        } catch (Exception ignored) {
        }
        return AndroidSystem.NetworkType.NET_UNKNOWN;
    }
}
