/*
 * Connects a Flutter method channel to a FaceDetectHandler2 instance. The constructor registers
 * itself on the channel and builds the detector with that same channel and the texture registry.
 * onMethodCall sends each method name to a private helper, which forwards to the detector and
 * answers the Result. Replies that come from detector callbacks (license init, camera start) are
 * posted to the main looper first. dispose stops the camera, unregisters the handler and clears
 * both references, after which every call is answered with an error.
 */
package com.briletia.driver.bd_face_detect

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import io.flutter.view.TextureRegistry

internal class FaceDetectHandler(
    context: Context,
    binaryMessenger: BinaryMessenger,
    textureRegistry: TextureRegistry,
) : MethodCallHandler {

    private val appContext = context
    /**
     * Nullable so dispose can drop it; the detector is handed this same channel.
     */
    private var channel: MethodChannel? = MethodChannel(
        binaryMessenger,
        "com.briletia.driver/face_detect/method"
    )

    /**
     * Null only after dispose, and onMethodCall rejects every call while it is null.
     */
    private var detector: FaceDetectHandler2? = null

    init {
        channel?.setMethodCallHandler(this)
        // channel was assigned just above and is still non-null during construction, which is what
        // the assertion relies on.
        detector = FaceDetectHandler2(context, channel!!, textureRegistry)
    }

    fun attachActivity(activity: Activity) {
        detector?.setActivity(activity)
    }

    fun detachActivity() {
        detector?.setActivity(null)
    }

    /**
     * Only AlreadyStopped is caught here, so teardown continues when the camera is already off.
     */
    fun dispose() {
        try {
            detector?.stopCamera()
        } catch (e: AlreadyStopped) {
            // Ignore, already stopped.
        }
        channel?.setMethodCallHandler(null)
        channel = null
        detector = null
    }

    /**
     * Only reports whether CAMERA is currently granted; it never asks for the permission.
     */
    private fun checkPermission(result: Result) {
        result.success(
            ContextCompat.checkSelfPermission(appContext, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED
        )
    }

    /**
     * A missing licenseID or licensePath falls back to an empty string, and the reply map has the
     * keys result and message.
     */
    private fun init(call: MethodCall, result: Result) {
        val key = call.argument<String>("licenseID") ?: ""
        val path = call.argument<String>("licensePath") ?: ""

        detector?.initLicense(key, path) { success, message ->
            Handler(Looper.getMainLooper()).post {
                result.success(mapOf("result" to success, "message" to message))
            }
        }
    }

    private fun nextAction(result: Result) {
        // Replies null at once without waiting for detection to pause.
        detector?.pauseDetection()
        result.success(null)
    }

    /**
     * AlreadyStopped is treated as success, so Dart always gets null back.
     */
    private fun retry(result: Result) {
        try {
            detector?.resetDetector()
            result.success(null)
        } catch (e: AlreadyStopped) {
            // Ignore, already stopped.
            result.success(null)
        }
    }

    private fun start(call: MethodCall, result: Result) {
        // Only facing 0 selects the front camera, so 1 or any other int gives facedFront = false;
        // a missing livingMode means true and a missing count means 2.
        val facing = call.argument<Int>("facing") ?: 0
        val livingMode = call.argument<Boolean>("livingMode") ?: true
        val livingActionCount = call.argument<Int>("livingActionCount") ?: 2

        detector?.startCamera(
            facedFront = facing == 0,
            livingFace = livingMode,
            actionCount = livingActionCount,
            startedCallback = { cameraState ->
                Handler(Looper.getMainLooper()).post {
                    // Reply shape is textureId, size {width, height}, numberOfCameras and
                    // supportSwitchAction.
                    val reply: MutableMap<String, Any> = HashMap()
                    reply["textureId"] = cameraState.id
                    reply["size"] =
                        mapOf("width" to cameraState.width, "height" to cameraState.height)
                    reply["numberOfCameras"] = cameraState.numberOfCameras
                    reply["supportSwitchAction"] = cameraState.supportSwitchAction
                    result.success(reply)
                }
            },
            errorCallback = { e ->
                Handler(Looper.getMainLooper()).post {
                    // Each known exception gets the code faceDetector and a fixed message, and any
                    // other exception becomes the unknown-error reply.
                    when (e) {
                        is NoCamera -> {
                            result.error(
                                "faceDetector",
                                "No camera found or failed to open camera!",
                                null
                            )
                        }
                        is AlreadyStarted -> {
                            result.error("faceDetector", "Called start() while already started", null)
                        }
                        is CameraError -> {
                            result.error(
                                "faceDetector",
                                "Error occurred when setting up camera!",
                                null
                            )
                        }
                        else -> {
                            result.error("faceDetector", "Unknown error occurred.", null)
                        }
                    }
                }
            })
    }

    /**
     * AlreadyStopped is treated as success, as in retry.
     */
    private fun stop(result: Result) {
        try {
            detector?.stopCamera()
            result.success(null)
        } catch (e: AlreadyStopped) {
            // Ignore, already stopped.
            result.success(null)
        }
    }

    private fun updateCaptureWindow(call: MethodCall, result: Result) {
        // Numbers may arrive as Int or Double and are converted to floats; if rect is missing,
        // setScanWindow receives null.
        val rect: List<Number>? = call.argument("rect")

        detector?.setScanWindow(rect?.map { it.toFloat() })

        result.success(null)
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        // True only after dispose, and the error names the method that was called.
        if (detector == null) {
            result.error(
                "faceDetector",
                "Called ${call.method} before initializing.",
                null
            )
            return
        }
        when (call.method) {
            "hasPermission" -> checkPermission(result)
            "init" -> init(call, result)
            "nextAction" -> nextAction(result)
            "retry" -> retry(result)
            "start" -> start(call, result)
            "stop" -> stop(result)
            "updateCaptureWindow" -> updateCaptureWindow(call, result)
            else -> result.notImplemented()
        }
    }
}
