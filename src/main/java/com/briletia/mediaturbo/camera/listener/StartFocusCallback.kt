package com.briletia.mediaturbo.camera.listener

/**
 * Desc: 聚焦开始执行回调
 */
interface StartFocusCallback {
    /**
     * 开始聚焦时回调
     */
    fun onStart()
}
