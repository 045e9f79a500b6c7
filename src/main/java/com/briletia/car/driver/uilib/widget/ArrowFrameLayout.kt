/*
 * Paints its own background as a filled rounded rectangle with an optional triangular arrow on one
 * edge, behind its children. setArrow stores the direction and the position along that edge, sizes
 * the arrow from arrowSize, and pads that edge by the arrow's depth so children stay inside the
 * body. On each draw, drawArrow rebuilds the one shared path for the current direction, size and
 * padding, and fills it with paint before super.onDraw runs. setBGColor sets the fill color.
 */
package com.briletia.car.driver.uilib.widget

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

class ArrowFrameLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Fraction along the arrow's edge; setArrow does not range-check it, but every path builder
     * clamps the arrow start so the arrow never begins inside the first corner.
     */
    private var position = 0f                                  //箭头位置 0-1 -> 左/上 到 右/下
    /**
     * Converted from 15 dp to pixels once, at construction; each corner arc is drawn in a square
     * oval of this side.
     */
    private var cornerRadius = DensityUtil.dp2px(context, 15f).toFloat() //圆角
    private var paint: Paint = Paint()                          //画笔
    private var path: Path = Path()                             //路径
    private var direction = ARROW_TOP                           //箭头方向
    private var arrowWidth = 0f                                 //箭头宽度
    private var arrowHeight = 0f                                //箭头高度
    /**
     * Length of the arrow along its edge; setArrow makes the depth 0.6 of this.
     */
    private var arrowSize = DensityUtil.dp2px(context, 10f).toFloat()     //箭头大小

    companion object {
        const val ARROW_TOP = 1                                 //箭头朝上
        const val ARROW_BOTTOM = 2                              //箭头朝下
        const val ARROW_LEFT = 3                                //箭头朝左
        const val ARROW_RIGHT = 4                               //箭头朝右
        const val ARROW_NONE = 5                                //箭头不显示
    }

    init {
        paint.isAntiAlias = true                                //抗锯齿
        paint.isDither = true
        // Forced to ARROW_NONE, so only the rounded rectangle is drawn until setArrow is called,
        // even though the next two lines give top-arrow sizes.
        direction=ARROW_NONE
        arrowWidth = arrowSize
        arrowHeight = arrowWidth * 0.6f
        // ViewGroups skip onDraw by default; without this call the background path would never be
        // painted.
        setWillNotDraw(false)
    }

    /**
     * The path is rebuilt on every call from the current size, padding and direction, so a change
     * shows on the next draw; any value other than the four arrow constants gives the plain
     * rounded rectangle, and a null canvas only rebuilds the path.
     */
    fun drawArrow(canvas: Canvas?) {
        when (direction) {
            ARROW_TOP -> buildTopArrowPath()
            ARROW_LEFT -> buildLeftArrowPath()
            ARROW_RIGHT -> buildRightArrowPath()
            ARROW_BOTTOM -> buildBottomArrowPath()
            else -> buildRoundRectPath()
        }
        canvas?.drawPath(path, paint)
    }

    /**
     * 箭头朝下
     */
    fun buildBottomArrowPath() {
        val width = width.toFloat()
        val height = height.toFloat()
        // The body stops above the bottom padding, which setArrow sets to the arrow depth; the tip
        // further down reaches measuredHeight.
        val bottom = height - paddingBottom
        //绘制背景
        path.reset()
        //左下圆角
        path.moveTo(cornerRadius, bottom)
        // With forceMoveTo false, arcTo joins the current point to the arc start with a straight
        // line, so the outline stays one closed contour.
        path.arcTo(0f, bottom - cornerRadius, cornerRadius, bottom, 90f, 90f, false)
        //左上圆角
        path.lineTo(0f, cornerRadius)
        path.arcTo(RectF(0f, 0f, cornerRadius, cornerRadius), 180f, 90f)
        //右上圆角
        path.lineTo(width - cornerRadius, 0f)
        path.arcTo(
                width - cornerRadius, 0f, width, cornerRadius, 270f, 90f, false
        )
        //右下圆角
        path.lineTo(width, bottom - cornerRadius)
        path.arcTo(width - cornerRadius, bottom - cornerRadius, width, bottom, 0f, 90f, false)
        //绘制箭头
        val arrowStartPointX = max(
                min((position * width - arrowWidth / 2), width - cornerRadius), cornerRadius
        )
        // Start is position*width minus half the arrow, clamped to between cornerRadius and
        // width-cornerRadius; e.g. width 200, arrowWidth 20, cornerRadius 30 and position 0.5 give
        // 90, so the base spans 90 to 110 with the tip at 100, while position 0 gives -10, clamped
        // to 30. The edges go right to left because the outline is travelling back toward its
        // start point.
        path.lineTo(arrowStartPointX + arrowWidth, bottom)
        path.lineTo(arrowStartPointX + arrowWidth / 2, measuredHeight.toFloat())
        path.lineTo(arrowStartPointX, bottom)
        path.close()
    }

    /**
     * 箭头朝左
     */
    fun buildLeftArrowPath() {
        val width = width.toFloat()
        val height = height.toFloat()
        // The body's left edge sits at the left padding, and the tip reaches x = 0; the arrow's
        // place is taken along the height.
        val start = paddingLeft.toFloat()
        path.reset()
        //左下圆角
        path.moveTo(start + cornerRadius, height)
        path.arcTo(start, height - cornerRadius, start + cornerRadius, height, 90f, 90f, false)
        //绘制箭头
        var arrowStartPointX = max(
                min(position * height - arrowHeight / 2, height - cornerRadius), cornerRadius
        )
        // The arrow is traced bottom to top, because the outline goes from the bottom-left corner
        // up to the top-left corner.
        path.lineTo(start, arrowStartPointX + arrowHeight)
        path.lineTo(0f, arrowStartPointX + arrowHeight / 2)
        path.lineTo(start, arrowStartPointX)
        //左上圆角
        path.lineTo(start, cornerRadius)
        path.arcTo(RectF(start, 0f, start + cornerRadius, cornerRadius), 180f, 90f)
        //右上圆角
        path.lineTo(width - cornerRadius, 0f)
        path.arcTo(
                width - cornerRadius, 0f, width, cornerRadius, 270f, 90f, false
        )
        //右下圆角
        path.lineTo(width, height - cornerRadius)
        path.arcTo(
                width - cornerRadius, height - cornerRadius, width, height, 0f, 90f, false
        )
        path.lineTo(start + cornerRadius, height)
        path.close()
    }

    /**
     * 不留箭头
     */
    fun buildRoundRectPath() {
        val width = width.toFloat()
        val height = height.toFloat()
        //绘制背景
        path.reset()
        //左下圆角
        path.moveTo(cornerRadius, height)
        path.arcTo(0f, height - cornerRadius, cornerRadius, height, 90f, 90f, false)
        //左上圆角
        path.lineTo(0f, cornerRadius)
        path.arcTo(RectF(0f, 0f, cornerRadius, cornerRadius), 180f, 90f)
        //右上圆角
        path.lineTo(width - cornerRadius, 0f)
        path.arcTo(
                width - cornerRadius, 0f, width, cornerRadius, 270f, 90f, false
        )
        //右下圆角
        path.lineTo(width, height - cornerRadius)
        path.arcTo(width - cornerRadius, height - cornerRadius, width, height, 0f, 90f, false)
        path.lineTo(cornerRadius, height)
        path.close()
    }

    /**
     * 箭头朝右
     */
    fun buildRightArrowPath() {
        val width = width.toFloat()
        val height = height.toFloat()
        // The body's right edge is measuredWidth minus the right padding, and the tip reaches the
        // full width.
        val end = measuredWidth - paddingRight.toFloat()
        path.reset()
        //左下圆角
        path.moveTo(cornerRadius, height)
        path.arcTo(0f, height - cornerRadius, cornerRadius, height, 90f, 90f, false)
        //左上圆角
        path.lineTo(0f, cornerRadius)
        path.arcTo(RectF(0f, 0f, cornerRadius, cornerRadius), 180f, 90f)
        //右上圆角
        path.lineTo(end - cornerRadius, 0f)
        path.arcTo(end - cornerRadius, 0f, end, cornerRadius, 270f, 90f, false)
        //绘制箭头
        var arrowStartPointY = max(
                min(position * height - arrowHeight / 2, height - cornerRadius), cornerRadius
        )
        // The arrow is traced top to bottom, matching the outline's run down the right side.
        path.lineTo(end, arrowStartPointY)
        path.lineTo(width, arrowStartPointY + arrowHeight / 2)
        path.lineTo(end, arrowStartPointY + arrowHeight)
        //右下圆角
        path.lineTo(end, height - cornerRadius)
        path.arcTo(end - cornerRadius, height - cornerRadius, end, height, 0f, 90f, false)
        path.lineTo(cornerRadius, height)
        path.close()
    }

    /**
     * 箭头朝上
     */
    fun buildTopArrowPath() {
        val width = width.toFloat()
        val height = height.toFloat()
        // The body's top edge sits at the top padding, and the tip reaches y = 0.
        val start = paddingTop.toFloat()
        path.reset()
        //左下圆角
        path.moveTo(cornerRadius, height)
        path.arcTo(0f, height - cornerRadius, cornerRadius, height, 90f, 90f, false)
        //左上圆角
        path.lineTo(0f, cornerRadius + start)
        path.arcTo(RectF(0f, start, cornerRadius, start + cornerRadius), 180f, 90f)
        //绘制箭头
        val arrowStartPointX = max(
                min((position * width - arrowWidth / 2), width - cornerRadius), cornerRadius
        )
        // The arrow is traced left to right along the top, between the top-left and top-right
        // corners.
        path.lineTo(arrowStartPointX, start)
        path.lineTo(arrowStartPointX + arrowWidth / 2, 0f)
        path.lineTo(arrowStartPointX + arrowWidth, start)
        //右上圆角
        path.lineTo(width - cornerRadius, start)
        path.arcTo(
                width - cornerRadius, start, width, cornerRadius + start, 270f, 90f, false
        )
        //右下圆角
        path.lineTo(width, height - cornerRadius)
        path.arcTo(
                width - cornerRadius, height - cornerRadius, width, height, 0f, 90f, false
        )
        path.lineTo(cornerRadius, height)
        path.close()
    }

    /**
     * 设置箭头方向及位置
     *
     * @param arrowOrientation one of the ARROW_XX
     * @param position         箭头位置 0~1 -> 左/上 到 右/下
     */
    fun setArrow(arrowOrientation: Int, position: Float) {
        this.direction = arrowOrientation
        this.position = position
        when (arrowOrientation) {
            ARROW_TOP -> {
                // For top and bottom, width runs along the edge and height is the depth; e.g.
                // arrowSize 30 px gives width 30, depth 18, and 18 px of padding.
                arrowWidth = arrowSize
                arrowHeight = arrowWidth * 0.6f
                // setPadding replaces all four sides, so in every branch any padding set in XML or
                // by an earlier call is dropped.
                setPadding(0, arrowHeight.toInt(), 0, 0)
            }
            ARROW_LEFT -> {
                // For left and right the roles swap: height runs along the edge and width is the
                // depth that becomes padding.
                arrowHeight = arrowSize
                arrowWidth = arrowHeight * 0.6f
                setPadding(arrowWidth.toInt(), 0, 0, 0)
            }
            ARROW_RIGHT -> {
                arrowHeight = arrowSize
                arrowWidth = arrowHeight * 0.6f
                setPadding(0, 0, arrowWidth.toInt(), 0)
            }
            ARROW_BOTTOM -> {
                arrowWidth = arrowSize
                arrowHeight = arrowWidth * 0.6f
                setPadding(0, 0, 0, arrowHeight.toInt())
            }
            else -> {
                // The sizes are zeroed and the padding cleared, so the rounded rectangle fills the
                // whole view.
                arrowHeight = 0f
                arrowWidth = 0f
                setPadding(0, 0, 0, 0)
            }
        }
    }

    /**
     * The background is painted first; children are drawn after onDraw, so they sit on top of it.
     */
    override fun onDraw(canvas: Canvas) {
        drawArrow(canvas)
        super.onDraw(canvas)
    }

    /**
     * 设置背景颜色
     */
    fun setBGColor(@ColorInt color:Int) {
        // Only the paint changes here; the new color appears the next time the view draws.
        paint.color = color
    }
}
