/*
 * Rewrites each outgoing OkHttp request by turning private control headers into real request
 * settings, then passes it down the chain. A CacheControl header becomes Cache-Control. token.tag
 * decides whether the token header is dropped. A gzip Content-Encoding header causes the body to
 * be compressed, and time.connect, time.read and time.write set per-call timeouts on the chain.
 * Every edit goes to one builder taken from the original request, and only its final build is
 * sent. When verbose, a one-line summary of the request's headers is kept in requestHeaders, keyed
 * by the requestId header.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import java.io.ByteArrayOutputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPOutputStream

class RequestInterceptor(private val verbose: Boolean) : Interceptor {

    /**
     * Shared across calls and threads; entries are keyed by the requestId header, or by an empty
     * string when that header is absent, and a later request with the same id overwrites the
     * earlier summary.
     */
    val requestHeaders = ConcurrentHashMap<String, String>()

    override fun intercept(chain: Interceptor.Chain): Response {
        // Each withXxxTimeout result is stored back here so that the final proceed uses every
        // timeout that was applied.
        var realChain = chain
        val request = chain.request()
        val headBuilder = request.newBuilder()
        val cacheControl = request.header("CacheControl")
        if (cacheControl != null) {
            headBuilder.removeHeader("Cache-Control").removeHeader("CacheControl")
                .addHeader("Cache-Control", cacheControl)
        }
        //不需要token,则删除token
        if ("true".equals(request.header("token.tag"), ignoreCase = true)) {
            headBuilder.removeHeader("token")
                .removeHeader("token.tag")
        } else {
            headBuilder.removeHeader("token.tag")
        }
        //gzip压缩
        if ("gzip".equals(request.header("Content-Encoding"), ignoreCase = true)) {
            // The original body is written into a buffer and replaced on the builder by its gzip
            // bytes, keeping the same content type; only the builder change matters, since the
            // built request is discarded, and the Content-Encoding header stays as sent.
            request.body?.let { body ->
                Buffer().use {
                    body.writeTo(it)
                    headBuilder.method(
                        request.method,
                        gzipRaw(it.readByteArray()).toRequestBody(body.contentType()),
                    ).build()
                }
            }
        }
        //自定义时间
        val conn = request.header("time.connect")?.toIntOrNull()
        val read = request.header("time.read")?.toIntOrNull()
        val write = request.header("time.write")?.toIntOrNull()
        // A value that does not parse as an Int leaves its header on the request, while zero or a
        // negative value removes the header without changing the timeout; for example,
        // time.read=5000 gives a 5 second read timeout.
        conn?.let {
            headBuilder.removeHeader("time.connect")
            if (it > 0)
                realChain = realChain.withConnectTimeout(it, TimeUnit.MILLISECONDS)
        }
        read?.let {
            headBuilder.removeHeader("time.read")
            if (it > 0)
                realChain = realChain.withReadTimeout(it, TimeUnit.MILLISECONDS)
        }
        write?.let {
            headBuilder.removeHeader("time.write")
            if (it > 0)
                realChain = realChain.withWriteTimeout(it, TimeUnit.MILLISECONDS)
        }
        // Reads the headers from the original request, so control headers such as token.tag and
        // time.read still appear in the summary.
        if (verbose) {
            val requestId = request.header("requestId") ?: ""
            StringBuilder().run {
                append("url:").append(request.url).append(" headers:[")
                val headers = request.headers
                val len = headers.size
                for (i in 0 until len) {
                    append(headers.name(i)).append(":").append(headers.value(i))
                    if (i < len - 1) {
                        append(",")
                    }
                }
                append("]")
                requestHeaders[requestId] = toString()
            }
        }
        return realChain.proceed(headBuilder.build())
    }

    companion object {
        /**
         * gzip压缩
         */
        fun gzipBytes(source: String): ByteArray {
            ByteArrayOutputStream().use { arrayOutputStream ->
                GZIPOutputStream(arrayOutputStream).use {
                    it.write(source.toByteArray(/* 默认 UTF-8 */))
                }
                return arrayOutputStream.toByteArray()
            }
        }

        private fun gzipRaw(source: ByteArray): ByteArray {
            val out = ByteArrayOutputStream()
            GZIPOutputStream(out).use { it.write(source) }
            return out.toByteArray()
        }
    }
}
