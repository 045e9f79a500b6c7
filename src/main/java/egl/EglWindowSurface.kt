package egl

import android.graphics.Rect
import android.opengl.EGL14
import android.opengl.EGLSurface
import android.opengl.GLES20
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * An EGL window surface on a Surface, SurfaceTexture or SurfaceHolder, drawn with an [EglCore]'s
 * context. releaseSurface says whether release() also releases a given Surface.
 */
class EglWindowSurface @JvmOverloads constructor(
        private val eglCore: EglCore,
        private val window: Any,
        private val releaseSurface: Boolean = false
) {
    private var eglSurface: EGLSurface = EGL14.eglCreateWindowSurface(
            eglCore.eglDisplay, eglCore.eglConfig, window, intArrayOf(EGL14.EGL_NONE), 0)

    val width: Int
        get() = querySurface(EGL14.EGL_WIDTH)

    val height: Int
        get() = querySurface(EGL14.EGL_HEIGHT)

    fun makeCurrent() {
        if (!EGL14.eglMakeCurrent(eglCore.eglDisplay, eglSurface, eglSurface, eglCore.eglContext)) {
            throw IllegalStateException("eglMakeCurrent failed")
        }
    }

    fun swapBuffers(): Boolean = EGL14.eglSwapBuffers(eglCore.eglDisplay, eglSurface)

    /**
     * Reads the current frame's RGBA pixels (the whole surface, or rect), top row first.
     */
    fun readPixels(rect: Rect?): ByteBuffer {
        val x = rect?.left ?: 0
        val w = rect?.width() ?: width
        val h = rect?.height() ?: height
        // GL rows start at the bottom, so the rect's top is converted.
        val y = if (rect != null) height - rect.bottom else 0
        val buffer = ByteBuffer.allocateDirect(w * h * 4).order(ByteOrder.LITTLE_ENDIAN)
        GLES20.glReadPixels(x, y, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer)
        val rowBytes = w * 4
        val flipped = ByteBuffer.allocateDirect(w * h * 4).order(ByteOrder.LITTLE_ENDIAN)
        val row = ByteArray(rowBytes)
        for (i in h - 1 downTo 0) {
            buffer.position(i * rowBytes)
            buffer.get(row)
            flipped.put(row)
        }
        flipped.rewind()
        return flipped
    }

    fun release() {
        if (eglSurface != EGL14.EGL_NO_SURFACE) {
            EGL14.eglMakeCurrent(eglCore.eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
            EGL14.eglDestroySurface(eglCore.eglDisplay, eglSurface)
        }
        eglSurface = EGL14.EGL_NO_SURFACE
        if (releaseSurface && window is android.view.Surface) {
            window.release()
        }
    }

    private fun querySurface(what: Int): Int {
        val value = IntArray(1)
        EGL14.eglQuerySurface(eglCore.eglDisplay, eglSurface, what, value, 0)
        return value[0]
    }
}
