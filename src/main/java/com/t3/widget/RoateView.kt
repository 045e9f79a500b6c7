/*
 * Draws a big and a small circle drawable side by side, both sized from the height spec, and
 * swings the whole view with an endless reversing rotation started at construction. onMeasure sets
 * the radii and centers that draw then uses, and it also shifts the view by translation relative
 * to the spec size.
 */
package com.t3.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation

class RoateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    private var bigRadius = 0
    private var smallRadius = 0
    /**
     * Both points are set in onMeasure, so drawing depends on a measure pass having run first.
     */
    private lateinit var bigCirclePoint: Point
    private lateinit var smallCirclePoint: Point
    private val topRatio = 0.2f
    private val horizontalRatio = 0.85f

    private var bigDrawable: Drawable? = null
    private var smallDrawable: Drawable? = null

    private fun drawCircles(canvas: Canvas) {
        bigDrawable?.bounds = Rect(bigCirclePoint.x - bigRadius, bigCirclePoint.y - bigRadius, bigCirclePoint.x + bigRadius, bigCirclePoint.y + bigRadius)
        smallDrawable?.bounds = Rect(smallCirclePoint.x - smallRadius, smallCirclePoint.y - smallRadius, smallCirclePoint.x + smallRadius, smallCirclePoint.y + smallRadius)

        bigDrawable?.draw(canvas)
        smallDrawable?.draw(canvas)
    }

    private fun startRotation() {
        // Turns from -40 to 15 degrees over 14 seconds and back, forever. The pivot sits at 60% of
        // the width and 30% of the height.
        val animation: Animation = RotateAnimation(-40f, 15f, Animation.RELATIVE_TO_SELF, 0.6f, Animation.RELATIVE_TO_SELF, 0.3f)
        animation.repeatMode = Animation.REVERSE
        animation.repeatCount = Animation.INFINITE
        animation.duration = 14000
        startAnimation(animation)
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        if (canvas != null) {
            drawCircles(canvas)
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val height = MeasureSpec.getSize(heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // With a height spec of 100: bigRadius 75, smallRadius 50, and a square 250x250 view. The
        // centers are at (75, 75) and (200, 75), so the circles touch at x = 150.
        bigRadius = (1.5f * height / 2).toInt()
        smallRadius = height / 2
        setMeasuredDimension(bigRadius * 2 + smallRadius * 2, bigRadius * 2 + smallRadius * 2)

        // Continuing the example, with a width spec of 400 the view moves up by 20 and right by
        // 400 * 0.85 - 150 = 190.
        translationY = -height * topRatio
        translationX = width * horizontalRatio - bigRadius * 2

        bigCirclePoint = Point(bigRadius, bigRadius)
        smallCirclePoint = Point(bigRadius * 2 + smallRadius, bigRadius)
    }

    init {
        bigDrawable = context.resources.getDrawable(R.drawable.wallet_big_circle)
        smallDrawable = context.resources.getDrawable(R.drawable.wallet_small_circle)
        startRotation()
    }
}
