package com.briletia.camera.video

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * 按住录像按钮：按下开始录制，松开结束；不足最短时长则放弃，到达最长时长自动结束。
 */
class CaptureButtom @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface CaptureListener {
        fun quitRecord()
        fun recordEnd()
        fun startRecord()
    }

    private var recordMaxTime = 30 * 1000
    private var recordMinTime = 0
    private var captureListener: CaptureListener? = null
    private var recording = false
    private var startTime = 0L
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val endRunnable = Runnable { finishRecord() }

    fun setRecordMaxTime(maxTime: Int) {
        recordMaxTime = maxTime
    }

    fun setRecordMinTime(minTime: Int) {
        recordMinTime = minTime
    }

    fun setCaptureListener(listener: CaptureListener?) {
        captureListener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (!recording) {
                    recording = true
                    startTime = SystemClock.elapsedRealtime()
                    captureListener?.startRecord()
                    postDelayed(endRunnable, recordMaxTime.toLong())
                    invalidate()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> finishRecord()
        }
        return true
    }

    private fun finishRecord() {
        if (!recording) return
        recording = false
        removeCallbacks(endRunnable)
        invalidate()
        if (SystemClock.elapsedRealtime() - startTime < recordMinTime) {
            captureListener?.quitRecord()
        } else {
            captureListener?.recordEnd()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = minOf(width, height) / 2f
        paint.color = Color.WHITE
        canvas.drawCircle(width / 2f, height / 2f, radius, paint)
        paint.color = if (recording) Color.RED else Color.LTGRAY
        canvas.drawCircle(width / 2f, height / 2f, radius * 0.7f, paint)
    }
}
