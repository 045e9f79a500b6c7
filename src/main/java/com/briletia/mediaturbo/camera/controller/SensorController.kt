/*
 * Watches the accelerometer to detect when the device comes to rest after moving, then calls
 * listener.onStart once. Each reading is compared with the previous one: a large enough change
 * marks the state as moving, and the first quiet reading afterwards starts a timer. start
 * registers and stop unregisters this listener, and readings arrive only between those calls.
 */
package com.briletia.mediaturbo.camera.controller

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.media.StartCallback
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * 传感器控制器，主要处理重力传感器等的回调
 */
class SensorController(context: Context?) : SensorEventListener {
    companion object {
        private const val SHAKE_TIMEOUT_MS = 500
        private const val STATE_INIT = 0
        private const val STATE_STILL = 1
        private const val STATE_MOVING = 2
    }

    private val sensorManager by lazy {
        context?.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }
    /**
     * Reading sensorManager here resolves the lazy value during construction, so context must be
     * non-null. On a device without an accelerometer this is null, and start and stop then do
     * nothing.
     */
    private val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    /**
     * Holds STATE_INIT, STATE_STILL or STATE_MOVING; the first reading only sets the baseline.
     */
    private var state = 0
    private var lastX = 0
    private var lastY = 0
    private var lastZ = 0
    private var lastMoveTime = 0L
    private var pendingStart = false

    var listener: StartCallback? = null

    fun start() {
        accelerometer?.let { sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_NORMAL) }
    }

    fun stop() {
        accelerometer?.let { sensorManager.unregisterListener(this, it) }
    }

    override fun onSensorChanged(event: SensorEvent?) {
        event?.let {
            if (it.sensor == null) return
            // 加速度传感器
            if (it.sensor.type == Sensor.TYPE_ACCELEROMETER) {
                // X轴方向加速度
                val x: Int = it.values[0].toInt()
                // Y轴方向加速度
                val y: Int = it.values[1].toInt()
                // Z轴方向加速度
                val z: Int = it.values[2].toInt()
                val currentTime: Long = System.currentTimeMillis()
                var dx: Int
                var dy: Int
                var dz: Int
                if (state != STATE_INIT) {
                    dx = abs(lastX - x)
                    dy = abs(lastY - y)
                    dz = abs(lastZ - z)
                    // Axis values are truncated to whole units. One axis changing by 1 gives a
                    // distance of 1 and counts as still, while two axes each changing by 1 give
                    // about 1.414 and count as moving.
                    val distance = sqrt((dx * dx + dy * dy).toDouble() + dz * dz)
                    if (distance > 1.4) {
                        state = STATE_MOVING
                    } else {
                        if (state == STATE_MOVING) {
                            lastMoveTime = currentTime
                            pendingStart = true
                        }
                        // Fires only after more than SHAKE_TIMEOUT_MS of quiet readings, counted
                        // from the first still reading; moving again re-arms the timer on the next
                        // still reading.
                        if (pendingStart && (currentTime - lastMoveTime) > SHAKE_TIMEOUT_MS) {
                            pendingStart = false
                            listener?.onStart()
                        }
                        state = STATE_STILL
                    }
                } else {
                    lastMoveTime = currentTime
                    state = STATE_STILL
                }
                lastX = x
                lastY = y
                lastZ = z
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}
