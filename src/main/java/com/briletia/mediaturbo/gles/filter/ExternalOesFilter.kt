/*
 * Draws an external OES texture through BaseGlFilter, adding a texture-coordinate transform and a
 * projection chosen from aspect ratios. onInit switches the texture target and looks up the
 * uTransformMatrix uniform. uploadTransformMatrix then fills that uniform, and falls back to
 * identity when no matrix has been set. adjustProjection writes into the shared projection matrix
 * from the view and frame sizes.
 */
package com.briletia.mediaturbo.gles.filter

import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.Matrix

class ExternalOesFilter : BaseGlFilter(vertexShader = VERTEX_SHADER, fragmentShader = FRAGMENT_SHADER) {
    /**
     * 4x4 column-major matrix applied to aTextureCoord in the vertex shader; if it is still null
     * at the first upload, it is replaced by an identity matrix.
     */
    var transformMatrix: FloatArray? = null
    private var transformMatrixLocation = 0

    override fun uploadTransformMatrix() {
        if (transformMatrix == null) {
            transformMatrix = FloatArray(16)
            Matrix.setIdentityM(transformMatrix, 0)
        }
        GLES20.glUniformMatrix4fv(
            transformMatrixLocation, 1, false,
            transformMatrix, 0
        )
    }

    override fun adjustProjection() {
        // Compares the view aspect with the frame aspect; the float casts keep the integer sizes
        // from truncating.
        val atHorizontal = viewWidth().toFloat() / viewHeight() > frameWidth().toFloat() / frameHeight()
        if (atHorizontal) {
            // Reduces to frameAspect / viewAspect, which is below 1 here: a 1920x1080 view with a
            // 1080x1920 frame gives 1080 * 0.5625 / 1920 ≈ 0.316 as the x half-range.
            val delta = frameWidth() * (viewHeight().toFloat() / frameHeight()) / viewWidth()
            Matrix.orthoM(projectionMatrix(), 0, -delta, delta, -1f, 1f, 0f, 1f)
        } else {
            // Reduces to viewAspect / frameAspect, at most 1, and used as the y half-range.
            val delta = frameHeight() * (viewWidth().toFloat() / frameWidth()) / viewHeight()
            Matrix.orthoM(projectionMatrix(), 0, -1f, 1f, -delta, delta, 0f, 1f)
        }
    }

    override fun onInit() {
        super.onInit()
        setTextureTarget(GLES11Ext.GL_TEXTURE_EXTERNAL_OES)
        // Needs the program linked by super.onInit; a location of -1 makes GL ignore the later
        // uniform upload.
        transformMatrixLocation = GLES20.glGetUniformLocation(programHandle(), "uTransformMatrix")
    }

    companion object {
        const val VERTEX_SHADER =
            "\n" +
                    "            attribute vec4 aPosition;\n" +
                    "            attribute vec4 aTextureCoord;\n" +
                    "            varying vec2 vTextureCoord;\n" +
                    "            uniform mat4 uMVPMatrix;\n" +
                    "            uniform mat4 uTransformMatrix;\n" +
                    "            void main() {\n" +
                    "                gl_Position = uMVPMatrix * aPosition;\n" +
                    "                vTextureCoord = (uTransformMatrix * aTextureCoord).xy;\n" +
                    "            }\n        "
        const val FRAGMENT_SHADER =
            "\n" +
                    "            #extension GL_OES_EGL_image_external : require\n" +
                    "            precision mediump float;\n" +
                    "            uniform samplerExternalOES uTextureUnit;\n" +
                    "            varying vec2 vTextureCoord;\n" +
                    "            void main() {\n" +
                    "                gl_FragColor = texture2D(uTextureUnit, vTextureCoord);\n" +
                    "            }\n        "
    }
}
