package flutter.network

import app.api.BaseApplication
import app.common.AppConfig2
import app.common.PhoneUtils
import com.briletia.lib.network.RequestUtil
import com.melberen.common.utils.loadUserAgent
import com.melberen.network.NetProvider

/**
 * The app's own network set-up for the Flutter pages (FlutterNetworkBridge): the base URL of the
 * app's main NetProvider, and as headers that provider's common headers themselves, the map its
 * requests carry, so the token a login or refresh puts there reaches the Flutter pages too.
 */
object AppNetworkConfig : NetworkConfig, HeaderProvider {
    override fun getBaseUrl(): String = NetProvider.instance.getBaseUrl()
    override fun getUserAgent(): String = loadUserAgent()
    override fun getAppVersion(): String = AppConfig2.getVersionName(BaseApplication.getAppInstance())
    override fun getDeviceId(): String = PhoneUtils.getAppId(BaseApplication.getAppInstance())
    override fun getToken(): String = NetProvider.instance.getParam(RequestUtil.KEY_TOKEN)?.toString() ?: ""
    override fun getLanguage(): String = NetProvider.instance.getParam(RequestUtil.ACCEPT_LANGUAGE)?.toString() ?: ""

    /**
     * Sent once, when the engine is made; the token, which changes, goes with the headers.
     */
    override fun getParams(): Map<out String, Any> = mapOf(
        "baseUrl" to getBaseUrl(),
        "userAgent" to getUserAgent(),
        "appVersion" to getAppVersion(),
        "deviceId" to getDeviceId(),
        "language" to getLanguage()
    )

    override fun getHeaders(): Map<String, Any> = NetProvider.instance.getAllParams()
}
