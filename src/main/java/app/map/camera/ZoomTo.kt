package app.map.camera

/**
 * @property zoom 地图比例尺
 * 调整地图比例尺
 */
data class ZoomTo(val zoom: Float) : CameraUpdate2
