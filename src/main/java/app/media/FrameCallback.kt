/*
 * Callback that receives one frame's byte buffer, which may be null, together with its width and
 * height.
 */
package app.media

import java.nio.ByteBuffer

interface FrameCallback {
    fun onFrame(byteBuffer: ByteBuffer?, width: Int, height: Int)
}
