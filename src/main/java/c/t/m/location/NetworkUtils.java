/*
 * Reports the current network type and connection state through a ConnectivityManager obtained
 * from ConfigKeys; the context arguments are not used. Any exception while querying is swallowed
 * and reported as no network.
 */
package c.t.m.location;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络信息工具类
 */
public class NetworkUtils {
    /**
     * 获取当前网络类型
     *
     * @return 0：移动网络    1：wifi      -1：无网络
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) ConfigKeys.getSystemService(Context.CONNECTIVITY_SERVICE);
        // -1 marks no manager or no active network; otherwise the active network's getType value
        // is returned as is, so types other than mobile and wifi pass through.
        int netType = -1;
        if (ObjectUtils.isNull(connectivityManager)) {
            return netType;
        }
        try {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                netType = networkInfo.getType();
            }
        } catch (Exception e) {
        }
        return netType;
    }

    /**
     * 获取当前网络类型
     *
     * @return "mobile" ,"wifi","none"
     */
    public static String getNetworkTypeName(Context context) {
        String netTypeName = "none";
        int netType = getNetworkType(context);
        // Every other value, including -1, maps to "none".
        if (netType == ConnectivityManager.TYPE_MOBILE) {
            netTypeName = "mobile";
        } else if (netType == ConnectivityManager.TYPE_WIFI) {
            netTypeName = "wifi";
        }
        return netTypeName;
    }

    /**
     * 判断当前网络是否可用
     * 如果wifi和移动网络都开着，默认是认为是wifi在起作用。即以wifi优先
     *
     * @return true/false
     */
    public static boolean isNetworkConnected(Context context) {
        boolean isConnected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) ConfigKeys.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (ObjectUtils.isNull(connectivityManager)) {
            return isConnected;
        }
        try {
            // 移动数据
            NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // WIFI
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Wifi is checked first; mobile is consulted only when the wifi NetworkInfo exists but
            // is not connected.
            if (wifiInfo != null) {
                isConnected = wifiInfo.isConnected();
                if (!isConnected && mobileInfo != null) {
                    isConnected = mobileInfo.isConnected();
                }
            }
        } catch (Exception e) {
        }

        return isConnected;
    }
}
