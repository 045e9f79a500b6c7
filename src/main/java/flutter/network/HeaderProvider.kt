/*
 * Supplies the header map that the bridge caches and sends under HEADERS_METHOD.
 */
package flutter.network

interface HeaderProvider {

    /**
     * headers请求头
     */
    fun getHeaders(): Map<String, Any>

}
