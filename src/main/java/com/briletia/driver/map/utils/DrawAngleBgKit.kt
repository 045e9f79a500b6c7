/*
 * Draws a speech-bubble background for one view: a rounded rectangle with an optional triangular
 * arrow on one side, filled with one paint. setArrow picks the side and the arrow's spot along it,
 * sizes the arrow from baseSize, and pads the bound view so the arrow gets its own strip outside
 * the body. draw then reads the view's width, height and that padding, rebuilds the shared path
 * for the chosen side and fills it. setArrow must run before draw for an arrow to show, and draw
 * needs the view to have been laid out.
 */
package com.briletia.driver.map.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.IntDef
import map.navi2.DensityUtil
import kotlin.math.max
import kotlin.math.min

class DrawAngleBgKit(val context: Context, val bindView: View) {
    /**
     * Each corner arc is traced inside a box this size on a side, so the curve's own radius is
     * half this value; the arrow clamp also keeps the arrow at least this far from the start of
     * its side.
     */
    private var radius: Float = DensityUtil.dp2px(context, 15f).toFloat()
    private var baseSize: Float = DensityUtil.dp2px(context, 10F).toFloat()
    /**
     * Arrow extent along x and y; setArrow swaps which is the long one so the depth out from the
     * side is always 0.6 × baseSize.
     */
    private var arrowWidth: Float = 0F
    private var arrowHeight: Float = 0F
    /**
     * Paint fills by default; its color stays Paint's default until setColor is called.
     */
    private var paint: Paint = Paint()
    /**
     * Reused by every draw; each build method resets it first so no earlier contour remains.
     */
    private var path: Path = Path()

    /**
     * Any value other than TOP, BOTTOM, LEFT or RIGHT makes draw fall back to the plain rounded
     * rectangle.
     */
    @AngleDirection
    private var direction: Int = NONE
    /**
     * 0.0~1.0
     */
    private var position: Float = 0F

    /**
     * Starts with no arrow; these sizes match a top or bottom arrow, but draw ignores them until
     * setArrow picks a side.
     */
    init {
        paint.isAntiAlias = true
        paint.isDither = true
        direction = NONE
        arrowWidth = baseSize
        arrowHeight = baseSize * 0.6F
    }

    companion object {
        const val TOP: Int = 1
        const val BOTTOM: Int = 2
        const val LEFT: Int = 3
        const val RIGHT: Int = 4
        const val NONE: Int = 5

        @IntDef(TOP, BOTTOM, LEFT, RIGHT, NONE)
        @Retention(AnnotationRetention.SOURCE)
        annotation class AngleDirection
    }

    /**
     * Stores state and padding only and does not redraw. Example: with baseSize 30 px, LEFT gives
     * arrowWidth 18, arrowHeight 30 and 18 px of left padding.
     */
    fun setArrow(@AngleDirection direction: Int, position: Float) {
        this.direction = direction
        this.position = position
        when (direction) {
            LEFT -> {
                arrowWidth = baseSize * 0.6F
                arrowHeight = baseSize
                // setPadding replaces all four sides, so earlier padding is lost; the size is
                // truncated to an int, and draw reads this truncated value back as the arrow
                // depth.
                bindView.setPadding(arrowWidth.toInt(), 0, 0, 0)
            }
            TOP -> {
                arrowWidth = baseSize
                arrowHeight = baseSize * 0.6F
                bindView.setPadding(0, arrowHeight.toInt(), 0, 0)

            }
            RIGHT -> {
                arrowWidth = baseSize * 0.6F
                arrowHeight = baseSize
                bindView.setPadding(0, 0, arrowWidth.toInt(), 0)

            }
            BOTTOM -> {
                arrowWidth = baseSize
                arrowHeight = baseSize * 0.6F
                bindView.setPadding(0, 0, 0, arrowHeight.toInt())

            }
            else -> {
                arrowWidth = 0F
                arrowHeight = 0F
                bindView.setPadding(0, 0, 0, 0)
            }
        }
    }

    /**
     * A null canvas still rebuilds the path but draws nothing.
     */
    fun draw(canvas: Canvas?) {
        when (direction) {
            TOP -> buildTopPath(bindView.width, bindView.height, bindView.paddingTop)
            LEFT -> buildLeftPath(bindView.width, bindView.height, bindView.paddingLeft)
            BOTTOM -> buildBottomPath(bindView.width, bindView.height, bindView.paddingBottom)
            RIGHT -> buildRightPath(bindView.width, bindView.height, bindView.paddingRight)
            else -> buildRectPath(bindView.width, bindView.height)

        }
        canvas?.drawPath(path, paint)
    }

    /**
     * The body spans from y = top (the top padding) to height; the arrow tip reaches up to y = 0.
     */
    private fun buildTopPath(width: Int, height: Int, top: Int) {
        val bottom: Float = height.toFloat()
        //方向从下到上，从左到右
        path.reset()
        path.moveTo(radius, bottom)
        path.arcTo(0f, bottom - radius, radius, bottom, 90f, 90f, false)
        path.lineTo(0f, radius + top)
        path.arcTo(RectF(0f, top.toFloat(), radius, top + radius), 180f, 90f)
        //箭头头点
        val commonWidth = width - radius
        // Clamps the arrow's left base to [radius, width - radius]: width 300, arrowWidth 30,
        // radius 45, position 0.5 gives 135, so the tip sits at 150; position 0 gives -15, raised
        // to 45.
        var p1 = max(min(width * position - arrowWidth / 2, commonWidth), radius)
        path.lineTo(p1, top.toFloat())
        path.lineTo(p1 + arrowWidth / 2, 0f)
        path.lineTo(p1 + arrowWidth, top.toFloat())

        path.lineTo(width - radius, top.toFloat())
        path.arcTo(width - radius, top.toFloat(), width.toFloat(), top + radius, 270f, 90f, false)
        path.lineTo(width.toFloat(), bottom - radius)
        path.arcTo(width - radius, bottom - radius, width.toFloat(), bottom, 0f, 90f, false)
        path.lineTo(radius, bottom)
        path.close()
    }

    /**
     * Here top holds the full height, where the arrow tip lands, and realBottom is where the body
     * ends above the bottom padding.
     */
    private fun buildBottomPath(width: Int, height: Int, bottom: Int) {
        val top: Float = height.toFloat()
        val realBottom: Float = top - bottom
        path.reset()
        path.moveTo(radius, realBottom)
        path.arcTo(
            0f,
            realBottom - radius,
            radius.toFloat(),
            realBottom,
            90f,
            90f,
            false
        )
        path.lineTo(0f, radius.toFloat())
        path.arcTo(RectF(0f, 0f, radius.toFloat(), radius.toFloat()), 180f, 90f)

        path.lineTo(width - radius.toFloat(), 0f)
        path.arcTo(
            width - radius.toFloat(),
            0f,
            width.toFloat(),
            radius.toFloat(),
            270f,
            90f,
            false
        )
        path.lineTo(width.toFloat(), realBottom - radius)
        path.arcTo(
            width - radius.toFloat(),
            realBottom - radius,
            width.toFloat(),
            realBottom,
            0f,
            90f,
            false
        )

        //箭头
        val commonWidth = width - radius
        var p1 = max(min(width * position - arrowWidth / 2, commonWidth), radius)
        // Since the path runs clockwise, the bottom edge meets the arrow's right base first, and
        // close() draws the rest of that edge back to the start.
        path.lineTo(p1 + arrowWidth, realBottom)
        path.lineTo(p1 + arrowWidth / 2, top)
        path.lineTo(p1, realBottom)
        path.close()
    }

    /**
     * The body starts at x = left padding; the arrow fills the strip from x = 0 and is placed
     * vertically with the same clamp as the top arrow, using height and arrowHeight.
     */
    private fun buildLeftPath(width: Int, height: Int, left: Int) {
        val realLeft: Float = left.toFloat()
        val bottom: Float = height.toFloat()
        path.reset()
        path.moveTo(realLeft + radius, bottom)
        path.arcTo(
            realLeft,
            bottom - radius,
            realLeft + radius,
            bottom,
            90f,
            90f,
            false
        )
        //箭头
        val commonHeight = height - radius
        var p1 = max(min(height * position - arrowHeight / 2, commonHeight), radius.toFloat())
        path.lineTo(realLeft, p1 + arrowHeight)
        // The path runs up this side, so the lower base comes first and the tip touches x = 0.
        path.lineTo(0f, p1 + arrowHeight / 2)
        path.lineTo(realLeft, p1)
        path.lineTo(realLeft, radius.toFloat())
        path.arcTo(
            RectF(
                realLeft,
                0f,
                realLeft + radius.toFloat(),
                radius.toFloat()
            ), 180f, 90f
        )

        path.lineTo(width - radius.toFloat(), 0f)
        path.arcTo(
            width - radius.toFloat(),
            0f,
            width.toFloat(),
            radius.toFloat(),
            270f,
            90f,
            false
        )
        path.lineTo(width.toFloat(), bottom - radius.toFloat())
        path.arcTo(
            width - radius.toFloat(),
            bottom - radius.toFloat(),
            width.toFloat(),
            bottom,
            0f,
            90f,
            false
        )

        path.lineTo(realLeft + radius.toFloat(), bottom)
        path.close()
    }

    /**
     * Mirror of the left case: the body ends at width minus the right padding and the tip touches
     * x = width, drawn going down the right side.
     */
    private fun buildRightPath(width: Int, height: Int, right: Int) {
        val realRight = width - right.toFloat()
        val bottom: Float = height.toFloat()
        path.reset()
        path.moveTo(radius, bottom)
        path.arcTo(
            0f,
            bottom - radius,
            radius.toFloat(),
            bottom,
            90f,
            90f,
            false
        )
        path.lineTo(0f, radius)

        path.arcTo(RectF(0f, 0f, radius.toFloat(), radius.toFloat()), 180f, 90f)

        path.lineTo(realRight - radius, 0f)
        path.arcTo(
            realRight - radius,
            0f,
            realRight,
            radius.toFloat(),
            270f,
            90f,
            false
        )

        //箭头
        val commonHeight = height - radius
        var p1 = max(min(height * position - arrowHeight / 2, commonHeight), radius.toFloat())
        path.lineTo(realRight, p1)
        path.lineTo(width.toFloat(), p1 + arrowHeight / 2)
        path.lineTo(realRight, p1 + arrowHeight)

        path.lineTo(realRight, bottom - radius.toFloat())
        path.arcTo(
            realRight - radius.toFloat(),
            bottom - radius.toFloat(),
            realRight,
            bottom,
            0f,
            90f,
            false
        )
        path.lineTo(radius.toFloat(), bottom)
        path.close()
    }

    /**
     * Used when no arrow side is set: a rounded rectangle from (0, 0) to (width, height).
     */
    private fun buildRectPath(width: Int, height: Int) {
        val right = width
        val bottom = height
        path.reset()
        path.moveTo(radius, bottom.toFloat())
        path.arcTo(
            0f,
            bottom - radius.toFloat(),
            radius.toFloat(),
            bottom.toFloat(),
            90f,
            90f,
            false
        )
        path.lineTo(0f, radius.toFloat())
        path.arcTo(RectF(0f, 0f, radius.toFloat(), radius.toFloat()), 180f, 90f)
        path.lineTo(right - radius.toFloat(), 0f)
        path.arcTo(
            right - radius.toFloat(),
            0f,
            right.toFloat(),
            radius.toFloat(),
            270f,
            90f,
            false
        )
        path.lineTo(right.toFloat(), bottom - radius.toFloat())
        path.arcTo(
            right - radius.toFloat(),
            bottom - radius.toFloat(),
            right.toFloat(),
            bottom.toFloat(),
            0f,
            90f,
            false
        )
        path.lineTo(radius.toFloat(), bottom.toFloat())
        path.close()
    }


    fun setColor(@ColorInt color: Int) {
        paint.color = color
    }


}
