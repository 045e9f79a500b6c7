/*
 * Abstracts a map engine behind one interface. Overlays are added from option objects and removed
 * by passing back the returned handle, and the camera is driven by CameraUpdate2 values. Listeners
 * set as properties receive load, click, gesture and camera-change events. projection converts
 * between geographic and screen coordinates, and applyOptions pushes a MapOptions bundle of UI and
 * gesture settings onto the map.
 */
package map.overlay

import android.graphics.Point
import app.map.camera.CameraPosition2
import app.map.camera.CameraUpdate2
import com.briletia.driver.map.bean.T3LatLng

interface T3Map {
    val source: Int
    /**
     * animate defaults to false, so callers who want a smooth transition must pass true, as
     * MyLocationController does.
     */
    fun moveCamera(t3CameraUpdate: CameraUpdate2, animate: Boolean = false)
    fun addText(options: TextOverlay.TextOptions2): TextOverlay
    fun removeText(text: TextOverlay?)

    fun addMarker(options: Marker2.MarkerOptions2): Marker2
    fun removeMarker(marker: Marker2?)

    fun addPolygon(options: Polygon2.PolygonOptions2): Polygon2
    fun removePolygon(polygon: Polygon2?)

    fun addPolyline(options: PolylineOverlay.PolylineOptions2): PolylineOverlay
    fun removePolyline(polyline: PolylineOverlay?)

    fun addHeatMapLayer(options: HeatmapOverlay.HeatMapOptions): HeatmapOverlay
    fun removeHeatMapLayer(heatMapLayer: HeatmapOverlay)


    var onMapLoadedListener: OnMapLoadedListener?
    var onMapClickListener: OnMapClickListener?
    var onMapGestureListener: OnMapGestureListener?
    var onCameraChangeListener: OnCameraChangeListener?
    fun setInfoWindowAdapter(infoWindow: InfoWindowAdapter?)
    fun applyOptions(options: MapOptions)
    val camera: CameraPosition2?

    fun scrollBy(offsetX: Int, offsetY: Int)

    @Deprecated("建议使用T3MyLocation去实现我的位置功能")
    fun setMyLocationStyle(options: OverlayStyle)
    @Deprecated("建议使用T3MyLocation去实现我的位置功能")
    fun hideMyLocation()

    fun clear()
    val projection: MapProjection

    /**
     * 地图宿主的状态监听
     */
    interface OnMapLoadedListener {
        fun onMapLoaded()
    }

    interface OnMapClickListener {
        fun onMapClick(latLng: T3LatLng)
    }

    interface OnMapGestureListener {
        fun onDown(x: Float, y: Float)
        fun onUp(x: Float, y: Float)
        fun onSingleTap(x: Float, y: Float)
        fun onDoubleTap(x: Float, y: Float)
        fun onScroll(x: Float, y: Float)
        fun onFling(x: Float, y: Float)
        fun onLongPress(x: Float, y: Float)
        fun onMapStable()
    }

    /**
     * 地图宿主
     */
    interface OnCameraChangeListener {
        /**
         * 地图状态改变
         */
        fun onCameraChange(t3CameraPosition: CameraPosition2)

        /**
         * 地图状态改变结束
         */
        fun onCameraChangeFinish(t3CameraPosition: CameraPosition2)
    }

    /**
     * Both conversions return nullable results, so callers must handle a point that cannot be
     * converted.
     */
    interface MapProjection {
        /**
         * 坐标转换：地理坐标-->屏幕坐标
         */
        fun toScreenLocation(latLng: T3LatLng): Point?

        /**
         * 坐标转换：屏幕坐标-->地理坐标
         */
        fun fromScreenLocation(point: Point): T3LatLng?
    }

    var mapStyle: Int
}
