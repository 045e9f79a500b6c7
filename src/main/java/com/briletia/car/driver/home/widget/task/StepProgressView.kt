/*
 * Draws a horizontal progress track with a filled part up to progress, step markers and titles
 * beneath it, and a car icon at the current position. Every fraction (progress, startProgress,
 * each StepItem.progress) becomes an x position by multiplying with measuredWidth and is clamped
 * so bitmaps and text stay inside the view. onMeasure sizes the height from the line bitmap and
 * the first title's text height, and onDraw lays everything out from that same line-band height.
 * textPaint's text size and stepBitmap are overwritten while measuring and drawing, so each step
 * sets them just before use.
 */
package com.briletia.car.driver.home.widget.task

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MarginLayoutParamsCompat
import app.common.DensityUtils
import app.common.Logger2
import app.common.ResUtils
import com.briletia.car.driver.home.R
import kotlin.math.max

class StepProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {


    companion object {
        val className: String = StepProgressView::class.java.simpleName
    }

    private var edgeMargin = 0//边距
    private var barHeight = 0//线的宽高
    private var titleGap = 0 //文字和线的间距
    private var subtitleGap = 0//副标题和虚线的间距

    private lateinit var bgPaint: Paint
    private lateinit var contentPaint: Paint
    private lateinit var stepPaint: Paint
    private lateinit var textPaint: Paint
    private lateinit var bitmapPaint: Paint// bitmap画笔

    /**
     * Read on every measure and draw; assigning it does not by itself re-measure or redraw.
     */
    var stepArray: Array<StepItem>? = null
    private var lineBitmap: Bitmap? = null
    private var stepBitmap: Bitmap? = null

    var onProgressChangeListener: OnProgressChangeListener? = null

    /**
     * Last non-zero width reported to onProgressChangeListener; onDraw fires the listener only
     * when the measured width differs from it.
     */
    private var lastWidth = 0

    /**
     * Clamped to 0..1, e.g. 1.3 becomes 1.0 and -0.2 becomes 0.0; the setter does not request a
     * redraw.
     */
    var progress = 0f
        set(value) {
            field = when {
                value > 1 -> 1.0f
                value < 0 -> 0.0f
                else -> value

            }
        }

    var startProgress = 0f//给个默认值 ,当progress<startProgress的时候使用此定位
        set(value) {
            field = when {
                value > 1 -> 1f
                value < 0 -> 0f
                else -> value
            }
        }

    private val bgColor: Int? = ResUtils.getColorCompat(R.color.color_E8E9EA)

    init {
        edgeMargin = DensityUtils.dpToPx(context, 11)
        barHeight = DensityUtils.dpToPx(context,6)
        titleGap = DensityUtils.dpToPx(context,4)
        subtitleGap = DensityUtils.dpToPx(context,4)
        // In the layout editor no bitmap is loaded and the lateinit paints stay unset, which is
        // why onDraw and onMeasure return early in edit mode.
        if (!isInEditMode) {
            lineBitmap = BitmapFactory.decodeResource(resources, R.drawable.transport_line)
            initPaints()
        }

    }

    /**
     * 标题高度
     */
    private fun getTitleMeasureHeight(): Int {
        // Height added below the line band for titles: the text height of the first step with a
        // non-empty title plus titleGap, or 0 when stepArray is null or no title is set. It calls
        // measureTextHeight, so textPaint's text size is left changed.
        var topGap = 0
        stepArray?.let {
            var subRealHeight = 0
            var titleRealHeight = 0
            for (item in it) {
                if (!TextUtils.isEmpty(item.title) && titleRealHeight == 0) {
                    Logger2.debugTagged(className, "title getTextHeight=${measureTextHeight(item.titleSize)}")
                    titleRealHeight = (measureTextHeight(item.titleSize) + titleGap).toInt()
                }
                if (!TextUtils.isEmpty(item.subtitle) && subRealHeight == 0) {
                    Logger2.debugTagged(className, "subtitle getTextHeight=${measureTextHeight(item.subtitleSize)}")
                    subRealHeight = (measureTextHeight(item.subtitleSize) + subtitleGap).toInt()
                }
                if (subRealHeight > 0 && titleRealHeight > 0) {
                    break
                }
            }
            topGap += titleRealHeight
        }
        return topGap
    }

    /**
     * 画进度条背景
     */
    private fun drawBackground(canvas: Canvas?, offsetTop: Float) {
        // The bar is barHeight tall, centred on offsetTop, spans the full width, and its ends are
        // rounded by half its height.
        val bgRect = RectF(0f, offsetTop - barHeight / 2, measuredWidth.toFloat(),
                barHeight / 2 + offsetTop)
        canvas?.drawRoundRect(bgRect, barHeight / 2f, barHeight / 2f, bgPaint)
    }

    /**
     * 画内容进度条
     */
    private fun drawProgress(canvas: Canvas?, offsetTop: Float) {
        // Same rounded bar, cut at measuredWidth * progress; e.g. width 600 and progress 0.25 fill
        // 0..150.
        val contentRect = RectF(0f, offsetTop - barHeight / 2,
                measuredWidth * progress, barHeight / 2 + offsetTop)
        canvas?.drawRoundRect(contentRect, barHeight / 2f, barHeight / 2f, contentPaint)
    }

    /**
     * 画车
     */
    private fun drawIcon(canvas: Canvas?, offsetTop: Int, iconProgress: Float) {
        lineBitmap?.let {
            // The icon's centre follows iconProgress but stays at least half the bitmap's width
            // from each edge, e.g. width 600, bitmap 40 and iconProgress 0.02 give 12 < 20, so the
            // centre is 20 and the rect spans 0..40.
            val currentPos = when {
                measuredWidth * iconProgress < it.width / 2 -> it.width / 2// 左边界
                measuredWidth * iconProgress + it.width / 2 > measuredWidth -> measuredWidth - it.width / 2//有边界
                else -> (measuredWidth * iconProgress).toInt()// 在中间
            }
            // offsetTop is the icon's bottom, so the bitmap stands on the bottom of the line band
            // and extends upward.
            val rect = Rect(
                    currentPos - it.width / 2,
                    offsetTop - it.height,
                    currentPos + it.width / 2,
                    offsetTop
            )
            canvas?.drawBitmap(it, null, rect, bitmapPaint)
        }
    }

    /**
     * 画节点圆点
     */
    private fun drawStepBitmap(canvas: Canvas?, x: Float, y: Float) {
        // Nothing is drawn until onDraw has assigned stepBitmap; the bitmap keeps its own size and
        // is centred on (x, y).
        if (null != stepBitmap && null != canvas) {
            val ix = x.toInt()
            val iy = y.toInt()
            val rect = Rect(
                    ix - stepBitmap!!.width / 2,
                    iy - stepBitmap!!.height / 2,
                    ix + stepBitmap!!.width / 2,
                    iy + stepBitmap!!.height / 2
            )
            canvas.drawBitmap(stepBitmap!!, null, rect, bitmapPaint)
        }

    }


    /**
     * 画步骤文字
     */
    private fun drawStepText(canvas: Canvas?, title: String?, textSize: Int, stepProgress: Float,top:Float) {
        title?.let {
            // The size is set here because measureTextHeight may have left a different one on the
            // shared paint.
            textPaint.textSize = DensityUtils.spToPx(context, textSize).toFloat()
            val textRectWidth = textPaint.measureText(it)
            // Centres the text on the step's x but keeps it inside the view, e.g. width 600, text
            // 100 wide, stepProgress 0.95: 570 + 50 > 600, so startX is 500.
            val startX: Float = when {
                measuredWidth * stepProgress - textRectWidth / 2 < 0 -> 0f
                measuredWidth * stepProgress + textRectWidth / 2 > measuredWidth -> measuredWidth - textRectWidth
                else -> measuredWidth * stepProgress - textRectWidth / 2
            }
            canvas?.drawText(
                    it,
                    0,
                    it.length,
                    startX,
                    top + textPaint.textSize,
                    textPaint
            )
        }
    }

    /**
     * 文字高
     */
    private fun measureTextHeight(textSizeSp: Int): Float {
        // Converts sp to px on the shared textPaint and returns the full font box (bottom minus
        // top) plus leading; textPaint keeps this size afterwards.
        textPaint.textSize = DensityUtils.spToPx(context, textSizeSp).toFloat()
        val fontHeight = textPaint.fontMetrics.bottom - textPaint.fontMetrics.top
        return fontHeight + textPaint.fontMetrics.leading
    }

    /**
     * Only called outside edit mode; all the draw helpers rely on these paints being set.
     */
    private fun initPaints() {
        bgPaint = Paint()
        bgPaint.isAntiAlias = true
        bgPaint.alpha = 76
        bgColor?.let {
            bgPaint.color = it
        }
        //内部进度条
        contentPaint = Paint()
        contentPaint.isAntiAlias = true
        contentPaint.isDither = true
        contentPaint.color = ResUtils.getColorCompat(R.color.color_FF8533)
        //画笔
        stepPaint = Paint()
        stepPaint.isAntiAlias = true
        stepPaint.color = ResUtils.getColorCompat(R.color.color_ffffff)
        // bitmap 画笔
        bitmapPaint = Paint()
        bitmapPaint.isFilterBitmap = true
        textPaint = Paint()
        textPaint.run {
            isAntiAlias = true
            isSubpixelText = true
            isLinearText = true
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isInEditMode) {
            return
        }
        // 居中
        val lineHeight = max(lineBitmap?.height ?: 0, edgeMargin * 2)
        val offsetTop = lineHeight / 2f
        drawBackground(canvas, offsetTop)
        drawProgress(canvas, offsetTop)
        //画步骤时
        stepArray?.let { list ->
            for (item in list) {
                // Step fractions are clamped here, since StepItem.progress has no setter that
                // clamps.
                val progress = when {
                    item.progress > 1 -> 1f
                    item.progress < 0 -> 0f
                    else -> item.progress
                }
                //画圆点 如果在最而边缘 需要缩进
                if (!item.visible) {
                    // Markers stay edgeMargin from each end, e.g. width 600 and edgeMargin 33 put
                    // a step at 0 at x = 33 and a step at 1 at x = 567.
                    val pointPosition = when {
                        progress * measuredWidth < edgeMargin -> edgeMargin.toFloat() // 左边界
                        progress * measuredWidth + edgeMargin > measuredWidth -> (measuredWidth - edgeMargin).toFloat()//有边界
                        else -> (measuredWidth * progress)// 在中间
                    }
                    // A step ahead of the current progress gets the grey marker; a step that is
                    // reached, including one exactly at progress, gets the other.
                    stepBitmap = if (progress>this@StepProgressView.progress) {//灰色
                        BitmapFactory.decodeResource(resources, R.drawable.ic_red_packet_task_grey)
                    }else{//橙色
                        BitmapFactory.decodeResource(resources, R.drawable.ic_reward_task)
                    }
                    drawStepBitmap(canvas, pointPosition, offsetTop)
                }
                //画文字
                if (!item.title.isNullOrEmpty()){
                   // This compares against the raw item.progress, not the clamped value used for
                   // positioning.
                   textPaint.color =  if (this.progress >= item.progress){//当前进度不小于节点进度，是黑色
                        ResUtils.getColorCompat(R.color.black_191b1d)
                    }else{
                        ResUtils.getColorCompat(R.color.color_A5A7AD)
                    }
                    drawStepText(canvas, item.title, item.titleSize, progress,(lineHeight+titleGap).toFloat())
                }


            }
        }
        // 画icon
        if (this.progress >= startProgress) {
            // The icon is never drawn left of startProgress: below it, the icon sits at
            // startProgress instead.
            drawIcon(canvas, lineHeight, this.progress)
        }else{
            drawIcon(canvas, lineHeight, startProgress)
        }
        val current = measuredWidth
        // The listener is called only when the width changes and is non-zero, with measuredWidth *
        // progress, e.g. width 600 and progress 0.5 give 300; a later progress change at the same
        // width is not reported.
        if (lastWidth != current && current > 0) {
            lastWidth = current
            onProgressChangeListener?.onProgressChanged(measuredWidth * this.progress)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (isInEditMode) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val adjustWidth: Int      //最终宽
        val adjustHeight: Int     //最终高
        // For UNSPECIFIED and EXACTLY the spec size is used as is. For AT_MOST the width is the
        // parent's width minus start and end margins, which requires a ViewGroup
        // parent.
        if (widthMode == MeasureSpec.UNSPECIFIED || widthMode == MeasureSpec.EXACTLY) {//MATCH_PARENT和确定值
            adjustWidth = MeasureSpec.getSize(widthMeasureSpec)
        } else {
            // This needs a ViewGroup parent and uses the parent's current width, which is 0 before
            // the parent has been laid out.
            val parentView = (parent as ViewGroup)
            adjustWidth = parentView.width - (if (layoutParams is ViewGroup.MarginLayoutParams) {
                MarginLayoutParamsCompat.getMarginStart(layoutParams as ViewGroup.MarginLayoutParams)
            } else {
                0
            }) - (if (layoutParams is ViewGroup.MarginLayoutParams) {
                MarginLayoutParamsCompat.getMarginEnd(layoutParams as ViewGroup.MarginLayoutParams)
            } else {
                0
            })
        }
        if (heightMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.EXACTLY) {
            adjustHeight = MeasureSpec.getSize(heightMeasureSpec)
        } else {
            // For AT_MOST the height is the line band plus the first title's height, e.g. a 60px
            // line bitmap, edgeMargin 33 and a 40px title with a 12px gap give max(60, 66) + 52 =
            // 118.
            adjustHeight = max(lineBitmap?.height ?: 0, edgeMargin * 2)+getTitleMeasureHeight()
        }
        Logger2.debugTagged(className, "adjustWidth=$adjustWidth  adjustHeight=$adjustHeight ")
        setMeasuredDimension(adjustWidth, adjustHeight)
    }

    /**
     * 设置步骤
     * 百分比
     */
    data class StepItem(val progress: Float) {
        var title: String? = null
        var subtitle: String? = null
        var visible = false
        var textColor = ResUtils.getColorCompat(R.color.color_A5A7AD)
        /**
         * Sizes are in sp and are converted with spToPx when measuring and drawing.
         */
        var titleSize = 14
        var subtitleSize = 14

        /**
         * Equality and hashCode use only progress, so items with the same fraction but different
         * titles are equal; Float.compareTo treats NaN as equal to NaN and 0.0 as unequal to -0.0,
         * consistent with Float.hashCode.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StepItem) return false
            if (progress.compareTo(other.progress) != 0) return false
            return true
        }

        override fun hashCode(): Int {
            return progress.hashCode()
        }

        override fun toString(): String {
            return "ProgressStep(progress=$progress)"
        }
    }

    interface OnProgressChangeListener {
        /**
         * @param offsetX 中心点位置
         */
        fun onProgressChanged(offsetX: Float)
    }

}
