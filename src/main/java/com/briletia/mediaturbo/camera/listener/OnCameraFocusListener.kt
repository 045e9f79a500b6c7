package com.briletia.mediaturbo.camera.listener

/**
 * Desc: 相机聚光回调
 */
interface OnCameraFocusListener {
    /**
     * 相机聚焦结果
     *
     * @param success
     */
    fun onFocusResult(success: Boolean)
}
