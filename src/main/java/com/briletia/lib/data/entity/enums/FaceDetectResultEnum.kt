/*
 * Defines the three string outcomes of a face detection (success, fail and cancel) as the only
 * values lint accepts for Strings annotated with @FaceDetectResultEnum.
 */
package com.briletia.lib.data.entity.enums

import androidx.annotation.StringDef

/**
 * 人脸检测结果枚举
 */
@StringDef(
    FaceDetectResultEnum.SUCCESS,
    FaceDetectResultEnum.FAIL,
    FaceDetectResultEnum.CANCEL,
)

@Retention(AnnotationRetention.SOURCE)
annotation class FaceDetectResultEnum {
    companion object {
        /**
         * 成功
         */
        const val SUCCESS = "success"

        /**
         * 失败
         */
        const val FAIL = "fail"

        /**
         * 取消
         */
        const val CANCEL = "cancel"

    }
}
