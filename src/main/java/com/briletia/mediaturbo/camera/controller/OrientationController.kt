/*
 * Turns raw sensor orientation degrees into one of four screen rotations and passes each result to
 * rotationListener, calling it on every sensor callback even when the rotation is unchanged.
 */
package com.briletia.mediaturbo.camera.controller

import android.content.Context
import android.hardware.SensorManager
import android.view.OrientationEventListener
import com.briletia.mediaturbo.camera.listener.OnRotationChangeListener

/**
 * 传感器朝向处理
 */
class OrientationController(context: Context?) : OrientationEventListener(context, SensorManager.SENSOR_DELAY_UI) {

    companion object {
        private val TAG = OrientationController::class.java.simpleName
        const val ORIENTATION_0 = 0
        const val ORIENTATION_90 = 90
        const val ORIENTATION_180 = 180
        const val ORIENTATION_270 = 270
    }

    var rotationListener: OnRotationChangeListener? = null

    override fun onOrientationChanged(orientation: Int) {
        // 45 to 134 gives 90, 135 to 224 gives 180 and 225 to 314 gives 270; everything else,
        // including 315 to 359, 0 to 44 and the -1 the platform reports when the device lies flat,
        // gives 0; e.g. 200 gives 180.
        val rotation = if (orientation in 45..314) {
            when (orientation) {
                in 45..134 -> 90
                in 135..224 -> 180
                in 225..314 -> 270
                else -> 0
            }
        } else {
            0
        }
        rotationListener?.onRotationChanged(rotation)
    }
}
