/*
 * A single callback that reports the bytes written so far against the total content length.
 */
package com.melberen.network.common

interface ProgressListener {
    fun onProgress(bytesWritten: Long, contentLength: Long)
}
