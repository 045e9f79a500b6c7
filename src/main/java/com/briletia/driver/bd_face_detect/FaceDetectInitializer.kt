/*
 * Starts the face SDK, then sets its liveness settings and its on-screen prompts. initialize
 * passes the license data and a FaceInitCallback that wraps the caller's lambda to FaceSdkManager.
 * It then applies the configuration and fills the FaceTipMapper registry right away, without
 * waiting for the callback. initFaceConfig reads the manager's FaceConfig, changes it and writes
 * it back, so it relies on the shared FaceSdkManager instance.
 */
package com.briletia.driver.bd_face_detect

import android.content.Context
import com.baidu.idl.face.platform.FaceConfig
import com.baidu.idl.face.platform.FaceStatusNewEnum
import com.baidu.idl.face.platform.LivenessTypeEnum
import facesdk.FaceSdkManager
import facesdk.FaceTipMapper
import com.t3.adriver.R

object FaceDetectInitializer {

    /**
     * The result reaches initCallback only through FaceInitCallback: true with a fixed message, or
     * false with the SDK's error text.
     */
    fun initialize(
        appContext: Context,
        licenseID: String,
        licensePath: String,
        initCallback: (result: Boolean, description: String) -> Unit
    ) {

        FaceSdkManager.getInstance().initialize(
            appContext, licenseID, licensePath,
            FaceInitCallback(initCallback)
        )
        // Configuration and tips are applied as soon as the initialize call returns, whatever
        // result is later reported to initCallback.
        initFaceConfig()
        initTipMapper()
    }

    /**
     * Images are registered first and texts second, each keyed by FaceStatusNewEnum. The no-face
     * and beyond-frame codes share the detect_face_in image and text, and liveness complete and OK
     * share face_good and liveness_good.
     */
    fun initTipMapper() {
        // 录制界面的提示图片和文字
        FaceTipMapper.registerImage(
            FaceStatusNewEnum.DetectRemindCodeNoFaceDetected,
            R.raw.detect_face_in
        )
        FaceTipMapper.registerImage(
            FaceStatusNewEnum.DetectRemindCodeBeyondPreviewFrame,
            R.raw.detect_face_in
        )
        FaceTipMapper.registerImage(
            FaceStatusNewEnum.DetectRemindCodeNoFaceDetected,
            R.raw.detect_face_in
        )
        FaceTipMapper.registerImage(
            FaceStatusNewEnum.FaceLivenessActionTypeLiveEye,
            R.raw.liveness_eye
        )
        FaceTipMapper.registerImage(
            FaceStatusNewEnum.FaceLivenessActionTypeLiveMouth,
            R.raw.liveness_mouth
        )
        FaceTipMapper.registerImage(
            FaceStatusNewEnum.FaceLivenessActionTypeLivePitchUp,
            R.raw.liveness_head_up
        )
        FaceTipMapper.registerImage(
            FaceStatusNewEnum.FaceLivenessActionTypeLivePitchDown,
            R.raw.liveness_head_down
        )
        FaceTipMapper.registerImage(
            FaceStatusNewEnum.FaceLivenessActionTypeLiveYawLeft,
            R.raw.liveness_head_left
        )
        FaceTipMapper.registerImage(
            FaceStatusNewEnum.FaceLivenessActionTypeLiveYawRight,
            R.raw.liveness_head_right
        )
        FaceTipMapper.registerImage(
            FaceStatusNewEnum.FaceLivenessActionComplete,
            R.raw.face_good
        )
        FaceTipMapper.registerImage(
            FaceStatusNewEnum.OK,
            R.raw.face_good
        )
        // Only some statuses get an image; poor light, blur, occlusion, pose, distance, closed
        // eyes and timeout get text alone.
        FaceTipMapper.registerText(
            FaceStatusNewEnum.DetectRemindCodeNoFaceDetected,
            R.string.detect_face_in
        )
        FaceTipMapper.registerText(
            FaceStatusNewEnum.DetectRemindCodeBeyondPreviewFrame,
            R.string.detect_face_in
        )
        FaceTipMapper.registerText(
            FaceStatusNewEnum.DetectRemindCodePoorIllumination,
            R.string.detect_low_light
        )
        FaceTipMapper.registerText(FaceStatusNewEnum.DetectRemindCodeImageBlured, R.string.detect_keep)
        FaceTipMapper.registerText(FaceStatusNewEnum.DetectRemindCodeOcclusionLeftEye, R.string.detect_occ_left_eye)
        FaceTipMapper.registerText(FaceStatusNewEnum.DetectRemindCodeOcclusionRightEye, R.string.detect_occ_right_eye)
        FaceTipMapper.registerText(FaceStatusNewEnum.DetectRemindCodeOcclusionNose, R.string.detect_occ_nose)
        FaceTipMapper.registerText(FaceStatusNewEnum.DetectRemindCodeOcclusionMouth, R.string.detect_occ_mouth)
        FaceTipMapper.registerText(FaceStatusNewEnum.DetectRemindCodeOcclusionLeftContour, R.string.detect_occ_left_check)
        FaceTipMapper.registerText(FaceStatusNewEnum.DetectRemindCodeOcclusionRightContour, R.string.detect_occ_right_check)
        FaceTipMapper.registerText(FaceStatusNewEnum.DetectRemindCodeOcclusionChinContour, R.string.detect_occ_chin)
        // Each pose-out-of-range code is paired with a string whose name points the other way. For
        // example, pitch beyond the up range shows detect_head_down, and too far shows
        // detect_zoom_in.
        FaceTipMapper.registerText(FaceStatusNewEnum.DetectRemindCodePitchOutofUpRange, R.string.detect_head_down)
        FaceTipMapper.registerText(FaceStatusNewEnum.DetectRemindCodePitchOutofDownRange, R.string.detect_head_up)
        FaceTipMapper.registerText(FaceStatusNewEnum.DetectRemindCodeYawOutofLeftRange, R.string.detect_head_right)
        FaceTipMapper.registerText(FaceStatusNewEnum.DetectRemindCodeYawOutofRightRange, R.string.detect_head_left)
        FaceTipMapper.registerText(FaceStatusNewEnum.DetectRemindCodeTooFar, R.string.detect_zoom_in)
        FaceTipMapper.registerText(FaceStatusNewEnum.DetectRemindCodeTooClose, R.string.detect_zoom_out)
        FaceTipMapper.registerText(FaceStatusNewEnum.DetectRemindCodeLeftEyeClosed, R.string.detect_left_eye_close)
        FaceTipMapper.registerText(FaceStatusNewEnum.DetectRemindCodeRightEyeClosed, R.string.detect_right_eye_close)
        FaceTipMapper.registerText(FaceStatusNewEnum.FaceLivenessActionTypeLiveEye, R.string.liveness_eye)
        FaceTipMapper.registerText(FaceStatusNewEnum.FaceLivenessActionTypeLiveMouth, R.string.liveness_mouth)
        FaceTipMapper.registerText(FaceStatusNewEnum.FaceLivenessActionTypeLivePitchUp, R.string.liveness_head_up)
        FaceTipMapper.registerText(FaceStatusNewEnum.FaceLivenessActionTypeLivePitchDown, R.string.liveness_head_down)
        FaceTipMapper.registerText(FaceStatusNewEnum.FaceLivenessActionTypeLiveYawLeft, R.string.liveness_head_left)
        FaceTipMapper.registerText(FaceStatusNewEnum.FaceLivenessActionTypeLiveYawRight, R.string.liveness_head_right)
        FaceTipMapper.registerText(FaceStatusNewEnum.FaceLivenessActionComplete, R.string.liveness_good)
        FaceTipMapper.registerText(FaceStatusNewEnum.OK, R.string.liveness_good)
        FaceTipMapper.registerText(FaceStatusNewEnum.DetectRemindCodeTimeout, R.string.detect_timeout)
    }

    /**
     * Edits the FaceConfig taken from FaceSdkManager and hands it back through setConfig as the
     * last step.
     */
    fun initFaceConfig() {
        val config: FaceConfig = FaceSdkManager.getInstance().getConfig()
        // Four liveness actions are enabled: eye, mouth, head up and head down. Each one has a
        // matching prompt image and text in initTipMapper.
        val livenessList = ArrayList<LivenessTypeEnum>()
        livenessList.add(LivenessTypeEnum.Eye)
        livenessList.add(LivenessTypeEnum.Mouth)
        livenessList.add(LivenessTypeEnum.HeadUp)
        livenessList.add(LivenessTypeEnum.HeadDown)
        config.setLivenessTypeList(livenessList)
        config.setCacheImageNum(3)
        config.setLivenessRandomCount(2) // 设置随机活体数量为2。
        config.setLivenessRandom(false)  //isLivenessRandom  是否开启随机活体
        config.setSound(true) // 设置是否开启活体检测中的音效
        config.setScale(1.0f)  //用来调整人脸上检测框大小的缩放因子。
        // The crop is 480 wide by 640 high, a 3:4 portrait frame, and the face area is widened by
        // 1.5 before cropping, as the comment on setEnlargeRatio says.
        config.setCropHeight(640) //人脸抠图的高
        config.setCropWidth(480) //人脸抠图的宽
        config.setEnlargeRatio(1.5f) //截取人脸区域的扩大倍数
        config.setSecType(0)
        config.setTimeDetectModule(30000) // 超时
        // Far ratio 0.4 and close ratio 1.0 set the thresholds behind the too-far and too-close
        // states, whose texts initTipMapper registers.
        config.setFaceFarRatio(0.4f) //偏远
        config.setFaceClosedRatio(1.0f) //偏近
        FaceSdkManager.getInstance().setConfig(config)
    }

}
