package com.briletia.idl.face.platform.ui.bafacedetector

import android.app.Activity
import android.hardware.Camera
import android.os.Bundle
import com.baidu.idl.face.platform.FaceSDKManager
import com.baidu.idl.face.platform.FaceStatusNewEnum
import com.briletia.driver.face.verify.FaceVerifyResult
import com.briletia.driver.face.verify.FaceVerifySdk
import facesdk.FaceSdkManager
import java.lang.ref.WeakReference

/**
 * The face liveness page of FaceVerifySdk: hands the front camera's preview frames to the face SDK's
 * liveness module with the configured actions, reports the result (on success the face image, base64)
 * to FaceVerifySdk's result listener and closes.
 */
class FaceLivenessActivity : Activity() {

    /** The front camera while the page is open. */
    var camera: Camera? = null
        private set
    private val liveness = FaceSdkManager.getInstance().getLivenessStrategyModule(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FaceVerifySdk.faceVerifyActivity = WeakReference(this)
        val front = (0 until Camera.getNumberOfCameras()).firstOrNull { index ->
            Camera.CameraInfo().also { Camera.getCameraInfo(index, it) }.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
        }
        if (front == null) {
            report(false, "no front camera")
            return
        }
        liveness.setActionConfig(FaceSDKManager.getInstance().faceConfig.livenessTypeList, null, null) { status, message, _, imageSrcMap, _ ->
            when (status) {
                FaceStatusNewEnum.OK -> report(true, imageSrcMap?.values?.firstOrNull()?.key)
                FaceStatusNewEnum.DetectRemindCodeTimeout -> report(false, message)
                else -> Unit
            }
        }
        liveness.setEnabled(true)
        camera = Camera.open(front).apply {
            setPreviewCallback { data, _ -> liveness.processFrame(data) }
            startPreview()
        }
    }

    private fun report(success: Boolean, message: String?) {
        FaceVerifySdk.getResultListener()?.onResult(FaceVerifyResult().apply {
            this.success = success
            this.message = message
        })
        finish()
    }

    override fun onDestroy() {
        camera?.apply {
            setPreviewCallback(null)
            stopPreview()
            release()
        }
        camera = null
        liveness.reset()
        super.onDestroy()
    }
}
