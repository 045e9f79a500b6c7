/*
 * A singleton facade over the Baidu face SDK that sets up liveness and quality checks, initializes
 * the SDK with a name and ID card, and launches FaceLivenessActivity. init must report success
 * through its callback before startFaceVerify will open the page, because isInitialized is set
 * only there. startFaceVerify stores the result listener, which stays readable through
 * getResultListener until release clears it and finishes any activity still referenced by
 * faceVerifyActivity.
 */
package com.briletia.driver.face.verify

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.baidu.idl.face.platform.FaceConfig
import com.baidu.idl.face.platform.FaceSDKManager
import com.baidu.idl.face.platform.LivenessTypeEnum
import com.baidu.idl.face.platform.listener.IInitCallback
import com.t3.common.utils.log
import com.t3.common.utils.LogType
import com.briletia.idl.face.platform.ui.bafacedetector.FaceLivenessActivity
import com.briletia.idl.face.platform.ui.bafacedetector.manager.QualityConfigManager
import com.briletia.idl.face.platform.ui.bafacedetector.module.QualityConfig
import java.lang.ref.WeakReference

object FaceVerifySdk {
    private const val TAG = "FaceVerifySdk"

    @Volatile
    private var isInitialized = false
    /**
     * Held weakly, so this reference alone does not keep the activity alive; release finishes it
     * if it is still present.
     */
    var faceVerifyActivity: WeakReference<Activity>? = null

    private val enableLiveness = true // 是否开启动作活体
    private val enableQualityCheck = true // 是否开启质量检测
    private val enableSound = true //是否开启提示音

    const val qualitySaveKey = "quality_save"

    fun init(
        context: Context?,
        faceVerifyParam: FaceVerifyParam?,
        faceVerifyInitListener: FaceVerifyInitListener? = null) {
        // Calls after a successful init return at once, but a call made while an earlier
        // initialization is still pending starts another one.
        if (isInitialized) return

        if (context == null || faceVerifyParam == null) {
            log(TAG, "初始化失败：非法参数，请检查", LogType.LEVEL_ERROR)
            return
        }
        log(TAG, "开始初始化FaceVerifySDK")

        val list: MutableList<LivenessTypeEnum> = ArrayList()
        list.add(LivenessTypeEnum.Eye)
        list.add(LivenessTypeEnum.Mouth)

        val config: FaceConfig = FaceSDKManager.getInstance().faceConfig
        // 质量配置
        val qualityConfigManager: QualityConfigManager = QualityConfigManager.getInstance()
        qualityConfigManager.initCustomConfig(context.applicationContext, 1)
        val qualityConfig: QualityConfig? = qualityConfigManager.qualityConfig
        // When no quality config is available, nothing below runs, the SDK is not initialized and
        // isInitialized stays false.
        if (qualityConfig != null) {
            // 模糊度
            config.blurnessValue = qualityConfig.blur
            // 亮度
            config.brightnessValue = qualityConfig.brightness
            config.brightnessMaxValue = qualityConfig.brightnessMax
            // 遮挡
            config.occlusionLeftEyeValue = qualityConfig.occlusionLeftEye
            config.occlusionRightEyeValue = qualityConfig.occlusionRightEye
            config.occlusionNoseValue = qualityConfig.occlusionNose
            config.occlusionMouthValue = qualityConfig.occlusionMouth
            config.occlusionLeftContourValue = qualityConfig.occlusionLeftContour
            config.occlusionRightContourValue = qualityConfig.occlusionRightContour
            config.occlusionChinValue = qualityConfig.occlusionChin
            // 人脸姿态角
            config.headPitchValue = qualityConfig.headPitch
            config.headYawValue = qualityConfig.headYaw
            config.headRollValue = qualityConfig.headRoll
            // 最小人脸大小
            config.minFaceSize = 200
            // 闭眼阈值
            config.eyeClosedValue = 0.7f
            // 非正常人脸程度阈值
            config.notFaceValue = 0.6f

            // 缓存几帧照片送检
            config.cacheImageNum = 3

            // 设置活体动作
            config.livenessTypeList = list
            // 设置动作活体是否随机
            config.isLivenessRandom = enableLiveness
            // 设置开启提示音
            config.isSound = enableSound
            // 原图缩放系数
            config.scale = 1.0f
            // 抠图宽
            config.cropWidth = 480
            // 抠图高
            config.cropHeight = 640
            config.enlargeRatio = 1.5f
            // 加密类型
            config.secType = 0
            //超时时间
            config.timeDetectModule = 15000L
            // 最小人脸阈值
            config.faceFarRatio = 0.4f
            // 最大人脸阈值
            config.faceClosedRatio = 1.0f
            // The changed config is written back before initialize, so the SDK starts with these
            // thresholds.
            FaceSDKManager.getInstance().faceConfig = config

            FaceSDKManager.getInstance()
                .initialize(context, faceVerifyParam.name, faceVerifyParam.idCard,
                    object : IInitCallback {
                        // This override marks the SDK ready and notifies the caller; the next
                        // override clears the flag and passes on the error code and message.
                        override fun b() {
                            isInitialized = true
                            faceVerifyInitListener?.onInitSuccess()
                            log(TAG, "初始化成功")
                        }

                        override fun a(errCode: Int, errMsg: String) {
                            isInitialized = false
                            faceVerifyInitListener?.onInitError(errCode, errMsg)
                            log(TAG, "初始化失败 = $errCode $errMsg")
                        }
                    }
                )
        }
    }

    private var resultListener: FaceVerifyResultListener? = null

    fun getResultListener() = resultListener

    /** 释放资源 */
    fun release() {
        resultListener = null
        faceVerifyActivity?.let {
            // A reference whose activity has already been collected is simply dropped.
            if (it.get() == null) return@let
            it.get()!!.apply { if (!isFinishing) finish() }
        }
        faceVerifyActivity = null
    }

    fun startFaceVerify(context: Context?, listener: FaceVerifyResultListener?) {
        if (!isInitialized) {
            log(TAG, "未初始化，请先初始化")
            return
        }

        log(TAG, "启动人脸认证页面")
        // Replaces any previous listener, so only one result callback is kept at a time.
        resultListener = listener
        // Exceptions from starting the activity are logged rather than thrown, and the listener
        // stays stored; a null context starts nothing.
        runCatching {
            val intent = Intent(context, FaceLivenessActivity::class.java)
            context?.startActivity(intent)
        }.onFailure {
            log(TAG, "启动人脸认证页面异常：${it.message}")
        }
    }

    interface FaceVerifyInitListener {
        fun onInitSuccess()
        fun onInitError(errCode: Int, errMsg: String)
    }

    interface FaceVerifyResultListener {
        fun onResult(faceVerifyResult: FaceVerifyResult)
    }
}
