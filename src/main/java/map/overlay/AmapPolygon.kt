/*
 * Wraps an AMap SDK polygon behind Polygon2, converting T3LatLng lists to SDK LatLng lists on each
 * write. The PolygonFactory companion turns Polygon2.PolygonOptions2 into SDK options, closes the
 * outline, adds the polygon to the map and wraps it. A tag value is held on the wrapper alone.
 */
package map.overlay

import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Polygon
import com.amap.api.maps.model.PolygonOptions
import com.briletia.driver.map.bean.T3LatLng

class AmapPolygon(private val polygon: Polygon) : Polygon2 {

    private var element: Any? = null

    override fun isVisible(): Boolean {
        return polygon.isVisible
    }

    /**
     * The SDK runs the hit test against the polygon's current points, after converting the query
     * coordinate.
     */
    override fun containsPoint(latLng: T3LatLng): Boolean {
        return polygon.contains(LatLng(latLng.latitude, latLng.longitude))
    }

    fun getPolygon(): Polygon {
        return this.polygon
    }

    override fun setTag(value: Any?) {
        element = value
    }

    override fun getElement(): Any? {
        return element
    }

    override fun getFillColor(): Int {
        return polygon.fillColor
    }

    override fun getId(): String {
        return polygon.id
    }

    override fun getStrokeColor(): Int {
        return polygon.strokeColor
    }

    override fun getStrokeWidth(): Float {
        return polygon.strokeWidth
    }

    override fun setFillColor(value: Int) {
        polygon.fillColor = value
    }

    /**
     * Replaces all points. Unlike create, this does not repeat the first point at the end, so
     * callers pass the outline exactly as it should be drawn.
     */
    override fun setPoints(points: List<T3LatLng>) {
        val pointList = points.map { LatLng(it.latitude, it.longitude) }
        polygon.points = pointList
    }

    override fun setStrokeColor(value: Int) {
        polygon.strokeColor = value
    }

    override fun setStrokeWidth(value: Float) {
        polygon.strokeWidth = value
    }

    override fun setVisible(value: Boolean) {
        polygon.isVisible = value
    }

    companion object PolygonFactory {

        fun create(amap: AMap, options: Polygon2.PolygonOptions2): AmapPolygon {
            val amapOptions = PolygonOptions().apply {
                for (point in options.points) {
                    add(LatLng(point.latitude, point.longitude))
                }
                // Repeat the first point to close the outline
                if (options.points.isNotEmpty()) {
                    // For points A, B, C this adds A, B, C, A. An empty list adds nothing, and the
                    // guard keeps index 0 from being read.
                    add(LatLng(options.points[0].latitude, options.points[0].longitude))
                }
                strokeWidth(options.strokeWidth)
                strokeColor(options.strokeColor)
                fillColor(options.fillColor)
                zIndex(options.zIndex)
                visible(options.visible)
            }
            val polygon = amap.addPolygon(amapOptions)
            return AmapPolygon(polygon)
        }
    }
}
