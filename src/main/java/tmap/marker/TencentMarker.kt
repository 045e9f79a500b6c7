/*
 * Adapts a Tencent map SDK marker to the Marker2 interface, so callers work with T3LatLng
 * positions, Bitmap icons and AnimationSpec objects instead of SDK types. The Factory turns
 * Marker2.MarkerOptions2 into SDK MarkerOptions, adds the marker to the map and wraps it, or
 * returns a FallbackMarker when the map hands back null. Most methods convert coordinates and
 * forward to the wrapped marker, while the tag and the click listener are kept on the wrapper
 * itself. setAnimation gives the SDK marker an animation, which startAnimation then asks it to
 * run.
 */
package tmap.marker

import android.graphics.Bitmap
import android.view.View
import app.animation2.AnimationSpec
import app.animation2.LocationAnimation
import app.animation2.OffsetAnimation
import app.animation2.TranslateAnimation2
import com.briletia.driver.map.bean.T3LatLng
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.AnimationListener
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions
import map.overlay.FallbackMarker
import map.overlay.Marker2

class TencentMarker(
    @JvmField val mapApi: TencentMap,
    @JvmField val marker: Marker
) : Marker2 {
    companion object Factory {
        /**
         * Every option is copied field for field, except viewInfoWindow, which is set to true
         * whatever the options say.
         */
        fun createMarker(tmap: TencentMap, options: Marker2.MarkerOptions2): Marker2 {
            val markerOptions = MarkerOptions()
            markerOptions.position(LatLng(options.position.latitude, options.position.longitude))
                .anchor(options.anchorU, options.anchorV)
                .zIndex(options.zIndex)
                .viewInfoWindow(true)
                .infoWindowOffset(options.infoWindowOffsetX, options.infoWindowOffsetY)
                .infoWindowEnable(options.infoWindowEnabled)
                .draggable(options.draggable)
                .visible(options.visible)
                .flat(options.flat)
            // A null icon or title is skipped, so the SDK's default for that field stays in place.
            options.icon?.let {
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(it))
            }
            options.title?.let {
                markerOptions.title(it)
            }
            // Without a native marker a placeholder keeps only the position
            return tmap.addMarker(markerOptions)?.run {
                // Clickability is not set through the options builder; it is applied to the
                // created marker before wrapping.
                isClickable = options.clickable
                TencentMarker(
                    tmap, this
                )
            } ?: FallbackMarker(options.position)
        }
    }

    /**
     * Forwards the SDK's start and end callbacks to the listener held by the AnimationSpec. When
     * that listener is null, both callbacks do nothing.
     */
    class AnimationForwarder(val animation: AnimationSpec) : AnimationListener {
        override fun onAnimationEnd() {
            animation.listener?.onAnimationEnd()
        }

        override fun onAnimationStart() {
            animation.listener?.onAnimationStart()
        }
    }

    fun getMarker(): Marker {
        return marker
    }

    override fun setAnimation(animation: AnimationSpec) {
        // Each spec type maps to one SDK animation. LocationAnimation moves the marker to a
        // lat/lng, and OffsetAnimation moves it by screen pixels. TranslateAnimation2 passes its
        // fromX, toX, fromY and toY to createScaleAnimation. Any other type yields null.
        val tmapAnimation = when (animation) {
            is LocationAnimation -> mapApi.mapContext.createTranslateAnimation(
                LatLng(
                    animation.target.latitude,
                    animation.target.longitude
                )
            )
            is OffsetAnimation -> {
                // The offset is in screen pixels: the target is the point that far from the
                // marker's place at the current zoom.
                val target = mapApi.projection.toScreenLocation(marker.position)
                // For example, a marker drawn at screen point (200, 300) with an offset of (0,
                // -50) gets the target (200, 250). That point is then converted back to a LatLng.
                target.offset(animation.offset.x, animation.offset.y)
                mapApi.mapContext.createTranslateAnimation(mapApi.projection.fromScreenLocation(target))
            }
            is TranslateAnimation2 -> mapApi.mapContext.createScaleAnimation(
                animation.fromX, animation.toX, animation.fromY, animation.toY
            )
            else -> null
        }
        // For an unmatched spec the three settings are skipped, and marker.setAnimation receives
        // null.
        tmapAnimation?.setDuration(animation.duration)
        tmapAnimation?.setInterpolator(animation.interpolator)
        tmapAnimation?.setAnimationListener(
            AnimationForwarder(
                animation
            )
        )
        marker.setAnimation(tmapAnimation)
    }

    // The SDK marker has no flat setter, so its flatness is the one it was made with.
    override fun isFlat(): Boolean {
        // Reads the flag from the options the marker was created with.
        return marker.options.isFlat
    }

    /**
     * Held only on this wrapper and never registered with the SDK marker; setOnMarkerClickListener
     * replaces it.
     */
    @JvmField
    var clickListener: Marker2.OnMarkerClickListener? = null

    override fun isDraggable(): Boolean {
        val listener = clickListener
        return if (listener != null && marker.isClickable) {
            listener.onMarkerClick(this)
        } else {
            false
        }

    }

    /**
     * Builds a new T3LatLng on each call, copied from the SDK position, so changing the result
     * does not move the marker.
     */
    override fun getPosition(): T3LatLng {
        return T3LatLng(marker.position.latitude, marker.position.longitude)
    }

    override fun isVisible(): Boolean {
        return marker.isVisible
    }

    override fun getId(): String {
        return marker.id
    }

    override fun setDraggable(draggable: Boolean) {

        marker.setDraggable(draggable)
    }

    override fun setFlat(flat: Boolean) {

    }

    override fun isClickable(): Boolean {
        return marker.isClickable
    }

    override fun setAnchor(u: Float, v: Float) {

        marker.setAnchor(u, v)
    }

    override fun setZIndex(zIndex: Float) {

        marker.setZIndex(zIndex)
    }

    override fun isInfoWindowShown(): Boolean {
        return marker.isInfoWindowShown
    }

    /**
     * Holds the value given to setTag, and getElement returns it. It lives only on the wrapper and
     * is not passed to the SDK marker.
     */
    @JvmField
    var element: Any? = null

    override fun setTag(any: Any?) {
        element = any
    }

    override fun setPosition(latLng: T3LatLng) {

        // Converts to an SDK LatLng before assigning, because the marker's position setter takes
        // only the SDK type.
        marker.position = LatLng(latLng.latitude, latLng.longitude)
    }

    override fun setInfoWindowView(view: View) {
        marker.setIcon(BitmapDescriptorFactory.fromView(view))
    }

    override fun getElement(): Any? {
        return element
    }

    override fun setIcon(icon: Bitmap?) {
        marker.setIcon(com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory.fromBitmap(icon))
    }

    override fun setRotation(rotation: Float) {
        marker.setRotation(rotation)
    }

    override fun getZIndex(): Float {
        return marker.zIndex
    }

    override fun setTitle(title: String?) {
        marker.setTitle(title)
    }

    override fun hideInfoWindow() {
        marker.hideInfoWindow()
    }

    override fun getTitle(): String? {
        return marker.title
    }

    override fun setOnMarkerClickListener(listener: Marker2.OnMarkerClickListener) {
        clickListener = listener
    }

    override fun setClickable(clickable: Boolean) {
        marker.isClickable = clickable
    }

    override fun setVisible(visible: Boolean) {
        marker.isVisible = visible
    }

    override fun showInfoWindow() {
        marker.showInfoWindow()
    }

    override fun getRotation(): Float {
        return marker.rotation
    }

    /**
     * This SDK's marker does not say whether it was removed; it is taken as on the map.
     */
    override fun isRemoved(): Boolean {
        return false
    }

    /**
     * Runs whatever animation the SDK marker last received through setAnimation.
     */
    override fun startAnimation() {
        marker.startAnimation()
    }

    override fun isInfoWindowEnabled(): Boolean {
        return marker.isInfoWindowEnable
    }

    override fun setInfoWindowEnable(enable: Boolean) {
        marker.setInfoWindowEnable(enable)
    }
}
