package com.t3.network.common

/**
 * 上传进度监听
 */
interface IUploadProgressListener {

    /**
     * 进度回调
     */
    fun progress(bytesWritten: Long, contentLength: Long)
}
