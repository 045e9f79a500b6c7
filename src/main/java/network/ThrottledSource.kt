/*
 * Caps how fast a response body is read, counting bytes within one-second windows measured with
 * uptimeMillis and sleeping out the rest of a window once the owner's limitBytes is reached.
 */
package network

import android.os.SystemClock
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import java.io.IOException

class ThrottledSource(delegate: BufferedSource, private val owner: ThrottledResponseBody) :
    ForwardingSource(delegate) {
    private var windowStart: Long = 0
    private var bytesInWindow: Long = 0

    // Reads in 1 KB chunks; once the limit is hit within a second, sleeps out the rest of it.
    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        // A windowStart of 0 means no window is open; the next read opens one.
        if (windowStart == 0L) {
            windowStart = SystemClock.uptimeMillis()
        }
        val newByteCount: Long = 1024
        val read = super.read(sink, newByteCount)
        // End of stream is returned at once, with the counters left alone.
        if (read == -1L) {
            return read
        }
        bytesInWindow += read
        val elapsed = SystemClock.uptimeMillis() - windowStart
        // With limitBytes 4096, four 1024-byte reads within 300 ms reach 4096, so the thread
        // sleeps 700 ms and a new window starts.
        if (elapsed <= 1000 && bytesInWindow >= owner.limitBytes) {
            val waitTime = 1000 - elapsed
            SystemClock.sleep(waitTime)
            bytesInWindow = 0
            windowStart = 0
        } else if (elapsed > 1000) {
            bytesInWindow = 0
            windowStart = 0
        }
        return read
    }

}
