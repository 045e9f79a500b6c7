/*
 * Adapts the SDK's FaceInitListener to a Kotlin lambda. It passes true with a fixed success text,
 * or false with the SDK message, and also logs the error code.
 */
package com.briletia.driver.bd_face_detect

import android.util.Log
import faceinit.FaceInitListener

class FaceInitCallback(
    private val initCallback: (result: Boolean, description: String) -> Unit
) : FaceInitListener {
    override fun onSuccess() {
        initCallback.invoke(true, "初始化成功")
    }

    override fun onError(errCode: Int, errMsg: String) {
        initCallback.invoke(false, errMsg)
        Log.i("FaceDetector", "人脸识别，初始化失败：${errCode} ${errMsg}")
    }
}
