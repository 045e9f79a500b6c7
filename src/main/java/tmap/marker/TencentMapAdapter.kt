/*
 * Adapts a TencentMap to the T3Map interface so the rest of the program can drive it through
 * shared camera, overlay and listener types. Calls flow from T3Map methods into the SDK, with
 * coordinates rebuilt as SDK LatLng values and camera updates chosen by the subclass of
 * CameraUpdate2. Events flow the other way: the adapter registers itself with the SDK in its
 * constructor and forwards each callback, converted through NavConverter, to whichever T3Map
 * listener is set at that moment. Added markers are kept in a list that findBinding scans to map
 * an SDK marker back to its wrapper; marker clicks, info-window lookups and info-window clicks
 * rely on it. Polygons, polylines and heat maps are not tracked and are removed by casting the
 * wrapper back to its SDK-backed type.
 */
package tmap.marker

import android.graphics.Point
import android.view.View
import app.map.camera.CameraPosition2
import app.map.camera.CameraUpdate2
import app.map.camera.ChangeLatLng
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
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener
import map.overlay.HeatmapOverlay
import map.overlay.InfoWindowAdapter
import map.overlay.MapOptions
import map.overlay.Marker2
import map.overlay.Polygon2
import map.overlay.PolylineOverlay
import map.overlay.HeatMapOverlay
import map.overlay.OverlayStyle
import map.overlay.T3Map
import map.overlay.TencentPolygon
import map.overlay.TencentPolyline
import map.overlay.TextOverlay
import map.overlay.TextOverlayImpl

/**
 * The adapter implements the SDK listener interfaces itself, so this one instance is the SDK's
 * callback target for loading, map clicks, camera moves, marker clicks, info-window clicks and
 * gestures.
 */
class TencentMapAdapter(tMap: TencentMap) : T3Map, TencentMap.OnMapLoadedCallback,
    TencentMap.OnMapClickListener,
    TencentMap.OnCameraChangeListener,
    TencentMap.OnMarkerClickListener,
    TencentMap.OnInfoWindowClickListener,
    TencentMapGestureListener {
    /**
     * Listener fields start null, and each SDK callback reads them with ?., so events that arrive
     * before a listener is set are dropped.
     */
    private var mapLoadedListener: T3Map.OnMapLoadedListener? = null
    private var gestureListener: T3Map.OnMapGestureListener? = null
    private var clickListener: T3Map.OnMapClickListener? = null
    private var cameraListener: T3Map.OnCameraChangeListener? = null
    /**
     * Kept so that onInfoWindowClick can forward to the adapter set last; it is null when none is
     * set.
     */
    private var infoWindow: InfoWindowAdapter? = null
    /**
     * Built on the first read of projection and reused afterwards.
     */
    private var projectionImpl: T3Map.MapProjection? = null

    val map: TencentMap = tMap

    /**
     * Holds the wrappers returned by addMarker, in insertion order, until removeMarker or clear
     * takes them out; 5 is only the starting capacity.
     */
    private val markers = ArrayList<Marker2>(5)


    /**
     * The info-window click listener is not registered here; setInfoWindowAdapter adds or drops
     * it.
     */
    init {
        tMap.addOnMapLoadedCallback(this)

        tMap.addTencentMapGestureListener(this)
        tMap.setOnMapClickListener(this)
        tMap.setOnCameraChangeListener(this)
        tMap.setOnMarkerClickListener(this)
    }

    /**
     * Always style 4; setting it has no effect.
     */
    override var mapStyle: Int
        get() {
            return 4
        }
        set(mapStyle) {
        }

    override val source: Int
        get() {
            return 3
        }

    override var onMapLoadedListener: T3Map.OnMapLoadedListener?
        get() {
            return mapLoadedListener
        }
        set(listener) {
            mapLoadedListener = listener
        }

    override var onMapGestureListener: T3Map.OnMapGestureListener?
        get() {
            return gestureListener
        }
        set(listener) {
            gestureListener = listener
        }

    override var onMapClickListener: T3Map.OnMapClickListener?
        get() {
            return clickListener
        }
        set(listener) {
            clickListener = listener
        }

    override var onCameraChangeListener: T3Map.OnCameraChangeListener?
        get() {
            return cameraListener
        }
        set(listener) {
            cameraListener = listener
        }

    /**
     * Null when the SDK reports no camera position; otherwise the position is converted by
     * NavConverter on every read.
     */
    override val camera: CameraPosition2?
        get() {
            return map.cameraPosition?.let {
                NavConverter.toCameraState(it)
            }
        }

    /**
     * The cached object reads map.projection on each call, so results follow the camera as it is
     * at call time.
     */
    override val projection: T3Map.MapProjection
        get() {
            if (projectionImpl == null) {
                projectionImpl = object : T3Map.MapProjection {
                    // A fresh SDK LatLng is built from the T3LatLng's latitude and longitude, and
                    // the SDK's Point is returned unchanged.
                    override fun toScreenLocation(latLng: T3LatLng): Point? {
                        return map.projection.toScreenLocation(
                            LatLng(latLng.latitude, latLng.longitude)
                        )
                    }

                    // A null result from the SDK stays null and is not passed to NavConverter.
                    override fun fromScreenLocation(point: Point): T3LatLng? {
                        return map.projection.fromScreenLocation(point)?.let {
                            NavConverter.toT3LatLng(it)
                        }
                    }
                }
            }
            return projectionImpl!!
        }

    /**
     * Each flag is copied into the map's UiSettings, and the logo position is mapped last.
     */
    override fun applyOptions(options: MapOptions) {
        map.uiSettings.setMyLocationButtonEnabled(options.isMyLocationButtonEnabled)
        map.uiSettings.setCompassEnabled(options.isCompassEnabled)
        map.uiSettings.setZoomControlsEnabled(options.isZoomControlsEnabled)
        map.uiSettings.setZoomGesturesEnabled(options.isZoomGesturesEnabled)
        map.uiSettings.setRotateGesturesEnabled(options.isRotateGesturesEnabled)
        map.uiSettings.setTiltGesturesEnabled(options.isTiltGesturesEnabled)
        map.uiSettings.setRotateGesturesEnabled(options.isRotateGesturesEnabled)
        map.uiSettings.setGestureScaleByMapCenter(options.isGestureScaleByMapCenter)
        val uiSettings = map.uiSettings
        // Translate the option's logo position to the SDK's logo position value
        uiSettings.setLogoPosition(
            when (options.logoPosition) {
                0 -> 0
                1 -> 4
                else -> 1
            }
        )
    }

    /**
     * Picks an SDK CameraUpdate by the runtime type of cameraUpdate. Types not listed here, and
     * empty bounds lists, give null, which leaves the camera where it is.
     */
    override fun moveCamera(cameraUpdate: CameraUpdate2, animate: Boolean) {
        val update = when (cameraUpdate) {
            is ZoomTo -> {
                CameraUpdateFactory.zoomTo(cameraUpdate.zoom)
            }

            is RotateTo -> {
                // The bearing is passed as 360 minus it, so a bearing of 90 rotates to 270 and 0
                // to 360, with tilt set to 0.
                CameraUpdateFactory.rotateTo(360 - cameraUpdate.bearing, 0f)
            }

            is NewLatLng -> {
                CameraUpdateFactory.newLatLng(
                    LatLng(
                        cameraUpdate.latLng.latitude,
                        cameraUpdate.latLng.longitude
                    )
                )
            }

            is ChangeLatLng -> {
                CameraUpdateFactory.newLatLng(
                    LatLng(
                        cameraUpdate.latLng.latitude,
                        cameraUpdate.latLng.longitude
                    )
                )
            }

            is NewLatLngZoom -> {
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        cameraUpdate.latLng.latitude,
                        cameraUpdate.latLng.longitude
                    ),
                    cameraUpdate.zoom
                )
            }

            is NewLatLngBearing -> {
                CameraUpdateFactory.newCameraPosition(
                    com.tencent.tencentmap.mapsdk.maps.model.CameraPosition(
                        LatLng(
                            cameraUpdate.latLng.latitude,
                            cameraUpdate.latLng.longitude
                        ),
                        18f, 0f, 360 - cameraUpdate.bearing
                    )
                )
            }

            is NewLatLngZoomTiltBearing -> {
                CameraUpdateFactory.newCameraPosition(
                    com.tencent.tencentmap.mapsdk.maps.model.CameraPosition(
                        LatLng(
                            cameraUpdate.latLng.latitude,
                            cameraUpdate.latLng.longitude
                        ),
                        cameraUpdate.zoom, cameraUpdate.tilt, 360 - cameraUpdate.bearing
                    )
                )
            }

            is NewLatLngZoomBounds -> {
                // A single point cannot form bounds, so it only recenters without changing zoom.
                // Two or more points are folded into one LatLngBounds box, and an empty list gives
                // null.
                when {
                    cameraUpdate.latLngBounds.size == 1 -> {
                        CameraUpdateFactory.newLatLng(
                            LatLng(
                                cameraUpdate.latLngBounds[0].latitude,
                                cameraUpdate.latLngBounds[0].longitude
                            )
                        )
                    }

                    cameraUpdate.latLngBounds.size > 1 -> {
                        val builder = LatLngBounds.builder()
                        // Every point is included, so the box is the smallest one covering all of
                        // them; points (30,120) and (31,121) give a box with those two as corners.
                        cameraUpdate.latLngBounds.forEach { latLng ->
                            builder.include(
                                LatLng(
                                    latLng.latitude,
                                    latLng.longitude
                                )
                            )
                        }
                        // padding is passed as the one margin used on all sides.
                        CameraUpdateFactory.newLatLngBounds(builder.build(), cameraUpdate.padding)
                    }

                    else -> {
                        null
                    }
                }
            }

            is NewLatLngZoomBoundsRect -> {
                // Uses the same split by list size as NewLatLngZoomBounds (one point, several
                // points, empty), but with a separate margin for each side.
                when {
                    cameraUpdate.latLngBounds.size == 1 -> {
                        CameraUpdateFactory.newLatLng(
                            LatLng(
                                cameraUpdate.latLngBounds[0].latitude,
                                cameraUpdate.latLngBounds[0].longitude
                            )
                        )
                    }

                    cameraUpdate.latLngBounds.size > 1 -> {
                        val builder = LatLngBounds.builder()
                        cameraUpdate.latLngBounds.forEach { latLng ->
                            builder.include(
                                LatLng(
                                    latLng.latitude,
                                    latLng.longitude
                                )
                            )
                        }
                        // The paddings are passed in the order left, right, top, bottom; keep that
                        // order if this call is changed.
                        CameraUpdateFactory.newLatLngBoundsRect(
                            builder.build(),
                            cameraUpdate.paddingLeft,
                            cameraUpdate.paddingRight,
                            cameraUpdate.paddingTop,
                            cameraUpdate.paddingBottom
                        )
                    }

                    else -> {
                        null
                    }
                }

            }

            else -> {
                null
            }
        }
        // A null update moves nothing and raises no error.
        update?.let {
            map.moveCamera(it)
        }
    }

    /**
     * Only switches on the SDK's location layer.
     */
    override fun setMyLocationStyle(options: OverlayStyle) {
        map.setMyLocationEnabled(true)
    }

    override fun hideMyLocation() {
        map.setMyLocationEnabled(false)
    }

    /**
     * The new wrapper is tracked so that later SDK callbacks can find it through findBinding; a
     * marker not added through this method cannot be matched.
     */
    override fun addMarker(markerOptions: Marker2.MarkerOptions2): Marker2 {
        val marker = TencentMarker.createMarker(map, markerOptions)
        markers.add(marker)
        return marker
    }

    override fun removeMarker(marker: Marker2?) {
        marker?.let {
            // The marker is removed from the map before it is dropped from the tracking list. A
            // FallbackMarker (the map gave no native marker) has nothing on the map to remove.
            (it as? TencentMarker)?.marker?.remove()
            markers.remove(it)
        }

    }


    /**
     * Polygons are not added to markers, so findBinding never sees them, and clear is the only
     * bulk removal.
     */
    override fun addPolygon(options: Polygon2.PolygonOptions2): Polygon2 {
        return TencentPolygon.addToTencentMap(map, options)
    }

    /**
     * A null argument does nothing; any other wrapper must be a TencentPolygon, or the cast throws
     * ClassCastException.
     */
    override fun removePolygon(polygon2: Polygon2?) {
        polygon2?.let {
            (it as TencentPolygon)
                .polygon.remove()
        }
    }

    override fun addText(text: TextOverlay.TextOptions2): TextOverlay {
        return TextOverlayImpl()
    }

    override fun removeText(text: TextOverlay?) {

    }

    /**
     * The heat map is not tracked; removeHeatMapLayer needs the same object back.
     */
    override fun addHeatMapLayer(options: HeatmapOverlay.HeatMapOptions): HeatmapOverlay {
        return HeatMapOverlay.createFromTencentMap(map, options)
    }

    /**
     * The argument must be a HeatMapOverlay, or the cast throws ClassCastException.
     */
    override fun removeHeatMapLayer(heatMapLayer: HeatmapOverlay) {
        (heatMapLayer as HeatMapOverlay)
            .overlay.remove()
    }

    /**
     * Like polygons, polylines are returned untracked.
     */
    override fun addPolyline(options: PolylineOverlay.PolylineOptions2): PolylineOverlay {
        return TencentPolyline.addToTencentMap(map, options)
    }

    /**
     * A null argument does nothing; any other wrapper must be a TencentPolyline for the cast to
     * succeed.
     */
    override fun removePolyline(p: PolylineOverlay?) {
        p?.let {
            (it as TencentPolyline)
                .polyline.remove()
        }
    }


    /**
     * Reads the listener through the property, which returns the same field that setter writes.
     */
    override fun onMapLoaded() {
        onMapLoadedListener?.onMapLoaded()
    }


    override fun onMapStable() {
        gestureListener?.onMapStable()
    }

    /**
     * Each gesture callback forwards the screen coordinates unchanged and returns true whether or
     * not a gesture listener is set.
     */
    override fun onScroll(x: Float, y: Float): Boolean {
        gestureListener?.onScroll(x, y)
        return true
    }

    override fun onFling(x: Float, y: Float): Boolean {
        gestureListener?.onFling(x, y)
        return true
    }

    override fun onUp(x: Float, y: Float): Boolean {
        gestureListener?.onUp(x, y)
        return true
    }

    override fun onDown(x: Float, y: Float): Boolean {
        gestureListener?.onDown(x, y)
        return true
    }

    override fun onLongPress(x: Float, y: Float): Boolean {
        gestureListener?.onLongPress(x, y)
        return true
    }

    override fun onDoubleTap(x: Float, y: Float): Boolean {
        gestureListener?.onDoubleTap(x, y)
        return true
    }

    override fun onSingleTap(x: Float, y: Float): Boolean {
        gestureListener?.onSingleTap(x, y)
        return true
    }

    /**
     * latLng may be null and is passed to NavConverter as is.
     */
    override fun onMapClick(latLng: LatLng?) {
        onMapClickListener?.onMapClick(NavConverter.toT3LatLng(latLng))
    }

    /**
     * Setting an adapter installs an SDK adapter that wraps it and registers this class for
     * info-window clicks. Passing null stores null and removes the click listener, and
     * map.setInfoWindowAdapter is not called in that case.
     */
    override fun setInfoWindowAdapter(adapter: InfoWindowAdapter?) {
        this.infoWindow = adapter
        if (adapter != null) {
            map.setInfoWindowAdapter(object : TencentMap.InfoWindowAdapter {
                // When a marker is selected, only the native marker behind it gets a window and
                // every other marker gets null. When none is selected, the tracked wrapper is
                // used, or a new TencentMarker is built around the native marker if it is not
                // tracked. The selected marker must be a TencentMarker for the cast to succeed.
                override fun getInfoWindow(marker: Marker): View? {
                    return if (adapter.getSelectedMarker() != null) {
                        if (marker == (adapter.getSelectedMarker() as TencentMarker).marker) {
                            adapter.getInfoWindow(adapter.getSelectedMarker()!!)
                        } else {
                            null
                        }
                    } else {
                        adapter.getInfoWindow(findBinding(marker) ?: TencentMarker(map, marker))
                    }
                }

                // Follows the same selection rule as getInfoWindow, but asks the adapter for
                // contents.
                override fun getInfoContents(marker: Marker): View? {
                    return if (adapter.getSelectedMarker() != null) {
                        if (marker == (adapter.getSelectedMarker() as TencentMarker).marker) {
                            adapter.getInfoContents(adapter.getSelectedMarker()!!)
                        } else {
                            null
                        }
                    } else {
                        adapter.getInfoContents(findBinding(marker) ?: TencentMarker(map, marker))
                    }
                }

            })
            map.setOnInfoWindowClickListener(this@TencentMapAdapter)
        } else {
            map.setOnInfoWindowClickListener(null)
        }

    }

    /**
     * Only tracked markers are forwarded. A click on a marker that was wrapped on the fly by the
     * info-window adapter finds no binding and is dropped.
     */
    override fun onInfoWindowClick(marker: com.tencent.tencentmap.mapsdk.maps.model.Marker) {
        findBinding(marker)?.apply {
            infoWindow?.onMarkerInfoClick(this)
        }
    }

    override fun onInfoWindowClickLocation(
        x: Int,
        y: Int,
        width: Int,
        height: Int
    ) {

    }

    /**
     * Called while the camera moves; each time, the position, which may be null, is converted by
     * NavConverter.
     */
    override fun onCameraChange(cameraPosition: com.tencent.tencentmap.mapsdk.maps.model.CameraPosition?) {
        onCameraChangeListener?.onCameraChange(NavConverter.toCameraState(cameraPosition))
    }

    /**
     * Sent when the move ends, to the listener's onCameraChangeFinish.
     */
    override fun onCameraChangeFinished(cameraPosition: com.tencent.tencentmap.mapsdk.maps.model.CameraPosition?) {
        onCameraChangeListener?.onCameraChangeFinish(NavConverter.toCameraState(cameraPosition))
    }

    override fun onMarkerClick(marker: com.tencent.tencentmap.mapsdk.maps.model.Marker?): Boolean {
        // Returns false for a null or untracked marker; otherwise the wrapper's click result (its
        // isDraggable, as for the other maps) is returned.
        return marker?.let { findBinding(it)?.isDraggable() } ?: false
    }

    override fun scrollBy(offsetX: Int, offsetY: Int) {

    }

    override fun clear() {
        // All overlays are removed from the map and the tracking list is emptied.
        map.clear()
        markers.clear()
    }

    /**
     * A linear scan over the tracked markers that skips entries which are not TencentMarker. The
     * first wrapper whose native marker equals the argument wins, so a native marker tracked twice
     * resolves to the earlier add.
     */
    private fun findBinding(marker: com.tencent.tencentmap.mapsdk.maps.model.Marker): TencentMarker? {
        for (portal in markers) {
            if (portal is TencentMarker) {
                if (marker == portal.marker) {
                    return portal
                }
            }
        }
        return null
    }
}
