/*
 * Adapts an AMap HeatMapLayer to HeatmapOverlay by converting between T3LatLng and AMap's LatLng.
 * create copies HeatMapOptions into HeatMapLayerOptions, adds the layer to the map and wraps the
 * returned layer, which queryAt then queries.
 */
package map.overlay

import com.amap.api.maps.AMap
import com.amap.api.maps.model.Gradient
import com.amap.api.maps.model.HeatMapLayer
import com.amap.api.maps.model.HeatMapLayerOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.WeightedLatLng
import com.briletia.driver.map.bean.T3LatLng

import app.map.model.HeatMapNode

class HeatMapLayerWrapper(var layer: HeatMapLayer) : HeatmapOverlay{

    /**
     * Returns null when the layer has no item at the point; otherwise it copies the item's center,
     * intensity and indexes into a HeatMapNode.
     */
    override fun queryAt(point: T3LatLng): HeatMapNode?  {
        return layer.getHeatMapItem(LatLng(point.latitude, point.longitude))?.run {
            HeatMapNode(T3LatLng(center.latitude, center.longitude), intensity,indexes)
        }
    }

    companion object {
        fun create(amap: AMap, options: HeatmapOverlay.HeatMapOptions): HeatMapLayerWrapper {
            val ops = HeatMapLayerOptions().apply {
                size(options.getScale())
                gap(options.getMinZoom())
                opacity(options.getOpacity())
                minZoom(options.getBlur())
                maxZoom(options.getRadius())
                gradient(Gradient(options.getColors(), options.getSections()))

                // If getPoints() returns null, weightedData is never called, and the layer is
                // added with no data points.
                options.getPoints()?.run {
                    // The list is sized to the point count, and each point keeps its weight while
                    // its coordinates become an AMap LatLng.
                    val weightList = ArrayList<WeightedLatLng>(size).apply {
                        this@run.forEach {
                            add(
                                WeightedLatLng(
                                    LatLng(it.latitude, it.longitude),
                                    it.weight
                                )
                            )
                        }
                    }
                    weightedData(weightList)
                }

            }
            return HeatMapLayerWrapper(amap.addHeatMapLayer(ops))
        }
    }

}
