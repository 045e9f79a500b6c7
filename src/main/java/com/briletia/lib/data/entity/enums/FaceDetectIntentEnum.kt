/*
 * Defines the string keys that say why a face detection is run, and limits Strings annotated with
 * @FaceDetectIntentEnum to these four values.
 */
package com.briletia.lib.data.entity.enums

import androidx.annotation.StringDef

/**
 * 人脸检测意图
 */
@StringDef(
    FaceDetectIntentEnum.FACE_CAPTURE,
    FaceDetectIntentEnum.WORK_ON,
    FaceDetectIntentEnum.CANCEL_ACCOUNT,
    FaceDetectIntentEnum.FACE_SPOT,
)

/**
 * The check is source-only, so any String still gets through at run time. Compare these values
 * with == (equals).
 */
@Retention(AnnotationRetention.SOURCE)
annotation class FaceDetectIntentEnum {
    companion object {
        /**
         * 抓拍
         */
        const val FACE_CAPTURE = "faceCapture"

        /**
         * 开始接单
         */
        const val WORK_ON = "workOn"

        /**
         * 注销
         */
        const val CANCEL_ACCOUNT = "cancelAccount"

        /**
         * 人脸打点
         */
        const val FACE_SPOT = "faceSpot"
    }
}
