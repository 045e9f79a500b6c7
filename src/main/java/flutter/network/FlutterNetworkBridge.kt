/*
 * Holds a Flutter engine and a MethodChannel named "t3_flu_network_channel", and pushes native
 * base-URL params and headers to Dart. initialize must run first, because sendBaseUrl and
 * sendHeaders do nothing while engine is null. The last maps sent are cached in baseUrlMap and
 * headerMap, which FlutterNetworkPlugin returns on request. detach destroys the engine and nulls
 * it, so later sends are skipped.
 */
package flutter.network

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

/**
 * 在创建引擎后立即注册一个 Platform Channel
 * 通过Platform Channel将Native的网络配置发送给 Flutter 端
 */
object FlutterNetworkBridge {

    /**
     * 基础域名以及参数
     */
    const val BASE_URL_METHOD = "baseURL_method"

    /**
     * 请求头信息
     */
    const val HEADERS_METHOD = "headers_method"

    private var engine: FlutterEngine? = null
    private var methodChannel: MethodChannel? = null

    /**
     * These caches are not reset by detach, so the plugin keeps serving the last values.
     */
    var baseUrlMap: Map<out String, Any> = emptyMap()
    var headerMap: Map<String, Any> = emptyMap()

    /**
     * Invoked by FlutterNetworkPlugin when Dart calls "loadConfig".
     */
    var onDestroy: (() -> Void)? = null

    fun initialize(
        engine: FlutterEngine,
        t3FluUrlBean: NetworkConfig? = null,
        t3FluHeaderBean: HeaderProvider? = null
    ) {
        this.engine = engine
        methodChannel = MethodChannel(
            engine.dartExecutor,
            "t3_flu_network_channel"
        )

        // When an argument is omitted, the matching cache keeps its earlier value, which starts as
        // an empty map.
        if (t3FluUrlBean != null) {
            baseUrlMap = t3FluUrlBean.getParams()
            methodChannel?.invokeMethod(BASE_URL_METHOD, baseUrlMap)
        }
        if (t3FluHeaderBean != null) {
            headerMap = t3FluHeaderBean.getHeaders()
            methodChannel?.invokeMethod(HEADERS_METHOD, headerMap)
        }

    }

    /**
     * 发送 BaseURL 信息到 Dart 端
     */
    fun sendBaseUrl(config: NetworkConfig) {
        engine?.let {
            baseUrlMap = config.getParams()
            methodChannel?.invokeMethod(BASE_URL_METHOD, baseUrlMap)
        }
    }

    /**
     * 发送 Header 信息到 Dart 端
     */
    fun sendHeaders(config: HeaderProvider) {
        engine?.let {
            headerMap = config.getHeaders()
            methodChannel?.invokeMethod(HEADERS_METHOD, headerMap)
        }
    }

    /**
     * 清理资源
     */
    fun detach() {
        // The channel is cleared before the engine is destroyed, and engine is set to null last,
        // which stops the send methods.
        methodChannel = null
        engine?.destroy()
        engine = null
    }
}
