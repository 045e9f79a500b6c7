/*
 * Wraps an AMap SDK polyline behind PolylineOverlay, with getters and setters forwarding to the
 * SDK object and point lists converted from T3LatLng. The PolylineFactory companion reads
 * PolylineOverlay.PolylineOptions2 and builds SDK options with rounded joins. When the options ask
 * for it, the factory closes the line and applies a texture and a dotted style, then adds the line
 * to the map and wraps it.
 */
package map.overlay

import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.briletia.driver.map.bean.T3LatLng

class AmapPolyline(private val polyline: Polyline) : PolylineOverlay {

    override fun isVisible(): Boolean {
        return polyline.isVisible
    }

    fun getPolyline(): Polyline {
        return polyline
    }

    override fun getColor(): Int {
        return polyline.color
    }

    override fun getId(): String {
        return polyline.id
    }

    override fun getWidth(): Float {
        return polyline.width
    }

    override fun getZIndex(): Float {
        return polyline.zIndex
    }

    override fun setColor(value: Int) {
        polyline.setColor(value)
    }

    /**
     * Replaces the whole point chain. The closing point that create adds for dotted lines is not
     * added here.
     */
    override fun setPoints(points: List<T3LatLng>) {
        val pointChain = points.map { LatLng(it.latitude, it.longitude) }
        polyline.points = pointChain
    }

    override fun setVisible(value: Boolean) {
        polyline.isVisible = value
    }

    override fun setWidth(value: Float) {
        polyline.width = value
    }

    override fun setZIndex(value: Float) {
        polyline.zIndex = value
    }

    companion object PolylineFactory {

        fun create(aMap: AMap, options: PolylineOverlay.PolylineOptions2): AmapPolyline {
            val amapOptions = PolylineOptions().apply {
                for (point in options.getPoints()) {
                    add(LatLng(point.latitude, point.longitude))
                }
                // For a dotted line, the first point is appended so the line ends where it starts.
                // For A, B, C the chain becomes A, B, C, A.
                if (options.isDotted() && options.getPoints().isNotEmpty()) {
                    add(LatLng(options.getPoints()[0].latitude, options.getPoints()[0].longitude))
                }
                width(options.getWidth())
                color(options.getColor())
                zIndex(options.getZIndex())
                visible(options.isVisible())
                // Round joins smooth the corners between consecutive segments.
                lineJoinType(PolylineOptions.LineJoinType.LineJoinRound)
            }

            // A non-null texture bitmap becomes the line's custom texture.
            options.getTexture().takeIf { it != null }?.run {
                amapOptions.setCustomTexture(BitmapDescriptorFactory.fromBitmap(this))
            }
            // Any non-null index list turns on dotted drawing, and the index values themselves are
            // not read. The dotted type is 1 when the options are clickable and 0 otherwise.
            options.getTextureIndexes().takeIf { it != null }?.run {
                amapOptions.setDottedLine(true)
                amapOptions.setDottedLineType(if (options.isClickable()) 1 else 0)
            }

            val polyline = aMap.addPolyline(amapOptions)
            return AmapPolyline(polyline)
        }
    }
}
