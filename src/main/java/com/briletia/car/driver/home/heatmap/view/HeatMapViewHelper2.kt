package com.briletia.car.driver.home.heatmap.view

import android.content.Context
import android.graphics.Color
import android.util.ArrayMap
import android.view.animation.BounceInterpolator
import app.animation2.AnimationSpec
import app.animation2.TranslateAnimation2
import com.briletia.car.driver.home.heatmap.data.HeatMapPoint
import com.briletia.car.driver.home.heatmap.data.HomeSupplyDemandDataResponse
import com.briletia.car.driver.home.heatmap.data.SupplyDemandMapData
import com.briletia.car.driver.home.heatmap.data.SupplyDemandMapType
import com.briletia.driver.map.bean.T3LatLng
import map.overlay.Polygon2
import map.overlay.T3Map
import kotlin.math.roundToInt

/**
 * Draws the supply-demand heat map: one filled polygon per grid cell, coloured by the cell's
 * weight for the chosen type, and finds the cell and hot spot under a point.
 */
class HeatMapViewHelper2(private val map: T3Map) {

    /** The drawn cells, in the order of the data list; null where a cell had no outline. */
    private val overlays = ArrayList<Polygon2?>()
    private val cells = ArrayList<SupplyDemandMapData>()
    private var maxWeight = 0

    class Palette {
        /**
         * Cell colours from the lowest weight to the highest, half transparent so the map shows
         * through.
         */
        fun getHeatColors(): IntArray = intArrayOf(
            Color.argb(0x66, 0xFF, 0xE0, 0x82),
            Color.argb(0x66, 0xFF, 0xB7, 0x4D),
            Color.argb(0x66, 0xFF, 0x8A, 0x3D),
            Color.argb(0x66, 0xF4, 0x51, 0x1E),
            Color.argb(0x66, 0xD3, 0x2F, 0x2F)
        )
    }

    companion object {
        @JvmField
        val defaults = Palette()
    }

    /**
     * Shows the home screen's heat map: the forecast when there is one, else the history. A null
     * response or a map marked unavailable (flag other than 1) clears it and gives null.
     */
    fun updateFromResponse(data: HomeSupplyDemandDataResponse?): SupplyDemandMapType? {
        if (data == null || data.flag != 1) {
            clearOverlays()
            return null
        }
        val type = if (data.preList.isNullOrEmpty()) SupplyDemandMapType.PAST_ORDER_COUNT else SupplyDemandMapType.PRE_ORDER_COUNT
        drawHeatMap(type.getHeatMapData(data), type, data.gridVertexes)
        return type
    }

    /**
     * Replaces the drawn cells. A cell's outline comes from gridVertexes by its gridId; cells with
     * fewer than three valid vertexes are kept in the data but not drawn.
     */
    fun drawHeatMap(
        data: List<SupplyDemandMapData>?,
        type: SupplyDemandMapType,
        gridVertexes: ArrayMap<String, List<HeatMapPoint>>?
    ) {
        clearOverlays()
        if (data.isNullOrEmpty()) return
        maxWeight = data.maxOf { type.getWeightedZIndex(it) }
        val colors = type.getHeatMapColors()
        data.forEach { cell ->
            cells.add(cell)
            val points = gridVertexes?.get(cell.gridId)?.mapNotNull { it.transformPointToT3LatLng() }
            if (points == null || points.size < 3) {
                overlays.add(null)
                return@forEach
            }
            val weight = type.getWeightedZIndex(cell)
            val color = colors[stepColorIndex(weight, colors.size)]
            val options = Polygon2.PolygonOptions2(points).apply {
                fillColor = color
                strokeColor = color
                strokeWidth = 1f
                zIndex = weight.toFloat()
            }
            overlays.add(map.addPolygon(options))
        }
    }

    /**
     * Palette slot for a weight, relative to the highest weight drawn: 0 for the lowest, size - 1
     * for the highest.
     */
    fun stepColorIndex(weight: Int, size: Int): Int {
        if (size <= 0) return -1
        if (maxWeight <= 0 || weight <= 0) return 0
        return ((weight.toFloat() / maxWeight) * (size - 1)).roundToInt().coerceIn(0, size - 1)
    }

    /** Index in the drawn data of the first cell containing the point, or -1. */
    fun indexOfOverlayAt(point: T3LatLng): Int {
        return overlays.indexOfFirst { it != null && it.containsPoint(point) }
    }

    /** The cells containing the point; empty when none does. */
    fun findDataAt(point: T3LatLng): List<SupplyDemandMapData> {
        val result = ArrayList<SupplyDemandMapData>()
        overlays.forEachIndexed { index, polygon ->
            if (polygon != null && polygon.containsPoint(point)) {
                result.add(cells[index])
            }
        }
        return result
    }

    /** The hot spot near the point within its cell, or null. */
    fun findNearestCoordinate(point: T3LatLng?): T3LatLng? {
        point ?: return null
        return findDataAt(point).firstNotNullOfOrNull { it.getNearbyCoordinate(point) }
    }

    /**
     * The pop of the location pin: the markers build TranslateAnimation2 as a scale, so the pin
     * grows from nothing to its size, and bounces when it lands on a hot spot.
     */
    fun createAnimation(context: Context, target: T3LatLng?): AnimationSpec {
        return TranslateAnimation2(0f, 1f, 0f, 1f).apply {
            duration = if (target != null) 800L else 400L
            if (target != null) interpolator = BounceInterpolator()
        }
    }

    fun clearOverlays() {
        overlays.forEach { map.removePolygon(it) }
        overlays.clear()
        cells.clear()
        maxWeight = 0
    }
}
