/*
 * Fills the view with repeated copies of one text, laid out in a grid and rotated about the view's
 * centre. The constructor reads colour, alpha, size, spacing, angle and text from XML and measures
 * the text. onSizeChanged stores the size and diagonal, and onDraw tiles the text over a square
 * whose side is that diagonal, so any rotation still covers the corners. The setters re-measure
 * and redraw.
 */
package com.t3.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.t3.common.utils.sp2px
import kotlin.math.sqrt

/**
 * 水印
 */
class T3WaterMark : View {

    private var viewWidth = 0
    private var viewHeight = 0
    private var diagonalLength = 0
    private val textPaint = Paint()

    private var text = ""
    private var offsetX = 0
    private var offsetY = 0
    private var rotate = 0
    private var textWidth = 0
    private var textHeight = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.T3WaterMark)
        val textColor = a.getColor(R.styleable.T3WaterMark_water_text_color, Color.LTGRAY)
        // Fraction with base 1; the default 0.25 gives an alpha of 63 out of 255 below.
        val textAlpha = a.getFraction(R.styleable.T3WaterMark_water_text_alpha, 1, 1, 0.25f)
        var textSize = a.getDimension(R.styleable.T3WaterMark_water_text_size, sp2px(context, 14f).toFloat())
        offsetX = a.getDimension(R.styleable.T3WaterMark_water_text_offsetX, offsetX.toFloat()).toInt()
        offsetY = a.getDimension(R.styleable.T3WaterMark_water_text_offsetY, offsetY.toFloat()).toInt()
        rotate = a.getInt(R.styleable.T3WaterMark_water_text_rotate, rotate)
        text = a.getString(R.styleable.T3WaterMark_water_text) ?: text
        a.recycle()

        textPaint.color = textColor
        textPaint.alpha = (textAlpha * 255).toInt()
        textPaint.textSize = textSize
        textPaint.isDither = true
        textPaint.isAntiAlias = true
        textPaint.style = Paint.Style.FILL

        if (text.isNotEmpty()) {
            textWidth = textPaint.measureText(text).toInt()
            // Height runs from the font's top to its bottom, so the row pitch covers ascenders and
            // descenders.
            textHeight = textPaint.fontMetricsInt.run { bottom - top }
        }
        // The view is not clickable, focusable or enabled, so it does not claim touches or focus.
        isClickable = false
        isFocusable = false
        isEnabled = false
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(Color.TRANSPARENT)
        if (text.isNotEmpty() && diagonalLength > 0) {
            canvas.save()
            canvas.translate((viewWidth / 2).toFloat(), (viewHeight / 2).toFloat())
            canvas.rotate(rotate.toFloat())
            if (diagonalLength > 0 && textHeight > 0) {
                // Rows and columns step by the text size plus the offset. Example: diagonal 500,
                // textHeight 20 and offsetY 80 give rows at y -250, -150, -50, 50, 150 and 250; y
                // is the text baseline.
                for (y in (-diagonalLength / 2..diagonalLength / 2) step (offsetY + textHeight)) {
                    for (x in (-diagonalLength / 2..diagonalLength / 2) step (offsetX + textWidth)) {
                        canvas.drawText(text, x.toFloat(), y.toFloat(), textPaint)
                    }
                }
            }
            canvas.restore()
        }

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        viewWidth = w
        viewHeight = h
        // Example: 300 by 400 gives 500.
        diagonalLength = sqrt((w * w + h * h).toDouble()).toInt() // 对角线长度
    }


    fun setText(content: String) {
        text = content
        if (content.isEmpty()) {
            invalidate()
            return
        }
        textWidth = textPaint.measureText(content).toInt()
        textHeight = textPaint.fontMetricsInt.run { bottom - top }
        invalidate()
    }

    fun setTextColor(color: Int) {
        // Setting a colour also replaces the alpha, so the configured alpha is saved and restored.
        val alpha = textPaint.alpha
        textPaint.color = color
        textPaint.alpha = alpha
        invalidate()
    }

    fun setTextSize(size: Int) {
        textPaint.textSize = size.toFloat()
        // With no text it returns before invalidating; setText measures with the new size later.
        if (text.isEmpty()) return
        textWidth = textPaint.measureText(text).toInt()
        textHeight = textPaint.fontMetricsInt.run { bottom - top }
        invalidate()
    }

}
