package com.briletia.audio.entity

import androidx.annotation.Keep

/**
 * @ClassName AudioUploadEntity
 * @Description 实体类
 */
@Keep
data class AudioUploadEntity(
    /**
     * 当前上传的所有录音数据源编码
     */
    var uuid: String?=null //records uuid
)
