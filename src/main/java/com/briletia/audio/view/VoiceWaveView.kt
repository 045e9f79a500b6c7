package com.briletia.audio.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Voice wave: a row of vertical bars (header, body, footer, each given as a height in percent of
 * the view's height). While started, the body bars shift one place every duration ms, so the wave
 * moves; header and footer stay.
 */
class VoiceWaveView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val headers = ArrayList<Int>()
    private val bodies = ArrayList<Int>()
    private val footers = ArrayList<Int>()

    /** Milliseconds between two frames of the animation. */
    private var duration: Long = 200
    private var running = false
    private var offset = 0

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.FILL
    }
    private val rect = RectF()

    private val frame = object : Runnable {
        override fun run() {
            if (!running) return
            if (bodies.isNotEmpty()) offset = (offset + 1) % bodies.size
            invalidate()
            postDelayed(this, duration)
        }
    }

    fun setDuration(duration: Long) {
        this.duration = duration
    }

    fun addHeader(heightPercent: Int) {
        headers.add(heightPercent)
        invalidate()
    }

    fun addBody(heightPercent: Int) {
        bodies.add(heightPercent)
        invalidate()
    }

    fun addFooter(heightPercent: Int) {
        footers.add(heightPercent)
        invalidate()
    }

    fun start() {
        if (running) return
        running = true
        postDelayed(frame, duration)
    }

    fun stop() {
        running = false
        removeCallbacks(frame)
        offset = 0
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        running = false
        removeCallbacks(frame)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bars = ArrayList<Int>(headers.size + bodies.size + footers.size)
        bars.addAll(headers)
        for (i in bodies.indices) {
            bars.add(bodies[(i + offset) % bodies.size])
        }
        bars.addAll(footers)
        if (bars.isEmpty() || width == 0 || height == 0) return
        // Bars and gaps share the width equally.
        val slot = width.toFloat() / (bars.size * 2 - 1)
        val radius = slot / 2
        for ((index, percent) in bars.withIndex()) {
            val barHeight = height * percent.coerceIn(0, 100) / 100f
            val left = index * slot * 2
            val top = (height - barHeight) / 2
            rect.set(left, top, left + slot, top + barHeight)
            canvas.drawRoundRect(rect, radius, radius, paint)
        }
    }
}
