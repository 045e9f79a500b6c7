/*
 * Immutable value record pairing a host with its speed and timeout thresholds.
 */
package alvetec

data class AlveTecBlackList(
    val host: String,          // 请求接口地址host
    val speedKB: Long,         // 多大的数据量以下超时视为问题-单位KB/s
    val timeoutError: Long     // 超时时间-单位ms
)
