/*
 * Slides each added RecyclerView item up into place and keeps each running animator by holder so
 * they can be cancelled together. The end listener removes the holder from both the map and the
 * inherited addAnimations, then reports the add as finished, and endAnimations cancels these
 * animators before the superclass ends its own.
 */
package com.briletia.lib.view.itemanimator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.recyclerview.widget.RecyclerView
import com.briletia.lib.utils.view.AnimationUtil

class SlidUpShowAnimator : BaseDefaultItemAnimator() {

    private val runningAnimators = HashMap<RecyclerView.ViewHolder, Animator>()

    /**
     * 从下至上的获取动画
     */
    override fun animateAddImpl(holder: RecyclerView.ViewHolder) {
        val view = holder.itemView
        addAnimations.add(holder)
        runningAnimators[holder] = AnimationUtil.createSlideUpAnimator(view, animationDuration, slideDistance, object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                runningAnimators.remove(holder)
                dispatchAddFinished(holder)
                addAnimations.remove(holder)
                dispatchFinishedWhenDone()
            }
        }).apply { start() }
    }

    /**
     * The values are copied first because each end callback removes its own entry from
     * runningAnimators during the loop.
     */
    override fun endAnimations() {
        // Cancelling ends each animator, whose end callback dispatches its add as finished.
        ArrayList(runningAnimators.values).forEach { it.cancel() }
        super.endAnimations()
    }

    companion object {
        private const val slideDistance = 500f
        private const val animationDuration = 500L
    }
}
