/*
 * Converts the tilt angle reported by OrientationEventListener into one of four rotations and
 * passes it to callback on every sensor update, even when it has not changed.
 */
package com.briletia.mediaturbo.camera.controller

import android.content.Context
import android.hardware.SensorManager
import android.view.OrientationEventListener
import app.media.RotationCallback

/**
 * 根据手机倾斜的角度来判断方向的监听器
 */
class OrientationListener(context: Context?) : OrientationEventListener(context, SensorManager.SENSOR_DELAY_UI) {
    companion object {
        private val TAG = OrientationListener::class.java.simpleName
        private const val ORIENTATION_0 = 0
        private const val ORIENTATION_90 = 90
        private const val ORIENTATION_180 = 180
        private const val ORIENTATION_270 = 270
    }

    var callback: RotationCallback? = null

    override fun onOrientationChanged(orientation: Int) {
        var rotation = ORIENTATION_0
        // Each quadrant is centred on its right angle with 45-degree edges: 100 gives 90, 200
        // gives 180, and 320 and 10 give 0; ORIENTATION_UNKNOWN (-1, device lying flat) also
        // yields 0.
        if ((orientation >= 45) && (orientation < 315)) {
            if ((orientation >= 45) && (orientation < 135)) {
                rotation = ORIENTATION_90
            } else if ((orientation >= 135) && (orientation < 225)) {
                rotation = ORIENTATION_180
            } else if ((orientation >= 225) && (orientation < 315)) {
                rotation = ORIENTATION_270
            }
        }
        callback?.onRotation(rotation)
    }
}
