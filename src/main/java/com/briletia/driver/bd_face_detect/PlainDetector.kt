/*
 * Runs plain face detection with no action sequence. setCropRegion hands the rects and a
 * completion callback to the SDK's detect strategy module, and feedFrame pushes frames to it. The
 * callback relays each status to Dart as event#complete, event#timeout, event#progress or
 * event#tips. isReady is always false and reset does nothing, so a retry never restarts a round
 * from this class.
 */
package com.briletia.driver.bd_face_detect

import android.annotation.SuppressLint
import android.graphics.Rect
import android.util.Log
import com.baidu.idl.face.platform.FaceStatusNewEnum
import face.model.KeyValue
import facesdk.DetectStrategyModule
import facesdk.FaceSdkManager
import facesdk.LivenessCompletionCallback
import io.flutter.plugin.common.MethodChannel

class PlainDetector(private val channel: MethodChannel) : FaceFrameProcessor {

    private val strategyModule: DetectStrategyModule =
        FaceSdkManager.getInstance().getDetectStrategyModule()

    @SuppressLint("LogNotTimber")
    private val completionCallback =
        LivenessCompletionCallback { status, message, imageCropMap, imageSrcMap ->
            Log.i("FaceDetector", "onLivenessCompletion(status:$status,message: ${message}")
            if (status == FaceStatusNewEnum.OK) {
        Log.i("FaceDetector", "人脸活体动作识别成功")
        // The event carries the key of the best source image, or null when none scored above zero.
        val bestImage = pickBestImage(imageCropMap, imageSrcMap)
        channel.invokeMethod(
            "event#complete",
            mapOf(
                "base64Image" to bestImage?.key
            )
        )
    } else if (status == FaceStatusNewEnum.DetectRemindCodeTimeout) {
        Log.i("FaceDetector", "人脸识别，活体检测失败")
        channel.invokeMethod("event#timeout", null)
    } else if (status == FaceStatusNewEnum.FaceLivenessActionComplete) {
        Log.i("FaceDetector", "人脸活体动作识别成功，动作：$message")
        // Unlike the liveness detector, this progress event has no arguments.
        channel.invokeMethod(
            "event#progress",
            null
        )
    } else {
        channel.invokeMethod(
            "event#tips",
            mapOf(
                "code" to status.ordinal,
                "tips" to message
            )
        )
    }
}

override fun setDisplayDegree(degree: Int) {
    strategyModule.setPreviewDegree(degree)
}

override fun isReady(): Boolean {
    // Always false, so callers never treat this detector as ready to retry.
    return false
}

override fun setCropRegion(srcRect: Rect?, cropRect: Rect?) {
    // Each call replaces the module's regions and callback.
    strategyModule.setDetectConfig(
        srcRect,
        cropRect,
        completionCallback
    )
}

override fun setDetectionEnabled(enable: Boolean) {
    strategyModule.setEnabled(enable)
}

override fun reset() {
    return
}

override fun feedFrame(imgBytes: ByteArray) {
    strategyModule.processFrame(imgBytes)
}

private fun pickBestImage(
    imageCropMap: HashMap<String, KeyValue>?,
    imageSrcMap: HashMap<String, KeyValue>?
): KeyValue? {
    // Pick the source image whose key has the highest value in its third "_" part.
    var question = 0f
    var bestImage: KeyValue? = null
    if (imageSrcMap != null) {
        for (key in imageSrcMap.keys) {
            // Throws if a key has fewer than three "_" parts or a non-numeric third part, and only
            // values above 0 can win.
            val currentQuestion = key.split("_")[2].toFloat()
            if (currentQuestion > question) {
                question = currentQuestion
                bestImage = imageSrcMap[key]
            }
        }
    }
    return bestImage
}

override fun release() {
    // Clears the module's state so it can be configured again.
    strategyModule.reset()
}
}
