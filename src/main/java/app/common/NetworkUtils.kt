/*
 * Answers three connectivity questions from system state at the moment of the call. It reports
 * whether the active network is connected, whether a default proxy host and port are set, and
 * whether the active network uses a VPN transport. The ConnectivityManager is taken from the
 * application instance each time, and nothing is cached.
 */
package app.common

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.Proxy
import android.os.Build
import app.api.BaseApplication

/**
 * 网络工具类
 *
 **/

class NetworkUtils {
    companion object {
        fun isNetworkConnected(): Boolean {
            // The safe cast yields null if the service is missing or of another type, and the
            // method then reports not connected.
            val cManager = BaseApplication.getAppInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

            val networkInfo: NetworkInfo? = cManager?.activeNetworkInfo

            // Both isConnected and the CONNECTED state must hold. No active network gives false.
            return (networkInfo != null && networkInfo.isConnected && (networkInfo.state == NetworkInfo.State.CONNECTED))
        }

        fun isProxySet(): Boolean {
            // A proxy counts only with a positive port and a non-empty host. A null host falls
            // back to false.
            return if (Proxy.getDefaultPort() > 0 &&
                Proxy.getDefaultHost()?.isNotEmpty() ?: false) {
                true
            } else {
                false
            }
        }

        fun isVpnActive(): Boolean {
            var nRet = false
            // Below API 23 (M) this check is skipped and the result stays false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val cManager = BaseApplication.getAppInstance().getSystemService(Context.CONNECTIVITY_SERVICE)
                if(cManager is ConnectivityManager) {
                    val activeNetwork = cManager.activeNetwork
                    val capabilities = cManager.getNetworkCapabilities(activeNetwork)
                    // A null active network or missing capabilities yields false rather than an
                    // exception.
                    nRet = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ?: false
                }
            }

            return nRet
        }
    }
}
