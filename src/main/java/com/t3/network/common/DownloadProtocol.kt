package com.t3.network.common

import com.t3.common.utils.getDownloadPath
import com.t3.common.utils.getFileNameWithURL

/**
 * 下载协议
 */
data class DownloadProtocol @JvmOverloads constructor(
    val downloadUrl: String,
    val headers: NetHeader? = null,
    val group: String? = null,//分组
    val saveName: String = downloadUrl.getFileNameWithURL(),
    val savePath: String = getDownloadPath(),
    val maxThread: Int = 3,
    val maxRetryCount:Int = 3,
    val supportBreakpoint: Boolean=true
)
