/*
 * Blends the watermark additively: colour adds source to destination scaled by one minus source
 * alpha, and alpha sums both.
 */
package com.briletia.mediaturbo.gles.filter

import android.opengl.GLES20

/**
 * implements watermark with alpha blending
 */
class AlphaBlendWatermarkFilter: WatermarkFilter() {
    override fun applyBlendMode() {
        GLES20.glBlendEquation(GLES20.GL_FUNC_ADD)
        GLES20.glBlendFuncSeparate(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA, GLES20.GL_ONE, GLES20.GL_ONE)
    }
}
