/*
 * Draws a pill-shaped switch whose round thumb slides between the two ends when the selected state
 * changes. setOnClickListener always registers the view itself, so onClick toggles the state and
 * then calls the caller's listener. setSelected starts one of two 200 ms linear animators, and
 * their updates move thumbPosition and trigger a redraw. onSizeChanged derives the track and outer
 * outline from the measured size. onDraw rebuilds the thumb and inner fill paths from
 * thumbPosition on every frame.
 */
package com.t3.widget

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
import com.melberen.common.utils.ScreenUtils2

/**
 * 可选按钮
 */
class ToggleButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), View.OnClickListener {

    @ColorInt
    var defaultColor = Color.WHITE

    @ColorInt
    var selectedColor = Color.BLUE

    @ColorInt
    var dividerColor = Color.GRAY

    @ColorInt
    var shadowColor = Color.BLUE
    var dividerWidth = 0f
    var viewWidth = 0f
    var viewHeight = 0f
    var trackHeight = 0f
    var trackWidth = 0f
    /**
     * Ranges from 0, with the thumb at the left, to trackWidth - trackHeight, with the thumb at
     * the right.
     */
    var thumbPosition = 0f
    val outerPath = Path()
    val innerPath = Path()
    val thumbRect = RectF()
    val thumbPath = Path()
    val dividerPaint = Paint()
    val fillPaint = Paint()
    val shadowPaint = Paint()
    val onAnimator = ValueAnimator.ofFloat(0f, 1f)
    val offAnimator = ValueAnimator.ofFloat(1f, 0f)

    private var userClickListener: OnClickListener? = null

    init {
        dividerWidth = ScreenUtils2.dpToPxWithContext(context, 1f).toFloat()
        viewWidth = ScreenUtils2.dpToPxWithContext(context, 10f).toFloat()
        viewHeight = ScreenUtils2.dpToPxWithContext(context, 5f).toFloat()
        // The track is the view minus one divider on each side, so 10 dp by 5 dp with a 1 dp
        // divider gives 8 dp by 3 dp. onSizeChanged recomputes this once the real size and the
        // styled divider width are known.
        trackHeight = viewHeight - dividerWidth * 2
        trackWidth = viewWidth - dividerWidth * 2

        onAnimator.interpolator = LinearInterpolator()
        onAnimator.duration = 200L
        onAnimator.addUpdateListener(this::updateOnAnimation)

        offAnimator.interpolator = LinearInterpolator()
        offAnimator.duration = 200L
        offAnimator.addUpdateListener(this::updateOffAnimation)

        dividerPaint.isAntiAlias = true
        dividerPaint.isDither = true
        dividerPaint.style = Paint.Style.STROKE

        shadowPaint.isAntiAlias = true
        shadowPaint.isDither = true
        shadowPaint.style = Paint.Style.FILL

        fillPaint.isAntiAlias = true
        fillPaint.isDither = true
        fillPaint.style = Paint.Style.FILL_AND_STROKE

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ToggleButton)
        defaultColor = typedArray.getColor(R.styleable.ToggleButton_toggle_default_color, defaultColor)
        selectedColor = typedArray.getColor(R.styleable.ToggleButton_toggle_selected_color, selectedColor)
        dividerColor = typedArray.getColor(R.styleable.ToggleButton_toggle_divider_color, dividerColor)
        dividerWidth = typedArray.getDimension(R.styleable.ToggleButton_toggle_divider_width, dividerWidth)
        shadowColor = typedArray.getColor(R.styleable.ToggleButton_toggle_shadow_color, shadowColor)
        typedArray.recycle()

        //set shadow for circle
        val radius = ScreenUtils2.dpToPxWithContext(context, 1f).toFloat()
        shadowPaint.strokeWidth = radius
        shadowPaint.setColor(dividerColor)
        shadowPaint.setShadowLayer(radius, 0.0f, radius, Color.GRAY)
        // Registers the view as its own click listener with no external listener, so taps toggle
        // selection from the start.
        setOnClickListener(null)
    }

    private fun updateOnAnimation(animator: ValueAnimator) {
        val value = animator.animatedValue as Float
        // Maps the animated fraction onto the thumb travel, trackWidth minus trackHeight. For
        // example, 0.5 of a 50 px travel puts the thumb at 25 px.
        thumbPosition = value * (trackWidth - trackHeight)
        invalidate()
    }

    private fun updateOffAnimation(animator: ValueAnimator) {
        val value = animator.animatedValue as Float
        thumbPosition = value * (trackWidth - trackHeight)
        invalidate()
    }

    fun clearClickListener() {
        setOnClickListener(null)
    }

    /**
     * onClick will invoke after setSelected
     *
     */
    override fun onClick(v: View) {
        // Taps are ignored while either animation runs, so the state cannot flip mid-slide.
        if (onAnimator.isRunning || offAnimator.isRunning) {
            return
        }
        isSelected = !isSelected
        // The external listener runs after isSelected has flipped, so it reads the new state.
        userClickListener?.onClick(v)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save();
        // Moves the origin to the centre, so every path below is built symmetrically around (0,
        // 0).
        canvas.translate(viewWidth / 2, viewHeight / 2)

        //画圆
        thumbPath.reset()
        // The circle's centre x is thumbPosition minus half the travel: -travel/2 at 0 and
        // +travel/2 at full travel. Its radius is half the track height, so it fits inside the
        // track.
        thumbPath.addCircle(thumbPosition - (trackWidth - trackHeight) / 2, 0f, trackHeight / 2, Path.Direction.CW)

        //设置rect 以填充线
        thumbRect.set(
            -trackWidth / 2 + thumbPosition,
            (-trackHeight / 2) + (thumbPosition / 2),
            trackWidth / 2 - thumbPosition,
            (trackHeight / 2) - (thumbPosition / 2)
        )

        innerPath.reset()
        // The inner rect starts as the full track and shrinks by thumbPosition on each side
        // horizontally and by half of that vertically. As the thumb moves right, the
        // default-coloured fill contracts and shows more of the selected colour beneath.
        innerPath.addRoundRect(thumbRect, trackHeight / 2f, trackHeight / 2f, Path.Direction.CW)

        //画外椭圆
        dividerPaint.color = dividerColor
        dividerPaint.strokeWidth = dividerWidth
        // The outline turns selectedColor once the thumb has moved more than one divider width.
        if (thumbPosition > dividerWidth) {
            dividerPaint.color = selectedColor
        }
        //填充颜色
        fillPaint.color = selectedColor
        // Paint order decides what stays visible: the selected-colour outer fill and outline
        // first, then the default inner fill over it, then the thumb on top.
        canvas.drawPath(outerPath, fillPaint)
        canvas.drawPath(outerPath, dividerPaint)

        //设置默认颜色
        fillPaint.color = defaultColor
        canvas.drawPath(innerPath, fillPaint)

        //设置阴影
        canvas.drawPath(thumbPath, shadowPaint)
        // The thumb is drawn twice. The first pass draws shadowPaint's shadow layer, and the
        // second draws the face with fillPaint, which still holds defaultColor.
        canvas.drawPath(thumbPath, fillPaint)
        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        viewWidth = View.resolveSize(viewWidth.toInt(), widthMeasureSpec).toFloat()
        viewHeight = View.resolveSize(viewHeight.toInt(), heightMeasureSpec).toFloat()

        // Keeps the height between width/1.8 and the width. With a width of 90 px, a height of 40
        // becomes 50 and a height of 120 becomes 90.
        if (viewHeight < (viewWidth / 1.8).toFloat()) {
            viewHeight = (viewWidth / 1.8).toFloat()
        }

        if (viewHeight > viewWidth) {
            viewHeight = viewWidth;
        }

        setMeasuredDimension(viewWidth.toInt(), viewHeight.toInt())
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Caps the divider at 10% of the width, so a 100 px view with a 15 px divider uses 10 px.
        if (dividerWidth > viewWidth * 0.1f) {
            dividerWidth = viewWidth * 0.1f
        }
        trackWidth = viewWidth - dividerWidth * 2
        trackHeight = viewHeight - dividerWidth * 2

        outerPath.reset()
        // The outline's half sizes extend the track by a quarter divider on each side. Using v as
        // the corner radius makes the ends fully round. For example, an 80 by 30 track with a 10
        // px divider gives h 42.5 and v 17.5.
        val h = (trackWidth + dividerWidth / 2) / 2
        val v = (trackHeight + dividerWidth / 2) / 2
        outerPath.addRoundRect(RectF(-h, -v, h, v), v, v, Path.Direction.CW)
        // Snaps the thumb to the end that matches the current state, without animating.
        thumbPosition = if (isSelected) trackWidth - trackHeight else 0f
    }

    /**
     * 自身监听点击以切换选中状态并执行动画，外部监听器在切换后回调
     * @param listener OnClickListener
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        // The view always registers itself, and the argument is only stored. Passing null
        // therefore removes the external callback but keeps the toggling.
        super.setOnClickListener(this)
        userClickListener = listener
    }

    override fun setSelected(selected: Boolean) {
        // Setting the same value again returns early, so no animation restarts.
        if (isSelected == selected) {
            return
        }
        super.setSelected(selected)
        // Cancels any running animator before starting the other one, so that two animators never
        // write thumbPosition at once.
        if (onAnimator.isRunning) {
            onAnimator.cancel()
        }
        if (offAnimator.isRunning) {
            offAnimator.cancel()
        }
        val value: Float
        if (selected) {
            // The thumb's shadow uses shadowColor when selected and gray otherwise.
            shadowPaint.color = shadowColor
            value = 1f
        } else {
            shadowPaint.color = Color.GRAY
            value = 0f
        }
        thumbPosition = value * viewWidth

        if (isSelected) {
            onAnimator.start()
        } else {
            offAnimator.start()
        }
        invalidate()
    }
}
