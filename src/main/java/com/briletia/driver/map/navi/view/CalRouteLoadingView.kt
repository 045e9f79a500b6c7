/*
 * Shows a route-calculation banner with a spinning icon and a message that switches between the
 * loading and failed texts. The icon starts rotating as soon as the view is built and keeps
 * spinning until the view is dropped. showAnimated slides the banner down while fading it in.
 * animateHide first finishes that entrance if it is still running, then grows the bottom padding,
 * hides the view and runs the caller's action.
 */
package com.briletia.driver.map.navi.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.briletia.driver.maplib.R
import map.navi2.DensityUtil

class CalRouteLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var messageView: TextView? = null
    private var loadingIcon: ImageView? = null
    /**
     * Kept only so animateHide can finish a still-running entrance animation before it starts its
     * own.
     */
    private var animatorSet: AnimatorSet? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_calculate_route_loading, this, true)
        loadingIcon = findViewById(R.id.iv_cal_route_loading)
        messageView = findViewById(R.id.tv_loading_msg)
        // Rotation starts here, so the icon spins even before showLoading or showFailed sets any
        // text.
        startIconRotation()
    }

    fun showLoading() {
        messageView?.setText(R.string.calculate_route_loading)
    }

    fun showFailed() {
        messageView?.setText(R.string.calculate_route_failed)
    }

    private fun startIconRotation() {
        // Does nothing if the layout has no icon with that id.
        loadingIcon?.let { iconView ->
            val rotateAnimation = RotateAnimation(
                0f,
                360f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
            // With INFINITE repeats, RESTART and a one-second duration, the icon turns once per
            // second until its animation is cleared.
            rotateAnimation.repeatCount = Animation.INFINITE
            rotateAnimation.duration = 1_000L
            rotateAnimation.repeatMode = Animation.RESTART
            iconView.startAnimation(rotateAnimation)
        }
    }

    fun showAnimated() {
        visibility = View.VISIBLE
        // The start offset is the full measured height, so the view drops in from exactly one
        // height above. Before the first measure this is 0 and only the fade is visible.
        val animator1 = ObjectAnimator.ofFloat(this, "translationY", -measuredHeight.toFloat(), 0f)
        val animator2 = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
        animatorSet = AnimatorSet()
        animatorSet?.duration = 350
        animatorSet?.playTogether(animator1, animator2)
        animatorSet?.start()
    }

    fun animateHide(endHeight: Float, endAction: Runnable) {
        if (animatorSet?.isRunning == true) {
            // end() jumps the translation and alpha to their final values, so the hide starts from
            // the resting position.
            animatorSet?.end()
        }
        val animator =
            ValueAnimator.ofFloat(DensityUtil.dpToPx(context, 12f).toFloat(), endHeight - measuredHeight)
        animator.duration = 350
        animator.addUpdateListener { animation: ValueAnimator ->
            setPadding(
                paddingLeft, paddingTop, paddingRight, (animation.animatedValue as Float).toInt()
            )
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // The padding is put back to 12dp only after the view is gone and endAction has
                // run, so the next show starts from the normal layout.
                visibility = View.GONE
                endAction.run()
                setPadding(
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    DensityUtil.dpToPx(context, 12f)
                )
            }

        })
        animator.start()
    }

}
