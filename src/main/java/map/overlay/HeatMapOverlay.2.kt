package map.overlay

import app.map.model.HeatMapNode
import com.briletia.driver.map.bean.T3LatLng
import com.tencent.map.sdk.utilities.visualization.aggregation.AggregationOverlay
import com.tencent.map.sdk.utilities.visualization.aggregation.HoneyCombVectorOverlayProvider
import com.tencent.map.sdk.utilities.visualization.datamodels.WeightedLatLng
import com.tencent.navix.api.map.MapApi
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.VectorHeatAggregationUnit

internal class HeatMapOverlay(
    heatMapLayer: AggregationOverlay,
    weightedLatLngs: List<WeightedLatLng>?
) :
    HeatmapOverlay {


    var overlay: AggregationOverlay

    private val points: List<WeightedLatLng>?

    companion object {
        fun createFromMapApi(tmap: MapApi, options: HeatMapOptions): HeatMapOverlay {
            val provider = (HoneyCombVectorOverlayProvider()).apply {
                colors(options.colors, options.sections.map { it.toDouble() }
                    .toDoubleArray())
                size(options.scale)
                gap(options.minZoom)
                opacity(options.opacity.toFloat())
                minZoom(options.blur.toInt())
                maxZoom(options.radius.toInt())

            }

            val points = options.points
            // Null when options.points is null; then no nodes are set, the layer is added empty,
            // and queryAt always returns null.
            val heatPoints = points?.map {
                com.tencent.map.sdk.utilities.visualization.datamodels.WeightedLatLng(
                    LatLng(it.latitudeValue, it.longitudeValue),
                    it.weightValue
                )
            }
            if (heatPoints != null) {
                provider.nodes(*heatPoints.toTypedArray())
            }
            // The as cast throws ClassCastException if addVectorOverlay returns anything other
            // than an AggregationOverlay.
            val heatMapLayer: AggregationOverlay =
                tmap.addVectorOverlay(provider) as AggregationOverlay
            // heatPoints keeps the order of options.points, so indexes found in queryAt point back
            // into the caller's list.
            return HeatMapOverlay(heatMapLayer, heatPoints)
        }

        // Same provider setup as createFromMapApi; only the map type differs. Keep both bodies in
        // step, or the same options render differently per map.
        fun createFromTencentMap(tmap: TencentMap, options: HeatMapOptions): HeatMapOverlay {
            val provider = (HoneyCombVectorOverlayProvider()).apply {
                colors(options.colors, options.sections.map { it.toDouble() }
                    .toDoubleArray())
                size(options.scale)
                gap(options.minZoom)
                opacity(options.opacity.toFloat())
                minZoom(options.blur.toInt())
                maxZoom(options.radius.toInt())
            }

            val points = options.points
            val heatPoints = points?.map {
                com.tencent.map.sdk.utilities.visualization.datamodels.WeightedLatLng(
                    LatLng(it.latitudeValue, it.longitudeValue),
                    it.weightValue
                )
            }
            if (heatPoints != null) {
                provider.nodes(*heatPoints.toTypedArray())
            }
            val heatMapLayer: AggregationOverlay =
                tmap.addVectorOverlay(provider) as AggregationOverlay
            return HeatMapOverlay(heatMapLayer, heatPoints)
        }


    }


    init {
        this.overlay = heatMapLayer
        this.points = weightedLatLngs

    }

    override fun queryAt(point: T3LatLng): HeatMapNode? {
        val cur = points
        if (cur == null || cur.isNullOrEmpty()) {
            return null
        }

        val curPoint: LatLng = LatLng(point.latitude, point.longitude)
        // Returns null when getUnit finds no unit at this location.
        val unit: VectorHeatAggregationUnit = (overlay.getUnit(curPoint) ?: return null)
        val idxes = arrayListOf<Int>()
        // Linear scan, nodes times points. Only the first matching input index is recorded per
        // node, so duplicated input points report the first index repeatedly and the later one
        // never.
        unit.nodes.forEach { weightedLatLng ->
            for (i in 0 until cur.size) {
                if (isSamePoint(cur[i], weightedLatLng)) {
                    idxes.add(i)
                    break
                }
            }
        }

        val center = T3LatLng(
            unit.center.latitude,
            unit.center.longitude
        )

        return HeatMapNode(
            center,
            unit.intensity,
            idxes.toIntArray()
        )

    }

    fun getOverlay(): AggregationOverlay {
        return overlay
    }

    /**
     * Replaces the layer but keeps points, so queryAt reads units from the new layer and matches
     * them against the old input.
     */
    fun setOverlay(heatMapLayer: AggregationOverlay) {
        this.overlay = heatMapLayer
    }

    fun isSamePoint(
        weightedLatLng1: com.tencent.map.sdk.utilities.visualization.datamodels.WeightedLatLng,
        weightedLatLng2: com.tencent.map.sdk.utilities.visualization.datamodels.WeightedLatLng
    ): Boolean {
        // Match within 1e-6 degrees on both axes and 0.01 on weight, e.g. latitude 31.2300000 vs
        // 31.2300005 matches, weight 1.00 vs 1.02 does not.
        val dx = Math.abs(weightedLatLng1.point.latitude - weightedLatLng2.point.latitude)
        val dy: Double = Math.abs(weightedLatLng1.point.longitude - weightedLatLng2.point.longitude)
        val dIntensity: Double = Math.abs(weightedLatLng1.getIntensity() - weightedLatLng2.intensity)
        return dx < 1E-6 && dy < 1E-6 && dIntensity < 0.01
    }


}
