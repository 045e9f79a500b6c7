package com.briletia.car.driver.home.heatmap.view

import android.graphics.Color
import app.map.camera.CameraPosition2
import com.briletia.car.driver.home.heatmap.data.AwareHeatDataResponse
import map.overlay.Polygon2
import map.overlay.T3Map
import map.overlay.TextOverlay

/**
 * Draws the reward heat areas on the work-on map: a polygon per grid, coloured by heat level, and
 * its title at the grid centre. The titles are hidden while the camera moves and when zoomed out
 * below LABEL_MIN_ZOOM.
 */
class HeatMapViewHelper {

    private val polygons = ArrayList<Polygon2>()
    private val labels = ArrayList<TextOverlay>()
    private var labelsAllowed = true

    companion object {
        const val LABEL_MIN_ZOOM = 13f

        /** Fill colours by heat level 1, 2, 3 and above; level 0 or less uses the first. */
        private val LEVEL_COLORS = intArrayOf(
            Color.argb(0x4D, 0xFF, 0xB7, 0x4D),
            Color.argb(0x4D, 0xFF, 0x8A, 0x3D),
            Color.argb(0x4D, 0xF4, 0x51, 0x1E)
        )
    }

    fun render(map: T3Map, data: AwareHeatDataResponse?) {
        clearOverlays(map)
        data?.h3RewardDtoList?.forEach { grid ->
            val points = grid.gridVertexes?.mapNotNull { it.transformPointToT3LatLng() }
            if (points == null || points.size < 3) return@forEach
            val color = LEVEL_COLORS[(grid.heatLevel - 1).coerceIn(0, LEVEL_COLORS.size - 1)]
            polygons.add(map.addPolygon(Polygon2.PolygonOptions2(points).apply {
                fillColor = color
                strokeColor = color
                strokeWidth = 1f
                zIndex = grid.heatLevel.toFloat()
            }))
            val center = grid.centerPoint?.transformPointToT3LatLng() ?: return@forEach
            val title = listOfNotNull(grid.textTitle, grid.coefficientTitle).joinToString(" ")
            if (title.isEmpty()) return@forEach
            labels.add(map.addText(TextOverlay.TextOptions2(center).apply {
                setText(title)
                setTextColor(Color.WHITE)
                setBackgroundColor(Color.argb(0xB3, 0xF4, 0x51, 0x1E))
                setTextSize(12)
                setVisible(labelsAllowed)
            }))
        }
    }

    fun onCameraMoveStarted(cameraPosition: CameraPosition2) {
        labels.forEach { it.setVisible(false) }
    }

    fun onCameraChanged(cameraPosition: CameraPosition2) {
        labelsAllowed = cameraPosition.zoomLevel >= LABEL_MIN_ZOOM
        labels.forEach { it.setVisible(labelsAllowed) }
    }

    fun clearOverlays(map: T3Map) {
        polygons.forEach { map.removePolygon(it) }
        labels.forEach { map.removeText(it) }
        polygons.clear()
        labels.clear()
    }
}
