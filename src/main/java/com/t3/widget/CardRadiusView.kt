/*
 * Clips a FrameLayout's own drawing to a rounded rectangle whose four corner radii are fixed in
 * the constructor. Each corner can take its own radius attribute. A common radius fills any corner
 * left at zero, limited to the sides selected by the location bit flags, or all four corners when
 * location is 0. onDraw rebuilds the clip path from the current drawing rect before the normal
 * drawing runs.
 */
package com.t3.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

internal class CardRadiusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = com.google.android.material.R.attr.materialCardViewStyle)
    : FrameLayout(context, attrs, defStyleAttr) {

    private val rect = Rect()
    private val rectF = RectF()
    private val clipPath = Path()
    /**
     * Bit values tested against the cardRadiusLocation attribute: top 1, bottom 2, left 16, right
     * 32.
     */
    private val topFlag = 1
    private val bottomFlag = 2
    private val leftFlag = 1 shl 4
    private val rightFlag = 1 shl 5
    /**
     * Laid out as Path.addRoundRect expects: x and y radius pairs for top-left, top-right,
     * bottom-right, then bottom-left.
     */
    private val radii: FloatArray


    init {
        val attributeArray = context.obtainStyledAttributes(attrs, R.styleable.CardRadiusView)
        val location = attributeArray.getInt(R.styleable.CardRadiusView_cardRadiusLocation, 0)
        var radius = attributeArray.getDimension(R.styleable.CardRadiusView_cardRadius, 0f)
        var topLeftRadius = attributeArray.getDimension(R.styleable.CardRadiusView_cardTopLeftRadius, 0f)
        var topRightRadius = attributeArray.getDimension(R.styleable.CardRadiusView_cardTopRightRadius, 0f)
        var bottomLeftRadius = attributeArray.getDimension(R.styleable.CardRadiusView_cardBottomLeftRadius, 0f)
        var bottomRightRadius = attributeArray.getDimension(R.styleable.CardRadiusView_cardBottomRightRadius, 0f)
        attributeArray.recycle()

        // The common radius only fills corners whose own radius is 0 or less, so radii set per
        // corner always win.
        if (radius > 0) {
            // Flags combine. For example, location 17 (top and left) with radius 8 and no
            // per-corner values gives 8 to top-left, top-right and bottom-left, and leaves
            // bottom-right at 0.
            if (location > 0) {
                // top
                if (location and topFlag == topFlag) {
                    if (topLeftRadius <= 0) {
                        topLeftRadius = radius
                    }

                    if (topRightRadius <= 0) {
                        topRightRadius = radius
                    }
                }

                // bottom
                if (location and bottomFlag == bottomFlag) {
                    if (bottomLeftRadius <= 0) {
                        bottomLeftRadius = radius
                    }

                    if (bottomRightRadius <= 0) {
                        bottomRightRadius = radius
                    }
                }

                // left
                if (location and leftFlag == leftFlag) {
                    if (topLeftRadius <= 0) {
                        topLeftRadius = radius
                    }

                    if (bottomLeftRadius <= 0) {
                        bottomLeftRadius = radius
                    }
                }

                // right
                if (location and rightFlag == rightFlag) {
                    if (topRightRadius <= 0) {
                        topRightRadius = radius
                    }

                    if (bottomRightRadius <= 0) {
                        bottomRightRadius = radius
                    }
                }
            } else {
                if (topLeftRadius <= 0) {
                    topLeftRadius = radius
                }
                if (topRightRadius <= 0) {
                    topRightRadius = radius
                }
                if (bottomLeftRadius <= 0) {
                    bottomLeftRadius = radius
                }
                if (bottomRightRadius <= 0) {
                    bottomRightRadius = radius
                }
            }
        }
        radii = floatArrayOf(topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius,
                bottomRightRadius, bottomLeftRadius, bottomLeftRadius)
        clipChildren = false
        // Giving the layout a background makes the ViewGroup call onDraw, so the clip below is
        // applied.
        setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onDraw(canvas: Canvas) {
        // The path is rebuilt on every draw, so a change of size or scroll is picked up without
        // extra bookkeeping.
        getDrawingRect(rect)
        rectF.set(rect)
        clipPath.reset()
        clipPath.addRoundRect(rectF, radii, Path.Direction.CW)
        // The clip is set before super.onDraw, so the background is painted only inside the
        // rounded shape.
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
    }

}
