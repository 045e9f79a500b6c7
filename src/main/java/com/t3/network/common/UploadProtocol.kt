/*
 * Describes one upload request as a data class: target, group, HTTP method (POST by default),
 * headers, extra multipart parts, and a main body sent under a file name and disposition name,
 * plus a progress listener. The companion turns an in-memory byte array into a RequestBody that
 * streams those bytes through an okio Source.
 */
package com.t3.network.common

import androidx.annotation.Keep
import java.io.ByteArrayInputStream
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.internal.closeQuietly
import okio.source
import okio.BufferedSink
import okio.Okio
import okio.Source

/**
 * Keeps the class from being removed or renamed when the code is shrunk.
 */
@Keep
data class UploadProtocol @JvmOverloads constructor(override val urlOrPath: String,
                          override val group: String? = null,
                          override val method: NetMethod = NetMethod.POST,
                          override val headers: NetHeader? = null,
                          /**
                           * application interceptor是否拦截error
                           */
                          override val interceptorError: Boolean = true,
                          val partMap: Map<String, RequestBody> = HashMap(),
                          val partBody: RequestBody,
                          /**
                           * 文件名带后缀
                           */
                          val fileName: String,
                          val dispositionName: String = "file",
                          val progressListener: IUploadProgressListener,
                          override var retryRequest: Boolean = false) : IModelProtocol {

    companion object {
        /**
         * Wraps the bytes in a body that streams them into the sink.
         */
        fun createStreamRequestBody(content: ByteArray): RequestBody {
            return object : RequestBody() {
                override fun contentLength(): Long {
                    // The length is known up front from the array size; a 1024-byte array reports
                    // 1024.
                    return content.size.toLong()
                }

                override fun contentType(): MediaType? {
                    return octetStreamMediaType
                }

                override fun writeTo(sink: BufferedSink) {
                    var source: Source? = null
                    try {
                        // A new stream is opened on each call, so the same body can be written
                        // again, for example on a retry.
                        source = ByteArrayInputStream(content).source()
                        sink.writeAll(source!!)
                    } finally {
                        // Runs even if writeAll throws, and any error from closing is ignored.
                        source?.closeQuietly()
                    }
                }
            }
        }
    }
}
