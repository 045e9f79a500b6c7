package com.t3.network.helper

import com.t3.network.common.IUploadProgressListener
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

/**
 * Wraps an upload body and tells the listener how many bytes of it have been written.
 */
class ProgressRequestBody(
    private val body: RequestBody,
    private val listener: IUploadProgressListener?
) : RequestBody() {

    override fun contentType(): MediaType? = body.contentType()

    override fun contentLength(): Long = body.contentLength()

    override fun writeTo(sink: BufferedSink) {
        // A Buffer sink is a length or logging pass, not the upload itself.
        if (sink is Buffer) {
            body.writeTo(sink)
            return
        }
        val progressSink = ProgressSink(sink).buffer()
        body.writeTo(progressSink)
        progressSink.flush()
    }

    private inner class ProgressSink(delegate: Sink) : ForwardingSink(delegate) {
        private var bytesWritten = 0L
        private val total = contentLength()

        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)
            bytesWritten += byteCount
            listener?.progress(bytesWritten, total)
        }
    }
}
