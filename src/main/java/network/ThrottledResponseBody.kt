/*
 * Wraps a ResponseBody, passing its length and type through unchanged but feeding reads through a
 * ThrottledSource that uses limitBytes as its per-second cap.
 */
package network

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.BufferedSource
import okio.buffer

class ThrottledResponseBody(
    val limitBytes: Long,
    private val body: ResponseBody) : ResponseBody() {
    private var bufferedSource: BufferedSource? = null

    override fun contentLength(): Long {
        return body.contentLength()
    }

    override fun contentType(): MediaType? {
        return body.contentType()
    }

    override fun source(): BufferedSource {
        // The source is built once and cached, so every reader shares the same throttle window and
        // buffer.
        if (bufferedSource == null) {
            bufferedSource = ThrottledSource(body.source(), this).buffer()
        }
        return bufferedSource!!
    }

}
