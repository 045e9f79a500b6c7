/*
 * Shows a slider-puzzle captcha: the ImageView draws the background picture, and this view draws
 * the draggable piece and its shadow on top at horizontal offset currentSwipeValue and vertical
 * offset mHeight * percentY. A state overlay is then drawn over everything: the loading animation
 * while loading, a failure icon and text when success is false, or a success panel when showResult
 * is set. A typical sequence is startLoading, then setResult, which sets the picture, computes
 * scale and sizes the piece through setMaskBitmaps, then setCurrentSwipeValue while the user
 * drags, and finally showSuccess or reset. mWidth and mHeight start at 0 and onMeasure reports
 * them as the measured size, so setSizes or onSizeChanged must supply them. A click asks the
 * listener to reload only while in the failed state.
 */
package com.t3.widget.captcha

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.t3.widget.R

import java.text.DecimalFormat

/**
 * 验证码
 */
class SwipeCaptchaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatImageView(context, attrs, defStyleAttr),
    View.OnClickListener {
    //拖拽的距离
    private var currentSwipeValue: Int = 0

    //百分比
    private var percentX = 0f
    /**
     * Multiplied by mHeight in draw to get the piece's top edge; for example, 0.25 on a 400 px
     * view puts the piece at y = 100.
     */
    private var percentY = 0f

    //加载状态
    private var loading = false

    //加载动画
    var mLoadingAnimator: ValueAnimator? = null
    /**
     * Takes values from 0 to 31 from the loading animator; draw subtracts 15 and converts dp to px
     * to slide the two loading drawables.
     */
    private var animatedOffset = 0

    //拖动的图片
    private var maskBitmap: Bitmap? = null                            //拖拽滑块
    /**
     * Both bitmaps are drawn at the same position, with the shadow drawn on top of the piece.
     */
    private var maskShaderBitmap: Bitmap? = null  //拖拽滑块阴影

    /**
     * Set by setSizes or onSizeChanged, and used both as the measured size and for centering every
     * overlay.
     */
    var mWidth: Int = 0
    var mHeight: Int = 0

    //滑块宽度
    var mMaskBitmapWidth: Int = 120
    /**
     * The default size of 120 is replaced by the scaled bitmap size in setMaskBitmaps or by
     * setSizes.
     */
    var mMaskBitmapHeight: Int = 120

    //校验结果
    private var success = true

    //失败提示文本位置
    private var textPosition = Point()

    /**
     * Converts dp to px for text sizes and for the loading drawable offsets.
     */
    private var density = resources.displayMetrics.density

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)

    /**
     * 最大左移动的位置
     */
    val maxSwipeValue: Int
        get() {
            // The largest left edge that still keeps the piece inside the view; for example, 600 -
            // 120 = 480.
            return mWidth - mMaskBitmapWidth
        }

    //滑动进度条
    private var leftDrawable: Drawable? = null
    private var rightDrawable: Drawable? = null

    private val resultPaint: Paint
    private var successDrawable: Drawable? = null
    private var returnDrawable: Drawable? = null
    private var failedDrawable: Drawable? = null
    private val textPaint: Paint
    /**
     * Measured in onSizeChanged to centre it, and drawn under the failure icon.
     */
    private var failedText = "图片加载失败,请点击刷新"

    var mICaptchaListener: CaptchaListener? = null
    /**
     * Set by showSuccess and cleared by reset; the success panel is drawn only while this is true
     * and success is true.
     */
    private var showResult: Boolean = false
    private var resultText: String? = null
    private var resultPosition = Point()

    /**
     * 停止刷新
     */
    fun stopLoading() {
        // The flag is cleared before cancelling so the next draw no longer paints the loading
        // overlay.
        loading = false
        if (mLoadingAnimator != null) {
            mLoadingAnimator!!.cancel()
        }
    }

    /**
     * 开始刷新
     */
    fun startLoading() {
        loading = true
        // The animator is created once and reused; it runs 0→31→0 in 500 ms per direction and
        // repeats until cancelled.
        if (mLoadingAnimator == null) {
            mLoadingAnimator = ValueAnimator.ofInt(0, 31)
            mLoadingAnimator!!.duration = 500
            mLoadingAnimator!!.repeatMode = ValueAnimator.REVERSE
            mLoadingAnimator!!.repeatCount = ValueAnimator.INFINITE
            mLoadingAnimator!!.addUpdateListener { animation ->
                animatedOffset = animation.animatedValue as Int
                invalidate()
            }
        } else {
            // Cancelling a running animator first makes start() begin again from 0 instead of
            // continuing.
            if (mLoadingAnimator!!.isRunning) {
                mLoadingAnimator!!.cancel()
            }
        }

        mLoadingAnimator!!.start()
    }

    /**
     * Drawing order is the background, then the piece, then its shadow, then one overlay; the
     * loading state takes precedence over both the failure and success overlays.
     */
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        if (maskBitmap != null) {
            canvas?.drawBitmap(maskBitmap!!, currentSwipeValue.toFloat(), mHeight * percentY, null)
        }

        if (maskShaderBitmap != null) {
            canvas?.drawBitmap(
                maskShaderBitmap!!,
                currentSwipeValue.toFloat(),
                mHeight * percentY,
                null
            )
        }

        if (loading) {
            // The translucent white rectangle covers the whole view behind the loading drawables.
            if (returnDrawable != null) {
                returnDrawable!!.setBounds(0, 0, mWidth, mHeight)
            }
            returnDrawable?.draw(canvas!!)

            // The two drawables are centred and shifted in opposite directions. With density 2, an
            // offset of 0 moves left by -30 px and right by +30 px, and an offset of 31 gives +32
            // px and -32 px, so they swap sides.
            if (leftDrawable != null) {
                val left =
                    (this.mWidth / 2 - leftDrawable!!.intrinsicWidth / 2 + (animatedOffset - 15) * density).toInt()
                val top = this.mHeight / 2 - leftDrawable!!.intrinsicHeight / 2
                val right =
                    (this.mWidth / 2 + leftDrawable!!.intrinsicWidth / 2 + (animatedOffset - 15) * density).toInt()
                val bottom = this.mHeight / 2 + leftDrawable!!.intrinsicHeight / 2
                leftDrawable!!.setBounds(left, top, right, bottom)
            }
            leftDrawable?.draw(canvas!!)

            if (rightDrawable != null) {
                val left =
                    (this.mWidth / 2 - rightDrawable!!.intrinsicWidth / 2 + (15 - animatedOffset) * density).toInt()
                val top = this.mHeight / 2 - rightDrawable!!.intrinsicHeight / 2
                val right =
                    (this.mWidth / 2 + rightDrawable!!.intrinsicWidth / 2 + (15 - animatedOffset) * density).toInt()
                val bottom = this.mHeight / 2 + rightDrawable!!.intrinsicHeight / 2
                rightDrawable!!.setBounds(left, top, right, bottom)
            }
            rightDrawable?.draw(canvas!!)
        } else {
            if (!success) {
                if (failedDrawable != null) {
                    val left = mWidth / 2 - failedDrawable!!.intrinsicWidth / 2
                    // The failure icon is centred horizontally and raised 40 px above the vertical
                    // centre.
                    val top = this.mHeight / 2 - failedDrawable!!.intrinsicHeight / 2 - 40
                    val right = mWidth / 2 + failedDrawable!!.intrinsicWidth / 2
                    val bottom = this.mHeight / 2 + failedDrawable!!.intrinsicHeight / 2 - 40
                    failedDrawable!!.setBounds(left, top, right, bottom)
                }
                failedDrawable?.draw(canvas!!)
                // The baseline comes from textPosition.y, which is computed in onSizeChanged, plus
                // half the icon height minus 80 px.
                canvas?.drawText(
                    failedText,
                    textPosition.x.toFloat(),
                    textPosition.y.toFloat() + failedDrawable!!.intrinsicHeight / 2 - 80,
                    textPaint
                )
            } else {
                if (showResult) {
                    if (returnDrawable != null) {
                        returnDrawable!!.setBounds(0, 0, mWidth, mHeight)
                    }
                    returnDrawable?.draw(canvas!!)

                    if (successDrawable != null) {
                        val left = mWidth / 2 - successDrawable!!.intrinsicWidth / 2
                        val top = this.mHeight / 2 - successDrawable!!.intrinsicHeight / 2 - 40
                        val right = mWidth / 2 + successDrawable!!.intrinsicWidth / 2
                        val bottom = this.mHeight / 2 + successDrawable!!.intrinsicHeight / 2 - 40
                        successDrawable!!.setBounds(left, top, right, bottom)
                    }
                    successDrawable?.draw(canvas!!)
                    // resultText is null when showSuccess was given time 0, so only the overlay
                    // and icon are drawn.
                    if (TextUtils.isEmpty(resultText)) return
                    canvas?.drawText(
                        resultText!!,
                        resultPosition.x.toFloat(),
                        resultPosition.y.toFloat() + successDrawable!!.intrinsicHeight / 2,
                        resultPaint
                    )
                }
            }
        }
    }


    /**
     * setResult calls onFailed when loading fails, and onClick calls reload when the user taps the
     * view in the failed state.
     */
    interface CaptchaListener {

        /**
         * 加载失败回调接口
         */
        fun onFailed()

        /**
         * 重新加载验证码
         */
        fun reload()
    }

    /**
     * The ratio of view width to source width, set in setResult just before setMaskBitmaps reads
     * it, so setResult has to set it before the piece is scaled.
     */
    private var scale = 0f


    /**
     * @param maskBitmap       缩小的滑块
     * @param maskShaderBitmap 缩小的滑块阴影
     */
    fun setMaskBitmaps(
        maskBitmap: Bitmap?,
        maskShaderBitmap: Bitmap?
    ) {
        // The piece is scaled by the same ratio as the background. For a 300 px source in a 600 px
        // view, scale is 2, so a 60×60 piece becomes 120×120.
        if (maskBitmap != null) {
            this.mMaskBitmapWidth = (maskBitmap.width * scale).toInt()
            this.mMaskBitmapHeight = (maskBitmap.height * scale).toInt()
            this.maskBitmap = scaleBitmap(maskBitmap, this.mMaskBitmapWidth, this.mMaskBitmapHeight)
        }

        // The shadow is forced to the piece's size; if the piece is null, the current
        // mMaskBitmapWidth and mMaskBitmapHeight are used.
        if (maskShaderBitmap != null) {
            this.maskShaderBitmap =
                scaleBitmap(maskShaderBitmap, this.mMaskBitmapWidth, this.mMaskBitmapHeight)
        }
        // A new piece starts at the left edge.
        this.currentSwipeValue = 0
        invalidate()
    }

    /**
     * The value is the piece's left edge in px and is not clamped here; maxSwipeValue is the upper
     * limit.
     */
    fun setCurrentSwipeValue(value: Int) {
        currentSwipeValue = value
        invalidate()
    }

    fun setICaptchaListener(listener: CaptchaListener) {
        mICaptchaListener = listener
    }


    /**
     * Clicks do nothing unless the last result was a failure.
     */
    override fun onClick(v: View?) {
        if (!success) {
            if (mICaptchaListener != null) {
                mICaptchaListener!!.reload() //重新拉取验证码
            }
        }
    }

    /**
     * time is in ms and is shown in seconds to one decimal place, so 2345 becomes "2.3". x centres
     * the text, and y is the baseline that centres the text vertically; draw later adds half the
     * success icon height. The text is measured before being cleared for time 0 so the position
     * fields are still set.
     */
    fun showSuccess(time: Long = 0) {
        stopLoading()
        success = true
        resultText = "只用了${DecimalFormat("0.0").format(time.toFloat() / 1000)}S，这速度简直完美"
        var bounds = Rect()
        resultPaint.getTextBounds(resultText, 0, resultText!!.length, bounds)
        val fontMetrics = resultPaint.fontMetricsInt
        val x = measuredWidth / 2 - bounds.width() / 2
        val y = (measuredHeight - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top
        resultPosition.x = x
        resultPosition.y = y
        // 没有耗时则不显示提示文本
        if (time == 0L) {
            resultText = null
        }
        showResult = true
        invalidate()
    }


    /**
     * Builds a matrix from the width and height ratios, and createBitmap applies it to the whole
     * source. For example, 60 px wide to 120 px gives a scaleWidth of 2. A null source returns
     * null.
     */
    fun scaleBitmap(origin: Bitmap?, newWidth: Int, newHeight: Int): Bitmap? {
        if (origin == null) {
            return null
        }
        val height = origin.height
        val width = origin.width
        val scaleWidth = newWidth.toFloat() / width
        val scaleHeight = newHeight.toFloat() / height
        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight) // 使用后乘
        @Suppress("UnnecessaryVariable") val newBM: Bitmap =
            Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false)
        return newBM
    }

    /**
     * A false success or a null source clears the piece, shadow and picture, leaves success false
     * so draw shows the failure overlay and clicks reload, and notifies onFailed. Otherwise the
     * picture is shown with CENTER_CROP and scale is taken from the width alone.
     */
    fun setResult(
        success: Boolean = true,
        maskBitmap: Bitmap?,
        sourceBitmap: Bitmap?,
        maskShaderBitmap: Bitmap?
    ) {
        this.success = success
        stopLoading()
        if (this.success) {
            if (sourceBitmap == null) {
                this.success = false
                this.maskShaderBitmap = null
                this.maskBitmap = null
                setImageBitmap(null)
                mICaptchaListener?.onFailed()
            } else {
                scaleType = ImageView.ScaleType.CENTER_CROP
                setImageBitmap(sourceBitmap)
                this.scale = mWidth.toFloat() / sourceBitmap.width
                Log.d("SwipeCaptchaView", "setMaskAndSourceBitmap $scale")
                setMaskBitmaps(maskBitmap, maskShaderBitmap)
            }
        } else {
            this.maskShaderBitmap = null
            this.maskBitmap = null
            setImageBitmap(null)
            mICaptchaListener?.onFailed()
        }

    }

    /**
     * 恢复默认值
     */
    fun reset(resetDrager: Boolean) {
        // Clears the loading, result and failure states; the piece goes back to 0 only when
        // resetDrager is true.
        stopLoading()
        showResult = false
        success = true  //校验结果
        if (resetDrager) {
            currentSwipeValue = 0
        }
        invalidate()
    }

    /**
     * 重设验证码的大小
     */
    fun setSizes(captchaViewWidth: Int, captchaViewHeight: Int, maskBitmapWidth: Int, maskBitmapHeight: Int) {
        // These fields drive onMeasure, draw and maxSwipeValue.
        mMaskBitmapWidth = maskBitmapWidth
        mMaskBitmapHeight = maskBitmapHeight
        mWidth = captchaViewWidth
        mHeight = captchaViewHeight
        invalidate()
    }

    fun setPercent(percentX: Float, percentY: Float) {
        this.percentX = percentX
        this.percentY = percentY
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The measured size is replaced with mWidth and mHeight, whatever the parent's measure
        // specs were.
        setMeasuredDimension(mWidth, mHeight)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts the animation on reattach if loading is still on, because onDetachedFromWindow
        // cancels it without clearing the flag.
        if (loading && mLoadingAnimator?.isRunning != true) {
            mLoadingAnimator?.start()
        }
    }

    override fun onDetachedFromWindow() {
        mLoadingAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * Stores the new size and centres the failure text. For a measuredHeight of 400 with font top
     * -15 and bottom 4, y = (400 - 4 - 15) / 2 + 15 = 205.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        this.mWidth = w
        this.mHeight = h
        Log.d(
            SwipeCaptchaView::class.java.simpleName,
            "w $w h $h $mMaskBitmapWidth  $mMaskBitmapHeight"
        )


        //失败文本
        var bounds = Rect()
        textPaint.getTextBounds(failedText, 0, failedText.length, bounds)
        val fontMetricsInt = textPaint.fontMetricsInt
        val x = this.measuredWidth / 2 - bounds.width() / 2
        val y =
            (this.measuredHeight - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top

        textPosition.x = x
        textPosition.y = y
    }

    /**
     * Loads the loading, success and failure drawables, sets both text paints to 16 dp, makes the
     * overlay a mostly opaque white rectangle, and registers the view as its own click listener.
     */
    init {
        leftDrawable = ContextCompat.getDrawable(context, R.drawable.loading_left_drawable)
        rightDrawable = ContextCompat.getDrawable(context, R.drawable.loading_right_drawable)

        //加载成功
        resultPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        resultPaint.color = Color.parseColor("#FF8634")
        resultPaint.textSize = 16f * density
        successDrawable = ContextCompat.getDrawable(context, R.drawable.icon_success)
        returnDrawable = ShapeDrawable().apply {
            shape = RectShape()
            paint.color = Color.parseColor("#E0FFFFFF")
        }

        //加载失败
        failedDrawable = ContextCompat.getDrawable(context, R.drawable.bg_failedtoload)
        textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        textPaint.color = Color.parseColor("#666666")
        textPaint.textSize = 16f * density

        setOnClickListener(this)
    }


}
