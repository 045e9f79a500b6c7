/*
 * Drives an over-speed warning on a view. While over speed, the view is shown, its alpha blinks in
 * a self-restarting loop, and a voice warning is spoken at most once per ttsNoticeInterval
 * seconds. Otherwise the view is hidden and the loop stopped. The throttle relies on the shared
 * lastNoticeTime.
 */
package cross.detect

import android.animation.Animator
import android.animation.ObjectAnimator
import android.util.Log
import android.view.View
import com.briletia.car.driver.ttslib.T3TTSManager

class OverSpeedHandler(private val ttsNoticeInterval: Int) {

    private var animator: ObjectAnimator? = null

    fun updateOverSpeedFrame(
        target: View, isOverSpeed: Boolean,
        isLimitRoad: Boolean
    ) {
        if (isOverSpeed) {
            target.visibility = View.VISIBLE
            if (null == animator) {
                // The animator is created once with the first target, so later calls passing
                // another view still animate this first one. Each cycle fades to 0.4 alpha and
                // back in 500 ms.
                animator = ObjectAnimator.ofFloat(target, "Alpha", 1f, 0.4f, 1f)
                    .setDuration(500)
            }

            // For example, an interval of 10 needs more than 10000 ms since lastNoticeTime, and
            // zero or less turns voice off. This runs before the early return, so notices continue
            // during the animation.
            if (ttsNoticeInterval > 0
                && (System.currentTimeMillis() - lastNoticeTime) > ttsNoticeInterval * 1000
            ) {
                T3TTSManager.speakNaviVoice(if (isLimitRoad) "您已超速，请减速" else "车速过快，请减速")
                lastNoticeTime = System.currentTimeMillis()
            }

            if (animator?.isRunning == true || animator?.isStarted == true) {
                //不能在动画执行时打断
                return
            }

            // Clearing first keeps repeated starts from stacking restart listeners.
            animator?.removeAllListeners()
            animator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // replay after a pause so the frame keeps blinking
                    animator?.startDelay = 500
                    animator?.start()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }

            })
            Log.i("OverSpeedHandler", "switchOverSpeedFrameAnim start")
            animator?.start()
        } else {
            // Resetting the time here makes the first notice of a new over-speed spell wait a full
            // interval.
            lastNoticeTime = System.currentTimeMillis()
            target.visibility = View.INVISIBLE
            animator?.run {
                // Listeners are removed before cancel because cancelling also ends the animation,
                // and the end listener would start it again.
                removeAllListeners()
                if (isStarted || isRunning) {
                    Log.i("OverSpeedHandler", "switchOverSpeedFrameAnim cancel")
                    cancel()
                }
            }
        }
    }

}
