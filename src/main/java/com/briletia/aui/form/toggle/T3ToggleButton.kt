/*
 * Draws an animated on/off switch: a rounded track in selectedColor, a defaultColor cover over it
 * that shrinks as the knob moves, and a round knob. setSelected starts a 200 ms animator that
 * moves knobOffset between 0 and trackWidth - knobSize, and onDraw derives the knob position,
 * cover size and border colour from that offset. onMeasure fixes width and height, and
 * onSizeChanged then derives the knob, the track and the track path from them. Taps toggle the
 * selection in the view's own onClick, which then calls the listener given by the caller.
 */
package com.briletia.aui.form.toggle

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorInt
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.briletia.aui.form.R

/**
 * 开关按钮View
 */
class T3ToggleButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), View.OnClickListener {

    private val fillPaint: Paint
    private val borderPaint: Paint
    private val knobPaint: Paint
    private val knobPath: Path
    private val backgroundPath: Path
    private val backgroundRect: RectF
    private val trackPath: Path

    /**
     * This is the caller's listener, called after each accepted toggle, while super always holds
     * this view instead.
     */
    private var clickListener: View.OnClickListener? = null
    // 背景颜色
    @ColorInt
    private var defaultColor = Color.WHITE
    // 开启时颜色
    @ColorInt
    private var selectedColor = Color.BLUE
    // 分隔线颜色
    @ColorInt
    private var dividerColor = Color.GRAY
    // 开启时外层
    @ColorInt
    private var shadowColor = Color.BLUE
    // 分隔线宽度
    private var dividerWidth = dpToPx(context, 1f).toFloat()

    /**
     * Holds the desired size passed to resolveSize, then the measured size; height gets its 5dp
     * default in init.
     */
    private var width = dpToPx(context, 10f).toFloat()
    private var height = 0f

    private var knobSize = 0f
    private var trackWidth = 0f
    /**
     * Knob shift from the left end, which is 0 when off and trackWidth - knobSize when on.
     */
    private var knobOffset = 0f

    // 原点平移动画UPDATE
    private val toggleOnAnimator: ValueAnimator

    // 关远点平移动画UPDATE
    private val toggleOffAnimator: ValueAnimator

    init {
        trackPath = Path()
        backgroundPath = Path()
        backgroundRect = RectF()
        knobPath = Path()
        borderPaint = Paint()
        fillPaint = Paint()
        knobPaint = Paint()
        // 默认按钮尺寸
        height = dpToPx(context, 5.0f).toFloat()
        knobSize = height - dividerWidth * 2.0f
        trackWidth = width - dividerWidth * 2.0f
        // 开启动画
        toggleOnAnimator = ValueAnimator.ofFloat(0f, 1f)
        toggleOnAnimator.interpolator = LinearInterpolator()
        toggleOnAnimator.duration = 200L
        toggleOnAnimator.addUpdateListener { animation ->
            val fraction = animation.animatedValue as Float
            // For example, trackWidth 94 and knobSize 50 move the knob from 0 to 44 px.
            knobOffset = (trackWidth - knobSize) * fraction
            invalidate()
        }
        // 关闭动画
        toggleOffAnimator = ValueAnimator.ofFloat(1f, 0f)
        toggleOffAnimator.interpolator = LinearInterpolator()
        toggleOffAnimator.duration = 200L
        toggleOffAnimator.addUpdateListener { animation ->
            val fraction = animation.animatedValue as Float
            knobOffset = (trackWidth - knobSize) * fraction
            invalidate()
        }

        borderPaint.isAntiAlias = true
        borderPaint.isDither = true
        borderPaint.style = Paint.Style.STROKE

        knobPaint.isAntiAlias = true
        knobPaint.isDither = true
        knobPaint.style = Paint.Style.FILL

        fillPaint.isAntiAlias = true
        fillPaint.isDither = true
        fillPaint.style = Paint.Style.FILL_AND_STROKE

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.T3ToggleButton)
        defaultColor = typedArray.getColor(R.styleable.T3ToggleButton_toggle_default_color, defaultColor)
        selectedColor = typedArray.getColor(R.styleable.T3ToggleButton_toggle_selected_color, selectedColor)
        dividerColor = typedArray.getColor(R.styleable.T3ToggleButton_toggle_divider_color, dividerColor)
        dividerWidth = typedArray.getDimension(R.styleable.T3ToggleButton_toggle_divider_width, dividerWidth)
        shadowColor = typedArray.getColor(R.styleable.T3ToggleButton_toggle_shadow_color, shadowColor)
        typedArray.recycle()

        // This local shadows the field, so the knob stroke and shadow stay 1dp whatever
        // toggle_divider_width sets.
        val dividerWidth = dpToPx(context, 1.0f).toFloat()
        knobPaint.strokeWidth = dividerWidth
        knobPaint.color = dividerColor
        knobPaint.setShadowLayer(dividerWidth, 0.0f, dividerWidth, Color.GRAY)
    }

    fun dpToPx(context: Context?, dpValue: Float): Int {
        // The result is truncated, so 1dp at density 1.5 gives 1 px.
        val scale = context!!.resources.displayMetrics.density
        return (dpValue * scale).toInt()
    }

    fun clearClickListener() {
        // This goes through the override below, so the view keeps toggling and only the forwarded
        // listener is dropped.
        this.setOnClickListener(null as View.OnClickListener?)
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // Taps during an animation change nothing, but they are still passed to the tracking call.
        if (!this.toggleOnAnimator.isRunning && !this.toggleOffAnimator.isRunning) {
            this.isSelected = !this.isSelected
            clickListener?.onClick(v)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        canvas.translate(width / 2.0f, this.height / 2.0f)
        knobPath.reset()
        // The knob centre x runs from -22 to 22 for the sizes above.
        knobPath.addCircle(-(trackWidth - knobSize) / 2.0f + knobOffset, 0.0f, knobSize / 2.0f, Path.Direction.CW)
        // The cover shrinks by knobOffset on each side and by half of it vertically, so at offset
        // 44 it spans -3 to 3 on both axes and the track shows around it.
        backgroundRect.set(
            -trackWidth / 2.0f + knobOffset,
            -knobSize / 2.0f + knobOffset / 2.0f,
            trackWidth / 2.0f - knobOffset,
            knobSize / 2.0f - knobOffset / 2.0f
        )
        backgroundPath.reset()
        backgroundPath.addRoundRect(backgroundRect, knobSize / 2.0f, knobSize / 2.0f, Path.Direction.CW)
        borderPaint.color = dividerColor
        borderPaint.strokeWidth = dividerWidth
        if (knobOffset > dividerWidth) {
            borderPaint.color = selectedColor
        }
        fillPaint.color = selectedColor
        // Order matters: the track fill and border come first, then the cover, then the knob's
        // shadow paint, and finally its defaultColor fill on top.
        canvas.drawPath(trackPath, fillPaint)
        canvas.drawPath(trackPath, borderPaint)
        fillPaint.color = defaultColor
        canvas.drawPath(backgroundPath, fillPaint)
        canvas.drawPath(knobPath, knobPaint)
        canvas.drawPath(knobPath, fillPaint)
        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        width = resolveSize(width.toInt(), widthMeasureSpec).toFloat()
        height = resolveSize(height.toInt(), heightMeasureSpec).toFloat()
        // Keeps width to height between 1.8:1 and 1:1, so width 100 with height 40 gives height
        // 55.56, reported as 55.
        if (height < width.toDouble() / 1.8) {
            height = (width.toDouble() / 1.8).toFloat()
        }
        if (height > width) {
            height = width
        }
        setMeasuredDimension(width.toInt(), height.toInt())
    }

    override fun onSizeChanged(newWidth: Int, newHeight: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight)
        // Works from the fields set in onMeasure, not from the new size arguments.
        if (dividerWidth > width * 0.1f) {
            dividerWidth = width * 0.1f
        }
        trackWidth = width - dividerWidth * 2.0f
        knobSize = height - dividerWidth * 2.0f
        trackPath.reset()
        // With width 100, height 56 and divider 3 this gives trackWidth 94, knobSize 50 and a
        // track path of 95.5 by 51.5, half a divider larger than the knob area.
        val halfWidth = (trackWidth + dividerWidth / 2.0f) / 2.0f
        val halfHeight = (knobSize + dividerWidth / 2.0f) / 2.0f
        trackPath.addRoundRect(RectF(-halfWidth, -halfHeight, halfWidth, halfHeight), halfHeight, halfHeight, Path.Direction.CW)
        // Puts the knob at its end position without animating.
        knobOffset = if (isSelected) trackWidth - knobSize else 0.0f
    }

    override fun setOnClickListener(listener: View.OnClickListener?) {
        // Always registers this view, so onClick toggles first and then forwards to the given
        // listener, which may be null.
        super.setOnClickListener(this)
        clickListener = listener
    }

    override fun setSelected(selected: Boolean) {
        // Setting the same state does nothing; otherwise any running animator is cancelled so only
        // one of them writes knobOffset.
        if (isSelected != selected) {
            super.setSelected(selected)
            if (toggleOnAnimator.isRunning) {
                toggleOnAnimator.cancel()
            }
            if (toggleOffAnimator.isRunning) {
                toggleOffAnimator.cancel()
            }
            var offsetFactor: Float
            if (selected) {
                offsetFactor = 1.0f
                knobPaint.color = shadowColor
            } else {
                offsetFactor = 0.0f
                knobPaint.color = Color.GRAY
            }
            // This is only a starting value, and the animator's updates then move knobOffset
            // within 0 to trackWidth - knobSize.
            knobOffset = width * offsetFactor
            if (this.isSelected) {
                toggleOnAnimator.start()
            } else {
                toggleOffAnimator.start()
            }
            this.invalidate()
        }
    }
}
