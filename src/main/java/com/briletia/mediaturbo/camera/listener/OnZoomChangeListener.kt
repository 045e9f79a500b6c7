package com.briletia.mediaturbo.camera.listener

/**
 * Desc: 缩放监听
 */
fun interface OnZoomChangeListener {
    /**
     * 缩放结果回调
     *
     * @param scale 比例
     */
    fun onZoomChanged(scale: Float, completed: Boolean)
}
