/*
 * Shows a slider captcha: the source image fills the view, and a cut-out piece made of a mask
 * bitmap and a shader bitmap is drawn on top. The piece sits at a horizontal pixel offset that the
 * caller sets, and its top is a fraction of the view height. Callers size the view with
 * setCaptchaDimensions, place the piece with setPercentPosition and call startLoading while the
 * images are fetched. setCaptchaBitmaps then stops the animation and either shows the images or
 * switches to the failure state. draw adds a loading cover, failure icon and text, or success
 * cover over the image, and a click in the failure state asks the listener to refresh.
 */
package com.t3.widget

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
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import java.text.DecimalFormat

class SwipeCaptchaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        androidx.appcompat.widget.AppCompatImageView(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Pixel size of the sliding piece, set by setCaptchaDimensions or recomputed by applyBitmaps
     * after scaling; getMaxSwipeValue depends on it.
     */
    var mMaskBitmapWidth = 120
    var mMaskBitmapHeight = 120
    /**
     * View size, written by both setCaptchaDimensions and onSizeChanged; onMeasure reports these
     * values, so they must be set before layout or the view measures 0 by 0.
     */
    var mWidth = 0
    var mHeight = 0
    var mLoadingAnimator: ValueAnimator? = null
    var mICaptchaListener: ICaptchaListener? = null
    private val density: Float
    private var percentX = 0F
    /**
     * Fraction of mHeight used as the top of the piece; for example, 0.25 with mHeight 400 draws
     * it at y = 100.
     */
    private var percentY = 0F
    private var maskBitmap: Bitmap? = null
    private var shaderBitmap: Bitmap? = null
    /**
     * Ratio of view width to source bitmap width, set in setCaptchaBitmaps before applyBitmaps
     * uses it.
     */
    private var scale = 0f
    private var bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    /**
     * Horizontal pixel offset of the piece's left edge, shared by the mask and the shader.
     */
    private var swipeValue = 0
    /**
     * While true, draw hides the image and the piece behind the loading cover; stopLoading clears
     * it.
     */
    private var loading = false
    /**
     * Bounces between 0 and 31, so (swipeProgress - 15) swings each loading drawable from -15 to
     * +16 dp.
     */
    private var swipeProgress = 0//加载动画进度
    private var loadingLeftDrawable: Drawable?
    private var loadingRightDrawable: Drawable?
    /**
     * 验证成功文字画笔
     */
    private val timeTextPaint: Paint
    /**
     * 验证成功自定义View
     */
    private var showSuccess = false
    /**
     * Null when showElapsedTime was given 0, which suppresses the text line under the success
     * icon.
     */
    private var timeText: String? = null
    private var successDrawable: Drawable?
    /**
     * 白色背景
     */
    private var backgroundDrawable: Drawable?
    private var failDrawable: Drawable?
    private var failText: String
    private val failTextPaint: Paint
    /**
     * False means the failure state: the failure icon and text are drawn, and clicks call
     * onRefresh.
     */
    private var success = true
    /**
     * Baseline for the failure text, computed in onSizeChanged; successTextPosition is computed in
     * showElapsedTime instead.
     */
    private var textPosition = Point()
    private var successTextPosition = Point()

    init {
        // Turns the 16-unit text sizes and the loading offsets into pixels.
        density = resources.displayMetrics.density
        // 加载动画
        loadingLeftDrawable = ContextCompat.getDrawable(context, R.drawable.loading_left_drawable)
        loadingRightDrawable = ContextCompat.getDrawable(context, R.drawable.loading_right_drawable)
        // 加载成功文字画笔
        timeTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        timeTextPaint.color = Color.parseColor("#FF8634")
        timeTextPaint.textSize = 16 * density
        // 加载成功自定义View
        successDrawable = ContextCompat.getDrawable(context, R.drawable.icon_success)
        // 背景
        backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.white_bg)
        // 验证失败自定义View
        failDrawable = ContextCompat.getDrawable(context, R.drawable.bg_failedtoload)
        // 验证失败text
        failText = "图片加载失败,请点击刷新"
        failTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        failTextPaint.color = Color.parseColor("#666666")
        failTextPaint.textSize = 16 * density
        // The view handles its own clicks, and onClick only acts in the failure state.
        setOnClickListener(this)
    }

    /**
     * 设置 验证监听器
     */
    fun setICaptchaListener(listener: ICaptchaListener) {
        this.mICaptchaListener = listener
    }

    /**
     * 设置裁剪后的图片
     */
    private fun applyBitmaps(maskBitmap: Bitmap?, shaderBitmap: Bitmap?) {
        maskBitmap?.let {
            // Piece size is the raw mask size times scale; for example, a 100 px mask with a 500
            // px wide source in a 1000 px view gives scale 2 and a 200 px piece.
            mMaskBitmapWidth = (it.width * scale).toInt()
            mMaskBitmapHeight = (it.height * scale).toInt()
            this.maskBitmap = scaleBitmap(it, mMaskBitmapWidth, mMaskBitmapHeight)
        }
        shaderBitmap?.let {
            // The shader gets the same size as the mask so the two overlay exactly; with a null
            // mask it uses the current mMaskBitmapWidth/Height and the old mask stays.
            this.shaderBitmap = scaleBitmap(it, mMaskBitmapWidth, mMaskBitmapHeight)
        }
        // New images put the piece back at the left edge.
        swipeValue = 0
        invalidate()
    }

    /**
     * 缩放
     *
     * @param origin 原图
     * @param newWidth  缩放后宽度
     * @param newHeight 缩放后高度
     */
    private fun scaleBitmap(origin: Bitmap?, newWidth: Int, newHeight: Int): Bitmap? {
        if (origin == null) {
            return null
        }
        val height = origin.height
        val width = origin.width
        val scaleWidth = newWidth.toFloat() / width
        val scaleHeight = newHeight.toFloat() / height
        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false)
    }

    /**
     * 获取最大的滑动值
     */
    fun getMaxSwipeValue(): Int {
        // Largest offset that keeps the piece inside the view; for example, a 600 px view with a
        // 120 px piece gives 480.
        return mWidth - mMaskBitmapWidth
    }

    /**
     * 停止动画
     */
    fun stopLoading() {
        // Clearing the flag first means the next draw skips the loading cover.
        loading = false
        mLoadingAnimator?.cancel()
    }

    /**
     * 加载动画
     */
    fun startLoading() {
        loading = true
        var animator = mLoadingAnimator
        if (animator == null) {
            // Runs over ints 0 to 31 for 500 ms each way, reversing forever; each frame stores the
            // value and redraws.
            animator = ValueAnimator.ofInt(0, 31)
            mLoadingAnimator = animator
            animator.duration = 500
            animator.repeatMode = ValueAnimator.REVERSE
            animator.repeatCount = ValueAnimator.INFINITE
            animator.addUpdateListener { animation ->
                swipeProgress = animation.animatedValue as Int
                invalidate()
            }
        } else {
            if (animator.isRunning) {
                // A running animator is cancelled so that start() restarts it from the beginning.
                animator.cancel()
            }
        }
        mLoadingAnimator?.start()
    }

    override fun draw(canvas: Canvas) {
        // super draws the source image first, and the mask then the shader go on top at the same
        // position.
        super.draw(canvas)
        maskBitmap?.let {
            canvas?.drawBitmap(it, swipeValue.toFloat(), mHeight * percentY, null)
        }
        shaderBitmap?.let {
            canvas?.drawBitmap(it, swipeValue.toFloat(), mHeight * percentY, null)
        }
        // The loading cover fills the view with the background, then draws two drawables that move
        // toward and away from each other.
        if (loading) {
            backgroundDrawable?.setBounds(0, 0, mWidth, mHeight)
            backgroundDrawable?.draw(canvas!!)
            loadingLeftDrawable?.run {
                // Centred, then shifted by (swipeProgress - 15) dp, while the right drawable moves
                // by the opposite amount; at progress 0 with density 2, this one is 30 px left of
                // centre and the other 30 px right.
                val left = (mWidth / 2 - this.intrinsicWidth / 2 + (swipeProgress - 15) * density).toInt()
                val top = mHeight / 2 - this.intrinsicHeight / 2
                val right = (mWidth / 2 + this.intrinsicWidth / 2 + (swipeProgress - 15) * density).toInt()
                val bottom = mHeight / 2 + this.intrinsicHeight / 2
                this.setBounds(left, top, right, bottom)
            }
            loadingLeftDrawable?.draw(canvas!!)
            loadingRightDrawable?.run {
                val left = (mWidth / 2 - this.intrinsicWidth / 2 + (15 - swipeProgress) * density).toInt()
                val top = mHeight / 2 - this.intrinsicHeight / 2
                val right = (mWidth / 2 + this.intrinsicWidth / 2 + (15 - swipeProgress) * density).toInt()
                val bottom = mHeight / 2 + this.intrinsicHeight / 2
                this.setBounds(left, top, right, bottom)
            }
            loadingRightDrawable?.draw(canvas!!)
        } else {
            // The failure state draws no background cover; setCaptchaBitmaps has already cleared
            // the image and the piece.
            if (!success) {
                failDrawable?.run {
                    val left = mWidth / 2 - this.intrinsicWidth / 2
                    // Icon centred horizontally and raised 40 px above the vertical centre.
                    val top = mHeight / 2 - this.intrinsicHeight / 2 - 40
                    val right = mWidth / 2 + this.intrinsicWidth / 2
                    val bottom = mHeight / 2 + this.intrinsicHeight / 2 - 40
                    this.setBounds(left, top, right, bottom)
                }
                failDrawable?.draw(canvas!!)
                // Text baseline from onSizeChanged, moved by half the icon height minus 80 px;
                // failDrawable!! needs the drawable resource to have loaded.
                canvas?.drawText(failText, textPosition.x.toFloat(), textPosition.y.toFloat() + failDrawable!!.intrinsicHeight / 2 - 80, failTextPaint)
            } else if (showSuccess) {
                backgroundDrawable?.setBounds(0, 0, mWidth, mHeight)
                backgroundDrawable?.draw(canvas!!)
                successDrawable?.run {
                    val left = mWidth / 2 - this.intrinsicWidth / 2
                    val top = mHeight / 2 - this.intrinsicHeight / 2 - 40
                    val right = mWidth / 2 + this.intrinsicWidth / 2
                    val bottom = mHeight / 2 + this.intrinsicHeight / 2 - 40
                    this.setBounds(left, top, right, bottom)
                }
                successDrawable?.draw(canvas!!)
                // timeText is null when showElapsedTime was given 0, so only the icon shows.
                if (!TextUtils.isEmpty(timeText)) {//防止空指针
                    canvas?.drawText(timeText!!, successTextPosition.x.toFloat(), successTextPosition.y.toFloat() + successDrawable!!.intrinsicHeight / 2, timeTextPaint)
                }
            }
        }
    }

    /**
     * Returns to the plain image state by stopping loading, hiding the success cover and leaving
     * the failure state; resetDrager also puts the piece back at 0.
     */
    fun reset(resetDrager: Boolean) {
        stopLoading()
        showSuccess = false
        success = true
        if (resetDrager) {
            swipeValue = 0
        }
        invalidate()
    }

    fun showElapsedTime(time: Long = 0) {
        stopLoading()
        success = true
        // Milliseconds become seconds with one decimal; for example, 2300 gives "2.3".
        timeText = "只用了" + DecimalFormat("0.0").format(time.toFloat() / 1000) + "S，这速度简直完美"
        val rect = Rect()
        timeTextPaint.getTextBounds(timeText, 0, timeText!!.length, rect)
        val fm = timeTextPaint.fontMetricsInt
        // Centres the text: x is half the width minus half the text width; y = (height - (bottom -
        // top)) / 2 - top, so height 400, top -40 and bottom 10 give a baseline of 215.
        val startX = measuredWidth / 2 - rect.width() / 2
        val startY = (measuredHeight - fm.bottom + fm.top) / 2 - fm.top
        successTextPosition.x = startX
        successTextPosition.y = startY
        // The position is still computed from the formatted text before a 0 time clears it.
        if (time == 0L) {
            timeText = null
        }
        showSuccess = true
        invalidate()
    }

    /**
     * onRefresh fires on a click in the failure state; onLoadFailed fires from setCaptchaBitmaps
     * when it enters that state.
     */
    interface ICaptchaListener {
        /**
         * 刷新图片验证
         */
        fun onRefresh()

        /**
         * 加载失败
         */
        fun onLoadFailed()
    }

    override fun onClick(v: View?) {
        if (!success) {
            mICaptchaListener?.onRefresh()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Ignores the measure specs and always reports mWidth by mHeight.
        setMeasuredDimension(mWidth, mHeight)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // onDetachedFromWindow cancels the animator without clearing loading, so reattaching
        // resumes the animation.
        if (loading && mLoadingAnimator?.isRunning != true) {
            mLoadingAnimator?.start()
        }
    }

    override fun onDetachedFromWindow() {
        mLoadingAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A layout-given size replaces whatever setCaptchaDimensions stored.
        mWidth = w
        mHeight = h
        Log.d(SwipeCaptchaView::class.java.simpleName, "w $w h $h ${mMaskBitmapWidth}  $mMaskBitmapHeight")
        val rect = Rect()
        failTextPaint.getTextBounds(failText, 0, failText.length, rect)
        val fm = failTextPaint.fontMetricsInt
        // Same centring formula as showElapsedTime, applied to the failure text.
        val startX = measuredWidth / 2 - rect.width() / 2
        val startY = (measuredHeight - fm.bottom + fm.top) / 2 - fm.top
        textPosition.x = startX
        textPosition.y = startY
    }

    /**
     * Set the current value.
     * Bitmap redraw.
     */
    fun setCurrentSwipeValue(value: Int) {
        // The offset is not clamped here; callers keep it within 0..getMaxSwipeValue().
        swipeValue = value
        invalidate()
    }


    /**
     * A false success flag or a null source clears the image and the piece and calls onLoadFailed.
     * Otherwise the source is shown center-cropped and the piece is scaled by view width over
     * source width.
     */
    fun setCaptchaBitmaps(success: Boolean = true, maskBitmap: Bitmap?, sourceBitmap: Bitmap?, maskShaderBitmap: Bitmap?) {
        this.success = success
        stopLoading()
        if (this.success) {
            if (sourceBitmap == null) {
                this.success = false
                shaderBitmap = null
                this.maskBitmap = null
                setImageBitmap(null)
                mICaptchaListener?.onLoadFailed()
            } else {
                setScaleType(ImageView.ScaleType.CENTER_CROP)
                setImageBitmap(sourceBitmap)
                // Uses mWidth, so the view size must be known before this call.
                scale = mWidth.toFloat() / sourceBitmap.width
                Log.d("SwipeCaptchaView", "setMaskAndSourceBitmap $scale")
                applyBitmaps(maskBitmap, maskShaderBitmap)
            }
        } else {
            shaderBitmap = null
            this.maskBitmap = null
            setImageBitmap(null)
            mICaptchaListener?.onLoadFailed()
        }
    }


    /**
     * Set view and mask bitmap sizes
     */
    fun setCaptchaDimensions(captchaViewWidth: Int, captchaViewHeight: Int, maskBitmapWidth: Int, maskBitmapHeight: Int) {
        // Only redraws; the new size reaches onMeasure on the next layout pass.
        mMaskBitmapWidth = maskBitmapWidth
        mMaskBitmapHeight = maskBitmapHeight
        mWidth = captchaViewWidth
        mHeight = captchaViewHeight
        invalidate()
    }

    /**
     * Set percent position
     */
    fun setPercentPosition(percentX: Float, percentY: Float) {
        // Only stores the values; they take effect at the next draw.
        this.percentX = percentX
        this.percentY = percentY
    }
}
