/*
 * Describes one file download as a ProtocolSettings: the URL or path, the file name and folder to
 * save to, and transport settings that start as GET with zero timeouts, no retry and no success
 * codes. Every property except maxRetry and resumable is marked @Transient, so Gson by default
 * leaves out all the others when serializing.
 */
package com.melberen.network.common

import com.google.gson.Gson
import java.util.UUID

data class DownloadProtocol(
    @Transient override val urlOrPath: String,
    @Transient override val group: String? = null,
    @Transient override var headers: NetHeader? = null,
    @Transient val saveName: String,
    @Transient val savePath: String
) : ProtocolSettings {

    // An empty or missing group leaves only the ":" prefix before the UUID
    @Transient
    override val requestId = if (group.isNullOrEmpty()) ":${UUID.randomUUID()}" else "$group:${UUID.randomUUID()}"

    @Transient
    override var method = NetMethod.GET

    @Transient
    override var writeTimeoutMills = 0L

    @Transient
    override var readTimeoutMills = 0L

    @Transient
    override var connectTimeOutMillis = 0L

    @Transient
    override var retryRequest = false

    @Transient
    private var codes: IntArray? = null

    override val successCode: IntArray?
        get() = codes

    /**
     * Stores the vararg array itself. A call with no arguments stores an empty array, so
     * successCode is null only until the first call.
     */
    override fun setSuccessCode(vararg code: Int) {
        codes = code
    }

    @Transient
    override var noToken = false

    @Transient
    override var interceptorError = true

    @Transient
    override var gson: Gson? = null

    /**
     * maxRetry and resumable are plain, non-transient fields, so they are the only values written
     * when Gson serializes this object.
     */
    var maxRetry = 3

    var resumable = true

    fun isResumable() = resumable

    /** How many segments of a range download are fetched at once. */
    fun getMaxConcurrency() = 3
}
