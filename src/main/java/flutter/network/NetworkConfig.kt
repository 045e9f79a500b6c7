/*
 * Describes native network settings. The bridge reads only getParams, which returns an empty map
 * unless overridden.
 */
package flutter.network

interface NetworkConfig {
    fun getBaseUrl(): String
    fun getUserAgent(): String
    fun getAppVersion(): String
    fun getDeviceId(): String
    fun getToken(): String
    fun getLanguage(): String
    fun getParams(): Map<out String, Any> { return emptyMap() }
}
