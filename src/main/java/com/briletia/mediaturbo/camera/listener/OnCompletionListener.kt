package com.briletia.mediaturbo.camera.listener

/**
 * Desc: 完成回调
 */
fun interface OnCompletionListener {
    /**
     * @param savePath 文件保存路径
     */
    fun onCompletion(savePath: String)
}
