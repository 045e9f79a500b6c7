/*
 * Declares what a face-frame processor offers: feeding image bytes, toggling detection, crop
 * region, display rotation, readiness, reset and release.
 */
package com.briletia.driver.bd_face_detect

import android.graphics.Rect

interface FaceFrameProcessor {

    fun feedFrame(imgBytes: ByteArray)

    fun setDetectionEnabled(enable: Boolean)

    fun setCropRegion(srcRect: Rect?, cropRect: Rect?)

    fun isReady(): Boolean

    fun setDisplayDegree(degree: Int)

    fun reset()

    fun release()

}
