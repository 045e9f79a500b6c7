package com.briletia.mediaturbo.camera

/**
 * 视频预览比例, W : H
 */
enum class AspectRatioType {
    /**
     * Names give width then height, so W_9_H_16 is portrait.
     */
    W_1_H_1,
    W_3_H_4,
    W_9_H_16,
    FULL
}
