package com.briletia.mediaturbo.camera.listener

import java.nio.ByteBuffer

/**
 * Desc: 预览视频帧回调
 */
interface OnCaptureFrameListener {
    /**
     * @param data 每帧预览数据
     * @param width 预览宽度
     * @param height 预览高度
     */
    fun onFrameCaptured(data: ByteBuffer?, width: Int, height: Int)
}
