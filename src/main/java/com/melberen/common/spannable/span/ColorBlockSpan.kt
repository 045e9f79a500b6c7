/*
 * Draws a solid rectangle of a fixed pixel width in place of the spanned characters, using its own
 * fill paint rather than the text paint. The block fills the line from its top to its bottom.
 */
package com.melberen.common.spannable.span

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.style.ReplacementSpan

import androidx.annotation.IntRange

/**
 * describe:这是一个自定义的 ReplacementSpan，它在 TextView 中绘制指定颜色的矩形色块。
 * 这个 span 拦截了文本绘制过程，而是绘制一个矩形色块，并设置了该色块的尺寸和颜色。
 * usage:
 * val spanText = SpannableString(" more")
 * spanText.setSpan(ColorBlockSpan(50, Color.RED), 0, spanText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
 */
class ColorBlockSpan @JvmOverloads constructor(
    val width: Int,
    color: Int = Color.TRANSPARENT,
) : ReplacementSpan() {
    private val paint = Paint().apply {
        this.color = color
        style = Paint.Style.FILL
    }

    /**
     * Reports only the fixed width and leaves fm untouched, so the span takes width pixels across
     * but does not change the line height.
     */
    override fun getSize(
        paint: Paint,
        text: CharSequence,
        @IntRange(from = 0) start: Int,
        @IntRange(from = 0) end: Int,
        fm: Paint.FontMetricsInt?
    ) = width.toInt()

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        @IntRange(from = 0) start: Int,
        @IntRange(from = 0) end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // Draws with this.paint, so the text itself and the caller's text paint are ignored.
        canvas.drawRect(
            x,
            top.toFloat(),
            x + width,
            bottom.toFloat(), this.paint
        )
    }
}
