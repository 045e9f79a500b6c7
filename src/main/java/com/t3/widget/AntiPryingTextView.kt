/*
 * Draws plain text directly on a canvas, one line at a time, rather than through a TextView. The
 * constructor reads the color, size, style and text from the AntiPryingText styled attributes and
 * builds the typeface once. onMeasure splits the text into the shared lines list and sizes the
 * view from it, and onDraw only paints that list, so any text change has to go through a new
 * layout pass. The setters skip unchanged values and request a layout only when the size of the
 * view can change.
 */
package com.t3.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.annotation.ColorInt

class AntiPryingTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
                                        defStyleRes: Int = 0)
    : View(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        /**
         * Size in sp, used when no textSize attribute is given. It is turned into pixels by
         * spToPx, so with a density scale of 2 it gives 30px.
         */
        const val DEFAULT_TEXT_SIZE = 15f
    }

    /**
     * The paint is reset and set up the same way in both onMeasure and onDraw, so lines are
     * measured with the same size and typeface they are drawn with.
     */
    private val paint = TextPaint()
    /**
     * Rebuilt only in onMeasure and read by onDraw. After a measure pass it holds at least one
     * entry, because an empty result gets a "" placeholder.
     */
    private val lines = arrayListOf<String>()

    @ColorInt
    private var textColor = 0
    private var textSize = 0f
    private var textStyle = 0
    private var text: String? = null
    private var gravity = 0
    private var typeface: Typeface

    init {

        val attributeSet =
                context.obtainStyledAttributes(attrs, R.styleable.AntiPryingText)
        val textColors = attributeSet.getColorStateList(
                R.styleable.AntiPryingText_android_textColor)
        
        // The default color of the state list is used, and black when the attribute is absent.
        textColor = textColors?.defaultColor ?: android.graphics.Color.BLACK
        // getDimension already returns pixels, so only the 15sp fallback needs converting.
        textSize = attributeSet.getDimension(
                R.styleable.AntiPryingText_android_textSize, spToPx())
        textStyle = attributeSet.getInt(
                R.styleable.AntiPryingText_android_textStyle,
                Typeface.NORMAL)
        text = attributeSet.getString(R.styleable.AntiPryingText_android_text)
        gravity = attributeSet.getInt(R.styleable.AntiPryingText_android_gravity,
                Gravity.START)

        attributeSet.recycle()
        // Built once from the style read above. setTextSize and setTextColor never rebuild it.
        typeface = Typeface.create(Typeface.DEFAULT, textStyle)
    }


    /**
     * Treats the argument as an sp value and returns pixels, using the system resources when the
     * context has none.
     */
    private fun spToPx(pxValue: Float = DEFAULT_TEXT_SIZE): Float {
        val resource = context?.resources ?: Resources.getSystem()
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, pxValue,
                resource.displayMetrics)
    }

    override fun onDraw(canvas: Canvas) {
        canvas ?: return
        paint.run {
            reset()
            isAntiAlias = true
            isDither = true
            color = textColor
            textSize = this@AntiPryingTextView.textSize
            typeface = this@AntiPryingTextView.typeface
        }

        // Every line starts at the same x, the start padding.
        var textTop = paddingStart.toFloat()
        // fontMetrics.top is negative, so subtracting it puts the first baseline low enough for
        // the tallest glyph to clear the top padding. For example, a top of -20 with paddingTop 10
        // gives a baseline at 30.
        var textBottom = paddingTop - paint.fontMetrics.top

        for (index in 0 until lines.size) {
            if (index > 0) {
                // Each later baseline moves down by descent minus ascent. With an ascent of -18
                // and a descent of 5, that is 23px per line.
                textBottom += paint.fontMetrics.descent - paint.fontMetrics.ascent
            }
            canvas.drawText(lines[index], textTop, textBottom, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var measureWidth = MeasureSpec.getSize(widthMeasureSpec)
        var measureHeight = MeasureSpec.getSize(heightMeasureSpec)
        paint.run {
            reset()
            isAntiAlias = true
            isDither = true
            color = textColor
            textSize = this@AntiPryingTextView.textSize
            typeface = this@AntiPryingTextView.typeface
        }
        lines.clear()
        val content = if (text.isNullOrEmpty()) null else text

        content?.let {
            // Blank segments are dropped, and every kept segment except the last gets its "\n"
            // back. For example, "a\n\nb" splits into ["a", "", "b"] and becomes the lines "a\n"
            // and "b".
            val splits = it.split("\n")
            val splitSize = splits.size
            splits.forEachIndexed { index, text ->
                if (text.isNotEmpty()) {
                    if (index != splitSize - 1) {
                        lines.add("$text\n")
                    } else {
                        lines.add(text)
                    }
                }
            }
        }

        // When the width mode is not EXACTLY, the spec size is replaced by the widest measured
        // line plus the start and end padding.
        if (widthMode != MeasureSpec.EXACTLY) {
            var maxWidth = .0f
            lines.forEach {
                maxWidth = Math.max(maxWidth, paint.measureText(it))
            }
            measureWidth = (maxWidth + paddingStart + paddingEnd).toInt()
        }

        // The placeholder is added after the width step, so it only makes the height below cover
        // one line.
        if (lines.isEmpty()) {
            lines.add("")
        }

        if (heightMode != MeasureSpec.EXACTLY) {
            val metrics = paint.fontMetrics
            // The first line takes its full top-to-bottom extent, and each extra line adds descent
            // minus ascent. With top -20, bottom 6, ascent -18, descent 5, three lines and no
            // padding, the height is 26 + 23 * 2 = 72.
            measureHeight = ((metrics.bottom - metrics.top) + (metrics.descent - metrics.ascent) * (lines.size - 1) + paddingBottom + paddingTop).toInt()
        }

        setMeasuredDimension(measureWidth, measureHeight)
    }

    /**
     * requestLayout is required here because lines are only rebuilt in onMeasure. A null argument
     * is stored as "".
     */
    fun setText(text: String?) {
        if (text == this@AntiPryingTextView.text) {
            return
        }

        this@AntiPryingTextView.text = text ?: ""
        requestLayout()
        invalidate()
    }

    fun setTextColor(@ColorInt color: Int) {
        if (color == textColor) {
            return
        }
        
        textColor = color
        // Color does not change the size, so a redraw is enough.
        invalidate()
    }

    fun setTextSize(size: Float) {
        // The argument is in sp. It is compared and stored in pixels, matching the value read in
        // the constructor.
        val sp = spToPx(size)

        if (sp == textSize) {
            return
        }
        
        textSize = sp
        requestLayout()
        invalidate()
    }
}
