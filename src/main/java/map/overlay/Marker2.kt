/*
 * Describes a marker placed on a T3Map. Callers fill the nested MarkerOptions2, pass it to the
 * map's addMarker, and then adjust the returned marker through its setters. The is- and get-
 * methods report its current state, including whether it has been removed.
 */
package map.overlay

import android.graphics.Bitmap
import android.view.View
import app.animation2.AnimationSpec
import com.briletia.driver.map.bean.T3LatLng

interface Marker2 {
    fun getElement(): Any?
    fun getId(): String
    fun setPosition(position: T3LatLng)
    fun getPosition(): T3LatLng
    fun setRotation(rotation: Float)
    fun getRotation(): Float
    fun setIcon(icon: Bitmap?)
    fun setTitle(title:String?)
    fun getTitle():String?
    fun setTag(data: Any?)
    fun setVisible(visible: Boolean)
    fun setInfoWindowEnable(enable: Boolean)
    fun hideInfoWindow()
    fun showInfoWindow()
    fun setAnchor(u: Float, v: Float)
    fun setAnimation(animation: AnimationSpec)
    fun startAnimation()
    fun setFlat(flat: Boolean)
    fun setClickable(clickable: Boolean)
    fun setDraggable(draggable: Boolean)
    fun setZIndex(zIndex: Float)
    fun setOnMarkerClickListener(listener: OnMarkerClickListener)
    //InfoWindowAdapter是自定义InfoWindow功能
    fun setInfoWindowView(view: View)
    fun isClickable(): Boolean
    fun isDraggable(): Boolean
    fun isVisible(): Boolean

    fun isRemoved(): Boolean
    fun getZIndex(): Float
    fun isFlat(): Boolean
    fun isInfoWindowEnabled(): Boolean
    fun isInfoWindowShown(): Boolean

    interface OnMarkerClickListener {
        fun onMarkerClick(marker: Marker2): Boolean
    }


    class MarkerOptions2() {
        /**
         * The no-argument constructor leaves this unset, so it must be assigned before the options
         * reach addMarker; reading it while unset throws UninitializedPropertyAccessException.
         */
        lateinit var position: T3LatLng

        var icon: Bitmap? = null
        var title: String? = null
        /**
         * The default anchor is (0.5, 1.0). MyLocationController overwrites both values with its
         * style's anchor, which defaults to (0.5, 0.5).
         */
        var anchorU = 0.5f
        var anchorV = 1.0f

        var zIndex = 0f

        var rotation = 0f

        var infoWindowOffsetX = 0
        var infoWindowOffsetY = 0

        var draggable = false
        /**
         * This starts false, so untouched options ask for a hidden marker; MyLocationController
         * sets it to true.
         */
        var visible = false
        var flat = false
        var clickable = true
        var infoWindowEnabled = false

        constructor(position: T3LatLng) : this() {
            this.position = position
        }
    }
}
