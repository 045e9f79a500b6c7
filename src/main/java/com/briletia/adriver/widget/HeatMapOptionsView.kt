/*
 * Collapsible panel for choosing one of three heat-map options. Checking a radio button reports
 * option 1, 2 or 3 to the listener, updates the summary label and restarts a 10-second
 * auto-collapse timer, and tapping the touch area cancels that timer and toggles the panel.
 * Collapse and expand each run a 200 ms animator from 0 to 100 that rotates the arrow and resizes
 * the view between 50 dp and 30 dp. Only when an animation ends do they flip the expanded flag and
 * swap the radio group for the label. The first time the view is made visible, the auto-collapse
 * timer is armed.
 */
package com.briletia.adriver.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import app.common.DensityUtils
import app.tracking.EventTracker
import com.t3.adriver.R

class HeatMapOptionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private val optionGroup: RadioGroup
    private val option1Button: RadioButton
    private val option2Button: RadioButton
    private val option3Button: RadioButton
    private val selectLabel: TextView
    private val touchArea: View
    private val expandArrow: ImageView
    private var selectListener: OnOptionSelectListener? = null
    /**
     * Starts true, so the first tap on the touch area collapses; it changes only when a collapse
     * or expand animation ends.
     */
    private var expanded = true
    /**
     * Makes only the view's first switch to VISIBLE arm the auto-collapse timer.
     */
    private var pendingInitialCollapse = true
    /**
     * One shared Runnable instance, so removeCallbacks can cancel whichever collapse is pending.
     */
    private val collapseTask = Runnable { collapse() }

    init {
        inflate(context, R.layout.view_heat_map_options, this)
        // These non-null assertions make construction fail if the layout lacks any of these ids.
        optionGroup = findViewById<RadioGroup>(R.id.rg_options)!!
        option1Button = findViewById<RadioButton>(R.id.rg_options_1)!!
        option2Button = findViewById<RadioButton>(R.id.rg_options_2)!!
        option3Button = findViewById<RadioButton>(R.id.rg_options_3)!!
        selectLabel = findViewById<TextView>(R.id.tv_select_label)!!
        expandArrow = findViewById<ImageView>(R.id.iv_expand_collapse_arrow)!!
        touchArea = findViewById<View>(R.id.view_touch_area)!!
        optionGroup.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                if (selectListener != null) {
                    // Option 1 is the default, so any id other than the second and third buttons
                    // reports 1.
                    var id = 1
                    if (checkedId == R.id.rg_options_2) {
                        id = 2
                    } else if (checkedId == R.id.rg_options_3) {
                        id = 3
                    }
                    selectListener!!.onOptionSelected(id)
                    // The label is built from the checked button's own text and is refreshed only
                    // when a listener is set.
                    selectLabel.setText(
                        "当前显示未来" + (findViewById<View>(checkedId) as RadioButton)
                            .text + "热力值"
                    )
                }
                // Runs whether or not a listener is set, so every selection restarts the 10-second
                // countdown.
                scheduleAutoCollapse()
                EventTracker.event(
                    "B_DriverPlatformContentExposure",
                    "content_name",
                    "热力图时间轴显示"
                ).report();
            }
        })
        touchArea.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                // Cancelling first stops a pending auto-collapse from firing during or after a
                // manual toggle.
                removeCallbacks(collapseTask)
                if (expanded) {
                    collapse()
                } else {
                    expand()
                }
            }
        })
    }

    /**
     * Driven by collapse(): progress 0 to 100 rotates the arrow from 0 to 180 degrees and shrinks
     * the height from 50 dp to 30 dp, e.g. progress 50 gives 90 degrees and 40 dp.
     */
    private fun onExpandAnimationUpdate(animation: ValueAnimator) {
        val progress = animation.getAnimatedValue() as Int
        expandArrow.setRotation(180f * progress.toFloat() / 100f)
        val layoutParams = getLayoutParams()
        val dpHeight = 50 - 20f * progress.toFloat() / 100f
        layoutParams.height = DensityUtils.dp2px(context, dpHeight)
        setLayoutParams(layoutParams)
    }

    /**
     * Driven by expand(), this runs the reverse: progress 25 gives (180*75)/100 = 135 degrees and
     * 30 + 500/100 = 35 dp.
     */
    private fun onCollapseAnimationUpdate(animation: ValueAnimator) {
        val progress = animation.getAnimatedValue() as Int
        expandArrow.setRotation((180 * (100 - progress)).toFloat() / 100f)
        val layoutParams = getLayoutParams()
        val dpHeight = 30 + (progress * 20).toFloat() / 100f
        layoutParams.height = DensityUtils.dp2px(context, dpHeight)
        setLayoutParams(layoutParams)
    }

    private fun collapse() {
        val animator = ValueAnimator.ofInt(0, 100)
        animator.setDuration(200)
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                onExpandAnimationUpdate(animation)
            }
        })
        animator.addListener(CollapseAnimatorListener())
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            // The expanded flag stays true for the whole 200 ms, so a tap mid-animation still
            // takes the collapse branch.
            override fun onAnimationEnd(animator: Animator) {
                expanded = false
                selectLabel.setVisibility(View.VISIBLE)
                optionGroup.setVisibility(View.GONE)
                EventTracker.event(
                    "B_HeatMapTimeClick",
                    "click_button",
                    "收起"
                ).report();
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })
        animator.start()
    }

    private fun expand() {
        val animator = ValueAnimator.ofInt(0, 100)
        animator.setDuration(200)
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                onCollapseAnimationUpdate(animation)
            }
        })
        animator.addListener(ExpandAnimatorListener())
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            // Re-arming here means an expanded panel left untouched collapses again after 10
            // seconds.
            override fun onAnimationEnd(animator: Animator) {
                expanded = true
                selectLabel.setVisibility(View.GONE)
                optionGroup.setVisibility(View.VISIBLE)
                scheduleAutoCollapse()
                EventTracker.event(
                    "B_HeatMapTimeClick",
                    "click_button",
                    "展开"
                ).report();
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })
        animator.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops the pending collapse so it does not run after the view leaves the window.
        removeCallbacks(collapseTask)
    }

    private fun scheduleAutoCollapse() {
        // Removing before posting keeps at most one collapse queued and restarts the delay from
        // now.
        removeCallbacks(collapseTask)
        postDelayed(collapseTask, 10000)
    }

    interface OnOptionSelectListener {
        fun onOptionSelected(id: Int)
    }

    fun setSelectListener(listener: OnOptionSelectListener) {
        this.selectListener = listener
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Later visibility changes leave the timer alone, because the flag is cleared after the
        // first arming.
        if (pendingInitialCollapse && visibility == View.VISIBLE) {
            scheduleAutoCollapse()
            pendingInitialCollapse = false
        }
    }
}
