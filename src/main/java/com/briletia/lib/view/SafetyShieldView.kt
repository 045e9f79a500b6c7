/*
 * Shows a shield icon with a remaining-text label whose width animates open when text is set and
 * closes again after a delay. Taps on the label or on the shield frame go to the optional
 * listener. setSafetyRemainText cancels any running hide, widens the label from 0 to its natural
 * width over 300 ms, and posts a main-looper message three seconds later. The handler answers that
 * message by shrinking the label to 0 over 500 ms and hiding it. Calling setSafetyRemainText again
 * restarts the three-second wait, and detaching drops any pending hide.
 */
package com.briletia.lib.view

import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import com.briletia.lib.utils.log
import com.t3.car.driver.base.lib.R

class SafetyShieldView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        @AttrRes defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr) {
    var listener: ClickListener? = null
    private val remainText: TextView
    private val shieldImage: ImageView
    private val shieldLayout: FrameLayout
    private val handler: Handler
    private var hideAnimator: ValueAnimator? = null
    val hideMessageWhat: Int = 1011
    val hideDelayMillis: Long = 3000L

    init {
        LayoutInflater.from(context).inflate(R.layout.safety_shield_view, this)
        remainText = findViewById(R.id.tv_safety_remain)!!
        shieldImage = findViewById(R.id.iv_safety_shield)!!
        shieldLayout = findViewById(R.id.fl_safety_layout)!!

        remainText.setOnClickListener { listener?.onClick(it) }
        shieldLayout.setOnClickListener { listener?.onClick(it) }

        // Bound to the main looper, so the hide animation always starts on the UI thread whichever
        // thread posted the message.
        handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                if (msg.what == hideMessageWhat) {
                    // Clears any other pending hide so that only one animation runs.
                    msg.target.removeMessages(hideMessageWhat)
                    startHideAnimation()
                }
            }
        }
    }

    private fun onHideAnimationUpdate(valueAnimator: ValueAnimator) {
        val lp = remainText.layoutParams
        lp.width = valueAnimator.animatedValue as Int
        remainText.layoutParams = lp
        // Hides the label only when the final frame reaches width 0; a cancelled hide leaves it
        // visible at its partial width.
        if (valueAnimator.animatedValue == 0) {
            remainText.visibility = View.GONE
        }
    }

    private fun onShowAnimationUpdate(valueAnimator: ValueAnimator) {
        val lp = remainText.layoutParams
        lp.width = valueAnimator.animatedValue as Int
        remainText.layoutParams = lp
    }

    private fun startHideAnimation() {
        "SafetyShieldView".log("width : ${remainText.measuredWidth}")
        hideAnimator = ValueAnimator.ofInt(remainText.measuredWidth, 0).apply {
            duration = 500
            addUpdateListener { onHideAnimationUpdate(it) }
            start()
        }
    }

    fun View.measureWidth(): Int {
        // Measuring with an unspecified spec yields the label's natural width for its current
        // text.
        this.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        return this.measuredWidth
    }

    private fun startShowAnimation() {
        "SafetyShieldView".log("width : ${remainText.measureWidth()}")
        ValueAnimator.ofInt(0, remainText.measureWidth()).run {
            duration = 300
            addUpdateListener { onShowAnimationUpdate(it) }

            start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a pending hide from firing after the view leaves the window.
        handler.removeMessages(hideMessageWhat)
    }

    interface ClickListener {
        fun onClick(v: View?)
    }

    fun setSafetyRemainText(text: String) {
        // Stops a hide in progress so it cannot shrink the label that is now being shown.
        hideAnimator?.cancel()
        remainText.visibility = View.VISIBLE
        remainText.text = text
        startShowAnimation()
        // Removing the old message before posting restarts the three-second countdown on each
        // call.
        handler.removeMessages(hideMessageWhat)
        handler.sendEmptyMessageDelayed(hideMessageWhat, hideDelayMillis)
    }

    fun setSafetyShieldImage(res: Int) {
        shieldImage.setImageResource(res)
    }
}
