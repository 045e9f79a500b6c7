/*
 * Paints one text string repeatedly in a grid rotated about the view's centre, as an overlay that
 * is not clickable, focusable or enabled. Styled attributes set the colour, alpha, size, spacing,
 * angle and text once in init. onSizeChanged stores the size and diagonal, and onDraw tiles the
 * text across a square as wide as the diagonal so that the rotated grid still reaches the corners.
 * setText, setTextColor and setTextSize re-measure the text where needed and redraw.
 */
package com.t3.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.melberen.common.utils.ScreenUtils2
import kotlin.math.sqrt

/**
 * 水印View
 */
class WaterMark @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var viewWidth = 0
    var viewHeight = 0
    var diagonal = 0

    val textPaint = Paint()
    private var text = ""

    var offsetX = 0
    var offsetY = 0

    private var rotation = 0

    var textWidth = 0
    var textHeight = 0

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.WaterMark)
        val textColor = typedArray.getColor(R.styleable.WaterMark_water_text_color, Color.LTGRAY)
        // The alpha is read as a fraction with base 1, defaulting to 0.25. That becomes paint
        // alpha 63, because 0.25 × 255 = 63.75 is truncated.
        val alpha = typedArray.getFraction(R.styleable.WaterMark_water_text_alpha, 1, 1, 0.25f)
        val textSize = typedArray.getDimension(R.styleable.WaterMark_water_text_size, ScreenUtils2.spToPxWithContext(context,14f).toFloat())
        offsetX =
            typedArray.getDimension(R.styleable.WaterMark_water_text_offsetX, offsetX.toFloat()).toInt()
        offsetY =
                typedArray.getDimension(R.styleable.WaterMark_water_text_offsetY, offsetY.toFloat()).toInt()

        rotation = typedArray.getInt(R.styleable.WaterMark_water_text_rotate, rotation)
        text = typedArray.getString(R.styleable.WaterMark_water_text) ?: text
        typedArray.recycle()
        textPaint.color = textColor
        textPaint.alpha = (alpha * 255f).toInt()
        textPaint.textSize = textSize
        textPaint.isDither = true
        textPaint.isAntiAlias = true
        textPaint.style = Paint.Style.FILL
        if (text.isNotEmpty()) {
            //get text width and height
            textWidth = textPaint.measureText(text).toInt()
            val metrics = textPaint.fontMetricsInt
            // The text height spans the full font box, bottom minus top, and forms the base of the
            // row spacing.
            textHeight = metrics.bottom - metrics.top
        }
        isClickable = false
        isFocusable = false
        isEnabled = false
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(Color.TRANSPARENT)
        if (text.isNotEmpty()) {
            if (diagonal > 0) {
                canvas.save()
                //坐标移动到中心
                canvas.translate((viewWidth / 2).toFloat(), (viewHeight / 2).toFloat())
                //旋转
                canvas.rotate(rotation.toFloat())

                if (diagonal > 0 && textHeight > 0) {
                    // Rows and columns run from -diagonal/2 to diagonal/2. A 300 by 400 view gives
                    // a diagonal of 500. With textWidth 100 and offsetX 20, the step is 120 and x
                    // takes -250, -130, -10, 110 and 230. Both steps must stay positive, because a
                    // Kotlin progression with a step of zero or less throws.
                    for (y: Int in -diagonal / 2..diagonal / 2 step offsetY + textHeight) {
                        for (x: Int in -diagonal / 2..diagonal / 2 step offsetX + textWidth) {
                            canvas.drawText(text, x.toFloat(), y.toFloat(), textPaint);
                        }
                    }
                }

                canvas.restore()
            }
        }

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        this.viewWidth = w
        this.viewHeight = h

        // The diagonal is the longest span of the view, so a square of that width covers it at any
        // rotation angle.
        diagonal = sqrt((w * w + h * h).toDouble()).toInt()
    }

    fun setText(content: String) {
        text = content
        // Empty text still triggers a redraw so that onDraw paints nothing. The old sizes are left
        // in place but are not read while the text is empty.
        if (text.isEmpty()) {
            invalidate()
            return
        }
        textWidth = textPaint.measureText(content).toInt()
        val metrics = textPaint.fontMetricsInt
        textHeight = metrics.bottom - metrics.top
        invalidate()
    }

    fun setTextColor(color: Int) {
        // Setting the colour also replaces the alpha, so the current alpha is saved and restored.
        val alpha = textPaint.alpha
        textPaint.color = color
        textPaint.alpha = alpha
        invalidate()
    }

    fun setTextSize(size: Int) {
        textPaint.textSize = size.toFloat()
        // With empty text only the size is stored, with no re-measure and no redraw.
        if (text.isEmpty()) {
            return
        }
        textWidth = textPaint.measureText(text).toInt()
        val metrics = textPaint.fontMetricsInt
        textHeight = metrics.bottom - metrics.top
        invalidate()
    }
}
