package app.gl

import android.graphics.Bitmap
import android.graphics.Matrix
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer

/**
 * Saves a frame read back from OpenGL (RGBA rows, bottom row first) as a JPEG file.
 */
object ImageSaver {

    private const val JPEG_QUALITY = 90

    /**
     * Flips the frame upright, scales it by scale and rotates it by rotation degrees, then writes
     * it to path. Returns false when there is no pixel data or the file cannot be written.
     */
    @JvmStatic
    fun saveAsJpeg(path: String, buffer: ByteBuffer?, scale: Float, width: Int, height: Int, rotation: Int): Boolean {
        if (buffer == null || width <= 0 || height <= 0) return false
        buffer.rewind()
        val frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        frame.copyPixelsFromBuffer(buffer)
        val matrix = Matrix().apply {
            postScale(scale, -scale)
            postRotate(rotation.toFloat())
        }
        val image = Bitmap.createBitmap(frame, 0, 0, width, height, matrix, true)
        return try {
            File(path).parentFile?.mkdirs()
            FileOutputStream(path).use { image.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
        } catch (e: Exception) {
            false
        } finally {
            if (image !== frame) image.recycle()
            frame.recycle()
        }
    }
}
