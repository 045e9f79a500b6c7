package com.briletia.idl.face.platform.ui.bafacedetector

import android.app.Activity
import android.os.Bundle
import com.briletia.driver.face.verify.FaceVerifyResult
import com.briletia.driver.face.verify.FaceVerifySdk
import java.lang.ref.WeakReference

/**
 * Stand-in for the face liveness page: the liveness engine does not run here, so the page reports
 * a failed verification to FaceVerifySdk's result listener and closes.
 */
class FaceLivenessActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FaceVerifySdk.faceVerifyActivity = WeakReference(this)
        FaceVerifySdk.getResultListener()?.onResult(FaceVerifyResult().apply {
            success = false
            message = "face liveness is not available"
        })
        finish()
    }
}
