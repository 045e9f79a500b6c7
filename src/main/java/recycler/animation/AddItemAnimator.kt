/*
 * Fades in each added RecyclerView item, keeping its holder in pendingAdditions until the fade
 * ends, then reports the add as finished.
 */
package recycler.animation

import android.animation.Animator
import androidx.recyclerview.widget.RecyclerView
import anim.AnimatorHelper

class AddItemAnimator : BaseItemAnimator() {

    companion object {
        const val DURATION_MILLIS = 500L

        const val DURATION_FLOAT = 500f
    }

    override fun animateAddImpl(holder: RecyclerView.ViewHolder) {
        val view = holder.itemView
        // The holder is registered before the fade starts, so it counts as pending for the whole
        // animation.
        pendingAdditions.add(holder)
        AnimatorHelper.fadeIn(view,DURATION_MILLIS, DURATION_FLOAT, object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                dispatchAddFinished(holder)
                // The holder is removed before dispatchFinishedWhenDone, so that check no longer
                // sees this holder.
                pendingAdditions.remove(holder)
                dispatchFinishedWhenDone()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {

            }
        }).start()
    }
}
