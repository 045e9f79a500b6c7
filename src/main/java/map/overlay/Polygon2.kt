/*
 * Describes a polygon on a T3Map. PolygonOptions2 carries the points and styling into addPolygon,
 * and the returned Polygon2 can be restyled, hidden, given new points or tested for containing a
 * coordinate.
 */
package map.overlay

import android.graphics.Color
import com.briletia.driver.map.bean.T3LatLng

interface Polygon2 {
    fun getId(): String
    fun getElement(): Any?
    fun containsPoint(latLng: T3LatLng): Boolean
    fun setPoints(points: List<T3LatLng>)
    fun setVisible(visible: Boolean)
    fun isVisible(): Boolean
    fun setFillColor(fillColor: Int)
    fun getFillColor(): Int
    fun setStrokeColor(color: Int)
    fun getStrokeColor(): Int
    fun setStrokeWidth(width: Float)
    fun getStrokeWidth(): Float
    fun setTag(tag: Any?)

    class PolygonOptions2() {
        // The no-argument constructor leaves this unset, so it must be assigned before use.
        lateinit var points: List<T3LatLng>
        var strokeColor = Color.BLACK
        var fillColor = Color.WHITE
        var strokeWidth = 1f
        var zIndex = 0f
        var visible = true

        constructor(pointList: List<T3LatLng>) : this() {
            points = pointList
        }
    }
}
