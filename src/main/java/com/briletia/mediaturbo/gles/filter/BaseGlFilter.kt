package com.briletia.mediaturbo.gles.filter

import android.opengl.GLES20
import android.opengl.Matrix
import android.util.Log
import java.nio.FloatBuffer

/**
 * A filter that draws its input texture with one shader program: through a framebuffer of the
 * output size in process(), or onto the current surface in draw(). The program and framebuffer
 * are built on first use, on the GL thread. Used as is, it copies the texture unchanged.
 */
open class BaseGlFilter(
    private val vertexShader: String = VERTEX_SHADER,
    private val fragmentShader: String = FRAGMENT_SHADER
) : BaseFilter() {
    private var program = 0
    private var positionLocation = 0
    private var textureCoordLocation = 0
    private var mvpMatrixLocation = 0
    private var textureUnitLocation = 0
    private var textureTarget = GLES20.GL_TEXTURE_2D
    private val mvpMatrix = FloatArray(16)

    private var frameBuffer = 0
    private var frameTexture = 0
    private var frameBufferWidth = 0
    private var frameBufferHeight = 0

    fun programHandle() = program

    fun projectionMatrix() = mvpMatrix

    fun viewWidth() = viewportWidth

    fun viewHeight() = viewportHeight

    fun frameWidth() = inputWidth

    fun frameHeight() = inputHeight

    fun setTextureTarget(target: Int) {
        textureTarget = target
    }

    /**
     * Builds the program and looks up the locations the draw uses; subclasses look up their own
     * after calling super.
     */
    open fun onInit() {
        program = createProgram(vertexShader, fragmentShader)
        positionLocation = GLES20.glGetAttribLocation(program, "aPosition")
        textureCoordLocation = GLES20.glGetAttribLocation(program, "aTextureCoord")
        mvpMatrixLocation = GLES20.glGetUniformLocation(program, "uMVPMatrix")
        textureUnitLocation = GLES20.glGetUniformLocation(program, "uTextureUnit")
    }

    /**
     * Sets the projection; the default shows the whole texture.
     */
    open fun adjustProjection() {
    }

    /**
     * Uploads the texture-coordinate transform, for filters whose shader has one.
     */
    open fun uploadTransformMatrix() {
    }

    /**
     * Uploads further uniforms of a subclass's shader, after the program is in use.
     */
    open fun onDrawArraysPre() {
    }

    override fun process(textureId: Int, vertexBuffer: FloatBuffer, textureBuffer: FloatBuffer): Int {
        val width = if (outputWidth > 0) outputWidth else inputWidth
        val height = if (outputHeight > 0) outputHeight else inputHeight
        if (width <= 0 || height <= 0) {
            return textureId
        }
        ensureInit()
        ensureFrameBuffer(width, height)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer)
        GLES20.glViewport(0, 0, width, height)
        drawTexture(textureId, vertexBuffer, textureBuffer)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        return frameTexture
    }

    override fun draw(textureId: Int, vertexBuffer: FloatBuffer, textureBuffer: FloatBuffer) {
        ensureInit()
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        GLES20.glViewport(0, 0, viewportWidth, viewportHeight)
        drawTexture(textureId, vertexBuffer, textureBuffer)
    }

    private fun drawTexture(textureId: Int, vertexBuffer: FloatBuffer, textureBuffer: FloatBuffer) {
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        GLES20.glUseProgram(program)
        Matrix.setIdentityM(mvpMatrix, 0)
        if (viewportWidth > 0 && viewportHeight > 0 && inputWidth > 0 && inputHeight > 0) {
            adjustProjection()
        }
        GLES20.glUniformMatrix4fv(mvpMatrixLocation, 1, false, mvpMatrix, 0)
        uploadTransformMatrix()
        onDrawArraysPre()
        vertexBuffer.position(0)
        GLES20.glEnableVertexAttribArray(positionLocation)
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 8, vertexBuffer)
        textureBuffer.position(0)
        GLES20.glEnableVertexAttribArray(textureCoordLocation)
        GLES20.glVertexAttribPointer(textureCoordLocation, 2, GLES20.GL_FLOAT, false, 8, textureBuffer)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(textureTarget, textureId)
        GLES20.glUniform1i(textureUnitLocation, 0)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glDisableVertexAttribArray(positionLocation)
        GLES20.glDisableVertexAttribArray(textureCoordLocation)
        GLES20.glBindTexture(textureTarget, 0)
        GLES20.glUseProgram(0)
    }

    private fun ensureInit() {
        if (program == 0) {
            onInit()
        }
    }

    private fun ensureFrameBuffer(width: Int, height: Int) {
        if (frameBuffer != 0 && width == frameBufferWidth && height == frameBufferHeight) {
            return
        }
        releaseFrameBuffer()
        val ids = IntArray(1)
        GLES20.glGenTextures(1, ids, 0)
        frameTexture = ids[0]
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, frameTexture)
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glGenFramebuffers(1, ids, 0)
        frameBuffer = ids[0]
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer)
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, frameTexture, 0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        frameBufferWidth = width
        frameBufferHeight = height
    }

    private fun releaseFrameBuffer() {
        if (frameBuffer != 0) {
            GLES20.glDeleteFramebuffers(1, intArrayOf(frameBuffer), 0)
            GLES20.glDeleteTextures(1, intArrayOf(frameTexture), 0)
        }
        frameBuffer = 0
        frameTexture = 0
        frameBufferWidth = 0
        frameBufferHeight = 0
    }

    override fun release() {
        releaseFrameBuffer()
        if (program != 0) {
            GLES20.glDeleteProgram(program)
        }
        program = 0
    }

    companion object {
        private const val TAG = "BaseGlFilter"

        const val VERTEX_SHADER =
            "attribute vec4 aPosition;\n" +
                    "attribute vec4 aTextureCoord;\n" +
                    "varying vec2 vTextureCoord;\n" +
                    "uniform mat4 uMVPMatrix;\n" +
                    "void main() {\n" +
                    "    gl_Position = uMVPMatrix * aPosition;\n" +
                    "    vTextureCoord = aTextureCoord.xy;\n" +
                    "}\n"
        const val FRAGMENT_SHADER =
            "precision mediump float;\n" +
                    "uniform sampler2D uTextureUnit;\n" +
                    "varying vec2 vTextureCoord;\n" +
                    "void main() {\n" +
                    "    gl_FragColor = texture2D(uTextureUnit, vTextureCoord);\n" +
                    "}\n"

        fun createProgram(vertexSource: String, fragmentSource: String): Int {
            val vertex = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource)
            val fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource)
            val program = GLES20.glCreateProgram()
            GLES20.glAttachShader(program, vertex)
            GLES20.glAttachShader(program, fragment)
            GLES20.glLinkProgram(program)
            val status = IntArray(1)
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0)
            if (status[0] != GLES20.GL_TRUE) {
                Log.e(TAG, "link program failed: " + GLES20.glGetProgramInfoLog(program))
            }
            GLES20.glDeleteShader(vertex)
            GLES20.glDeleteShader(fragment)
            return program
        }

        private fun loadShader(type: Int, source: String): Int {
            val shader = GLES20.glCreateShader(type)
            GLES20.glShaderSource(shader, source)
            GLES20.glCompileShader(shader)
            val status = IntArray(1)
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0)
            if (status[0] == 0) {
                Log.e(TAG, "compile shader failed: " + GLES20.glGetShaderInfoLog(shader))
            }
            return shader
        }
    }
}
