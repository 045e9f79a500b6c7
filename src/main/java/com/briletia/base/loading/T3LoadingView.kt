/*
 * A two-ball loading indicator: two filled circles slide past each other and back in an endless
 * loop. A repeating ValueAnimator writes a shared fraction that rises from 0 to 1 and falls back,
 * then invalidates so that onDraw positions both balls from that fraction and the offset set in
 * onSizeChanged. Colours and duration come from styled attributes. Detaching pauses the loop, and
 * reattaching resumes it only if it was running.
 */
package com.briletia.base.loading

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.t3.car.driver.base.lib.R

class T3LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private var width = 0f
    private var height = 0f
    private var offset = 0f
    private var fraction = 0f

    /**
     * Runs from 0 to 2 so the update listener can fold it into a single 0-1-0 sweep per cycle.
     */
    private val animator = ValueAnimator.ofFloat(0f, 2f)
    private var duration: Long = 1500

    private var leftColor: Int = Color.GRAY
    private var rightColor: Int = Color.WHITE
    private val paint = Paint()
    private var resumeOnAttach = false

    init {
        paint.isAntiAlias = true
        paint.isDither = true
        paint.style = Paint.Style.FILL
    }

    init {
        animator.repeatCount = -1
        animator.duration = duration
        // With a value of 1.4 the fraction becomes 0.6, so the balls travel back over the same
        // path without a jump.
        animator.addUpdateListener { // 0-1-0
            fraction = it.animatedValue as Float
            if (fraction > 1) {
                fraction = 2 - fraction
            }
            invalidate()
        }

        val array = context.obtainStyledAttributes(attrs, R.styleable.T3LoadingView)
        leftColor = array.getColor(R.styleable.T3LoadingView_leftBallColor, leftColor)
        rightColor = array.getColor(R.styleable.T3LoadingView_rightBallColor, rightColor)

        duration = array.getInt(R.styleable.T3LoadingView_animDuration, duration.toInt()).toLong()
        animator.duration = duration
        array.recycle()
    }

    fun cancel() {
        resumeOnAttach = false
        if (animator.isRunning) {
            animator.cancel()
        }
    }

    fun start() {
        startWithColors(leftColor, rightColor)
    }

    /**
     * If the animation is already running, the call returns early and the new colours are ignored
     * until it is cancelled.
     */
    fun startWithColors(leftColor: Int, rightColor: Int) {
        if (animator.isRunning) {
            return
        }
        this.leftColor = leftColor
        this.rightColor = rightColor
        animator.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (resumeOnAttach) {
            resumeOnAttach = false
            animator.start()
        }
    }

    override fun onDetachedFromWindow() {
        // Records whether the loop was running so that onAttachedToWindow restarts it. cancel()
        // clears this flag, so an explicitly stopped view stays stopped.
        resumeOnAttach = animator.isRunning
        animator.cancel()
        super.onDetachedFromWindow()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        canvas.save()
        // 原点设置到中间位置
        canvas.translate(width / 2, height / 2)
        paint.color = leftColor
        // Example with w=200 and h=60: the radius is 30 and the offset is 140. At fraction 0 the
        // left ball sits at -70 and the right at 70, each touching its edge. At fraction 0.5 both
        // are at 0, and at 1 they have swapped sides.
        canvas.drawCircle((height - width) / 2 + offset * fraction, 0f, height / 2, paint)
        paint.color = rightColor
        canvas.drawCircle((width - height) / 2 - offset * fraction, 0f, height / 2, paint)
        canvas.restore()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        width = w.toFloat()
        height = h.toFloat()
        // 空间不够状态
        if (height > width / 2) {
            height = width / 2
        }
        if (width < height * 2) {
            width = height * 2
        }
        // This is the distance each ball centre travels so that it reaches the opposite edge.
        offset = width - height
    }
}
