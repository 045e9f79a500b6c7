/*
 * Describes one multipart upload request as a set of ProtocolSettings: the target, optional group,
 * headers, file body and file name, plus timeouts, method, success codes and retry and token
 * flags. The constructor fields and most settings are marked @Transient, so Java serialization and
 * Gson's default rules skip them; parts, partName and cookie are left serializable. partMap and
 * progressListener read and write the same storage as parts and cookie, so setting either name
 * changes both. ByteArrayRequestBody, built through create, wraps a byte array as an octet-stream
 * body.
 */
package com.melberen.network.common

import com.google.gson.Gson
import java.io.ByteArrayInputStream
import java.io.IOException
import java.util.UUID
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source
import okio.Source
import cache.CacheIoUtil

data class UploadProtocol(
    @Transient override val urlOrPath: String, @Transient override val group: String? = null,
    @Transient override var headers: NetHeader? = null,
    @Transient val partBody: RequestBody, @Transient val fileName: String
) : ProtocolSettings {

    // Optional group prefix followed by a random UUID
    @Transient
    override val requestId: String = if (group.isNullOrEmpty()) ":" + UUID.randomUUID()
    else group + ":" + UUID.randomUUID()

    /**
     * Starts as true, unlike the other boolean settings here.
     */
    @Transient
    override var interceptorError: Boolean = true

    /**
     * The map is replaced whole by either setter rather than changed in place.
     */
    var parts: Map<String, RequestBody> = HashMap()
    /** parts under the name some callers use. */
    var partMap: Map<String, RequestBody>
        get() = parts
        set(value) {
            parts = value
        }
    /**
     * The form field name used when none is set.
     */
    var partName: String = "file"
    var cookie: ProgressListener? = null

    /** cookie under the name some callers set it by. */
    var progressListener: ProgressListener?
        get() = cookie
        set(value) {
            cookie = value
        }

    /** The progress listener in the form that some callers write (transferred bytes of all). */
    interface UploadCookie : ProgressListener {
        fun transferred(downedBytes: Long, allBytes: Long)

        /**
         * Passes both values through in the same order, so any UploadCookie can be used as a
         * ProgressListener.
         */
        override fun onProgress(bytesWritten: Long, contentLength: Long) = transferred(bytesWritten, contentLength)
    }
    @Transient
    override var retryRequest: Boolean = false

    @Transient
    override var noToken: Boolean = false
    @Transient
    override var gson: Gson? = null
    @Transient
    override var connectTimeOutMillis: Long = 0L
    @Transient
    override var readTimeoutMills: Long = 0L
    @Transient
    override var writeTimeoutMills: Long = 0L
    @Transient
    override var method: NetMethod = NetMethod.POST

    @Transient
    override var successCode: IntArray? = null
        /**
         * Only setSuccessCode can change it from outside.
         */
        private set

    override fun setSuccessCode(vararg code: Int) {
        // Calling setSuccessCode() with no arguments stores an empty array, not null.
        successCode = code
    }

    companion object {

        fun create(content: ByteArray): RequestBody {
            return ByteArrayRequestBody(content)
        }
    }
}

/**
 * The whole body is held in memory, and writeTo can be called again because each call opens a new
 * stream over the same array.
 */
private class ByteArrayRequestBody(private val content: ByteArray) : RequestBody() {
    override fun contentType(): MediaType? {
        return getOctetStreamMediaType()
    }

    /**
     * The exact size is known before writing, e.g. 2048 for a 2048-byte array.
     */
    override fun contentLength(): Long {
        return content.size.toLong()
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        var source: Source? = null
        try {
            source = ByteArrayInputStream(content).source()
            sink.writeAll(source)
        } finally {
            // Runs even if writeAll throws, so the stream is closed on failure too.
            CacheIoUtil.closeQuietly(source)
        }
    }
}
