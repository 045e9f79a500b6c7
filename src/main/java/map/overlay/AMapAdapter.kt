/*
 * Adapts an AMap instance to the T3Map interface, translating in both directions. AMap callbacks
 * (load, gestures, clicks, camera changes, marker and info window clicks) reach this adapter. It
 * converts coordinates and camera positions with AMapConverter and forwards them to whichever
 * T3Map listener property is set. T3Map calls such as moveCamera, addMarker or applyOptions become
 * AMap SDK calls and CameraUpdateFactory objects. Markers added through addMarker are kept in a
 * private list so raw AMap Marker callbacks can be mapped back to their AmapMarker wrappers; clear
 * and removeMarker keep that list in step with the map.
 */
package map.overlay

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
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapOptions
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.AMapGestureListener
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MyLocationStyle
import com.autonavi.amap.mapcore.IPoint
import com.autonavi.base.ae.gmap.GLMapState
import com.briletia.driver.map.AMapConverter
import com.briletia.driver.map.bean.T3LatLng
import map.navi2.MapIconHelper
import java.util.ArrayList

/**
 * When internalMapListener is false, init registers none of the AMap listeners, so the T3Map
 * listener properties below are not fed from AMap by this adapter.
 */
class AMapAdapter(
    val aMap: AMap,
    internalMapListener: Boolean = true
) : T3Map, AMap.OnMapLoadedListener,
    AMap.OnMapClickListener, AMapGestureListener,
    AMap.OnCameraChangeListener, AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener {


    override var onMapLoadedListener: T3Map.OnMapLoadedListener? = null

    override var onMapGestureListener: T3Map.OnMapGestureListener? = null

    override var onMapClickListener: T3Map.OnMapClickListener? = null
    override var onCameraChangeListener: T3Map.OnCameraChangeListener? = null
    /**
     * Assigned only in setInfoWindowAdapter; read when an info window click arrives, so it
     * receives that click.
     */
    private var infoWindow: InfoWindowAdapter? = null
    /**
     * Built on first read of projection and reused afterwards.
     */
    private var mapProjection: T3Map.MapProjection? = null

    init {
        if (internalMapListener) {
            aMap.setOnMapLoadedListener(this)
            aMap.setAMapGestureListener(this)
            aMap.setOnMapClickListener(this)
            aMap.setOnCameraChangeListener(this)
            // The info window click listener is not registered here; setInfoWindowAdapter installs
            // it together with the adapter.
            aMap.setOnMarkerClickListener(this)
        }
    }

    override val source: Int
        get() = 2
    /**
     * Values 2 through 6 pass through unchanged in both directions; any other value, such as 0 or
     * 7, reads back and writes as 1.
     */
    override var mapStyle: Int
        get() = when (aMap.mapType) {
            2 -> 2
            3 -> 3
            4 -> 4
            5 -> 5
            6 -> 6
            else -> 1
        }
        set(value) {
            aMap.mapType = when (value) {
                2 -> 2
                3 -> 3
                4 -> 4
                5 -> 5
                6 -> 6
                else -> 1
            }
        }

    /**
     * Null when AMap has no camera position to report.
     */
    override val camera: CameraPosition2?
        get() = aMap.cameraPosition?.let { AMapConverter.toCameraState(it) }

    override val projection: T3Map.MapProjection
        get() {
            // The wrapper reads aMap.projection on every call rather than caching it, so
            // conversions follow the current camera.
            if (null == mapProjection)
                mapProjection = object : T3Map.MapProjection {
                    override fun toScreenLocation(latLng: T3LatLng): Point? {
                        return aMap.projection.toScreenLocation(LatLng(latLng.latitude, latLng.longitude))
                    }

                    override fun fromScreenLocation(point: Point): T3LatLng? {
                        return aMap.projection.fromScreenLocation(point)?.let {
                            AMapConverter.toT3LatLng(it)
                        }
                    }
                }
            return mapProjection!!
        }

    /**
     * Passing null detaches both the AMap info window adapter and the click listener. Otherwise
     * the inner adapter is wrapped in InfoWindowBridge, so it sees AmapMarker wrappers instead of
     * raw AMap markers.
     */
    override fun setInfoWindowAdapter(inner: InfoWindowAdapter?) {
        infoWindow = inner;
        if (null != inner) {
            aMap.setInfoWindowAdapter(InfoWindowBridge(inner, this))
            aMap.setOnInfoWindowClickListener(this)
        } else {
            aMap.setInfoWindowAdapter(null)
            aMap.setOnInfoWindowClickListener(null)
        }
    }

    override fun addPolyline(options: PolylineOverlay.PolylineOptions2): PolylineOverlay {
        return AmapPolyline.create(aMap, options)
    }

    /**
     * Copies every option onto AMap on each call, so a later call overrides all earlier settings.
     * The custom style is applied only when it is enabled and a context is present.
     */
    override fun applyOptions(options: MapOptions) {
        aMap.uiSettings.isMyLocationButtonEnabled = options.isMyLocationButtonEnabled
        aMap.uiSettings.isCompassEnabled = options.isCompassEnabled
        aMap.uiSettings.isZoomControlsEnabled = options.isZoomControlsEnabled
        aMap.uiSettings.isZoomGesturesEnabled = options.isZoomGesturesEnabled
        aMap.uiSettings.isRotateGesturesEnabled = options.isRotateGesturesEnabled
        aMap.uiSettings.isTiltGesturesEnabled = options.isTiltGesturesEnabled
        aMap.uiSettings.setGestureScaleByMapCenter(options.isGestureScaleByMapCenter)
        aMap.uiSettings.setLogoBottomMargin(options.logoBottomMargin)
        // logoPosition 1 selects bottom center and 2 bottom right; any other value selects bottom
        // left.
        aMap.uiSettings.setLogoPosition(
            when (options.logoPosition) {
                1 -> AMapOptions.LOGO_POSITION_BOTTOM_CENTER
                2 -> AMapOptions.LOGO_POSITION_BOTTOM_RIGHT
                else -> AMapOptions.LOGO_POSITION_BOTTOM_LEFT
            }
        )
        aMap.isTrafficEnabled = options.isTrafficEnabled
        aMap.setMinZoomLevel(options.minZoom)
        aMap.setMaxZoomLevel(options.maxZoom)
        aMap.showBuildings(options.isBuildingsEnabled)
        aMap.isMyLocationEnabled = options.isMyLocationEnabled
        if (options.isCustomStyleEnabled && null != options.context) {
            MapIconHelper.applyMapStyle(options.context!!, aMap)
        }
    }

    /**
     * Also empties the tracked marker list, so findMarker stops returning wrappers for markers
     * AMap has just removed.
     */
    override fun clear() {
        aMap.clear()
        markers.clear()
    }

    override fun addHeatMapLayer(options: HeatmapOverlay.HeatMapOptions): HeatmapOverlay {
        return HeatMapLayerWrapper.create(aMap, options);
    }

    /**
     * Builds a fresh MyLocationStyle from options each time and then turns the location layer on,
     * even if applyOptions had disabled it.
     */
    override fun setMyLocationStyle(options: OverlayStyle) {
        aMap.myLocationStyle = MyLocationStyle().apply {
            anchor(
                options.getAnchorU(),
                options.getAnchorV()
            )
            strokeWidth(options.getStrokeWidth())
            strokeColor(options.getStrokeColor())
            radiusFillColor(options.getFillColor())
            myLocationIcon(BitmapDescriptorFactory.fromBitmap(options.getIcon()))
            // Modes 1 to 4 become location types 5, 6, 3 and 7; any other mode becomes 4.
            myLocationType(
                when (options.getMode()) {
                    1 -> 5
                    2 -> 6
                    3 -> 3
                    4 -> 7
                    else -> 4
                }
            )
        }
        aMap.isMyLocationEnabled = true
    }

    override fun addText(options: TextOverlay.TextOptions2): TextOverlay {
        return AmapText.create(aMap, options)
    }


    override fun addMarker(options: Marker2.MarkerOptions2): Marker2 {
        // Tracking the wrapper here is what lets marker clicks and info windows find it later.
        return AmapMarker.create(aMap, options).also { markers.add(it) }
    }

    override fun addPolygon(options: Polygon2.PolygonOptions2): Polygon2 {
        return AmapPolygon.create(aMap, options)
    }

    /**
     * A camera state is converted only when a listener is set.
     */
    override fun onCameraChange(cameraPosition: CameraPosition) {
        if (null != onCameraChangeListener)
            onCameraChangeListener!!.onCameraChange(AMapConverter.toCameraState(cameraPosition))
    }

    override fun onCameraChangeFinish(cameraPosition: CameraPosition) {
        if (null != onCameraChangeListener)
            onCameraChangeListener!!.onCameraChangeFinish(AMapConverter.toCameraState(cameraPosition))
    }

    override fun onDoubleTap(x: Float, y: Float) {
        if (null != onMapGestureListener) onMapGestureListener!!.onDoubleTap(x, y)
    }

    override fun onDown(x: Float, y: Float) {
        if (null != onMapGestureListener) onMapGestureListener!!.onDown(x, y)
    }

    override fun onFling(x: Float, y: Float) {
        if (null != onMapGestureListener) onMapGestureListener!!.onFling(x, y)
    }

    /**
     * Only markers created through addMarker and not yet removed are found; clicks on other
     * markers' info windows are dropped.
     */
    override fun onInfoWindowClick(marker: Marker) {
        findMarker(marker)?.let {
            infoWindow?.onMarkerInfoClick(it)
        }
    }

    override fun onLongPress(x: Float, y: Float) {
        if (null != onMapGestureListener) onMapGestureListener!!.onLongPress(x, y)
    }


    override fun onMapClick(latLng: LatLng) {
        if (null != onMapClickListener)
            onMapClickListener!!.onMapClick(AMapConverter.toT3LatLng(latLng))
    }

    override fun onMapLoaded() {
        if (null != onMapLoadedListener) onMapLoadedListener!!.onMapLoaded()
    }

    override fun onMapStable() {
        if (null != onMapGestureListener) onMapGestureListener!!.onMapStable()
    }


    /**
     * Returns the wrapper's isDraggable result. A null marker or an untracked one returns false,
     * leaving AMap to handle the click itself.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {

        return (findMarker(marker ?: return false)?.isDraggable() ?: return false)
    }

    override fun onScroll(x: Float, y: Float) {
        if (null != onMapGestureListener) onMapGestureListener!!.onScroll(x, y)
    }

    override fun onSingleTap(x: Float, y: Float) {
        if (null != onMapGestureListener) onMapGestureListener!!.onSingleTap(x, y)
    }

    override fun onUp(x: Float, y: Float) {
        if (null != onMapGestureListener) onMapGestureListener!!.onUp(x, y)
    }

    override fun removePolygon(polygon: Polygon2?) {
        // The cast requires an AmapPolygon created by this adapter; any other Polygon2
        // implementation throws ClassCastException. The same holds for the remove methods for heat
        // maps, text, polylines and markers.
        if (null != polygon) (polygon as AmapPolygon).getPolygon().remove()
    }

    override fun removeHeatMapLayer(heatMapLayer: HeatmapOverlay) {
        (heatMapLayer as HeatMapLayerWrapper).layer.destroy()
    }

    override fun scrollBy(offsetX: Int, offsetY: Int) {
        aMap.setPointToCenter(offsetX, offsetY)
    }

    /**
     * Each supported CameraUpdate2 subtype is turned into an AMap CameraUpdate. An unknown subtype
     * or an empty bounds list yields null, and then the camera is left where it is.
     */
    override fun moveCamera(cameraUpdate: CameraUpdate2, animate: Boolean) {
        val updateFactory = when (cameraUpdate) {
            is ZoomTo -> CameraUpdateFactory.zoomTo(cameraUpdate.zoom)
            is RotateTo -> CameraUpdateFactory.changeBearing(cameraUpdate.bearing)
            is NewLatLng -> CameraUpdateFactory.newLatLng(
                LatLng(cameraUpdate.latLng.latitude, cameraUpdate.latLng.longitude)
            )
            is ChangeLatLng -> CameraUpdateFactory.changeLatLng(
                LatLng(cameraUpdate.latLng.latitude, cameraUpdate.latLng.longitude)
            )
            is NewLatLngZoom -> CameraUpdateFactory.newLatLngZoom(
                LatLng(cameraUpdate.latLng.latitude, cameraUpdate.latLng.longitude),
                cameraUpdate.zoom
            )
            is NewLatLngBearing -> {
                // lonlat2Geo takes longitude before latitude and fills the pooled IPoint with
                // AMap's internal geo coordinates.
                val geoCenter = IPoint.obtain().apply {
                    GLMapState.lonlat2Geo(
                        cameraUpdate.latLng.longitude,
                        cameraUpdate.latLng.latitude,
                        this
                    )
                }
                // The IPoint is returned to its pool as soon as the update has been built.
                CameraUpdateFactory.changeBearingGeoCenter(cameraUpdate.bearing, geoCenter)
                    .also { geoCenter.recycle() }
            }
            is NewLatLngZoomTiltBearing -> CameraUpdateFactory.newCameraPosition(
                CameraPosition(
                    LatLng(cameraUpdate.latLng.latitude, cameraUpdate.latLng.longitude),
                    cameraUpdate.zoom,
                    cameraUpdate.tilt,
                    cameraUpdate.bearing
                )
            )
            is NewLatLngZoomBounds -> {
                // A single point cannot form bounds, so it just recentres. For example, [p]
                // becomes newLatLng(p), while [p, q] becomes bounds enclosing both, inset by
                // padding.
                if (cameraUpdate.latLngBounds.size == 1) CameraUpdateFactory.newLatLng(
                    LatLng(cameraUpdate.latLngBounds[0].latitude, cameraUpdate.latLngBounds[0].longitude)
                )
                else if (cameraUpdate.latLngBounds.size > 1) {
                    CameraUpdateFactory.newLatLngBounds(
                        LatLngBounds.builder().apply {
                            cameraUpdate.latLngBounds.forEach { include(LatLng(it.latitude, it.longitude)) }
                        }.build(),
                        cameraUpdate.padding
                    )
                } else null
            }
            is NewLatLngZoomBoundsRect -> {
                if (cameraUpdate.latLngBounds.size == 1) CameraUpdateFactory.newLatLng(
                    LatLng(cameraUpdate.latLngBounds[0].latitude, cameraUpdate.latLngBounds[0].longitude)
                )
                else if (cameraUpdate.latLngBounds.size > 1) {
                    // The paddings are passed in the order left, right, top, bottom.
                    CameraUpdateFactory.newLatLngBoundsRect(
                        LatLngBounds.builder().apply {
                            cameraUpdate.latLngBounds.forEach { include(LatLng(it.latitude, it.longitude)) }
                        }.build(),
                        cameraUpdate.paddingLeft,
                        cameraUpdate.paddingRight,
                        cameraUpdate.paddingTop,
                        cameraUpdate.paddingBottom
                    )
                } else null
            }
            else -> null
        }
        updateFactory?.let {
            // Animated moves always last 500 ms and have no completion callback.
            if (animate) aMap.animateCamera(it, 500L,null)
            else aMap.moveCamera(it)
        }
    }

    override fun hideMyLocation() {
        aMap.isMyLocationEnabled = false
    }


    /**
     * Destroys the AMap marker and drops the wrapper from the tracked list, so later lookups for
     * it return null.
     */
    override fun removeMarker(marker: Marker2?) {
        marker?.let {
            (it as AmapMarker).also { amapMarker ->
                amapMarker.getMarker().destroy()
                markers.remove(amapMarker)
            }
        }
    }

    override fun removeText(text: TextOverlay?) {
        if (null != text) (text as AmapText).getAmapText().remove()
    }

    override fun removePolyline(polyline: PolylineOverlay?) {
        if (null != polyline) (polyline as AmapPolyline).getPolyline().remove()
    }

    /**
     * Grows as markers are added; findMarker scans it linearly.
     */
    private val markers = ArrayList<Marker2>(5)
    /**
     * Matches on equality with the underlying AMap Marker and returns null for markers not added
     * through addMarker.
     */
    fun findMarker(marker: Marker): AmapMarker? {
        return markers.firstOrNull { it is AmapMarker && marker == it.getMarker() } as AmapMarker?
    }

    /**
     * Translates AMap's info window requests for the inner adapter. When inner has a selected
     * marker, only that marker gets a window.
     */
    inner class InfoWindowBridge(
        private val inner: InfoWindowAdapter,
        private val outer: AMapAdapter
    ) :
        AMap.InfoWindowAdapter {
        /**
         * With a selection, any other marker that has a position returns null. A marker whose
         * position is null falls through and receives the selected marker's contents. Without a
         * selection, an untracked marker is wrapped in a new AmapMarker instead of being skipped.
         */
        override fun getInfoContents(marker: Marker): View? {
            val view: View?
            if (inner.getSelectedMarker() != null) {
                // with a target marker set, only that marker shows an info window
                if (marker.position != null) {
                    // Assumes the selected marker is an AmapMarker; any other Marker2 throws
                    // ClassCastException.
                    if (marker != (inner.getSelectedMarker() as AmapMarker).getMarker()) {
                        return null
                    }
                }
                view = inner.getInfoContents(inner.getSelectedMarker()!!)
            } else {
                view = inner.getInfoContents(
                    outer.findMarker(marker) ?: AmapMarker(outer.aMap, marker)
                )
            }
            return view
        }

        /**
         * Applies the same selection rule as getInfoContents to the full window view.
         */
        override fun getInfoWindow(marker: Marker): View? {
            val view: View?
            if (inner.getSelectedMarker() != null) {
                // with a target marker set, only that marker shows an info window
                if (marker.position != null) {
                    if (marker != (inner.getSelectedMarker() as AmapMarker).getMarker()) {
                        return null
                    }
                }
                view = inner.getInfoWindow(inner.getSelectedMarker()!!)
            } else {
                view = inner.getInfoWindow(
                    outer.findMarker(marker) ?: AmapMarker(outer.aMap, marker)
                )
            }
            return view
        }
    }

}
