/*
 * Runs the SDK's liveness action check and reports to Dart over the channel. It copies and
 * shuffles the configured liveness types, then asks the strategy module to run a window of
 * remainingActions of them starting at currentIndex. Each status callback is relayed as
 * event#complete, event#timeout, event#progress or event#tips. setCropRegion stores the rects and
 * starts a round, feedFrame supplies frames, and reset moves the window on by one for a retry.
 * Every completed action is removed from actionList and lowers remainingActions.
 */
package com.briletia.driver.bd_face_detect

import android.annotation.SuppressLint
import android.graphics.Rect
import android.util.Log
import com.baidu.idl.face.platform.FaceStatusNewEnum
import com.baidu.idl.face.platform.LivenessTypeEnum
import face.model.FaceTrackInfo
import face.model.KeyValue
import facesdk.ActionCompletionCallback
import facesdk.FaceSdkManager
import facesdk.LivenessViewListener
import io.flutter.plugin.common.MethodChannel

class LivenessDetector(
    private val channel: MethodChannel,
    count: Int
) : FaceFrameProcessor {

    /**
     * Its methods are all empty; status results arrive through completionCallback.
     */
    private val viewCallback = LivenessViewCallback()

    /**
     * Start of the action window within actionList; reset advances it and wraps it to 0.
     */
    private var currentIndex = 0
    private var remainingActions: Int
    /**
     * Shuffled so the order of actions changes per instance; entries are removed as they are
     * completed.
     */
    private val actionList: MutableList<LivenessTypeEnum>
    private val strategyModule = FaceSdkManager.getInstance().getLivenessStrategyModule(viewCallback)
    /**
     * Starts as HeadRight, so the first action status that names another action sends a type 1
     * progress event.
     */
    private var currentAction = LivenessTypeEnum.HeadRight
    private var srcRect: Rect? = null
    private var cropRect: Rect? = null
    private val completionCallback = ActionCompletionCallback { status, message, imageCropMap, imageSrcMap, index ->
        onStatus(status, message, imageCropMap, imageSrcMap, index)
    }

    init {
        // Clamps count to 1..3, so 5 becomes 3, 0 becomes 1 and 2 stays 2.
        remainingActions = 1.coerceAtLeast(3.coerceAtMost(count))

        actionList = mutableListOf()
        actionList.addAll(FaceSdkManager.getInstance().faceConfig.livenessTypeList)
        actionList.shuffle()
    }

    @SuppressLint("LogNotTimber")
    private fun onStatus(
        status: FaceStatusNewEnum,
        message: String?,
        imageCropMap: HashMap<String, KeyValue>?,
        imageSrcMap: HashMap<String, KeyValue>?,
        index: Int
    ) {
        if (status == FaceStatusNewEnum.OK) {
            Log.i("FaceDetector", "人脸活体动作识别成功")
            // Sends the key of the chosen source image, which is null when no key scored above
            // zero.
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
            Log.i("FaceDetector", "人脸活体动作识别成功，动作：$currentAction")

            // Only actions still in the list count, so a repeated completion report for the same
            // action is not counted twice.
            if (actionList.contains(currentAction)) {
                remainingActions--
                actionList.remove(currentAction)

                Log.i("FaceDetector", "删除当前动作")
            }

            // Type 2 progress means the current action finished, and code is its LivenessTypeEnum
            // ordinal.
            channel.invokeMethod(
                "event#progress",
                mapOf(
                    "type" to 2,
                    "code" to currentAction.ordinal
                )
            )
        } else if (status == FaceStatusNewEnum.FaceLivenessActionTypeLiveEye ||
            status == FaceStatusNewEnum.FaceLivenessActionTypeLiveMouth ||
            status == FaceStatusNewEnum.FaceLivenessActionTypeLivePitchUp ||
            status == FaceStatusNewEnum.FaceLivenessActionTypeLivePitchDown ||
            status == FaceStatusNewEnum.FaceLivenessActionTypeLiveYawRight ||
            status == FaceStatusNewEnum.FaceLivenessActionTypeLiveYawLeft
        ) {
            val tempAction = currentAction
            // LiveEye has no branch of its own and reaches else, which maps it to Eye.
            currentAction = when (status) {
                FaceStatusNewEnum.FaceLivenessActionTypeLiveMouth ->
                    LivenessTypeEnum.Mouth
                FaceStatusNewEnum.FaceLivenessActionTypeLivePitchUp ->
                    LivenessTypeEnum.HeadUp
                FaceStatusNewEnum.FaceLivenessActionTypeLivePitchDown ->
                    LivenessTypeEnum.HeadDown
                FaceStatusNewEnum.FaceLivenessActionTypeLiveYawRight ->
                    LivenessTypeEnum.HeadRight
                FaceStatusNewEnum.FaceLivenessActionTypeLiveYawLeft ->
                    LivenessTypeEnum.HeadLeft
                else ->
                    LivenessTypeEnum.Eye
            }

            // Type 1 progress is sent only when the action changes, but tips are sent for every
            // action status.
            if (tempAction != currentAction) {
                channel.invokeMethod(
                    "event#progress",
                    mapOf(
                        "type" to 1,
                        "code" to currentAction.ordinal
                    )
                )
            }
            channel.invokeMethod(
                "event#tips",
                mapOf(
                    "code" to status.ordinal,
                    "tips" to message
                )
            )
        } else {
            // All other statuses only send tips, with the status ordinal and the SDK message.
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
        // For example, with 4 configured types and 2 remaining this is true, but with 2 types and
        // 2 remaining it is false, so reset does nothing.
        return actionList.isNotEmpty() && remainingActions > 0 &&
                remainingActions < FaceSdkManager.getInstance().faceConfig.livenessTypeList.size
    }

    override fun setCropRegion(srcRect: Rect?, cropRect: Rect?) {
        // Stored so reset can restart a round with the same regions.
        this.srcRect = srcRect
        this.cropRect = cropRect

        startDetect()
    }

    override fun setDetectionEnabled(enable: Boolean) {
        strategyModule.setEnabled(enable)
    }

    override fun reset() {
        // When not ready, the current round is left unchanged.
        if (!isReady()) {
            return
        }

        // For example, size 3 and index 2 gives 3, which wraps to 0.
        currentIndex++
        if (currentIndex >= actionList.size) {
            currentIndex = 0
        }

        startDetect()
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
        // Stays null when the map is null or empty, or when no key's value exceeds 0.
        var bestImage: KeyValue? = null
        if (imageSrcMap != null) {
            for (key in imageSrcMap.keys) {
                // A key with fewer than three parts throws IndexOutOfBoundsException, and a
                // non-numeric part throws NumberFormatException; a key "x_y_0.7" scores 0.7.
                val currentQuestion = key.split("_")[2].toFloat()
                if (currentQuestion > question) {
                    question = currentQuestion
                    bestImage = imageSrcMap[key]
                }
            }
        }
        return bestImage
    }

    private fun startDetect() {
        // Keeps the window at least one action long after completions have driven the count down.
        if (remainingActions < 1) {
            remainingActions = 1
        }

        var list = actionList.toMutableList()
        // Repeat the list so the window can wrap around past its end.
        if (currentIndex + remainingActions >= actionList.size) {
            list = mutableListOf()
            list.addAll(actionList)
            list.addAll(actionList)
        }

        // With size 3, index 2 and 2 remaining, 4 ≥ 3 doubles the list, so the window is [a2, a0];
        // index plus remaining must not exceed twice actionList.size, or subList throws.
        val sublist = list.subList(currentIndex, currentIndex + remainingActions)

        Log.i("FaceDetector", "动作列表：$sublist")
        strategyModule.setActionConfig(
            sublist,
            srcRect,
            cropRect,
            completionCallback
        )
    }

    override fun release() {
        // Clears the module's state; nothing here clears actionList or currentIndex.
        strategyModule.reset()
    }

    class LivenessViewCallback : LivenessViewListener {
        override fun onStart() {
        }

        override fun onStop() {
        }

        override fun onImageCaptured(faceTrackInfo: FaceTrackInfo?) {
        }

        override fun onActionChanged(actionType: LivenessTypeEnum?) {
        }

    }
}
