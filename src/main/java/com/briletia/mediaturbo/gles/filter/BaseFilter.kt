package com.briletia.mediaturbo.gles.filter

import java.nio.FloatBuffer

/**
 * One stage of the render chain. process() renders the input texture into the stage's own
 * framebuffer (output size) and returns that framebuffer's texture; draw() renders it onto the
 * current surface (viewport size). All calls run on the GL thread.
 */
abstract class BaseFilter {
    protected var inputWidth = 0
    protected var inputHeight = 0
    protected var outputWidth = 0
    protected var outputHeight = 0
    protected var viewportWidth = 0
    protected var viewportHeight = 0

    /**
     * 输入纹理的尺寸
     */
    open fun setInputSize(width: Int, height: Int) {
        inputWidth = width
        inputHeight = height
    }

    /**
     * 输出（离屏）纹理的尺寸
     */
    open fun setOutputSize(width: Int, height: Int) {
        outputWidth = width
        outputHeight = height
    }

    /**
     * 绘制到屏幕时的视口尺寸
     */
    open fun setViewport(width: Int, height: Int) {
        viewportWidth = width
        viewportHeight = height
    }

    abstract fun process(textureId: Int, vertexBuffer: FloatBuffer, textureBuffer: FloatBuffer): Int

    abstract fun draw(textureId: Int, vertexBuffer: FloatBuffer, textureBuffer: FloatBuffer)

    /**
     * Frees the GL objects; the filter builds them again on its next use.
     */
    abstract fun release()

    /**
     * 恢复初始状态
     */
    open fun reset() {
        release()
    }
}
