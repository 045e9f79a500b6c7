/*
 * Defines a heat layer contract whose one query finds the cell under a coordinate, along with a
 * mutable options holder and a Tencent map implementation. createFromTencentMap converts the
 * options into a honeycomb VectorHeatOverlay, adds it to the map and keeps the converted weighted
 * points in input order. queryAt asks the layer for the aggregation unit at a coordinate, then
 * matches each of the unit's nodes back to those kept points to report their indexes. isSamePoint
 * compares points within a tolerance rather than by identity, so matching relies on the layer
 * returning the same coordinates and weights it was given.
 */
package map.overlay

import app.map.model.HeatMapNode
import app.map.model.WeightedLatLng2
import com.briletia.driver.map.bean.T3LatLng
import com.tencent.map.sdk.utilities.heatmap.WeightedLatLng
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.VectorHeatAggregationUnit
import com.tencent.tencentmap.mapsdk.maps.model.VectorHeatOverlay
import com.tencent.tencentmap.mapsdk.maps.model.VectorHeatOverlayOptions

interface HeatmapOverlay {

    /**
     * Returns null when no cell covers the point or when no points were supplied.
     */
    fun queryAt(point: T3LatLng): HeatMapNode?


    class HeatMapOptions(colors: IntArray, section: FloatArray) {

        // Colors and sections are required at construction; every other field starts at the
        // default shown below.
        private var colors: IntArray = colors
        // Null means no points, and the layer is then created with no nodes.
        private var points: List<WeightedLatLng2>? = null
        private var sections: FloatArray = section
        // The scale default of 2000 is passed to the layer's size() by the factory, and both zoom
        // bounds start at 0.
        private var scale: Float = 2000f
        private var opacity: Float = 1f
        private var blur: Float = 3f
        private var radius: Float = 20f
        private var minZoom: Float = 0f
        private var maxZoom: Float = 0f
        private var enabled: Boolean = true


        fun getColors(): IntArray {
            return this.colors
        }

        fun getMinZoom(): Float {
            return this.minZoom
        }

        fun getRadius(): Float {
            return this.radius
        }

        fun getBlur(): Float {
            return this.blur
        }

        fun getOpacity(): Float {
            return this.opacity
        }

        fun getSections(): FloatArray {
            return this.sections
        }

        fun getScale(): Float {
            return this.scale
        }

        fun isEnabled(): Boolean {
            return this.enabled
        }

        fun getPoints(): List<WeightedLatLng2>? {
            return this.points
        }

        fun getMaxZoom(): Float {
            return this.maxZoom
        }

        fun setColors(value: IntArray) {
            this.colors = value
        }

        fun setMinZoom(value: Float) {
            this.minZoom = value
        }

        fun setRadius(value: Float) {
            this.radius = value
        }

        fun setBlur(value: Float) {
            this.blur = value
        }

        fun setOpacity(value: Float) {
            this.opacity = value
        }

        fun setSections(value: FloatArray) {
            this.sections = value
        }

        fun setScale(value: Float) {
            this.scale = value
        }

        fun setEnabled(value: Boolean) {
            this.enabled = value
        }

        fun setPoints(value: List<WeightedLatLng2>?) {
            this.points = value
        }

        fun setMaxZoom(value: Float) {
            this.maxZoom = value
        }
    }
}

internal class HeatMapOverlay(
    heatMapLayer: VectorHeatOverlay,
    weightedLatLngs: List<WeightedLatLng>?
) :
    HeatmapOverlay {


    /**
     * Replacing the layer keeps points, so queryAt reads units from the new layer and matches
     * them against the old input.
     */
    var overlay: VectorHeatOverlay

    /**
     * The converted input points, in the caller's order; queryAt reports positions in this list.
     */
    private val points: List<WeightedLatLng>?

    companion object {
        /**
         * The honeycomb heat layer; the navigator's map is a TencentMap too.
         */
        fun createFromTencentMap(tmap: TencentMap, options: HeatmapOverlay.HeatMapOptions): HeatMapOverlay {
            val provider = VectorHeatOverlayOptions().type(VectorHeatOverlayOptions.VectorHeatOverlayType.HoneyComb).apply {
                colors(options.getColors())
                // Section thresholds are widened from Float to Double, because startPoints
                // receives a double array.
                startPoints(options.getSections().map { it.toDouble() }
                    .toDoubleArray())
                size(options.getScale())
                gap(options.getMinZoom())
                opacity(options.getOpacity())
                minZoom(options.getBlur().toInt())
                maxZoom(options.getRadius().toInt())
            }

            val points = options.getPoints()
            // Null when options.points is null; then no nodes are set, the layer is added empty,
            // and queryAt always returns null. heatPoints keeps the order of options.points, so
            // indexes found in queryAt point back into the caller's list.
            val heatPoints = points?.map {
                WeightedLatLng(
                    LatLng(it.latitude, it.longitude),
                    it.weight
                )
            }
            // With null input, no nodes call is made at all, rather than an empty array being
            // passed.
            if (heatPoints != null) {
                provider.nodes(heatPoints.toTypedArray())
            }
            val heatMapLayer: VectorHeatOverlay = tmap.addVectorHeatOverlay(provider)
            return HeatMapOverlay(heatMapLayer, heatPoints)
        }


    }


    init {
        this.overlay = heatMapLayer
        this.points = weightedLatLngs

    }

    override fun queryAt(point: T3LatLng): HeatMapNode? {
        val cur = points
        // With nothing to match against, no node is reported, even if the layer has a unit here.
        if (cur == null || cur.isNullOrEmpty()) {
            return null
        }

        val curPoint: LatLng = LatLng(point.latitude, point.longitude)
        // No aggregation unit at this coordinate also yields null.
        val unit: VectorHeatAggregationUnit = (overlay.getUnit(curPoint) ?: return null)
        val idxes = arrayListOf<Int>()
        // Each node in the unit is matched by a linear scan of the input, so the cost is nodes
        // times points. The scan stops at the first match, so two alike input points both map to
        // the lower index, which then appears twice. A node with no match adds nothing, so the
        // index array can be shorter than the unit's node list.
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

        // Center and intensity come from the unit, and the indexes point into the list passed to
        // createFromTencentMap.
        return HeatMapNode(
            center,
            unit.intensity,
            idxes.toIntArray()
        )

    }


    fun isSamePoint(
        weightedLatLng1: WeightedLatLng,
        weightedLatLng2: WeightedLatLng
    ): Boolean {
        // Coordinates must lie within 1E-6 degrees and weights within 0.01. For example,
        // 30.0000000 and 30.0000005 with weights 1.0 and 1.005 match, while weights 1.0 and 1.02
        // do not.
        val dx = Math.abs(weightedLatLng1.point.latitude - weightedLatLng2.point.latitude)
        val dy: Double = Math.abs(weightedLatLng1.point.longitude - weightedLatLng2.point.longitude)
        val dIntensity: Double = Math.abs(weightedLatLng1.getIntensity() - weightedLatLng2.intensity)
        return dx < 1E-6 && dy < 1E-6 && dIntensity < 0.01
    }


}
