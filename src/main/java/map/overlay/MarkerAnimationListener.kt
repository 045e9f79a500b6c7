/*
 * Forwards the AMap SDK's animation start and end callbacks to the optional listener carried by an
 * AnimationSpec, and does nothing when it has none.
 */
package map.overlay

import app.animation2.AnimationSpec
import com.amap.api.maps.model.animation.Animation

class MarkerAnimationListener(private val animation: AnimationSpec) : Animation.AnimationListener {

    override fun onAnimationEnd() {
        animation.listener?.onAnimationEnd()
    }

    override fun onAnimationStart() {
        animation.listener?.onAnimationStart()
    }
}
