/*
 * Implements Marker2 as an inert marker whose only state is its position. Every setter except
 * setPosition does nothing, and every other getter returns a fixed value, so calls through the
 * interface have no visible effect.
 */
package map.overlay

import android.graphics.Bitmap
import android.view.View

import app.animation2.AnimationSpec

import com.briletia.driver.map.bean.T3LatLng

class FallbackMarker(private var position: T3LatLng) : Marker2 {
    override fun isFlat(): Boolean = false
    override fun setRotation(value: Float)= Unit
    override fun getRotation(): Float = 0f
    override fun setTag(value: Any?)= Unit
    /**
     * This is the only mutable state, and getPosition returns it: the constructor value until the
     * first call, then the last value set.
     */
    override fun setPosition(value: T3LatLng) {
        position = value
    }
    override fun isDraggable(): Boolean  = false
    override fun isVisible(): Boolean  = false
    override fun setAnimation(animation: AnimationSpec)= Unit
    override fun getElement(): Any? = null
    /**
     * Built from the instance's hash code, so a hashCode of 12345 gives "12345"; ids can repeat if
     * two hash codes collide.
     */
    override fun getId(): String  = hashCode().toString()
    override fun getPosition(): T3LatLng  = position
    override fun getTitle(): String? = null
    override fun getZIndex(): Float  = 0f
    override fun hideInfoWindow()= Unit
    override fun isInfoWindowEnabled(): Boolean = false
    override fun isInfoWindowShown(): Boolean = false
    /**
     * Reports true from construction, and together with isVisible false this marks the marker as
     * already gone to callers that check these flags.
     */
    override fun isRemoved(): Boolean  = true
    override fun setIcon(icon: Bitmap?)= Unit
    override fun setOnMarkerClickListener(listener: Marker2.OnMarkerClickListener)= Unit
    override fun setFlat(value: Boolean)= Unit
    override fun setInfoWindowView(view: View)= Unit
    override fun isClickable(): Boolean  = false
    override fun setAnchor(u: Float, v: Float)= Unit
    override fun setClickable(value: Boolean)= Unit
    override fun setDraggable(value: Boolean)= Unit
    override fun setInfoWindowEnable(enable: Boolean)= Unit
    override fun setTitle(value: String?)= Unit
    override fun setVisible(value: Boolean)= Unit
    override fun setZIndex(value: Float)= Unit
    override fun showInfoWindow()= Unit
    override fun startAnimation()= Unit

}
