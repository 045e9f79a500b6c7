package com.briletia.mediaturbo.camera.entity

import android.graphics.Rect

/**
 * Desc: 截图信息（渲染线程按它截取一帧并保存）
 */
data class SnapInfoEntity(
    /**
     * 保存文件路径
     */
    val path: String,
    /**
     * 方向角度
     */
    val rotation: Int,
    /**
     * 图片裁切范围
     */
    val rect: Rect? = null
)
