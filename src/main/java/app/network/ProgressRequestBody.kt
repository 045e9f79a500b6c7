/*
 * Wraps another RequestBody so that the bytes written during an upload are reported to a
 * ProgressListener, while length and media type pass straight through. writeTo wraps the target in
 * a ProgressSink, which counts each chunk and calls the listener with the running total and
 * contentLength().
 */
package app.network

import app.util2.Logger2
import com.melberen.network.common.ProgressListener
import com.melberen.network.util.LogLevel
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer
import java.io.IOException

class ProgressRequestBody internal constructor(
    private val body: RequestBody,
    private val listener: ProgressListener?
) :
    RequestBody() {

    /**
     * A zero length from the wrapped body, or an exception while reading it, comes back as -1 (the
     * unknown-length value), so listeners see either a positive total or -1.
     */
    override fun contentLength(): Long {
        var contentLength: Long = -1
        try {
            contentLength = body.contentLength()
            if (contentLength == 0L) {
                Logger2.printLog("network", "file.size is 0", LogLevel.LEVEL_DEBUG)
                return -1
            }
        } catch (e: Exception) {
            Logger2.printLog("network", e.message.orEmpty(), LogLevel.LEVEL_DEBUG)
        }
        return contentLength
    }

    override fun contentType(): MediaType? {
        return body.contentType()
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        // A Buffer target is written directly and produces no progress reports. Any other sink is
        // buffered over a ProgressSink, and the flush pushes the last buffered bytes through it so
        // that the final total is reported.
        val progressSink = if (sink is Buffer) {
            sink
        } else {
            ProgressSink(sink).buffer()
        }
        body.writeTo(progressSink)
        progressSink.flush()
    }

    private inner class ProgressSink(delegate: Sink) : ForwardingSink(delegate) {
        private var bytesWritten: Long = 0
        @Throws(IOException::class)
        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)
            // The total counts up across one writeTo call, and contentLength() is asked of the
            // wrapped body again for each chunk.
            bytesWritten += byteCount
            listener?.onProgress(bytesWritten, contentLength())
        }
    }
}
