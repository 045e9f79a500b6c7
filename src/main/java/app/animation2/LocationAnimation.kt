/*
 * Animation spec that carries a target T3LatLng along with the inherited base settings.
 */
package app.animation2

import com.briletia.driver.map.bean.T3LatLng

class LocationAnimation(val target: T3LatLng) : AnimationSpec()
