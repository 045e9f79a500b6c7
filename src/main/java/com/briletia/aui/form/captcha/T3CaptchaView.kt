/*
 * Builds a slider captcha that links a SeekBar to a T3SwipeCaptchaView puzzle image, with a
 * refresh icon and an error line. The host passes in images and positions through showCaptcha,
 * then receives the drag ratio and reload requests through SwipeCallback. The constructor reads
 * sizes and the thumb drawable from attributes, and onFinishInflate binds the lateinit child views
 * and applies them. A drag runs onStartTrackingTouch, which sets max and start time, then progress
 * updates, then onStopTrackingTouch, which locks the bar and reports. After that, onVerifyResult
 * either unlocks the bar or records the success time.
 */
package com.briletia.aui.form.captcha

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melberen.common.utils.isFastClick
import com.briletia.aui.form.R

/**
 * 滑块验证码
 */
class T3CaptchaView : LinearLayout, SeekBar.OnSeekBarChangeListener {


    lateinit var dragSeekBar: SeekBar
    lateinit var refreshImageView: ImageView
    lateinit var t3SwipeCaptchaView: T3SwipeCaptchaView
    lateinit var errorTextView: TextView


    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        density = resources.displayMetrics.density
        LayoutInflater.from(context).inflate(R.layout.layout_aui_captcha_view, this)
        gravity = Gravity.CENTER_HORIZONTAL
        val obtainStyledAttributes = context.theme.obtainStyledAttributes(
                attrs, R.styleable.T3CaptchaView, defStyleAttr, 0
        )

        // Defaults are in dp scaled to pixels: at density 2 the view is 300×160 px and the mask
        // 60×60 px.
        captchaWidth = obtainStyledAttributes.getDimension(R.styleable.T3CaptchaView_captchaWidth, 150 * density).toInt()
        captchaHeight = obtainStyledAttributes.getDimension(R.styleable.T3CaptchaView_captchaHeight, 80 * density).toInt()
        maskWidth = obtainStyledAttributes.getDimension(R.styleable.T3CaptchaView_maskWidth, 30f * density).toInt()
        maskHeight = obtainStyledAttributes.getDimension(R.styleable.T3CaptchaView_maskHeight, 30f * density).toInt()
        // getResourceId returns 0 when the attribute is absent, so a value greater than 0 later
        // means a custom thumb was set.
        maskDrawable = obtainStyledAttributes.getResourceId(R.styleable.T3CaptchaView_maskDrawable, 0)


        obtainStyledAttributes.recycle()

    }


    private var density: Float = 0f;
    private var startTime: Long = System.currentTimeMillis()

    private var captchaWidth = 0
    private var captchaHeight = 0
    private var maskWidth = 0
    private var maskHeight = 0
    private var maskDrawable = 0


    fun getIconTipsView(): TextView {
        return this.findViewById<TextView>(R.id.icon_tips)!!
    }

    /**
     * Locks the bar and starts the captcha animation; stop tracking, refresh and reload all go
     * through here.
     */
    fun disableDragBar() {
        dragSeekBar.isEnabled = false
        t3SwipeCaptchaView.startAnimation()
    }


    /**
     * Passing false with null bitmaps clears the shown images.
     */
    fun resetCaptchaState() {
        t3SwipeCaptchaView.stopAnimation()
        t3SwipeCaptchaView.setMaskAndSourceBitmap(false, null, null,null)
    }

    fun onVerifyResult(success: Boolean, errorMsg: String? = null) {
        t3SwipeCaptchaView.stopAnimation()
        if (success) {
            // Elapsed time is measured from the last onStartTrackingTouch, or from construction if
            // no drag has started.
            t3SwipeCaptchaView.showSuccessTime(System.currentTimeMillis() - startTime)
            refreshImageView.isEnabled = false
        } else {
            // Re-enables the bar but leaves the thumb where the user released it.
            resetDragBar(false)
            if (errorMsg != null) {
                errorTextView.text = errorMsg
                errorTextView.visibility = View.VISIBLE
            }
        }
    }


    /**
     *  重置滑动条位置
     * @param resetDrager 是否重置到初始位置
     */
    fun resetDragBar(resetDrager: Boolean) {
        t3SwipeCaptchaView.resetCaptcha(resetDrager)
        dragSeekBar.isEnabled = true
        if (resetDrager) {
            dragSeekBar.progress = 0
        }

    }


    override fun onFinishInflate() {
        super.onFinishInflate()

        errorTextView = findViewById<TextView>(R.id.error_tip)!!;
        errorTextView.visibility = View.GONE

        refreshImageView = findViewById<ImageView>(R.id.icon_refresh)!!
        // These lookups must run before any public method, because they bind the lateinit fields
        // used everywhere else.
        dragSeekBar = findViewById<SeekBar>(R.id.dragBar)!!
        t3SwipeCaptchaView = findViewById<T3SwipeCaptchaView>(R.id.swipeCaptchaView)!!
        dragSeekBar.setOnSeekBarChangeListener(this)
        refreshImageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (isFastClick(v)) {
                    return
                }
                // A refresh is accepted only when a loading animator exists and is not running; if
                // it is null, the click does nothing.
                if (t3SwipeCaptchaView.mLoadingAnimator != null && !t3SwipeCaptchaView.mLoadingAnimator?.isRunning!!) {
                    disableDragBar()
                    callback?.reload()
                    errorTextView.visibility = View.GONE
                }
            }
        })

        t3SwipeCaptchaView.setViewAndMaskSize(captchaWidth, captchaHeight, maskWidth, maskHeight)

        if (maskDrawable > 0) {
            dragSeekBar.thumb = ContextCompat.getDrawable(context, maskDrawable)
        } else {
            dragSeekBar.thumb = ContextCompat.getDrawable(context, R.drawable.aui_slide_mask)
        }
        dragSeekBar.thumbOffset = (5 * density).toInt()




        t3SwipeCaptchaView.setICaptchaListener(object : T3SwipeCaptchaView.CaptchaListener {
            // On failure the thumb is removed and the bar stays disabled until showCaptcha
            // installs a thumb again.
            override fun onFailed() {
                dragSeekBar.progress = 0
                dragSeekBar.thumb = null
                dragSeekBar.thumbOffset = 0
                dragSeekBar.isEnabled = false
            }

            override fun reload() {
                dragSeekBar.progress = 0
                disableDragBar()
                callback?.reload()

            }
        })
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        t3SwipeCaptchaView.setCurrentSwipeValue(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // Max is set again on each drag, so it tracks the current swipe range after a resize.
        dragSeekBar.max = t3SwipeCaptchaView.maxSwipeValue
        startTime = System.currentTimeMillis()
        errorTextView.visibility = View.GONE

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        disableDragBar()
        // The ratio divides raw progress by mWidth; for example, progress 120 with mWidth 300
        // reports 0.4.
        callback?.onSwipe(seekBar?.progress!!.toFloat() / t3SwipeCaptchaView.mWidth);
    }


    /**
     * Events are dropped until withCallback is called.
     */
    private var callback: SwipeCallback? = null
    fun withCallback(callBack: SwipeCallback): T3CaptchaView {
        callback = callBack
        return this
    }

    interface SwipeCallback {
        /**
         * 滑动结束事件
         * @percent Float 滑块位置占总体的比例
         */
        fun onSwipe(percent: Float)

        /**
         * 刷新
         */
        fun reload()
    }


    /**
     * 展示 圆心及背景
     */
    fun showCaptcha(x: Float, y: Float, maskBitmap: Bitmap, sourceBitmap: Bitmap, maskShaderBitmap: Bitmap?): T3CaptchaView {
        // Reset runs first so the new puzzle starts with the thumb at 0 and the animation stopped.
        resetDragBar(true)
        t3SwipeCaptchaView.setPercentPosition(x, y)
        t3SwipeCaptchaView.setMaskAndSourceBitmap(true, maskBitmap, sourceBitmap, maskShaderBitmap)
        dragSeekBar.isEnabled = true
        val drawable: Drawable?
        if (maskDrawable > 0) {
            drawable = ContextCompat.getDrawable(context, maskDrawable)
        } else {
            drawable = ContextCompat.getDrawable(context, R.drawable.aui_slide_mask)
        }
        // Bounds are set explicitly to the drawable's intrinsic size before it becomes the thumb;
        // the offset here is 10 raw pixels, not scaled by density.
        drawable?.setBounds(Rect(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight));
        dragSeekBar.thumb = drawable
        dragSeekBar.setThumbOffset(10)
        return this
    }

    /**
     * Passing true hides refresh and shows the tips icon; the default shows refresh.
     */
    fun setRefreshVisible(hide: Boolean = false): T3CaptchaView {
        if (hide) {
            refreshImageView.visibility = View.GONE
            getIconTipsView().visibility = View.VISIBLE
        } else {
            refreshImageView.visibility = View.VISIBLE
            getIconTipsView().visibility = View.GONE
        }
        return this
    }


    /**
     * 设置view 大小
     */
    fun setCaptchaSize(captchaVieWidth: Int, radio: Float): T3CaptchaView {
        captchaWidth = captchaVieWidth
        // Height is width divided by the ratio and truncated: 300 with 1.875 gives 160.
        captchaHeight = (captchaVieWidth / radio).toInt()
        t3SwipeCaptchaView.setViewAndMaskSize(captchaWidth, captchaHeight, maskWidth, maskHeight)
        return this
    }

}
