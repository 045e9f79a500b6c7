/*
 * Fills a rounded box behind the FrameLayout's children, with an optional triangular arrow on one
 * edge, like a speech bubble. setArrow stores the edge and a 0–1 position, sizes the triangle, and
 * sets padding on that edge equal to the arrow's depth. On each onDraw, drawArrow picks the
 * matching path builder and fills its path before the children are drawn. Each builder treats that
 * padding as the box's edge and puts the arrow tip on the view's outer edge.
 */
package com.briletia.driver.map.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import map.navi2.DensityUtil
import kotlin.math.max
import kotlin.math.min

@Deprecated("不再使用，下个版本删除")
class ArrowFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : FrameLayout(context, attrs) {

    /**
     * Holds one of the DIRECTION_ constants; any other value draws the box with no arrow.
     */
    private var direction = 0 //箭头方向
    /**
     * Each corner arc is traced inside a square of this side, and the arrow base is kept at least
     * this far from the start of its edge.
     */
    private   var radius = 0f //圆角半径
    private   var arrowSize = 0f //箭头大小
    /**
     * The arrow's extent along x; setArrow swaps which of width and height is the long side.
     */
    private   var arrowWidth = 0f //箭头宽
    private   var arrowHeight = 0f //箭头高
    /**
     * Fraction along the arrow's edge: multiplied by width for top and bottom, or by height for
     * left and right, it gives the arrow's centre before clamping.
     */
    private   var arrowPosition = 0f //指向位置的百分比值
    private   var paint: Paint //画笔
    /**
     * Reset and rebuilt on every draw, so it only ever holds the latest shape.
     */
    private   var path: Path //绘制路径

    init {
        radius = DensityUtil.dp2px(context, 15F).toFloat()
        arrowSize = DensityUtil.dp2px(context,   10F).toFloat()
        paint =  Paint()
        paint.isAntiAlias = true //抗锯齿效果
        paint.isDither = true //防抖动效果
        path = Path()
        // Starts with no arrow, so the sizes set below go unused until setArrow picks a direction
        // and sets them again.
        direction = DIRECTION_NONE
        arrowWidth = arrowSize
        arrowHeight = arrowWidth * 0.6f

        // A ViewGroup skips onDraw by default; without this line the background would never be
        // painted.
        setWillNotDraw(false)
    }

    private fun drawArrow(canvas: Canvas?) {
        when (direction) {
            DIRECTION_TOP -> pathTop()
            DIRECTION_BOTTOM -> pathBottom()
            DIRECTION_LEFT -> pathLeft()
            DIRECTION_RIGHT -> pathRight()
            else -> pathNoArrow()
        }
        canvas?.drawPath(path, paint)
    }

    /**
     * 下箭头
     */
    private fun pathBottom() {
        val l = 0f
        val t = 0f
        val r = width.toFloat()
        // The box bottom sits above the padding reserved by setArrow, while the tip reaches
        // measuredHeight, the full height.
        val b = height - paddingBottom.toFloat()
        path.reset()
        path.moveTo(l + radius, b)
        path.arcTo(l, b - radius, radius, b, 90f, 90f,false)
        path.lineTo(l, t + radius)
        path.arcTo(RectF(l, t, l + radius, t + radius), 180f, 90f)
        path.lineTo(r - radius, t)
        path.arcTo(r - radius, t, r, t + radius, 270f, 90f,false)
        path.lineTo(r, b - radius)
        path.arcTo(r - radius, b - radius, r, b, 0f, 90f,false)


        // Example with width 300, arrowWidth 30 and radius 45: position 0.5 gives 150−15=135, so
        // the base spans 135–165 and the tip is at 150. Position 0 gives −15, raised to 45.
        // Position 1 gives 285, lowered to 255.
        val left = arrowPosition * width
        //修正箭头的最大位置
        val start: Float = max(min(left - arrowWidth / 2, width - radius), radius)
        // Runs from the bottom-right corner to the base's right end, then to the tip, then to the
        // left end; close() draws the rest of the bottom edge back to the start point.
        path.lineTo(start + arrowWidth, b)
        path.lineTo(start + arrowWidth / 2, measuredHeight.toFloat())
        path.lineTo(start, b)
        path.close()
    }

    /**
     * 左箭头
     */
    private fun pathLeft() {
        // The left edge sits at the padding set by setArrow, and the tip goes out to x = 0.
        val l = paddingLeft.toFloat()
        val t = 0f
        val r = width.toFloat()
        val b = height.toFloat()
        path.reset()
        path.moveTo(l + radius, b)
        path.arcTo(l, b - radius, l + radius, b, 90f, 90f,false)
        val top = height * arrowPosition
        // Example with height 200, arrowHeight 30 and radius 45: position 0.5 gives 85, so the
        // triangle spans y 85–115 with its tip at 100.
        val arrowStartY = max(min(top - arrowHeight / 2, height - radius), radius)
        // The left edge is traced upward, so the lower base point comes first, then the tip, then
        // the upper point.
        path.lineTo(l, arrowStartY + arrowHeight )
        path.lineTo(0f, arrowStartY + arrowHeight / 2)
        path.lineTo(l, arrowStartY)
        path.lineTo(l, radius)
        path.arcTo(RectF(l, t, l + radius, t + radius), 180f, 90f)
        path.lineTo(r - radius, 0f)
        path.arcTo(r - radius, t, r, radius, 270f, 90f,false)
        path.lineTo(r, b - radius)
        path.arcTo(r - radius, b - radius, r, b, 0f, 90f,false)
        path.lineTo(l + radius, b)
        path.close()
    }

    /**
     * The box fills the whole view; this is used for DIRECTION_NONE and for any unknown direction.
     */
    private fun pathNoArrow() {
        val l = 0f
        val t = 0f
        val r = width.toFloat()
        val b = height.toFloat()
        path.reset()
        path.moveTo(l + radius, b)
        path.arcTo(l, b - radius, l + radius, b, 90f, 90f,false)
        path.lineTo(l, t + radius)
        path.arcTo(RectF(l, t, l + radius, t + radius), 180f, 90f)
        path.lineTo(r - radius, 0f)
        path.arcTo(r - radius, t, r, radius, 270f, 90f,false)
        path.lineTo(r, b - radius)
        path.arcTo(r - radius, b - radius, r, b, 0f, 90f,false)
        path.lineTo(radius, b)
        path.close()
    }

    /**
     * 右箭头
     */
    private fun pathRight() {
        val l = 0f
        val t = 0f
        // The right edge uses measuredWidth minus padding, while the tip reaches width.
        val r = measuredWidth - paddingRight.toFloat()
        val b = height.toFloat()
        path.reset()
        path.moveTo(l + radius, b)
        path.arcTo(l, b - radius, l + radius, b, 90f, 90f,false)
        path.lineTo(l, t + radius)
        path.arcTo(RectF(l, t, l + radius, t + radius), 180f, 90f)
        path.lineTo(r - radius, 0f)
        path.arcTo(r - radius, t, r, t + radius, 270f, 90f,false)

        val top = height * arrowPosition
        val arrowStartY = max(min(top - arrowHeight / 2, height - radius), radius)
        // The right edge is traced downward, so the upper base point is drawn before the tip and
        // the lower point.
        path.lineTo(r, arrowStartY)
        path.lineTo(width.toFloat(), arrowStartY + arrowHeight / 2)
        path.lineTo(r, arrowStartY + arrowHeight )

        path.lineTo(r, b - radius)
        path.arcTo(r - radius, b - radius, r, b, 0f, 90f,false)
        path.lineTo(l + radius, b)
        path.close()
    }

    /**
     * 上箭头
     */
    private fun pathTop() {
        val l = 0f
        // The box top sits below the padding reserved by setArrow, and the tip reaches y = 0.
        val t = paddingTop.toFloat()
        val r = width.toFloat()
        val b = height.toFloat()
        path.reset()
        path.moveTo(l + radius, b)
        path.arcTo(l, b - radius, l + radius, b, 90f, 90f,false)
        path.lineTo(l, t + radius)
        path.arcTo(RectF(l, t, l + radius, t + radius), 180f, 90f)
        //限制三角形的底边在框中的位置
        val start = max(min(arrowPosition * width - arrowWidth / 2, width - radius), radius)
        // The base is clamped as in pathBottom, and the triangle is inserted while the top edge is
        // traced left to right.
        path.lineTo(start, t)
        path.lineTo(start + arrowWidth / 2, 0f)
        path.lineTo(start + arrowWidth, t)

        path.lineTo(r - radius, t)
        path.arcTo(r - radius, t, r, t + radius, 270f, 90f,false)
        path.lineTo(r, b - radius)
        path.arcTo(r - radius, b - radius, r, b, 0f, 90f,false)
        path.lineTo(l + radius, b)
        path.close()
    }

    /**
     * 设置箭头的方向
     *
     * @param direction 方向
     * @param position  百分比，范围为0-1
     */
    fun setArrow(direction: Int, position: Float) {
        // Reserves room for the arrow as padding, so children avoid it. Example with arrowSize 30:
        // TOP gives width 30, height 18 and top padding 18. LEFT gives width 18, height 30 and
        // left padding 18. toInt truncates, so 18.6 becomes 18. The other sides' padding is set to
        // 0.
        this.direction = direction
        arrowPosition = position
        when (direction) {
            DIRECTION_TOP -> {
                arrowWidth = arrowSize
                arrowHeight = arrowWidth * 0.6f
                setPadding(0, arrowHeight.toInt(), 0, 0)
            }
            DIRECTION_BOTTOM -> {
                arrowWidth = arrowSize
                arrowHeight = arrowWidth * 0.6f
                setPadding(0, 0, 0, arrowHeight.toInt())
            }
            DIRECTION_LEFT -> {
                arrowWidth = arrowSize * 0.6f
                arrowHeight = arrowSize
                setPadding(arrowWidth.toInt(), 0, 0, 0)
            }
            DIRECTION_RIGHT -> {
                arrowWidth = arrowSize * 0.6f
                arrowHeight = arrowSize
                setPadding(0, 0, arrowWidth.toInt(), 0)
            }
            else -> {
                // Unknown directions and NONE clear the arrow sizes and all padding.
                arrowWidth = 0f
                arrowHeight = 0f
                setPadding(0, 0, 0, 0)
            }
        }
    }

    /**
     * The shape is painted before super.onDraw, so it stays beneath the layout's own drawing, and
     * the children are drawn after it.
     */
    override fun onDraw(canvas: Canvas) {
        drawArrow(canvas)
        super.onDraw(canvas)
    }

    /**
     * Changes only the fill for later draws; until this is called, the fill uses Paint's default
     * color.
     */
    fun setBGColor(@ColorInt color: Int) {
        paint.color = color
    }

    companion object {

        //箭头方向
        const val DIRECTION_TOP = 1
        /**
         * drawArrow and setArrow treat any value outside 1–4 as no arrow.
         */
        const val DIRECTION_BOTTOM = 2
        const val DIRECTION_LEFT = 3
        const val DIRECTION_RIGHT = 4
        const val DIRECTION_NONE = 5
    }
}
