/*
 * A slider captcha control: the image area shows the puzzle, and a SeekBar acts as the drag handle
 * whose progress is forwarded as the piece's offset. The host supplies images and the mask
 * position through setCaptchaImages. It hears about refreshes and finished drags through CallBack,
 * then reports the verdict with showResult. Sizes are read from XML attributes in init but applied
 * in onFinishInflate, because the lateinit child views are only looked up there, and every other
 * method relies on that having run. Releasing the bar disables dragging and starts the loading
 * animation until showResult or resetDrag enables it again.
 */
package com.t3.widget

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.content.Context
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

class CaptchaView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), OnSeekBarChangeListener {
    private lateinit var swipeCaptchaView: SwipeCaptchaView
    private lateinit var refreshImageView: ImageView
    private lateinit var dragSeekBar: SeekBar
    private lateinit var errorTextView: TextView
    private var callBack: CallBack? = null
    /**
     * Reset at the start of each drag, so on success showResult shows the time since the last
     * touch began.
     */
    private var startTime: Long = System.currentTimeMillis()
    /**
     * Converts the dp defaults below to pixels, e.g. a 150 dp width at density 2 becomes 300 px.
     */
    private var density: Float = 0f
    /**
     * Assigned in init because the layout is inflated there, and setRefreshHidden always shows it
     * opposite to the refresh icon.
     */
    val iconTipsView: TextView

    private var captchaWidth: Int = 0
    private var captchaHeight: Int = 0
    private var maskWidth: Int = 0
    private var maskHeight: Int = 0
    /**
     * Zero means the attribute was not set, and the built-in slide_mask drawable is used for the
     * thumb instead.
     */
    private var maskDrawableRes: Int = 0

    init {
        val resources = resources
        density = resources.displayMetrics.density
        val view = LayoutInflater.from(context).inflate(R.layout.captcha_view_layout, this)
        iconTipsView = view.findViewById(R.id.icon_tips)!!
        gravity = Gravity.CENTER_HORIZONTAL

        val styledAttrs = context.theme.obtainStyledAttributes(
            attrs, R.styleable.CaptchaView, defStyleAttr, 0
        )
        // getDimension returns pixels, so the dp defaults are scaled by density before truncation.
        captchaWidth =
            styledAttrs.getDimension(R.styleable.CaptchaView_captchaWidth, 150 * density).toInt()
        captchaHeight =
            styledAttrs.getDimension(R.styleable.CaptchaView_captchaHeight, 80 * density).toInt()
        maskWidth =
            styledAttrs.getDimension(R.styleable.CaptchaView_maskWidth, 30 * density).toInt()
        maskHeight =
            styledAttrs.getDimension(R.styleable.CaptchaView_maskHeight, 30 * density).toInt()
        maskDrawableRes = styledAttrs.getResourceId(R.styleable.CaptchaView_maskDrawable, 0)
        styledAttrs.recycle()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // Dragging is disabled before the callback fires, so the bar cannot move again while the
        // host checks the swipe value.
        disableDrag()
        // Reports the swipe distance relative to the captcha width
        callBack?.onSwipe(seekBar!!.progress.toFloat() / swipeCaptchaView.mWidth)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        errorTextView = findViewById(R.id.error_tip)!!
        errorTextView.visibility = GONE
        refreshImageView = findViewById(R.id.icon_refresh)!!
        dragSeekBar = findViewById(R.id.dragBar)!!
        swipeCaptchaView = findViewById(R.id.swipeCaptchaView)!!
        dragSeekBar.setOnSeekBarChangeListener(this)

        refreshImageView.setOnClickListener {
            // Clicks are ignored while the loading animation runs, which is while a swipe or
            // refresh is waiting for an answer.
            if (!swipeCaptchaView.mLoadingAnimator!!.isRunning) {
                disableDrag()
                callBack?.onRefresh()
                errorTextView.visibility = GONE
            }
        }
        // This applies the sizes captured in init, which could not be applied earlier because
        // swipeCaptchaView is only found here.
        swipeCaptchaView.setCaptchaDimensions(captchaWidth, captchaHeight, maskWidth, maskHeight)
        if (maskDrawableRes > 0) {
            dragSeekBar.thumb = ContextCompat.getDrawable(context, maskDrawableRes)
        } else {
            dragSeekBar.thumb = ContextCompat.getDrawable(context, R.drawable.slide_mask)
        }
        // The thumb is shifted by 5 dp, about 10 px at density 2.
        dragSeekBar.thumbOffset = (5 * density).toInt()
        swipeCaptchaView.setICaptchaListener(object : SwipeCaptchaView.ICaptchaListener {
            override fun onRefresh() {
                dragSeekBar.progress = 0
                disableDrag()
                callBack?.onRefresh()
            }

            // When the images fail (or are reset) the thumb is removed and the bar disabled, so no
            // further drag can be reported until new images arrive through setCaptchaImages.
            override fun onLoadFailed() {
                // Setting progress to zero also reaches onProgressChanged, which moves the image
                // piece back to the start.
                dragSeekBar.progress = 0
                dragSeekBar.thumb = null
                dragSeekBar.thumbOffset = 0
                dragSeekBar.isEnabled = false
            }
        })
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // This runs for both user and programmatic changes, so resets to zero also move the piece.
        swipeCaptchaView.setCurrentSwipeValue(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // The range is refreshed at every drag start, so progress tracks the current image and
        // mask geometry.
        dragSeekBar.max = swipeCaptchaView.getMaxSwipeValue()
        startTime = System.currentTimeMillis()
        errorTextView.visibility = GONE
    }

    fun disableDrag() {
        dragSeekBar.isEnabled = false
        swipeCaptchaView.startLoading()
    }

    /**
     * 重置验证图片
     */
    fun resetCaptcha() {
        swipeCaptchaView.stopLoading()
        // This clears the bitmaps and only stops the animation; the bar's enabled state and
        // progress stay as they are.
        swipeCaptchaView.setCaptchaBitmaps(false, null, null, null)
    }

    fun showResult(success: Boolean, errorMsg: String? = null) {
        swipeCaptchaView.stopLoading()
        if (success) {
            swipeCaptchaView.showElapsedTime(System.currentTimeMillis() - startTime)
            // After a success the refresh icon stays disabled, so the solved captcha cannot be
            // swapped for a new one.
            refreshImageView.isEnabled = false
        } else {
            // On failure the bar is enabled again but keeps its position, and the text is shown
            // only when a message is given.
            resetDrag(false)
            if (errorMsg != null) {
                errorTextView.text = errorMsg
                errorTextView.visibility = VISIBLE
            }
        }
    }

    fun resetDrag(resetDrager: Boolean) {
        // Passing true also returns the handle to zero, while false leaves it where the user
        // released it.
        swipeCaptchaView.reset(resetDrager)
        dragSeekBar.isEnabled = true
        if (resetDrager) {
            dragSeekBar.progress = 0
        }
    }

    fun withCallBack(callBack: CallBack): CaptchaView {
        this.callBack = callBack
        return this
    }

    fun setCaptchaImages(
        x: Float, y: Float, maskBitmap: Bitmap, sourceBitmap: Bitmap, maskShaderBitmap: Bitmap?
    ): CaptchaView {
        // Progress is zeroed before the new images are set, so the piece starts at the left edge;
        // x and y are positions given as percentages.
        resetDrag(true)
        swipeCaptchaView.setPercentPosition(x, y)
        swipeCaptchaView.setCaptchaBitmaps(true, maskBitmap, sourceBitmap, maskShaderBitmap)
        dragSeekBar.isEnabled = true
        var drawable: Drawable? = null
        if (maskDrawableRes > 0) {
            drawable = ContextCompat.getDrawable(context, maskDrawableRes)
        } else {
            drawable = ContextCompat.getDrawable(context, R.drawable.slide_mask)
        }
        drawable?.run {
            // The bounds are set to the drawable's own size before it becomes the thumb.
            setBounds(Rect(0, 0, intrinsicWidth, intrinsicHeight))
        }

        dragSeekBar.thumb = drawable
        dragSeekBar.thumbOffset = 10

        return this
    }

    fun setRefreshHidden(hide: Boolean = false): CaptchaView {
        if (hide) {
            refreshImageView.visibility = GONE
            iconTipsView.visibility = VISIBLE
        } else {
            refreshImageView.visibility = VISIBLE
            iconTipsView.visibility = GONE
        }
        return this
    }

    fun setCaptchaSize(captchaVieWidth: Int, radio: Float): CaptchaView {
        captchaWidth = captchaVieWidth
        // The height is the width divided by the ratio, truncated, e.g. 300 and 1.5 give 200.
        captchaHeight = (captchaVieWidth / radio).toInt()
        swipeCaptchaView.setCaptchaDimensions(captchaWidth, captchaHeight, maskWidth, maskHeight)
        return this
    }

    /**
     * onSwipe receives the progress divided by the captcha width, e.g. 120 of 300 gives 0.4.
     */
    interface CallBack {
        fun onRefresh()

        fun onSwipe(value: Float)
    }
}
