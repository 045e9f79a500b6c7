/*
 * Mutable progress record: total bytes, bytes downloaded so far, chunked flag.
 */
package com.t3.network.common

data class DownloadStatus(
    /**
     * 总大小
     */
    var totalSize: Long,
    /**
     * 已经下载大小
     */
    var downloadSize: Long,
    /**
     * 是否为分段下载
     */
    var isChunked: Boolean = false
)
