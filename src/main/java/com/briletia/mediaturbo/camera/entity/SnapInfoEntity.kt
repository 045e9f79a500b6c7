package com.briletia.mediaturbo.camera.entity

import android.graphics.Rect

/**
 * Desc: 截图信息
 */
data class SnapInfoEntity(
    /**
     * 保存文件路径
     */
    val filePath: String,
    /**
     * 方向角度
     */
    val rotation: Int,
    /**
     * 图片裁切范围
     */
    val clipRect: Rect? = null
)
