package alvetec

/**
 * One request and its response; header sizes are Int, body sizes Long.
 */
data class AlveTec(
    val url: String,                   // 请求的url
    val method: String,                // 请求方式
    val requestHeaderSize: Int,        // 请求头大小
    val requestBodySize: Long,         // 请求体大小
    val requestTime: Long,             // 请求时间
    val responseHeaderSize: Int,       // 响应头大小
    val responseBodySize: Long,        // 响应体大小
    val responseTime: Long,            // 响应时间
    val responseCode: Int,             // 响应码
    )
