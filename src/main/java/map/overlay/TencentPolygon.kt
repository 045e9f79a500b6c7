/*
 * Wraps an SDK polygon as a Polygon2, converting T3LatLng to LatLng for points and for hit tests.
 * Both factory methods build the same PolygonOptions from a PolygonOptions2 and append a copy of
 * the first point after the list. They differ only in whether the polygon is added through a
 * MapApi or a TencentMap. The other getters and setters pass straight to the SDK polygon, while
 * the tag lives in this wrapper.
 */
package map.overlay

import com.briletia.driver.map.bean.T3LatLng
import com.tencent.navix.api.map.MapApi
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Polygon
import com.tencent.tencentmap.mapsdk.maps.model.PolygonOptions

class TencentPolygon(val polygon: Polygon) : Polygon2 {
    /**
     * Tag held only here: setTag writes it and getElement reads it.
     */
    private var element: Any? = null
    override fun isVisible(): Boolean {
        return polygon.isVisible()
    }

    override fun containsPoint(point: T3LatLng): Boolean {
        // The point is converted, and the inside test is left to the SDK polygon.
        return polygon.contains(LatLng(point.latitude, point.longitude))
    }

    override fun setTag(tag: Any?) {
        element = tag
    }

    override fun getElement(): Any? {
        return element
    }

    override fun getFillColor(): Int {
        return polygon.getFillColor()
    }

    override fun getId(): String {
        return polygon.getId()
    }

    override fun getStrokeColor(): Int {
        return polygon.getStrokeColor()
    }

    override fun getStrokeWidth(): Float {
        return polygon.getStrokeWidth()
    }

    override fun setFillColor(fillColor: Int) {
        polygon.setFillColor(fillColor)
    }

    override fun setPoints(points: List<T3LatLng>) {
        // Points are passed as given; unlike the factory methods, no copy of the first point is
        // added here.
        val tpoints = points.map {
            LatLng(it.latitude, it.longitude)
        }
        polygon.setPoints(tpoints)
    }

    override fun setStrokeColor(strokeColor: Int) {
        polygon.setStrokeColor(strokeColor)
    }

    override fun setStrokeWidth(width: Float) {
        polygon.setStrokeWidth(width)
    }

    override fun setVisible(visible: Boolean) {
        polygon.setVisible(visible)
    }

    companion object {
        /**
         * Example: points A, B, C become A, B, C, A. An empty list adds nothing, so the
         * first-point lookup never indexes an empty list.
         */
        fun addToMapApi(tmap: MapApi, options: Polygon2.PolygonOptions2): TencentPolygon {
            return TencentPolygon(tmap.addPolygon(PolygonOptions().apply {
                options.points.forEach {
                    add(LatLng(it.latitude, it.longitude))
                }
                //添加第一点为了封闭环
                if (options.points.isNotEmpty()) {
                    add(LatLng(options.points[0].latitude, options.points[0].longitude))
                }
                strokeWidth(options.strokeWidth)
                strokeColor(options.strokeColor)
                fillColor(options.fillColor)
                // toInt truncates the z-index toward zero, so 2.7 becomes 2 and -1.5 becomes -1.
                zIndex(options.zIndex.toInt())
                visible(options.visible)
            }))
        }

        /**
         * Same steps as addToMapApi, with the polygon added through a TencentMap.
         */
        fun addToTencentMap(tmap: TencentMap, options: Polygon2.PolygonOptions2): TencentPolygon {
            return TencentPolygon(tmap.addPolygon(PolygonOptions().apply {
                options.points.forEach {
                    add(LatLng(it.latitude, it.longitude))
                }
                //添加第一点为了封闭环
                if (options.points.isNotEmpty()) {
                    add(LatLng(options.points[0].latitude, options.points[0].longitude))
                }
                strokeWidth(options.strokeWidth)
                strokeColor(options.strokeColor)
                fillColor(options.fillColor)
                zIndex(options.zIndex.toInt())
                visible(options.visible)
            }))
        }
    }
}
