/*
 * Wraps an SDK polyline as a PolylineOverlay, converting T3LatLng points to LatLng and converting
 * the z-index between Float and the SDK's Int. The two factory methods build PolylineOptions from
 * a PolylineOptions2 and add them through a MapApi or a TencentMap. When texture indexes are
 * given, the TencentMap one also sets lineCap from the clickable flag.
 */
package map.overlay

import com.briletia.driver.map.bean.T3LatLng
import com.tencent.navix.api.map.MapApi
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Polyline
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions

class TencentPolyline(val polyline: Polyline) : PolylineOverlay {
    override fun isVisible(): Boolean {
        return polyline.isVisible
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
        // The z-index is stored as an Int, so after setZIndex(3.9) this returns 3.0.
        return polyline.zIndex.toFloat()
    }

    override fun setColor(color: Int) {
        polyline.setColor(color)
    }

    override fun setPoints(points: List<T3LatLng>) {
        polyline.setPoints(points.map { LatLng(it.latitude, it.longitude) })
    }

    override fun setVisible(visible: Boolean) {
        polyline.setVisible(visible)
    }

    override fun setWidth(width: Float) {
        polyline.setWidth(width)
    }

    override fun setZIndex(zIndex: Float) {
        // toInt truncates toward zero: 3.9 becomes 3 and -0.5 becomes 0.
        polyline.setZIndex(zIndex.toInt())
    }

    companion object {
        fun addToMapApi(tmap: MapApi, options: PolylineOverlay.PolylineOptions2): TencentPolyline {
            return TencentPolyline(tmap.addPolyline(PolylineOptions().apply {
                options.getPoints().forEach {
                    add(LatLng(it.latitude, it.longitude))
                }
                //添加第一点为了封闭环
                if (options.isDotted() && options.getPoints().isNotEmpty()) {
                    add(LatLng(options.getPoints()[0].latitude, options.getPoints()[0].longitude))
                }
                width(options.getWidth())
                color(options.getColor())
                zIndex(options.getZIndex().toInt())
                visible(options.isVisible())
                // lineType(1) and the pattern are set only when texture indexes exist; otherwise
                // the SDK's default line type is kept.
                options.getTextureIndexes()?.let {
                    lineType(1)
                    pattern(it)
                }
            }))
        }

        /**
         * Same steps as addToMapApi, plus lineCap taken from isClickable inside the texture block.
         */
        fun addToTencentMap(tmap: TencentMap, options: PolylineOverlay.PolylineOptions2): TencentPolyline {
            return TencentPolyline(tmap.addPolyline(PolylineOptions().apply {
                options.getPoints().forEach {
                    add(LatLng(it.latitude, it.longitude))
                }
                //添加第一点为了封闭环
                if (options.isDotted() && options.getPoints().isNotEmpty()) {
                    add(LatLng(options.getPoints()[0].latitude, options.getPoints()[0].longitude))
                }
                width(options.getWidth())
                color(options.getColor())
                zIndex(options.getZIndex().toInt())

                visible(options.isVisible())
                options.getTextureIndexes()?.let {
                    lineCap(options.isClickable())
                    lineType(1)
                    pattern(it)
                }
            }))
        }
    }
}
