/*
 * Adapts a TencentMap to the T3Map interface. It turns camera updates, UI options, map styles and
 * location settings into SDK calls, and relays SDK callbacks (load, click, camera, gesture, marker
 * and info-window events) to whichever T3Map listener was set last. Markers created through
 * addMarker are kept in mapOverlays so that SDK Marker objects in callbacks can be matched back to
 * their overlay. Polygons, polylines and heat maps are returned but not tracked. With
 * internalMapListener false, init registers nothing, so only the info-window hooks wired by
 * setInfoWindowAdapter reach this object.
 */
package map.overlay

import android.graphics.Point
import android.view.View
import camera.CameraState
import app.map.camera.ChangeLatLng
import camera.MapCameraUpdate
import app.map.camera.NewLatLng
import app.map.camera.NewLatLngBearing
import app.map.camera.NewLatLngZoom
import app.map.camera.NewLatLngZoomBounds
import app.map.camera.NewLatLngZoomBoundsRect
import app.map.camera.NewLatLngZoomTiltBearing
import app.map.camera.RotateTo
import app.map.camera.ZoomTo
import app.map.convert.NavConverter
import com.briletia.driver.map.bean.T3LatLng
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener

class TencentMapWrapper(
    private val tMap: TencentMap,
    internalMapListener: Boolean = true
) : T3Map,
    TencentMap.OnMapLoadedCallback,
    TencentMap.OnMapClickListener,
    TencentMap.OnCameraChangeListener,
    TencentMap.OnMarkerClickListener,
    TencentMap.OnInfoWindowClickListener,
    TencentMapGestureListener {

    /**
     * Read-only access to tMap, used by InfoWindowBridge to wrap markers that have no tracked
     * overlay.
     */
    val tencentMap: TencentMap get() = tMap

    /**
     * Each listener field below holds at most one listener; a null value means the matching SDK
     * callback is dropped.
     */
    private var onMapLoadedListener: T3Map.OnMapLoadedListener? = null
    private var onMapGestureListener: T3Map.OnMapGestureListener? = null
    private var onMapClickListener: T3Map.OnMapClickListener? = null
    private var onCameraChangeListener: T3Map.OnCameraChangeListener? = null
    private var infoWindowAdapter: InfoWindowAdapter? = null
    /**
     * Created on the first getProjection call and reused after that.
     */
    private var mapProjection: T3Map.MapProjection? = null

    /**
     * Holds only markers from addMarker; lookupMarkerOverlay scans it, removeMarker removes from
     * it, and clear empties it. The 5 is only the initial capacity.
     */
    private val mapOverlays = ArrayList<MapOverlay>(5)

    init {
        // Registers this object for load, gesture, click, camera and marker callbacks. The
        // info-window click listener is registered separately, in setInfoWindowAdapter.
        if (internalMapListener) {
            tMap.setOnMapLoadedCallback(this)
            tMap.setTencentMapGestureListener(this)
            tMap.setOnMapClickListener(this)
            tMap.setOnCameraChangeListener(this)
            tMap.setOnMarkerClickListener(this)
        }
    }

    override fun setOnCameraChangeListener(listener: T3Map.OnCameraChangeListener?) {
        onCameraChangeListener = listener
    }

    override fun getOnCameraChangeListener(): T3Map.OnCameraChangeListener? {
        return onCameraChangeListener
    }

    override fun setOnMapLoadedListener(listener: T3Map.OnMapLoadedListener?) {
        this.onMapLoadedListener = listener
    }

    override fun getOnMapLoadedListener(): T3Map.OnMapLoadedListener? {
        return onMapLoadedListener
    }

    override fun setOnMapClickListener(listener: T3Map.OnMapClickListener?) {
        this.onMapClickListener = listener
    }

    override fun getOnMapClickListener(): T3Map.OnMapClickListener? {
        return onMapClickListener
    }

    override fun setOnMapGestureListener(listener: T3Map.OnMapGestureListener?) {
        this.onMapGestureListener = listener
    }

    override fun getOnMapGestureListener(): T3Map.OnMapGestureListener? {
        return onMapGestureListener
    }

    override fun addMarker(markerOptions: MapOverlay.Options): MapOverlay {
        // The new marker is tracked so that removeMarker, onMarkerClick and info-window lookups
        // can find it. A marker added to tMap by other means is never matched.
        val mapOverlay = TencentMarker.create(tMap, markerOptions)
        mapOverlays.add(mapOverlay)
        return mapOverlay
    }

    override fun addPolygon(polygonOptions: PolygonOverlay.Options): PolygonOverlay {
        return TencentPolygon.create(tMap, polygonOptions)
    }

    override fun addPolyline(polylineOptions: PolylineOverlay.Options): PolylineOverlay {
        return TencentPolyline.create(tMap, polylineOptions)
    }

    override fun addText(textOptions: TextOverlay.Options): TextOverlay {
        // Tencent not support
        return TextOverlayImpl()
    }

    override fun addHeatMapLayer(heatMapOptions: HeatMapOverlay.Options): HeatMapOverlay {
        return TencentHeatMap.create(tMap, heatMapOptions)
    }

    override fun scrollBy(xPixel: Int, yPixel: Int) {
        tMap.setPointToCenter(xPixel, yPixel)
    }

    /**
     * Converts each supported update subtype to an SDK CameraUpdate. Unmatched subtypes and empty
     * point lists yield null, and the call then does nothing.
     */
    override fun moveCamera(cameraUpdate: MapCameraUpdate, animation: Boolean) {
        val innerCameraUpdate = when (cameraUpdate) {

            is ZoomTo -> {
                CameraUpdateFactory.zoomTo(
                    cameraUpdate.zoom
                )
            }
            is RotateTo -> {
                // The bearing is mirrored as 360 minus bearing, so 90 becomes 270 and 0 becomes
                // 360; the second argument, tilt, is fixed at 0.
                CameraUpdateFactory.rotateTo(360 - cameraUpdate.bearing, 0F)
            }
            is NewLatLng -> {
                CameraUpdateFactory.newLatLng(LatLng(cameraUpdate.latLng.latitude, cameraUpdate.latLng.longitude))
            }
            is ChangeLatLng -> {
                // ChangeLatLng is handled exactly like NewLatLng: only the centre moves.
                CameraUpdateFactory.newLatLng(LatLng(cameraUpdate.latLng.latitude, cameraUpdate.latLng.longitude))
            }
            is NewLatLngZoom -> {
                CameraUpdateFactory.newLatLngZoom(LatLng(cameraUpdate.latLng.latitude, cameraUpdate.latLng.longitude), cameraUpdate.zoom.toFloat())
            }
            is NewLatLngBearing -> {
                // Zoom is fixed at 18 and tilt at 0; only the position and the mirrored bearing
                // come from the update.
                CameraUpdateFactory.newCameraPosition(com.tencent.tencentmap.mapsdk.maps.model.CameraPosition(LatLng(cameraUpdate.latLng.latitude, cameraUpdate.latLng.longitude), 18f, 0f, 360 - cameraUpdate.bearing))
            }
            is NewLatLngZoomTiltBearing -> {
                // Tilt is passed through unchanged; zoom is narrowed to Float and the bearing is
                // mirrored.
                CameraUpdateFactory.newCameraPosition(com.tencent.tencentmap.mapsdk.maps.model.CameraPosition(LatLng(cameraUpdate.latLng.latitude, cameraUpdate.latLng.longitude), cameraUpdate.zoom.toFloat(), cameraUpdate.tilt, 360 - cameraUpdate.bearing))
            }
            is NewLatLngZoomBounds -> {
                // A single point cannot form a bounding box, so the camera only recentres on it,
                // and padding is ignored.
                if (cameraUpdate.latLngBounds.size == 1) {
                    CameraUpdateFactory.newLatLng(
                        LatLng(
                            cameraUpdate.latLngBounds[0].latitude,
                            cameraUpdate.latLngBounds[0].longitude
                        )
                    )
                } else if (cameraUpdate.latLngBounds.size > 1) {
                    // Every point widens the box. For example, points (30, 120) and (31, 121) give
                    // the box spanning latitudes 30 to 31 and longitudes 120 to 121.
                    val bounds = LatLngBounds.builder()
                    cameraUpdate.latLngBounds.forEach {
                        bounds.include(
                            LatLng(
                                it.latitude,
                                it.longitude
                            )
                        )
                    }
                    CameraUpdateFactory.newLatLngBounds(bounds.build(), cameraUpdate.padding)
                } else {
                    null
                }
            }
            is NewLatLngZoomBoundsRect -> {
                if (cameraUpdate.latLngBounds.size == 1) {
                    CameraUpdateFactory.newLatLng(
                        LatLng(
                            cameraUpdate.latLngBounds[0].latitude,
                            cameraUpdate.latLngBounds[0].longitude
                        )
                    )
                } else if (cameraUpdate.latLngBounds.size > 1) {
                    val bounds = LatLngBounds.builder()
                    cameraUpdate.latLngBounds.forEach {
                        bounds.include(
                            LatLng(
                                it.latitude,
                                it.longitude
                            )
                        )
                    }
                    // Padding is passed in left, right, top, bottom order, as the update stores
                    // it.
                    CameraUpdateFactory.newLatLngBoundsRect(bounds.build(), cameraUpdate.paddingLeft, cameraUpdate.paddingRight, cameraUpdate.paddingTop, cameraUpdate.paddingBottom)
                } else {
                    null
                }
            }

            else -> {
                null
            }
        }

        if (innerCameraUpdate != null) {
            // The animation flag picks an animated transition over an immediate jump.
            if (animation) {
                tMap.animateCamera(innerCameraUpdate)
            } else {
                tMap.moveCamera(innerCameraUpdate)
            }
        }
    }

    /**
     * Passing a non-null adapter installs a bridge and the info-window click listener. Passing
     * null clears only the SDK adapter; the click listener stays registered, but onInfoWindowClick
     * then does nothing because infoWindowAdapter is null.
     */
    override fun setInfoWindowAdapter(infoWindowAdapter: InfoWindowAdapter?) {
        this.infoWindowAdapter = infoWindowAdapter
        if (infoWindowAdapter != null) {
            val bridge = InfoWindowBridge(infoWindowAdapter, this)
            tMap.setInfoWindowAdapter(bridge)
            tMap.setOnInfoWindowClickListener(this)
        } else {
            tMap.setInfoWindowAdapter(null)
        }
    }

    override fun removePolyline(polyline: PolylineOverlay?) {
        // A null argument is ignored. The cast requires an overlay created by addPolyline, and any
        // other type throws ClassCastException.
        polyline ?: return
        (polyline as TencentPolyline).polyline.remove()
    }

    override fun removeMarker(marker: MapOverlay?) {
        // Removes the marker from the map and stops tracking it, so later callbacks for it no
        // longer resolve.
        val marker = (marker ?: return) as TencentMarker
        marker.marker.remove()
        mapOverlays.remove(marker)
    }

    override fun removeText(text: TextOverlay?) {
        // Tencent not support
    }

    override fun removePolygon(polygon: PolygonOverlay?) {
        polygon ?: return
        (polygon as TencentPolygon).polygon.remove()
    }

    /**
     * This parameter is non-null and is cast directly; it must come from addHeatMapLayer.
     */
    override fun removeHeatMapLayer(heatMapOverlay: HeatMapOverlay) {
        (heatMapOverlay as TencentHeatMap).overlay.remove()
    }

    override fun clear() {
        // Removes every SDK overlay, including untracked polylines and polygons, and then forgets
        // all tracked markers.
        tMap.clearAllOverlays()
        mapOverlays.clear()
    }

    /**
     * Copies each option from mapOptions into the SDK settings on every call, so the whole option
     * set replaces the earlier state.
     */
    override fun applyOptions(mapOptions: MapOptions) {
        tMap.uiSettings.isMyLocationButtonEnabled = mapOptions.isMyLocationButtonEnabled
        tMap.uiSettings.isCompassEnabled = mapOptions.isCompassEnabled
        tMap.uiSettings.setZoomControlsEnabled(mapOptions.isZoomControlsEnabled)
        tMap.uiSettings.isZoomGesturesEnabled = mapOptions.isZoomGesturesEnabled
        tMap.uiSettings.isRotateGesturesEnabled = mapOptions.isRotateGesturesEnabled
        tMap.uiSettings.isTiltGesturesEnabled = mapOptions.isTiltGesturesEnabled
        tMap.uiSettings.isRotateGesturesEnabled = mapOptions.isRotateGesturesEnabled
        tMap.uiSettings.setGestureScaleByMapCenter(mapOptions.isGestureScaleByMapCenter)
        // translates the wrapper's logo position into Tencent's position code
        tMap.uiSettings.setLogoPosition(
            when (mapOptions.logoPosition) {
                0 -> 0
                1 -> 4
                else -> 1
            }
        )
        tMap.isTrafficEnabled = mapOptions.isTrafficEnabled
        // Zoom limits are truncated to Int, so 3.9 becomes 3.
        tMap.setMinZoomLevel(mapOptions.minZoom.toInt())
        tMap.setMaxZoomLevel(mapOptions.maxZoom.toInt())
        tMap.showBuilding(mapOptions.isBuildingsEnabled)
        tMap.isMyLocationEnabled = mapOptions.isMyLocationEnabled
        // Lite mode only sets map style 3. A false value leaves any earlier style in place.
        if (mapOptions.liteMode) {
            tMap.setMapStyle(3)
        }
    }

    override fun getProjection(): T3Map.MapProjection {
        // The projection object reads tencentMap.projection on each call, so it follows the
        // current camera instead of a snapshot.
        if (mapProjection == null) {
            mapProjection = object : T3Map.MapProjection {
                override fun fromScreenLocation(point: Point): T3LatLng? {
                    // A null SDK result stays null rather than becoming a coordinate.
                    return tencentMap.projection.fromScreenLocation(point)?.let {
                        NavConverter.toT3LatLng(
                            it
                        )
                    }
                }

                override fun toScreenLocation(latLng: T3LatLng): Point? {
                    return tencentMap.projection.toScreenLocation(
                        LatLng(latLng.latitude, latLng.longitude)
                    )
                }
            }
        }
        return mapProjection!!
    }

    override fun setMyLocationStyle(myLocationStyle: LocationStyle) {
        // Builds a fresh SDK style from the wrapper's fields and then always turns the location
        // layer on, even if applyOptions had turned it off.
        val style = MyLocationStyle()
        style.anchor(myLocationStyle.anchorU, myLocationStyle.anchorV)
        style.strokeColor(myLocationStyle.strokeColor)
        style.fillColor(myLocationStyle.fillColor)
        // Stroke width is truncated to Int, so 2.7 becomes 2.
        style.strokeWidth(myLocationStyle.strokeWidth.toInt())
        style.icon(BitmapDescriptorFactory.fromBitmap(myLocationStyle.icon))
        // translates the wrapper's location mode into Tencent's location type
        style.myLocationType(
            when (myLocationStyle.mode) {
                1 -> 1
                2 -> 2
                4 -> 3
                else -> 0
            }
        )
        tMap.setMyLocationStyle(style)
        tMap.isMyLocationEnabled = true
    }

    override fun disableMyLocation() {
        tMap.isMyLocationEnabled = false
    }

    override fun getCamera(): CameraState? {
        // Returns null when the SDK reports no camera position.
        return tMap.cameraPosition?.let { NavConverter.toCameraState(it) }
    }

    override fun setMapStyle(style: Int) {
        // translates the wrapper's style code into a Tencent map type
        tMap.mapType = when (style) {
            2 -> {
                1011
            }
            3 -> {
                1008
            }
            4 -> {
                1012
            }
            6 -> {
                1013
            }
            else -> {
                1000
            }
        }
    }

    override fun getMapStyle(): Int {
        // translates the Tencent map type back into the wrapper's style code
        return when (tMap.mapType) {
            1008 -> {
                3
            }
            1011 -> {
                2
            }
            1012 -> {
                4
            }
            1013 -> {
                6
            }

            else -> {
                1
            }
        }
    }

    override fun getSource(): Int {
        return 3
    }

    /**
     * Like the other gesture callbacks here, it forwards the coordinates and returns true whether
     * or not a gesture listener is set.
     */
    override fun onDoubleTap(x: Float, y: Float): Boolean {
        onMapGestureListener?.onDoubleTap(x, y)
        return true
    }

    override fun onMapClick(latLng: LatLng?) {
        // The SDK value, which may be null, goes to NavConverter.toT3LatLng unchanged.
        onMapClickListener?.onMapClick(NavConverter.toT3LatLng(latLng))
    }

    override fun onDown(x: Float, y: Float): Boolean {
        onMapGestureListener?.onDown(x, y)
        return true
    }

    override fun onCameraChangeFinished(p0: com.tencent.tencentmap.mapsdk.maps.model.CameraPosition?) {
        // Converts the final camera position, which may be null, only when a listener is set.
        onCameraChangeListener?.let {
            it.onCameraChangeFinish(
                NavConverter.toCameraState(
                    p0
                )
            )
        }
    }

    override fun onFling(x: Float, y: Float): Boolean {
        onMapGestureListener?.onFling(x, y)
        return true
    }

    override fun onInfoWindowClick(p0: Marker) {
        // Only tracked markers reach the adapter; a click on an untracked marker's window is
        // ignored.
        lookupMarkerOverlay(p0)?.let {
            infoWindowAdapter?.onMarkerInfoClick(it)
        }
    }

    override fun onInfoWindowClickLocation(p0: Int, p1: Int, p2: Int, p3: Int) {
    }

    override fun onLongPress(x: Float, y: Float): Boolean {
        onMapGestureListener?.onLongPress(x, y)
        return true
    }

    /**
     * Fires for each intermediate camera position, unlike onCameraChangeFinished, which fires once
     * at the end.
     */
    override fun onCameraChange(p0: com.tencent.tencentmap.mapsdk.maps.model.CameraPosition?) {
        onCameraChangeListener?.let { it.onCameraChange(NavConverter.toCameraState(p0)) }
    }

    override fun onMapLoaded() {
        val listener = onMapLoadedListener
        listener?.onMapLoaded()
    }

    /**
     * The result comes from the tracked overlay's isDraggable flag. A null or untracked marker
     * gives false, while a tracked draggable marker gives true.
     */
    override fun onMarkerClick(p0: Marker?): Boolean {
        var consume = false
        p0?.let { lookupMarkerOverlay(it)?.let { consume = it.isDraggable } }
        return consume
    }

    override fun onMapStable() {
        onMapGestureListener?.onMapStable()
    }

    override fun onMapStableBy(p0: com.tencent.tencentmap.mapsdk.maps.model.CameraPosition.Trigger?) {
    }

    override fun onScroll(x: Float, y: Float): Boolean {
        onMapGestureListener?.onScroll(x, y)
        return true
    }

    override fun onSingleTap(x: Float, y: Float): Boolean {
        onMapGestureListener?.onSingleTap(x, y)
        return true
    }

    /**
     * Returns true without forwarding anything to the gesture listener.
     */
    override fun onTwoFingerMoveAgainst(
        p0: TencentMapGestureListener.TwoFingerMoveAgainstStatus?,
        p1: com.tencent.tencentmap.mapsdk.maps.model.CameraPosition?
    ): Boolean {
        return true
    }

    override fun onUp(x: Float, y: Float): Boolean {
        onMapGestureListener?.onUp(x, y)
        return true
    }

    /**
     * Linear scan that compares SDK markers with equals; the cost grows with the number of tracked
     * markers.
     */
    private fun lookupMarkerOverlay(marker: Marker): TencentMarker? {
        for (overlay in mapOverlays) {
            if (overlay is TencentMarker && marker == overlay.marker) {
                return overlay
            }
        }
        return null
    }

    /**
     * Feeds InfoWindowAdapter content to the SDK. When the adapter reports a selected marker, only
     * that marker gets content and every other marker gets null. With no selection, any marker is
     * resolved to its overlay first.
     */
    class InfoWindowBridge(
        private val infoWindow: InfoWindowAdapter,
        private val mapWrapper: TencentMapWrapper
    ) : TencentMap.InfoWindowAdapter {

        override fun getInfoContents(marker: Marker): View? {
            if (infoWindow.getSelectedMarker() != null) {
                // The cast assumes the selected marker is a TencentMarker; any other type throws
                // ClassCastException.
                val selectedMarker = infoWindow.getSelectedMarker() as TencentMarker
                return if (marker == selectedMarker.marker) infoWindow.getInfoContents(
                    infoWindow.getSelectedMarker()!!
                ) else null
            } else {
                // An untracked marker is wrapped in a new TencentMarker on each call, and the
                // wrapper is never added to mapOverlays.
                val markerOverlay =
                    mapWrapper.lookupMarkerOverlay(marker)
                        ?: TencentMarker(mapWrapper.tencentMap, marker)
                return infoWindow.getInfoContents(markerOverlay)
            }
        }

        override fun getInfoWindow(marker: Marker): View? {
            // Uses the same selection rule as getInfoContents but asks the adapter for the whole
            // window view.
            return if (infoWindow.getSelectedMarker() != null) {
                val selectedMarker = infoWindow.getSelectedMarker() as TencentMarker
                if (marker == selectedMarker.marker) infoWindow.getInfoWindow(
                    infoWindow.getSelectedMarker()!!
                ) else null
            } else {
                val markerOverlay =
                    mapWrapper.lookupMarkerOverlay(marker)
                        ?: TencentMarker(mapWrapper.tencentMap, marker)
                infoWindow.getInfoWindow(markerOverlay)
            }
        }

    }
}
