package com.briletia.mediaturbo.gles.filter

import android.opengl.GLES20
import java.nio.FloatBuffer

/**
 * The watermark stage of the render chain: draws its input with blending on, in the blend mode a
 * subclass sets in [applyBlendMode]. No code supplies a watermark image, so the frame passes through
 * as it is.
 */
abstract class WatermarkFilter : BaseGlFilter() {

    abstract fun applyBlendMode()

    override fun process(textureId: Int, vertexBuffer: FloatBuffer, textureBuffer: FloatBuffer): Int {
        GLES20.glEnable(GLES20.GL_BLEND)
        applyBlendMode()
        val texture = super.process(textureId, vertexBuffer, textureBuffer)
        GLES20.glDisable(GLES20.GL_BLEND)
        return texture
    }
}
