/*
 * A row made of an icon and a container, inflated from drawer_view, that slides content out to the
 * right of the icon and back in. showDrawer puts one content view into the container, offset past
 * the icon's width, then widens the container from 0 to its measured width over 300 ms. A delayed
 * message on a main-looper handler may later call startCloseAnimation, which narrows the container
 * to 0 and empties it when the animation ends or is cancelled.
 */
package com.briletia.car.driver.uilib.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.briletia.car.driver.uilib.R

/**
 * A drawer view that can be showed and hide with animation.
 *
 * 围绕图标view的从左到右显示/缩短/隐藏的抽屉view.
 */
open class DrawerView @JvmOverloads constructor(context: Context,
                                                attrs: AttributeSet? = null,
                                                defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    var drawerLayout: FrameLayout
    var anchorView: ImageView
    /**
     * 当前正常在显示的drawerView
     */
    var drawerView: View? = null
    /**
     * Kept so that showDrawer can cancel a close that is still running.
     */
    private var closeAnimator: ValueAnimator? = null
    /**
     * Bound to the main looper, so the delayed dismissal runs on the UI thread; any other message
     * is ignored.
     */
    private val handler = object : Handler(Looper.getMainLooper()){
        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_DISMISS) {
                startCloseAnimation()
            }
        }
    }

    init {
        View.inflate(context, R.layout.drawer_view, this)
        drawerLayout = findViewById(R.id.vs_drawer_container)
        anchorView = findViewById(R.id.iv_anchor)
    }

    /**
     * An unspecified spec on both axes gives the view's natural size, not one limited by its
     * current layout.
     */
    private fun measureViewWidth(view: View): Int {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        return view.measuredWidth
    }

    private fun startOpenAnimation() {
        // The measured width includes the content's start margin; e.g. a 48 px icon and 200 px of
        // content give an animation from 0 to 248.
        val widthAnimation = ValueAnimator.ofInt(0, measureViewWidth(drawerLayout))
        widthAnimation.duration = 300
        widthAnimation.addUpdateListener { animation ->
            val lp = drawerLayout.layoutParams
            lp.width = animation.animatedValue as Int
            drawerLayout.layoutParams = lp
        }
        widthAnimation.start()
    }

    fun startCloseAnimation() {
        drawerView = null
        // This drops a pending timer, so it cannot start a second close later.
        handler.removeMessages(MSG_DISMISS)
        // The animation starts from this view's own current width, not from the container's width.
        val widthAnimation = ValueAnimator.ofInt(width, 0)
        closeAnimator = widthAnimation
        widthAnimation.duration = 300
        widthAnimation.addUpdateListener { animation ->
            val lp = drawerLayout.layoutParams
            lp.width = animation.animatedValue as Int
            drawerLayout.layoutParams = lp
        }
        widthAnimation.addListener(object : Animator.AnimatorListener{
            override fun onAnimationRepeat(animation: Animator?) {}

            override fun onAnimationEnd(animation: Animator?) {
                // Both end and cancel empty the container, so the content is dropped however the
                // close stops.
                drawerLayout.removeAllViews()
            }

            override fun onAnimationCancel(animation: Animator?) {
                drawerLayout.removeAllViews()
            }

            override fun onAnimationStart(animation: Animator?) {}

        })
        widthAnimation.start()
    }

    /**
     * 设置左侧图标view的图片
     */
    fun setIcon(@DrawableRes resId: Int) {
        anchorView.setImageResource(resId)
    }

    /**
     * 展开显示抽屉内容, autoDismissAfterSec > 0 时到时自动收起
     */
    fun showDrawer(drawerContentView: View, autoDismissAfterSec: Int) {
        drawerView = drawerContentView
        // Cancelling runs the close listeners at once, so they empty the container now, before the
        // new content is added, and not afterwards.
        closeAnimator?.cancel()
        drawerLayout.removeAllViews()
        val lp = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT)
        // The start margin equals the icon's natural width, so the content begins just past the
        // icon.
        lp.marginStart = measureViewWidth(anchorView)
        drawerLayout.addView(drawerContentView, lp)
        startOpenAnimation()
        // Any earlier timer is dropped so it cannot close the new content early.
        handler.removeMessages(MSG_DISMISS)
        if (autoDismissAfterSec > 0) {
            // For example, 5 seconds gives a 5000 ms delay.
            handler.sendEmptyMessageDelayed(MSG_DISMISS, autoDismissAfterSec * 1000L)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This drops a pending dismissal, so no close is started after the view leaves the window.
        handler.removeMessages(MSG_DISMISS)
    }

    companion object {
        const val MSG_DISMISS = 1011
    }
}
