/*
 * Runs each camera frame through a chain of GPU filters kept in a map keyed by FilterType, with
 * each stage's output texture feeding the next stage. The map starts with only the OES input
 * filter and the normal filter. setBeautyEnabled adds or removes the beauty stage at runtime. The
 * size and viewport updates read their values from CameraConfig2.instance and push them to every
 * filter present at the time of the call.
 */
package com.briletia.mediaturbo.camera.render

import android.content.Context
import app.gl.BufferUtils
import glcoords.GlCoordinateData
import com.briletia.mediaturbo.camera.CameraConfig2
import com.briletia.mediaturbo.gles.FilterType
import com.briletia.mediaturbo.gles.filter.BaseFilter
import com.briletia.mediaturbo.gles.filter.BaseGlFilter
import com.briletia.mediaturbo.gles.filter.BeautyFilter
import com.briletia.mediaturbo.gles.filter.ExternalOesFilter
import java.nio.FloatBuffer

/**
 * OpenGL 滤镜渲染管理类
 */
internal class RenderManager constructor(context: Context) {

    /**
     * Built once on first use, then shared by every stage of every frame.
     */
    private val vertexBuffer by lazy {
        BufferUtils.toFloatBuffer(GlCoordinateData.DEFAULT.vertexCoords())
    }
    private val textureBuffer by lazy {
        BufferUtils.toFloatBuffer(GlCoordinateData.DEFAULT.textureCoords())
    }

    /**
     * A stage runs only while its key is in this map, so adding or removing an entry turns that
     * stage on or off.
     */
    private val filters: HashMap<FilterType, BaseFilter> = hashMapOf()
    /**
     * Kept between frames, so if no processing stage runs, the previous frame's texture is
     * returned again.
     */
    private var lastTexture = 0

    init {
        initFilters(context)
    }

    /*
     * 释放所有滤镜
     */
    fun releaseFilters() {
        filters.forEach {
            it.value.release()
        }
    }

    /**
     * 处理纹理
     * @param textureId Int SurfaceTexture纹理id
     * @param transformMatrix FloatArray 变换矩阵
     * @return Int    渲染后的纹理id
     */
    fun renderFrame(textureId: Int, transformMatrix: FloatArray): Int {
        // The safe cast gives null when the entry is missing or of another type, and the input
        // stage is then skipped.
        val erternalFilter = filters[FilterType.OESInputFilter] as? ExternalOesFilter
        erternalFilter?.run {
            // Set before process so the input stage samples with this frame's transform.
            this.transformMatrix = transformMatrix
            lastTexture = process(textureId, vertexBuffer, textureBuffer)
        }

        // The order is fixed: beauty, split screen, watermark, sticker, with each stage taking
        // lastTexture from the stage before.
        val beautyFilter = filters[FilterType.BeautyFilter]
        beautyFilter?.run {
            lastTexture = process(lastTexture, vertexBuffer, textureBuffer)
        }
        filters[FilterType.SplitScreenFilter]?.run {
            lastTexture = process(lastTexture, vertexBuffer, textureBuffer)
        }
        filters[FilterType.WatermarkFilter]?.run {
            lastTexture = process(lastTexture, vertexBuffer, textureBuffer)
        }
        filters[FilterType.StickerFilter]?.run {
            lastTexture = process(lastTexture, vertexBuffer, textureBuffer)
        }
        // The normal filter only draws and does not replace lastTexture, so the value returned is
        // the last processed texture.
        filters[FilterType.NormalFilter]?.draw(lastTexture, vertexBuffer, textureBuffer)
        return lastTexture
    }

    private fun initFilters(context: Context) {
        filters[FilterType.OESInputFilter] = ExternalOesFilter()
        filters[FilterType.NormalFilter] = BaseGlFilter()
    }

    /**
     * 重置数据为初始值
     */
    fun reset() {
        clearBuffers()
        resetFilters()
    }

    /**
     * 情况顶点和纹理buffer
     */
    private fun clearBuffers() {
        // FloatBuffer.clear only resets position and limit, so the coordinate data stays in place
        // for the next frame.
        vertexBuffer.clear()
        textureBuffer.clear()
    }

    /**
     * 重置所有滤镜为初识状态
     */
    private fun resetFilters() {
        filters.forEach {
            it.value.reset()
        }
    }

    /**
     * Enabling twice keeps the existing filter; sizes are read from the config only when the
     * filter is created.
     */
    fun setBeautyEnabled(enable: Boolean, context: Context) {
        if (enable) {
            filters[FilterType.BeautyFilter] ?: run {
                val filter = BeautyFilter(context)
                filter.setViewport(CameraConfig2.instance.viewWidth, CameraConfig2.instance.viewHeight)
                filter.setOutputSize(CameraConfig2.instance.portraitResolution, CameraConfig2.instance.landscapeResolution)
                filter.setInputSize(CameraConfig2.instance.portraitResolution, CameraConfig2.instance.landscapeResolution)
                filters[FilterType.BeautyFilter] = filter
                // Both returns keep the enable path from reaching the removal below.
                return
            }
            return
        }
        // The disable path removes the filter and releases it.
        filters.remove(FilterType.BeautyFilter)?.release()
    }

    /**
     * 设置输出图像的大小
     */
    fun updateSize() {
        filters.forEach {
            // Every filter, the OES input included, gets the same output size.
            it.value.setOutputSize(CameraConfig2.instance.portraitResolution, CameraConfig2.instance.landscapeResolution)
        }
    }

    /**
     * 设置输入图像的大小，OES 输入滤镜使用预览尺寸
     */
    fun updateInputSize() {
        filters.forEach {
            if (it.key == FilterType.OESInputFilter) {
                // For example, a preview of 1280x720 goes only to the input stage, while later
                // stages get the configured resolution.
                it.value.setInputSize(CameraConfig2.instance.previewWidth, CameraConfig2.instance.previewHeight)
            } else {
                it.value.setInputSize(CameraConfig2.instance.portraitResolution, CameraConfig2.instance.landscapeResolution)
            }
        }
    }

    /**
     * 设置视图大小
     */
    fun updateViewport() {
        filters.forEach {
            it.value.setViewport(CameraConfig2.instance.viewWidth, CameraConfig2.instance.viewHeight)
        }
    }
}
