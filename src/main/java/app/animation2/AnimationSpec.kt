/*
 * Base description of an animation: an optional listener with start and end callbacks, a duration
 * defaulting to 500, a linear interpolator, and shared constants for state and direction.
 */
package app.animation2

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

abstract class AnimationSpec {
    interface AnimationListener {
        fun onAnimationStart()

        fun onAnimationEnd()
    }

    var listener: AnimationListener? = null
    var duration: Long = 500L
    var interpolator: Interpolator = LinearInterpolator()

    companion object {
        const val STATE_IDLE = 0
        const val STATE_STARTED = 1

        const val DIRECTION_FORWARD = 1
        const val DIRECTION_BACKWARD = 2
        const val DIRECTION_LOOP = 3
    }
}
