/*
 * Builds a slider captcha from an inflated layout that holds a SwipeCaptchaView, a SeekBar, a
 * refresh icon and an error label. Size and thumb settings come from XML attributes in init. The
 * child views are wired in onFinishInflate, and the lateinit fields are unusable until then.
 * SeekBar progress drives the puzzle piece, and releasing the bar locks it and reports the
 * position to CaptchaCallback.onSwipe. The host then answers with showResult, and it supplies new
 * images through setCaptchaImages after reload requests.
 */
package com.t3.widget.captcha

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.t3.widget.R

class CaptchaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), OnSeekBarChangeListener {
    private lateinit var swipeCaptchaView: SwipeCaptchaView
    private lateinit var refreshImageView: ImageView
    private lateinit var dragSeekBar: SeekBar
    private lateinit var errorTextView: TextView
    private var callBack: CaptchaCallback? = null
    /**
     * Reset on each touch start, so the time passed to showSuccess covers only the latest drag.
     */
    private var startTime: Long = System.currentTimeMillis()
    /**
     * Scales the dp defaults in init; for example, 150 dp at density 2 becomes 300 px.
     */
    private var density = resources.displayMetrics.density
    val iconTipsView: TextView
    private var captchaWidth = 0
    private var captchaHeight = 0
    private var maskWidth = 0
    private var maskHeight = 0
    /**
     * Holds 0 when the attribute is absent, and code that reads it then falls back to
     * R.drawable.slide_mask.
     */
    private var maskDrawable = 0
    /**
     * Called after release, refresh and reload, so no new drag can start while loading runs.
     */
    fun disableDrag() {
        dragSeekBar.isEnabled = false
        swipeCaptchaView.startLoading()
    }

    fun resetState() {
        swipeCaptchaView.stopLoading()
        swipeCaptchaView.setResult(false, null, null, null)
    }

    /**
     * On failure the bar is re-enabled without moving the thumb back, and the error label shows
     * only if a message is given.
     */
    fun showResult(success: Boolean, errorMsg: String? = null) {
        swipeCaptchaView.stopLoading()
        if (success) {
            swipeCaptchaView.showSuccess(System.currentTimeMillis() - startTime)
            refreshImageView.isEnabled = false
        } else {
            resetDragBar(false)
            errorMsg?.let {
                errorTextView.text = it
                errorTextView.visibility = VISIBLE
            }
        }
    }

    fun resetDragBar(resetDrager: Boolean) {
        swipeCaptchaView.reset(resetDrager)
        dragSeekBar.isEnabled = true
        // When this is false, the thumb stays where the user left it.
        if (resetDrager) {
            dragSeekBar.progress = 0
        }
    }

    fun setCallBack(callBack: CaptchaCallback): CaptchaView {
        this.callBack = callBack
        return this
    }


    /**
     * Rebuilds the thumb because onFailed sets it to null. Explicit bounds from the intrinsic size
     * are needed for it to draw. This offset is 10 raw pixels, unlike the density-scaled offset
     * set in onFinishInflate.
     */
    fun setCaptchaImages(x: Float, y: Float, maskBitmap: Bitmap, sourceBitmap: Bitmap, maskShaderBitmap: Bitmap?): CaptchaView {
        resetDragBar(true)
        swipeCaptchaView.setPercent(x, y)
        swipeCaptchaView.setResult(true, maskBitmap, sourceBitmap, maskShaderBitmap)
        dragSeekBar.isEnabled = true
        val drawable = if (maskDrawable > 0) ContextCompat.getDrawable(context, maskDrawable) else ContextCompat.getDrawable(context, R.drawable.slide_mask)
        drawable?.bounds = Rect(0, 0, drawable!!.intrinsicWidth, drawable.intrinsicHeight)
        dragSeekBar.thumb = drawable
        dragSeekBar.thumbOffset = 10
        return this
    }

    /**
     * 设置刷新键的显示与消失 和 显示对应的提示消息
     * @param hide 是否隐藏刷新图标
     * @return CaptchaView
     */
    fun toggleRefreshIcon(hide: Boolean = false): CaptchaView {
        if (hide) {
            refreshImageView.visibility = GONE
            iconTipsView.visibility = VISIBLE
        } else {
            refreshImageView.visibility = VISIBLE
            iconTipsView.visibility = GONE
        }
        return this
    }

    /**
     * Height is width divided by ratio, truncated; for example, 300 and 1.5 give 200. The mask
     * size keeps its attribute value.
     */
    fun setCaptchaSize(captchaVieWidth: Int, radio: Float): CaptchaView {
        captchaWidth = captchaVieWidth
        captchaHeight = (captchaVieWidth / radio).toInt()
        swipeCaptchaView.setSizes(captchaWidth, captchaHeight, maskWidth, maskHeight)
        return this
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        errorTextView = findViewById(R.id.error_tip)!!
        errorTextView.visibility = GONE
        refreshImageView = findViewById(R.id.icon_refresh)!!
        dragSeekBar = findViewById(R.id.dragBar)!!
        swipeCaptchaView = findViewById(R.id.swipeCaptchaView)!!
        dragSeekBar.setOnSeekBarChangeListener(this)
        refreshImageView.setOnClickListener { onRefreshClick(it) }
        // Pushes the sizes read in init, or those from an earlier setCaptchaSize call, into the
        // puzzle view.
        swipeCaptchaView.setSizes(captchaWidth, captchaHeight, maskWidth, maskHeight)
        if (maskDrawable > 0) {
            dragSeekBar.thumb = ContextCompat.getDrawable(context, maskDrawable)
        } else {
            dragSeekBar.thumb = ContextCompat.getDrawable(context, R.drawable.slide_mask)
        }
        dragSeekBar.thumbOffset = (5 * density).toInt()
        swipeCaptchaView.setICaptchaListener(object : SwipeCaptchaView.CaptchaListener {
            // Hides and locks the thumb, which stays unusable until setCaptchaImages restores it.
            override fun onFailed() {
                dragSeekBar.progress = 0
                dragSeekBar.thumb = null
                dragSeekBar.thumbOffset = 0
                dragSeekBar.isEnabled = false
            }

            override fun reload() {
                dragSeekBar.progress = 0
                disableDrag()
                callBack?.reload()
            }
        })
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        swipeCaptchaView.setCurrentSwipeValue(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // Sets the range at each touch start so progress maps onto the current swipe range.
        dragSeekBar.max = swipeCaptchaView.maxSwipeValue
        startTime = System.currentTimeMillis()
        errorTextView.visibility = GONE
    }

    /**
     * Locks the bar before reporting. For example, progress 150 with mWidth 300 reports 0.5.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        disableDrag()
        // Reports the swipe position as a fraction of the captcha width
        callBack?.onSwipe((seekBar?.progress?.toFloat()!! / swipeCaptchaView.mWidth))
    }

    private fun onRefreshClick(v: View) {
        // Taps are ignored while the loading animator runs, which avoids duplicate reload
        // requests.
        val isLoading = swipeCaptchaView.mLoadingAnimator?.isRunning
        if (!isLoading!!) {
            disableDrag()
            callBack?.reload()
            errorTextView.visibility = GONE
        }
    }

    interface CaptchaCallback {
        fun onSwipe(value: Float)
        fun reload()
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_captcha, this)
        iconTipsView = view.findViewById(R.id.icon_tips)!!
        gravity = Gravity.CENTER_HORIZONTAL
        val a = context.theme.obtainStyledAttributes(
                attrs, R.styleable.CaptchaView, defStyleAttr, 0)
        // Each dimension defaults to a dp value scaled by density when its attribute is missing.
        captchaWidth = a.getDimension(R.styleable.CaptchaView_captchaWidth, 150 * density).toInt()
        captchaHeight = a.getDimension(R.styleable.CaptchaView_captchaHeight, 80 * density).toInt()
        maskWidth = a.getDimension(R.styleable.CaptchaView_maskWidth, 30 * density).toInt()
        maskHeight = a.getDimension(R.styleable.CaptchaView_maskHeight, 30 * density).toInt()
        maskDrawable = a.getResourceId(R.styleable.CaptchaView_maskDrawable, 0)
        // Returns the TypedArray, so it must not be read after this line.
        a.recycle()
    }
}
