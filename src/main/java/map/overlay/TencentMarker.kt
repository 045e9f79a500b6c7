/*
 * Adapts one SDK marker to the Marker2 interface, converting T3LatLng to and from the SDK's LatLng
 * on every position call. createMarker is the entry point: it builds MarkerOptions from a
 * MarkerOptions2, adds them to the map and wraps the result, or returns a FallbackMarker when the
 * map gives no marker. The tag and the click listener are held in this wrapper, not on the SDK
 * marker. setAnimation turns an AnimationSpec into an SDK animation, but that animation only plays
 * once startAnimation is called.
 */
package map.overlay

import android.graphics.Bitmap
import android.view.View
import app.animation2.AnimationSpec
import app.animation2.LocationAnimation
import app.animation2.OffsetAnimation
import app.animation2.TranslateAnimation2
import com.briletia.driver.map.bean.T3LatLng
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.Animation
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions

/**
 * Wraps one SDK marker. The map is kept because translate and scale animations are built through
 * its map context and projection.
 */
class TencentMarker(private val tencentMap: TencentMap, val marker: Marker) : Marker2 {

    /**
     * Only stored here and not passed to the SDK marker; isDraggable is the only reader.
     */
    private var clickListener: Marker2.OnMarkerClickListener? = null
    /**
     * Tag kept in the wrapper: setTag writes it, getElement reads it back, and the SDK marker is
     * not touched.
     */
    private var element: Any? = null
    // The SDK marker has no flat setter, so its flatness is the one it was made with.
    override fun isFlat(): Boolean {
        return marker.options.isFlat
    }

    override fun setRotation(rotation: Float) {
        marker.rotation = rotation
    }

    override fun getRotation(): Float {
        return marker.rotation
    }

    override fun setTag(tag: Any?) {
        element = tag
    }

    override fun setPosition(position: T3LatLng) {
        marker.position = LatLng(position.latitude, position.longitude)
    }

    override fun isDraggable(): Boolean {
        // The result comes from calling the stored click listener with this wrapper, so each call
        // runs that listener. It is false without calling the listener when none is set or the
        // marker is not clickable, since && stops at the first false.
        return clickListener != null && marker.isClickable && clickListener?.onMarkerClick(this) == true
    }

    override fun isVisible(): Boolean {
        return marker.isVisible
    }

    override fun getElement(): Any? {
        return element
    }

    override fun getId(): String {
        return marker.id
    }

    override fun getPosition(): T3LatLng {
        // Builds a new T3LatLng from the SDK position on every call.
        return T3LatLng(marker.position.latitude, marker.position.longitude)
    }

    override fun getTitle(): String? {
        return marker.title
    }

    override fun getZIndex(): Float {
        return marker.zIndex
    }

    /**
     * LocationAnimation moves the marker to its target, OffsetAnimation by its offset in screen
     * pixels, and TranslateAnimation2 builds a scale from its start to end values. Any other spec
     * gives null, and that null is still passed to the marker.
     */
    override fun setAnimation(animation: AnimationSpec) {
        val tmapAnimation: Animation? = if (animation is LocationAnimation) {
            tencentMap.mapContext.createTranslateAnimation(LatLng(animation.target.latitude, animation.target.longitude))
        } else if (animation is OffsetAnimation) {
            // Example: a marker drawn at screen point (200, 300) with offset (10, -20) gives point
            // (210, 280), which is converted back to a LatLng, so the ground distance moved
            // depends on the current zoom.
            val target = tencentMap.projection.toScreenLocation(marker.position)
            target.offset(animation.offset.x, animation.offset.y)
            tencentMap.mapContext.createTranslateAnimation(tencentMap.projection.fromScreenLocation(target))
        } else if (animation is TranslateAnimation2) {
            tencentMap.mapContext.createScaleAnimation(animation.fromX, animation.toX, animation.fromY, animation.toY)
        } else {
            null
        }
        // The safe calls skip duration, interpolator and listener when no SDK animation was built.
        tmapAnimation?.setDuration(animation.duration)
        tmapAnimation?.setInterpolator(animation.interpolator)
        // The adapter forwards the SDK's start and end callbacks to the spec's own listener.
        tmapAnimation?.setAnimationListener(AnimationListenerAdapter(animation))
        // This only attaches the animation; it plays when startAnimation is called.
        marker.setAnimation(tmapAnimation)
    }

    override fun hideInfoWindow() {
        marker.hideInfoWindow()
    }

    override fun isInfoWindowEnabled(): Boolean {
        return marker.isInfoWindowEnable
    }

    override fun isInfoWindowShown(): Boolean {
        return marker.isInfoWindowShown
    }

    /**
     * This SDK's marker does not say whether it was removed; it is taken as on the map.
     */
    override fun isRemoved(): Boolean {
        return false
    }

    override fun setIcon(icon: Bitmap?) {
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(icon))
    }

    override fun setOnMarkerClickListener(listener: Marker2.OnMarkerClickListener) {
        clickListener = listener
    }

    override fun setFlat(flat: Boolean) {

    }

    override fun setInfoWindowView(view: View) {
        // The view is rendered through fromView and set as the marker icon, replacing any bitmap
        // set by setIcon.
        marker.setIcon(BitmapDescriptorFactory.fromView(view))
    }

    override fun isClickable(): Boolean {
        return marker.isClickable
    }

    override fun setAnchor(u: Float, v: Float) {
        marker.setAnchor(u, v)
    }

    override fun setClickable(clickable: Boolean) {
        marker.isClickable = clickable
    }

    override fun setDraggable(draggable: Boolean) {
        marker.isDraggable = draggable
    }

    override fun setInfoWindowEnable(enable: Boolean) {
        marker.setInfoWindowEnable(enable)
    }

    override fun setTitle(title: String?) {
        marker.title = title
    }

    override fun setVisible(visible: Boolean) {
        marker.isVisible = visible
    }

    override fun setZIndex(zIndex: Float) {
        marker.zIndex = zIndex
    }

    override fun showInfoWindow() {
        marker.showInfoWindow()
    }

    override fun startAnimation() {
        // Plays the animation most recently attached by setAnimation.
        marker.startAnimation()
    }

    companion object {
        /**
         * Clickable is not part of the option chain; it is applied to the created marker
         * afterwards, and only when the map returns one.
         */
        fun createMarker(tmap: TencentMap, options: Marker2.MarkerOptions2): Marker2 {
            val tmarker = tmap.addMarker(MarkerOptions().apply {
                // viewInfoWindow is always true, while the other values are copied from options.
                position(LatLng(options.position.latitude, options.position.longitude))
                    .anchor(options.anchorU, options.anchorV)
                    .zIndex(options.zIndex)
                    .viewInfoWindow(true)
                    .infoWindowOffset(options.infoWindowOffsetX, options.infoWindowOffsetY)
                    .infoWindowEnable(options.infoWindowEnabled)
                    .draggable(options.draggable)
                    .visible(options.visible)
                    .flat(options.flat)
                // Icon and title are set only when present, so null values leave the SDK defaults
                // in place.
                if (options.icon != null) {
                    icon(BitmapDescriptorFactory.fromBitmap(options.icon))
                }
                if (options.title != null) {
                    title(options.title)
                }
            })

            // without a map marker, fall back to a placeholder at the requested position
            return if (tmarker != null) {
                tmarker.isClickable = options.clickable
                TencentMarker(tmap, tmarker)
            } else {
                FallbackMarker(options.position)
            }
        }
    }
}
