/*
 * Animation spec that carries a Point offset along with the inherited base settings.
 */
package app.animation2

import android.graphics.Point

class OffsetAnimation(val offset: Point) : AnimationSpec()
