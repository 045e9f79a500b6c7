/*
 * Holds download progress: a fixed total size and a changing downloaded-bytes count.
 */
package com.melberen.network.common

data class DownloadStatus(val totalSize: Long, var downloadSize: Long, val isChunked: Boolean = false) {
    fun getDownloadSizeValue() = downloadSize

    fun getTotalSizeValue() = totalSize
}
