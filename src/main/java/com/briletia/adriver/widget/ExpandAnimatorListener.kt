/*
 * Animator listener whose four callbacks all have empty bodies, so adding it to an animator, as
 * expand() does, changes no behaviour.
 */
package com.briletia.adriver.widget

import android.animation.Animator

internal class ExpandAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
