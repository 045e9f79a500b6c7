// Stand-in for the Tencent navigation SDK's NetworkJNI (not served): the engine's network-state bridge. Here the
// state is read from the platform's ConnectivityManager for the application context.
package com.tencent.navix.core.jni;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.navix.core.NavigatorContext;

public final class NetworkJNI {
    private NetworkJNI() {
    }

    public static boolean isNetworkAvailable() {
        Context context = NavigatorContext.share().getApplicationContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conn == null) {
            return false;
        }
        NetworkInfo info = conn.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
