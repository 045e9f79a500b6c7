/*
 * Shows a slider captcha: the source image is center-cropped to fill the view, and scaled mask and
 * shader bitmaps are drawn over it at a horizontal offset the caller sets and at a height of
 * percentY times the view height. Three flags choose what covers the image, in this priority:
 * animating (loading animation), loadSuccess false (failed icon and text), then showSuccessTip
 * (success icon and message). Set the view size (setViewAndMaskSize or layout) before
 * setMaskAndSourceBitmap, because the mask scale comes from mWidth. CaptchaListener receives
 * onFailed when images are missing and reload when the failed view is tapped.
 */
package com.briletia.aui.form.captcha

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

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.briletia.aui.form.R

import java.text.DecimalFormat

/**
 * 备注:滑动时候显示的拼图部分
 */
class T3SwipeCaptchaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle), View.OnClickListener {


    /**
     * scaled mask bitmap to draw
     */
    private var scaledMaskBitmap: Bitmap? = null
    /**
     * scaled mask shader bitmap to draw
     */
    private var scaledShaderBitmap: Bitmap? = null
    /**
     * the scale of origin captcha bitmap
     */
    private var scale = 0f
    /**
     * the default mask bitmap size
     */
    var mMaskBitmapWidth = 120
    /**
     * Start at 120 px. updateMaskBitmaps replaces them with the mask bitmap size times scale, and
     * setViewAndMaskSize replaces them directly. maxSwipeValue reads the width.
     */
    var mMaskBitmapHeight = 120
    /**
     * image width and height
     */
    var mWidth = 0
    /**
     * Set by onSizeChanged and setViewAndMaskSize. onMeasure reports them as the measured size, so
     * while both are 0 the view measures 0 by 0.
     */
    var mHeight = 0

    /**
     * horizontal draw offset of the mask bitmaps
     */
    private var currentSwipeValue: Int = 0

    private var percentX: Float = 0.toFloat()
    /**
     * Fraction of mHeight used as the top edge of both mask bitmaps, e.g. 0.25 with mHeight 400
     * draws them at y = 100.
     */
    private var percentY: Float = 0.toFloat()
    private var animating: Boolean = false
    /**
     * Latest animator value, moving between 0 and 31 and back; draw turns it into the drawables'
     * horizontal shift.
     */
    private var animationValue: Int = 0
    private var density = 0f
    private var bitmapPaint: Paint? = null
    private var leftDrawable: Drawable? = null
    private var rightDrawable: Drawable? = null
    var mLoadingAnimator: ValueAnimator? = null
    /**
     * When false, draw shows the failed icon and text, and a click calls CaptchaListener.reload.
     */
    private var loadSuccess = true
    private var successPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var successIcon: Drawable? = null
    private var showSuccessTip = false
    private var successTextPoint = Point()
    private var successMessage: String? = null
    private var backgroundDrawable: Drawable? = null
    private var failedIcon: Drawable? = null
    private var failedPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var failedText: String = ""
    private var failedTextPoint = Point()
    var mICaptchaListener: CaptchaListener? = null


    /**
     * Text paints use 16 times density, so the text is 16 dp on any screen. The view listens to
     * its own clicks so a tap can ask for a reload.
     */
    init {
        density = resources.displayMetrics.density
        bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
        leftDrawable = ContextCompat.getDrawable(context, R.drawable.loading_aui_left_drawable)
        rightDrawable = ContextCompat.getDrawable(context, R.drawable.loading_aui_right_drawable)

        successPaint.color = Color.parseColor("#FF8634")
        successPaint.textSize = 16 * density
        successIcon = ContextCompat.getDrawable(context, R.drawable.icon_aui_success)
        backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.bg_aui_white)

        failedIcon = ContextCompat.getDrawable(context, R.drawable.bg_aui_failedtoload)
        failedText = "图片加载失败,请点击刷新"
        failedPaint.color = Color.parseColor("#666666")
        failedPaint.textSize = 16 * density
        setOnClickListener(this)
    }


    /**
     * super.draw paints the image first. Both mask bitmaps are then drawn at the same point
     * (currentSwipeValue, percentY * mHeight). After that, at most one overlay is drawn, because
     * each branch returns.
     */
    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        scaledMaskBitmap?.let {
            canvas?.drawBitmap(
                it,
                currentSwipeValue.toFloat(),
                percentY * mHeight,
                null
            )
        }

        scaledShaderBitmap?.let {
            canvas?.drawBitmap(
                it,
                currentSwipeValue.toFloat(),
                percentY * mHeight,
                null
            )
        }

        if (animating) {
            backgroundDrawable?.setBounds(0, 0, mWidth, mHeight)
            backgroundDrawable?.draw(canvas!!)
            leftDrawable?.let {
                // Shift = (animationValue - 15) * density. At density 2, value 0 puts the left
                // drawable 30 px left of center and value 31 puts it 32 px right. The right
                // drawable uses the mirrored shift, so the two cross each other.
                it.setBounds(
                    (mWidth / 2 - it.intrinsicWidth / 2 + (animationValue - 15) * density).toInt(),
                    mHeight / 2 - it.intrinsicHeight / 2,
                    (mWidth / 2 + it.intrinsicWidth / 2 + (animationValue - 15) * density).toInt(),
                    mHeight / 2 + it.intrinsicHeight / 2
                )
            }
            leftDrawable?.draw(canvas!!)

            rightDrawable?.let {
                it.setBounds(
                    (mWidth / 2 - it.intrinsicWidth / 2 + (15 - animationValue) * density).toInt(),
                    mHeight / 2 - it.intrinsicHeight / 2,
                    (mWidth / 2 + it.intrinsicWidth / 2 + (15 - animationValue) * density).toInt(),
                    mHeight / 2 + it.intrinsicHeight / 2
                )
            }

            rightDrawable?.draw(canvas!!)
            return
        }

        if (!loadSuccess) {
            failedIcon?.let {
                // The icon is centered horizontally and raised 40 px above the vertical center to
                // leave room for the text below it.
                it.setBounds(
                    mWidth / 2 - it.intrinsicWidth / 2,
                    mHeight / 2 - it.intrinsicHeight / 2 - 40,
                    mWidth / 2 + it.intrinsicWidth / 2,
                    mHeight / 2 + it.intrinsicHeight / 2 - 40
                )
            }
            failedIcon?.draw(canvas!!)
            // The baseline comes from the centered text point computed in onSizeChanged, plus half
            // the icon height, minus 80 px.
            canvas?.drawText(
                failedText,
                failedTextPoint.x.toFloat(),
                failedTextPoint.y.toFloat() + failedIcon!!.intrinsicHeight / 2 - 80,
                failedPaint
            )

            return
        }

        if (showSuccessTip) {
            backgroundDrawable?.setBounds(0, 0, mWidth, mHeight)
            backgroundDrawable?.draw(canvas!!)

            successIcon?.let {
                it.setBounds(
                    mWidth / 2 - it.intrinsicWidth / 2,
                    mHeight / 2 - it.intrinsicHeight / 2 - 40,
                    mWidth / 2 + it.intrinsicWidth / 2,
                    mHeight / 2 + it.intrinsicHeight / 2 - 40
                )
            }

            successIcon?.draw(canvas!!)

            // An empty or null message, as set by showSuccessTime(0), leaves only the icon.
            if (TextUtils.isEmpty(successMessage)) {
                return
            }

            canvas?.drawText(
                successMessage!!,
                successTextPoint.x.toFloat(),
                successTextPoint.y.toFloat() + successIcon!!.intrinsicHeight / 2,
                successPaint
            )

        }

    }

    /**
     * horizontal offset
     */
    fun setCurrentSwipeValue(value: Int) {
        // The value is not clamped here. Callers keep it between 0 and maxSwipeValue so the mask
        // stays inside the image.
        currentSwipeValue = value
        invalidate()
    }

    /**
     * hide the success tip, clear the failed state and optionally reset swipe progress
     */
    fun resetCaptcha(resetDrager: Boolean) {
        // The loading animation is stopped first. Otherwise animating stays true, and draw would
        // keep covering the image with the loading overlay.
        stopAnimation()
        showSuccessTip = false
        loadSuccess = true
        if (resetDrager) {
            currentSwipeValue = 0
        }
        invalidate()
    }

    /**
     * stop animation
     */
    fun stopAnimation() {
        animating = false
        mLoadingAnimator?.cancel()
    }

    /**
     * start loading animation
     */
    fun startAnimation() {
        animating = true
        if (mLoadingAnimator == null) {
            // Created once, then reused. The value runs 0 to 31 in 500 ms and reverses forever, so
            // one back-and-forth cycle takes 1 s. Each update redraws the view.
            mLoadingAnimator = ValueAnimator.ofInt(0, 31)
            mLoadingAnimator?.duration = 500
            mLoadingAnimator?.repeatMode = ValueAnimator.REVERSE
            mLoadingAnimator?.repeatCount = ValueAnimator.INFINITE
            mLoadingAnimator?.addUpdateListener {
                animationValue = it.animatedValue as Int
                invalidate()
            }
        } else {
            // A running animator is cancelled so the start below begins again from 0.
            if (mLoadingAnimator?.isRunning == true) {
                mLoadingAnimator?.cancel()
            }
        }
        mLoadingAnimator?.start()
    }

    fun setICaptchaListener(listener: CaptchaListener) {
        this.mICaptchaListener = listener
    }

    /**
     * Rightmost offset that keeps the mask inside the view, e.g. 600 - 120 = 480.
     */
    val maxSwipeValue: Int
        get() = mWidth - mMaskBitmapWidth

    fun showSuccessTime(time: Long = 0) {
        stopAnimation()
        loadSuccess = true
        // time is in milliseconds, shown in seconds with one decimal, e.g. 1500 gives "1.5".
        successMessage = "只用了" + DecimalFormat("0.0").format(time / 1000f) + "S，这速度简直完美"
        val rect = Rect()
        successPaint.getTextBounds(successMessage!!, 0, successMessage!!.length, rect)
        val fontMetricsInt = successPaint.fontMetricsInt
        val x = measuredWidth / 2 - rect.width() / 2
        successTextPoint.x = x
        // Baseline that centers the text box vertically: (H - bottom + top) / 2 - top. For H 300,
        // top -40 and bottom 10 this gives 125 + 40 = 165.
        successTextPoint.y = (measuredHeight - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top
        // The position is measured from the formatted message even when time is 0 and the message
        // is cleared.
        if (time == 0L) {
            successMessage = null
        }
        showSuccessTip = true
        invalidate()
    }


    /**
     * @param success          whether the captcha images were loaded
     * @param maskBitmap       the mask bitmap
     * @param sourceBitmap     the captcha bitmap
     * @param maskShaderBitmap the mask shader bitmap
     */
    fun setMaskAndSourceBitmap(
        success: Boolean = true,
        maskBitmap: Bitmap?,
        sourceBitmap: Bitmap?, maskShaderBitmap: Bitmap?
    ) {
        // success true with a null sourceBitmap is still treated as a failure: the bitmaps are
        // cleared and onFailed is called.
        loadSuccess = success
        stopAnimation()
        if (loadSuccess) {
            if (sourceBitmap == null) {
                loadSuccess = false
                scaledShaderBitmap = null
                scaledMaskBitmap = null
                setImageBitmap(null)
                mICaptchaListener?.onFailed()
            } else {
                scaleType = ImageView.ScaleType.CENTER_CROP
                setImageBitmap(sourceBitmap)
                // Scale uses widths only, e.g. a 600 px view over a 300 px source gives 2, so a 60
                // px mask becomes 120 px.
                scale = mWidth / sourceBitmap.width.toFloat()
                Log.d("SwipeCaptchaView", "setMaskAndSourceBitmap $scale")
                updateMaskBitmaps(maskBitmap, maskShaderBitmap)
            }
        } else {
            scaledShaderBitmap = null
            scaledMaskBitmap = null
            setImageBitmap(null)
            mICaptchaListener?.onFailed()
        }
    }


    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // reload is requested only in the failed state. The click is passed to the analytics
        // tracker in every case.
        if (!loadSuccess) {
            mICaptchaListener?.reload()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The measured size always comes from mWidth and mHeight, whatever the parent asked for.
        setMeasuredDimension(mWidth, mHeight)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // onDetachedFromWindow cancels the animator but leaves animating true. Reattaching
        // therefore restarts the loading animation.
        if (animating && mLoadingAnimator?.isRunning != true) {
            mLoadingAnimator?.start()
        }
    }

    override fun onDetachedFromWindow() {
        mLoadingAnimator?.cancel()
        super.onDetachedFromWindow()
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The failed text position is computed here because measuredWidth and measuredHeight are
        // known by now. It uses the same centering formula as showSuccessTime.
        mWidth = w
        mHeight = h
        Log.d(
            T3SwipeCaptchaView::class.java.simpleName,
            "w $w h $h $mMaskBitmapWidth  $mMaskBitmapHeight"

        )
        val rect = Rect()
        failedPaint.getTextBounds(failedText, 0, failedText.length, rect)
        val fontMetricsInt = failedPaint.fontMetricsInt
        val x = measuredWidth / 2 - rect.width() / 2
        failedTextPoint.x = x
        failedTextPoint.y = (measuredHeight - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top
    }


    /**
     * set the mask and shader bitmap on this view
     */
    fun updateMaskBitmaps(maskBitmap: Bitmap?, maskShaderBitmap: Bitmap?) {
        // The shader bitmap is scaled to the mask size. If maskBitmap is null, the shader uses the
        // previous mask size.
        maskBitmap?.let {
            mMaskBitmapWidth = (it.width * scale).toInt()
            mMaskBitmapHeight = (it.height * scale).toInt()
            scaledMaskBitmap = scaleBitmap(it, mMaskBitmapWidth, mMaskBitmapHeight)
        }
        maskShaderBitmap?.let {
            scaledShaderBitmap = scaleBitmap(it, mMaskBitmapWidth, mMaskBitmapHeight)
        }

        // New bitmaps start at the left edge.
        currentSwipeValue = 0
        invalidate()
    }


    /**
     * @param captchaViewWidth  captcha total image width
     * @param captchaViewHeight captcha total image height
     * @param maskBitmapWidth   bitmap mask width
     * @param maskBitmapHeight  bitmap mask height
     */
    fun setViewAndMaskSize(
        captchaViewWidth: Int,
        captchaViewHeight: Int,
        maskBitmapWidth: Int,
        maskBitmapHeight: Int
    ) {
        // This only calls invalidate, not requestLayout. The measured size follows these values on
        // the next measure pass.
        mMaskBitmapWidth = maskBitmapWidth
        mMaskBitmapHeight = maskBitmapHeight
        mWidth = captchaViewWidth
        mHeight = captchaViewHeight
        invalidate()
    }

    /**
     * mask position as a fraction of the view size
     */
    fun setPercentPosition(percentX: Float, percentY: Float) {
        // No redraw is requested, so the new position appears on the next draw.
        this.percentX = percentX
        this.percentY = percentY
    }


    fun scaleBitmap(origin: Bitmap?, newWidth: Int, newHeight: Int): Bitmap? {
        if (origin == null) {
            return null
        }

        val height = origin.height
        val width = origin.width
        val matrix = Matrix()
        // Independent x and y factors, e.g. 60 by 60 to 120 by 120 uses 2 and 2. The bitmap is
        // created without filtering.
        matrix.postScale(newWidth / width.toFloat(), newHeight / height.toFloat())

        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false)
    }

    /**
     * onFailed reports that no captcha image could be shown. reload asks for new images after a
     * tap on the failed view.
     */
    interface CaptchaListener {
        fun onFailed()
        fun reload()
    }
}
