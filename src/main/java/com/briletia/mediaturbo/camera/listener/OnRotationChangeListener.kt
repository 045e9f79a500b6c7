package com.briletia.mediaturbo.camera.listener

/**
 * Receives a rotation angle as an Int; the code shown does not fix its unit or range.
 */
interface OnRotationChangeListener {
    /**
     * 旋转角度回调
     *
     * @param rotation 角度
     */
    fun onRotationChanged(rotation: Int)
}
