/*
 * Forwards the SDK animation's start and end callbacks to the listener held by an AnimationSpec,
 * and does nothing when that listener is null.
 */
package map.overlay

import app.animation2.AnimationSpec
import com.tencent.tencentmap.mapsdk.maps.model.AnimationListener

class AnimationListenerAdapter(private val animation: AnimationSpec) : AnimationListener {
    override fun onAnimationEnd() {
        animation.listener?.onAnimationEnd()
    }

    override fun onAnimationStart() {
        animation.listener?.onAnimationStart()
    }
}
