/*
 * Draws a white, shadowed, rounded bubble with a downward arrow behind ordinary TextView text. The
 * host sets anglePos, and onDraw builds the bubble path from the view's current size and that
 * value, fills it, then lets the TextView draw its text on top. The arrow's x is picked by
 * comparing anglePos with half the bubble's width and with the parent's width, so the view must
 * sit inside a ViewGroup.
 */
package com.briletia.car.driver.home.widget.task

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import app.common.DensityUtils
import kotlin.math.max
import kotlin.math.min

class AnglePopView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {


    companion object {
        val className: String = AnglePopView.javaClass.simpleName
    }
    var anglePos = 0f
    /**
     * Besides blurring the shadow, this is also the radius of each corner arc in drawBubble, while
     * cornerRadius serves as the inset of the outline from the view's edges.
     */
    private var shadowRadius = DensityUtils.dpToPx(context, 8).toFloat()
    private var arrowWidth: Int
    private var arrowHeight: Int
    private var cornerRadius: Float
    private val paint: Paint = Paint()
    private val path = Path()
    var bgShadowColor = Color.LTGRAY

    init {
        arrowWidth = DensityUtils.dpToPx(context, 10)
        arrowHeight = DensityUtils.dpToPx(context, 6)
        cornerRadius = DensityUtils.dpToPx(context, 12).toFloat()
        paint.isAntiAlias = true
        paint.isDither = true
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.color = Color.WHITE
        textSize = 14f
        // If parsing fails, the LTGRAY default is kept; setShadowLayer below receives the value
        // once, so later changes to bgShadowColor do not reach the paint.
        try {
            bgShadowColor = Color.parseColor("#14313854")
        } catch (e: IllegalArgumentException) {
        }
        paint.setShadowLayer(shadowRadius, 0f, DensityUtils.dpToPxFloat(context, 2f), bgShadowColor)
    }


    /**
     * 画带底部箭头的圆角气泡
     */
    private fun drawBubble(canvas: Canvas?) {
        val parentWidth = (parent as ViewGroup).width
        path.reset()
        path.moveTo(cornerRadius + shadowRadius, height - cornerRadius)
        path.arcTo(cornerRadius, height - shadowRadius * 2 - cornerRadius, cornerRadius + shadowRadius * 2, height - cornerRadius, 90f, 90f, false)
        path.lineTo(cornerRadius, shadowRadius)
        path.arcTo(RectF(cornerRadius, cornerRadius, cornerRadius + shadowRadius * 2, cornerRadius + shadowRadius * 2), 180f, 90f)
        path.lineTo(width - shadowRadius, cornerRadius)
        path.arcTo(width - shadowRadius * 2 - cornerRadius, cornerRadius, width.toFloat() - cornerRadius, cornerRadius + shadowRadius * 2, 270f, 90f, false)
        path.lineTo(width - cornerRadius, height - shadowRadius - cornerRadius)
        path.arcTo(width - shadowRadius * 2 - cornerRadius, height - shadowRadius * 2 - cornerRadius, width - cornerRadius, height - cornerRadius, 0f, 90f, false)
        // 箭头左端的横坐标，靠近父布局边缘时需要偏移
        val drawArrowLinePosX = if (anglePos < width / 2) {
            max(anglePos - arrowWidth, shadowRadius + cornerRadius)
        } else {
            if (anglePos + width / 2 > parentWidth) {
                min(anglePos + width - parentWidth - arrowWidth / 2,
                        width - shadowRadius - arrowWidth)
            } else {
                width / 2 - arrowWidth / 2f
            }
        }
        path.lineTo(drawArrowLinePosX + arrowWidth, height - cornerRadius)
        // The tip sits arrowHeight below the bubble's bottom edge, which is cornerRadius above the
        // view's bottom, so the 6dp tip stays inside the 12dp inset.
        path.lineTo(drawArrowLinePosX + arrowWidth / 2, height.toFloat() + arrowHeight - cornerRadius)
        path.lineTo(drawArrowLinePosX, height - cornerRadius)
        path.close()
        canvas?.drawPath(path, paint)
    }


    override fun onDraw(canvas: Canvas) {
        // The bubble is painted first so the text from super.onDraw lands on top of it.
        drawBubble(canvas)
        super.onDraw(canvas)
    }


}
