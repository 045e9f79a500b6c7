/*
 * Wraps an AMap SDK marker behind the Marker2 interface, converting T3LatLng coordinates to and
 * from the SDK's LatLng on each read and write. Most calls forward straight to the SDK marker,
 * while the tag and click listener live only on the wrapper. setAnimation turns an app-level
 * AnimationSpec into an SDK animation and attaches it, but the animation does not run until
 * startAnimation is called. The MarkerFactory companion builds the SDK marker from
 * Marker2.MarkerOptions2 and wraps it, or returns a FallbackMarker when the map gives no marker
 * back.
 */
package map.overlay

import android.graphics.Bitmap
import android.view.View
import app.animation2.AnimationSpec
import app.animation2.LocationAnimation
import app.animation2.OffsetAnimation
import app.animation2.TranslateAnimation2
import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.animation.ScaleAnimation
import com.amap.api.maps.model.animation.TranslateAnimation
import com.briletia.driver.map.bean.T3LatLng

class AmapMarker(
    private val aMap: AMap,
    private val marker: Marker
) : Marker2 {

    /**
     * Value set through setTag and returned by getElement. It is held by this wrapper, not by the
     * SDK marker, so another wrapper around the same marker will not see it.
     */
    private var element: Any? = null
    private var listener: Marker2.OnMarkerClickListener? = null

    override fun isVisible(): Boolean {
        return marker.isVisible
    }

    override fun setRotation(value: Float) {
        marker.rotateAngle = value
    }

    override fun getRotation(): Float {
        return marker.rotateAngle
    }

    override fun setTag(value: Any?) {
        element = value
    }

    override fun setPosition(latLng: T3LatLng) {
        val pos = LatLng(latLng.latitude, latLng.longitude)
        marker.position = pos
    }

    // Reports whether the SDK marker shows an info window
    override fun isInfoWindowEnabled(): Boolean {
        // Read straight from the SDK marker; no callback runs.
        return marker.isInfoWindowEnable
    }

    override fun isFlat(): Boolean {
        return marker.isFlat
    }

    override fun getElement(): Any? {
        return this.element
    }

    override fun getId(): String {
        return marker.id
    }

    /**
     * Builds a new T3LatLng from the SDK marker's current position on every call.
     */
    override fun getPosition(): T3LatLng {
        return T3LatLng(marker.position.latitude, marker.position.longitude)
    }

    override fun getTitle(): String? {
        return marker.title
    }

    override fun getZIndex(): Float {
        return marker.zIndex
    }

    /**
     * Maps the spec to an SDK animation. LocationAnimation moves to a fixed coordinate,
     * OffsetAnimation moves by a screen-pixel offset, TranslateAnimation2 becomes a scale
     * animation, and any other spec yields null.
     */
    override fun setAnimation(animation: AnimationSpec) {
        val anim = when (animation) {
            is LocationAnimation -> {
                val target = LatLng(animation.target.latitude, animation.target.longitude)
                TranslateAnimation(target)
            }
            is OffsetAnimation -> {
                // The offset is applied in screen pixels at the current zoom and projection, then
                // converted back to a coordinate. For example, an offset of (0, -50) targets the
                // point 50 pixels above the marker as the map is shown now, so the same offset
                // covers more ground when zoomed out.
                val originPosition = aMap.projection.toScreenLocation(marker.position)
                originPosition.offset(animation.offset.x, animation.offset.y)
                val target = aMap.projection.fromScreenLocation(originPosition)
                TranslateAnimation(target)
            }
            is TranslateAnimation2 -> {
                ScaleAnimation(animation.fromX, animation.toX, animation.fromY, animation.toY)
            }
            else -> null
        }
        // Duration, interpolator and listener are set only when an animation was built; for an
        // unmatched spec these calls are skipped and null is passed to the SDK marker.
        anim?.setDuration(animation.duration)
        anim?.setInterpolator(animation.interpolator)
        // Bridges the SDK's start and end callbacks to the listener held by the spec.
        anim?.setAnimationListener(MarkerAnimationListener(animation))
        // Attaching does not start playback; call startAnimation afterwards.
        marker.setAnimation(anim)
    }

    override fun hideInfoWindow() {
        marker.hideInfoWindow()
    }

    override fun isDraggable(): Boolean {
        return marker.isDraggable
    }

    override fun isInfoWindowShown(): Boolean {
        return marker.isInfoWindowShown
    }

    override fun isRemoved(): Boolean {
        return marker.isRemoved
    }

    override fun setIcon(icon: Bitmap?) {
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(icon))
    }

    override fun setOnMarkerClickListener(listener: Marker2.OnMarkerClickListener) {
        this.listener = listener
    }

    override fun setFlat(value: Boolean) {
        marker.isFlat = value
    }

    override fun setInfoWindowView(view: View) {
        // The view is rendered into a bitmap descriptor and set as the marker's icon, replacing
        // any earlier icon.
        marker.setIcon(BitmapDescriptorFactory.fromView(view))
    }

    override fun isClickable(): Boolean {
        return marker.isClickable
    }

    /**
     * Exposes the wrapped SDK marker for SDK calls that Marker2 does not cover.
     */
    fun getMarker(): Marker {
        return this.marker
    }

    override fun setAnchor(u: Float, v: Float) {
        marker.setAnchor(u, v)
    }

    override fun setClickable(value: Boolean) {
        marker.isClickable = value
    }

    override fun setDraggable(value: Boolean) {
        marker.isDraggable = value
    }

    override fun setInfoWindowEnable(enable: Boolean) {
        marker.setInfoWindowEnable(enable)
    }

    override fun setTitle(title: String?) {
        marker.title = title
    }

    override fun setVisible(value: Boolean) {
        marker.isVisible = value
    }

    override fun setZIndex(zIndex: Float) {
        marker.zIndex = zIndex
    }

    override fun showInfoWindow() {
        marker.showInfoWindow()
    }

    override fun startAnimation() {
        marker.startAnimation()
    }


    companion object MarkerFactory {

        /**
         * Builds SDK MarkerOptions from the shared option fields, adds the marker to the map and
         * wraps it.
         */
        fun create(amap: AMap, options: Marker2.MarkerOptions2): Marker2 {
            val amapOptions = MarkerOptions()
                .position(LatLng(options.position.latitude, options.position.longitude))
                .anchor(options.anchorU, options.anchorV)
                .zIndex(options.zIndex)
                .rotateAngle(options.rotation)
                .setInfoWindowOffset(options.infoWindowOffsetX, options.infoWindowOffsetY)
                .infoWindowEnable(options.infoWindowEnabled)
                .draggable(options.draggable)
                .visible(options.visible)
                .setFlat(options.flat)
            // Icon and title are applied only when present; otherwise the SDK's own defaults stay.
            options.icon?.run {
                amapOptions.icon(BitmapDescriptorFactory.fromBitmap(this))
            }
            options.title?.run {
                amapOptions.title(this)
            }
            val marker = amap.addMarker(amapOptions)
            // The map may refuse the marker; a detached one keeps only the position
            return marker?.run {
                // Clickability is set on the live marker after it is added, because the options
                // chain above does not carry it.
                setClickable(options.clickable)
                AmapMarker(amap, this)
            } ?: FallbackMarker(options.position)
        }
    }
}
