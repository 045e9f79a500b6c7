/*
 * Draws two equal balls on a horizontal line and slides them past each other and back in an
 * endless loop. A repeating ValueAnimator sets ballPosition and redraws the view, while
 * onSizeChanged derives the radius and travel distance that onDraw uses. A running animation is
 * cancelled on detach and restarted on the next attach.
 */
package com.t3.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class T3LoadingView : View {

    private var ballPosition = 0f
    private var viewWidth = 0f
    private var viewHeight = 0f
    private var travelDistance = 0f
    /**
     * Runs from 0 to 2 and is folded to 0..1..0 in the update listener, so one cycle carries the
     * balls across and back.
     */
    private val ballAnimator = ValueAnimator.ofFloat(0f, 2f)
    private var duration = 1500L
    private var leftBallColor = Color.GRAY
    private var rightBallColor = Color.WHITE
    private val paint = Paint()
    private var resumeOnAttach = false
    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        paint.isAntiAlias = true
        paint.isDither = true
        paint.style = Paint.Style.FILL
        // -1 is ValueAnimator.INFINITE, so the loop only ends through cancel.
        ballAnimator.repeatCount = -1
        ballAnimator.duration = duration
        ballAnimator.addUpdateListener {
            val value = it.animatedValue as Float
            // Example: 1.4 becomes 0.6, so the second half of each cycle plays the first half in
            // reverse.
            ballPosition = if (value > 1f) 2f - value else value
            invalidate()
        }

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.T3LoadingView)
        leftBallColor = typedArray.getColor(R.styleable.T3LoadingView_leftBallColor, leftBallColor)
        rightBallColor = typedArray.getColor(R.styleable.T3LoadingView_rightBallColor, rightBallColor)
        duration = typedArray.getInt(R.styleable.T3LoadingView_animDuration, duration.toInt()).toLong()
        ballAnimator.duration = duration
        typedArray.recycle()
    }

    fun stopAnimation() {
        resumeOnAttach = false
        if (ballAnimator.isRunning) {
            ballAnimator.cancel()
        }
    }
    fun startAnimation() {
        startAnimationWithColors(leftBallColor, rightBallColor)
    }

    fun startAnimationWithColors(leftColor: Int, rightColor: Int) {
        // Colours only change while the animation is idle; a call during a run is ignored
        // entirely.
        if (ballAnimator.isRunning) {
            // 动画正在播放时不重新设置
            return
        }

        // 设置颜色
        leftBallColor = leftColor
        rightBallColor = rightColor

        ballAnimator.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (resumeOnAttach) {
            resumeOnAttach = false
            ballAnimator.start()
        }
    }

    override fun onDetachedFromWindow() {
        resumeOnAttach = ballAnimator.isRunning
        ballAnimator.cancel()
        super.onDetachedFromWindow()
    }
    override fun onDraw(canvas: Canvas) {
        canvas.save()
        canvas.translate(viewWidth / 2, viewHeight / 2)
        paint.color = leftBallColor
        // The left ball starts touching the left edge and moves right by travelDistance. Example:
        // width 200 and height 60 give radius 30, a start centre of -70 and a travel of 140, so at
        // position 1 its centre is 70, where the right ball began.
        canvas.drawCircle((viewHeight - viewWidth) / 2 + travelDistance * ballPosition, 0f, viewHeight / 2, paint)
        paint.color = rightBallColor
        canvas.drawCircle((viewWidth - viewHeight) / 2 - travelDistance * ballPosition, 0f, viewHeight / 2, paint)
        canvas.restore()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        viewWidth = w.toFloat()
        viewHeight = h.toFloat()
        // Caps the height at half the width so both balls fit side by side without overlapping at
        // rest.
        if (viewHeight > viewWidth / 2) {
            viewHeight = viewWidth / 2
        }
        if (viewWidth < 2 * viewHeight) {
            viewWidth = 2 * viewHeight
        }
        travelDistance = viewWidth - viewHeight
    }

}
