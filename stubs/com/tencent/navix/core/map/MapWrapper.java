// Stand-in for the Tencent navigation SDK's MapWrapper (not served): the navigation map handed to layers and
// to the app. Every map call goes to the served TencentMap it wraps; the navigation extras the served map
// does not have (locator compass, traffic mode, engine handle, camera-change bracket) keep what they are
// given, and the navigator it is bound to is kept. The junction close-up overlay and the navigation camera moves
// go to the served map's navigation interface (TencentMapNavi) when the map is one; otherwise there is no overlay
// (null) and the camera moves as a plain camera update to the same position.
package com.tencent.navix.core.map;

import com.tencent.navix.api.Navigator;
import com.tencent.navix.api.map.MapApi;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.CustomRender;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.Projection;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.TencentMapComponent;
import com.tencent.tencentmap.mapsdk.maps.TencentMapContext;
import com.tencent.tencentmap.mapsdk.maps.TencentMapNavi;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.AoiLayer;
import com.tencent.tencentmap.mapsdk.maps.model.AoiLayerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.Circle;
import com.tencent.tencentmap.mapsdk.maps.model.CircleOptions;
import com.tencent.tencentmap.mapsdk.maps.model.CustomLayer;
import com.tencent.tencentmap.mapsdk.maps.model.CustomLayerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.GroundOverlay;
import com.tencent.tencentmap.mapsdk.maps.model.GroundOverlayOptions;
import com.tencent.tencentmap.mapsdk.maps.model.IOverlay;
import com.tencent.tencentmap.mapsdk.maps.model.IntersectionOverlay;
import com.tencent.tencentmap.mapsdk.maps.model.IntersectionOverlayOptions;
import com.tencent.tencentmap.mapsdk.maps.model.Language;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;
import com.tencent.tencentmap.mapsdk.maps.model.OverSeaTileProvider;
import com.tencent.tencentmap.mapsdk.maps.model.Polygon;
import com.tencent.tencentmap.mapsdk.maps.model.PolygonOptions;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;
import com.tencent.tencentmap.mapsdk.maps.model.RestrictBoundsFitMode;
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener;
import com.tencent.tencentmap.mapsdk.maps.model.TileOverlay;
import com.tencent.tencentmap.mapsdk.maps.model.TileOverlayOptions;
import com.tencent.tencentmap.mapsdk.maps.model.VectorHeatOverlay;
import com.tencent.tencentmap.mapsdk.maps.model.VectorHeatOverlayOptions;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MapWrapper implements MapApi, NavMapApi {

    private final TencentMap map;
    private Navigator navigator;
    private int mapStyle;
    private boolean mapStyleByCaller;
    private boolean locationCompassHidden;
    private int trafficMode;
    private int trafficModeLevel;
    private boolean cameraChanging;
    private final CopyOnWriteArrayList<OnInfoWindowClickListener> infoWindowClickListeners = new CopyOnWriteArrayList<>();
    private final OnInfoWindowClickListener infoWindowClickFanOut = new OnInfoWindowClickListener() {
        @Override
        public void onInfoWindowClick(Marker marker) {
            for (OnInfoWindowClickListener l : infoWindowClickListeners) l.onInfoWindowClick(marker);
        }

        @Override
        public void onInfoWindowClickLocation(int width, int height, int x, int y) {
            for (OnInfoWindowClickListener l : infoWindowClickListeners) l.onInfoWindowClickLocation(width, height, x, y);
        }
    };

    public MapWrapper(TencentMap map) {
        this.map = map;
    }

    /** The navigator the map now shows (null: none). */
    public void bindNavigator(Navigator navigator) {
        this.navigator = navigator;
    }

    /** byCaller: the style was set through the layer root, not picked for day/night. */
    public void applyMapStyle(int style, boolean byCaller) {
        mapStyle = style;
        mapStyleByCaller = byCaller;
        map.setMapStyle(style);
    }

    /** The served map draws no compass around its locator, so the setting is only kept. */
    public void setLocationCompassHidden(boolean hidden) {
        locationCompassHidden = hidden;
    }

    /** The served map knows no traffic modes, so the setting is only kept. */
    public void setTrafficMode(int mode, int level) {
        trafficMode = mode;
        trafficModeLevel = level;
    }

    /** The served map exposes no engine handle: 0 (no native engine). */
    public long getTencentMapHandle() {
        return 0L;
    }

    /** The part of the map the layers' panels leave free, given as the map's padding. */
    public void setVisiblePadding(int left, int top, int right, int bottom) {
        map.setPadding(left, top, right, bottom);
    }

    /** Opens a camera change made by the navigation itself (not by the user). */
    public void startCameraChange() {
        cameraChanging = true;
    }

    public void stopCameraChange() {
        cameraChanging = false;
    }

    /** Back to the state before any navigation: no camera change open. */
    public void reset() {
        cameraChanging = false;
    }

    @Override
    public IntersectionOverlay addIntersectionEnlargeOverlay(IntersectionOverlayOptions options) {
        return map instanceof TencentMapNavi ? ((TencentMapNavi) map).addIntersectionEnlargeOverlay(options) : null;
    }

    /** Animates the camera to a navigation position (target, bearing, tilt, zoom); flag is handed on as given. */
    public void animateToNaviPosition(LatLng target, float bearing, float tilt, float zoom, boolean flag) {
        if (map instanceof TencentMapNavi) {
            ((TencentMapNavi) map).animateToNaviPosition(target, bearing, tilt, zoom, flag);
            return;
        }
        map.animateCamera(CameraUpdateFactory.newCameraPosition(
                CameraPosition.builder().target(target).bearing(bearing).tilt(tilt).zoom(zoom).build()));
    }

    /** Moves the camera by update to the navigation position target. */
    public void moveToNavPosition(CameraUpdate update, LatLng target) {
        if (map instanceof TencentMapNavi) {
            ((TencentMapNavi) map).moveToNavPosition(update, target);
            return;
        }
        map.moveCamera(update);
    }

    @Override
    public void setMyLocationEnable(boolean enable) {
        map.setMyLocationEnabled(enable);
    }

    @Override
    public void addOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        if (listener != null && infoWindowClickListeners.addIfAbsent(listener) && infoWindowClickListeners.size() == 1) {
            map.setOnInfoWindowClickListener(infoWindowClickFanOut);
        }
    }

    @Override
    public void removeOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        if (infoWindowClickListeners.remove(listener) && infoWindowClickListeners.isEmpty()) {
            map.setOnInfoWindowClickListener(null);
        }
    }

    // ---- the served TencentMap, passed on
    @Override public <T extends TencentMapComponent.Component> T getMapComponent(Class<T> p0) { return map.getMapComponent(p0); }
    @Override public android.graphics.Rect getMapPadding() { return map.getMapPadding(); }
    @Override public android.location.Location getMyLocation() { return map.getMyLocation(); }
    @Override public boolean isBlockRouteEnabled() { return map.isBlockRouteEnabled(); }
    @Override public boolean isDestroyed() { return map.isDestroyed(); }
    @Override public boolean isHandDrawMapEnable() { return map.isHandDrawMapEnable(); }
    @Override public boolean isMyLocationEnabled() { return map.isMyLocationEnabled(); }
    @Override public boolean isSateLiteEnable() { return map.isSateLiteEnable(); }
    @Override public boolean isTrafficEnabled() { return map.isTrafficEnabled(); }
    @Override public com.tencent.map.lib.MapLanguage getLanguage() { return map.getLanguage(); }
    @Override public Projection getProjection() { return map.getProjection(); }
    @Override public TencentMapContext getMapContext() { return map.getMapContext(); }
    @Override public UiSettings getUiSettings() { return map.getUiSettings(); }
    @Override public AoiLayer addAoiLayer(String p0, AoiLayerOptions p1, AoiLayer.OnAoiLayerLoadListener p2) { return map.addAoiLayer(p0, p1, p2); }
    @Override public CameraPosition calculateZoomToSpanLevel(List<IOverlay> p0, List<LatLng> p1, int p2, int p3, int p4, int p5) { return map.calculateZoomToSpanLevel(p0, p1, p2, p3, p4, p5); }
    @Override public CameraPosition getCameraPosition() { return map.getCameraPosition(); }
    @Override public Circle addCircle(CircleOptions p0) { return map.addCircle(p0); }
    @Override public CustomLayer addCustomLayer(CustomLayerOptions p0) { return map.addCustomLayer(p0); }
    @Override public GroundOverlay addGroundOverlay(GroundOverlayOptions p0) { return map.addGroundOverlay(p0); }
    @Override public Marker addMarker(MarkerOptions p0) { return map.addMarker(p0); }
    @Override public Polygon addPolygon(PolygonOptions p0) { return map.addPolygon(p0); }
    @Override public Polyline addPolyline(PolylineOptions p0) { return map.addPolyline(p0); }
    @Override public TileOverlay addTileOverlay(TileOverlayOptions p0) { return map.addTileOverlay(p0); }
    @Override public VectorHeatOverlay addVectorHeatOverlay(VectorHeatOverlayOptions p0) { return map.addVectorHeatOverlay(p0); }
    @Override public float getMaxZoomLevel() { return map.getMaxZoomLevel(); }
    @Override public float getMinZoomLevel() { return map.getMinZoomLevel(); }
    @Override public float getZoomToSpanLevel(LatLng p0, LatLng p1) { return map.getZoomToSpanLevel(p0, p1); }
    @Override public int getIndoorFloorId() { return map.getIndoorFloorId(); }
    @Override public int getMapHeight() { return map.getMapHeight(); }
    @Override public int getMapStyle() { return map.getMapStyle(); }
    @Override public int getMapType() { return map.getMapType(); }
    @Override public int getMapWidth() { return map.getMapWidth(); }
    @Override public String getActivedIndoorBuilding(LatLng p0) { return map.getActivedIndoorBuilding(p0); }
    @Override public String getCityName(LatLng p0) { return map.getCityName(p0); }
    @Override public String getDebugError() { return map.getDebugError(); }
    @Override public String getVersion() { return map.getVersion(); }
    @Override public String[] getActivedIndoorFloorNames() { return map.getActivedIndoorFloorNames(); }
    @Override public List<LatLng> getBounderPoints(Marker p0) { return map.getBounderPoints(p0); }
    @Override public void addOnMapLoadedCallback(TencentMap.OnMapLoadedCallback p0) { map.addOnMapLoadedCallback(p0); }
    @Override public void addTencentMapGestureListener(TencentMapGestureListener p0) { map.addTencentMapGestureListener(p0); }
    @Override public void animateCamera(CameraUpdate p0) { map.animateCamera(p0); }
    @Override public void animateCamera(CameraUpdate p0, TencentMap.CancelableCallback p1) { map.animateCamera(p0, p1); }
    @Override public void animateCamera(CameraUpdate p0, long p1, TencentMap.CancelableCallback p2) { map.animateCamera(p0, p1, p2); }
    @Override public void clear() { map.clear(); }
    @Override public void clearAllOverlays() { map.clearAllOverlays(); }
    @Override public void clearCache() { map.clearCache(); }
    @Override public void enableMultipleInfowindow(boolean p0) { map.enableMultipleInfowindow(p0); }
    @Override public void loadKMLFile(String p0) { map.loadKMLFile(p0); }
    @Override public void moveCamera(CameraUpdate p0) { map.moveCamera(p0); }
    @Override public void removeOnMapLoadedCallback(TencentMap.OnMapLoadedCallback p0) { map.removeOnMapLoadedCallback(p0); }
    @Override public void removeTencentMapGestureListener(TencentMapGestureListener p0) { map.removeTencentMapGestureListener(p0); }
    @Override public void setBaseMapEnabled(boolean p0) { map.setBaseMapEnabled(p0); }
    @Override public void setBlockRouteEnabled(boolean p0) { map.setBlockRouteEnabled(p0); }
    @Override public void setBuilding3dEffectEnable(boolean p0) { map.setBuilding3dEffectEnable(p0); }
    @Override public void setBuildingEnable(boolean p0) { map.setBuildingEnable(p0); }
    @Override public void setCameraCenterProportion(float p0, float p1) { map.setCameraCenterProportion(p0, p1); }
    @Override public void setCameraCenterProportion(float p0, float p1, boolean p2) { map.setCameraCenterProportion(p0, p1, p2); }
    @Override public void setCustomRender(CustomRender p0) { map.setCustomRender(p0); }
    @Override public void setDrawPillarWith2DStyle(boolean p0) { map.setDrawPillarWith2DStyle(p0); }
    @Override public void setForeignLanguage(Language p0) { map.setForeignLanguage(p0); }
    @Override public void setHandDrawMapEnable(boolean p0) { map.setHandDrawMapEnable(p0); }
    @Override public void setIndoorEnabled(boolean p0) { map.setIndoorEnabled(p0); }
    @Override public void setIndoorFloor(int p0) { map.setIndoorFloor(p0); }
    @Override public void setIndoorFloor(String p0, String p1) { map.setIndoorFloor(p0, p1); }
    @Override public void setIndoorMaskColor(int p0) { map.setIndoorMaskColor(p0); }
    @Override public void setInfoWindowAdapter(TencentMap.InfoWindowAdapter p0) { map.setInfoWindowAdapter(p0); }
    @Override public void setLocationSource(LocationSource p0) { map.setLocationSource(p0); }
    @Override public void setMapCenterAndScale(float p0, float p1, float p2) { map.setMapCenterAndScale(p0, p1, p2); }
    @Override public void setMapStyle(int p0) { map.setMapStyle(p0); }
    @Override public void setMapType(int p0) { map.setMapType(p0); }
    @Override public void setMaxZoomLevel(int p0) { map.setMaxZoomLevel(p0); }
    @Override public void setMinZoomLevel(int p0) { map.setMinZoomLevel(p0); }
    @Override public void setMyLocationClickListener(TencentMap.OnMyLocationClickListener p0) { map.setMyLocationClickListener(p0); }
    @Override public void setMyLocationEnabled(boolean p0) { map.setMyLocationEnabled(p0); }
    @Override public void setMyLocationStyle(MyLocationStyle p0) { map.setMyLocationStyle(p0); }
    @Override public void setOnCameraChangeListener(TencentMap.OnCameraChangeListener p0) { map.setOnCameraChangeListener(p0); }
    @Override public void setOnCompassClickedListener(TencentMap.OnCompassClickedListener p0) { map.setOnCompassClickedListener(p0); }
    @Override public void setOnIndoorStateChangeListener(TencentMap.OnIndoorStateChangeListener p0) { map.setOnIndoorStateChangeListener(p0); }
    @Override public void setOnInfoWindowClickListener(TencentMap.OnInfoWindowClickListener p0) { map.setOnInfoWindowClickListener(p0); }
    @Override public void setOnMapClickListener(TencentMap.OnMapClickListener p0) { map.setOnMapClickListener(p0); }
    @Override public void setOnMapLoadedCallback(TencentMap.OnMapLoadedCallback p0) { map.setOnMapLoadedCallback(p0); }
    @Override public void setOnMapLongClickListener(TencentMap.OnMapLongClickListener p0) { map.setOnMapLongClickListener(p0); }
    @Override public void setOnMapPoiClickListener(TencentMap.OnMapPoiClickListener p0) { map.setOnMapPoiClickListener(p0); }
    @Override public void setOnMarkerClickListener(TencentMap.OnMarkerClickListener p0) { map.setOnMarkerClickListener(p0); }
    @Override public void setOnMarkerDragListener(TencentMap.OnMarkerDragListener p0) { map.setOnMarkerDragListener(p0); }
    @Override public void setOnMyLocationChangeListener(TencentMap.OnMyLocationChangeListener p0) { map.setOnMyLocationChangeListener(p0); }
    @Override public void setOnPolylineClickListener(TencentMap.OnPolylineClickListener p0) { map.setOnPolylineClickListener(p0); }
    @Override public void setOnTapMapViewInfoWindowHidden(boolean p0) { map.setOnTapMapViewInfoWindowHidden(p0); }
    @Override public void setOnTrafficEventClickListener(TencentMap.OnTrafficEventClickListener p0) { map.setOnTrafficEventClickListener(p0); }
    @Override public void setOverSeaTileProvider(OverSeaTileProvider p0) { map.setOverSeaTileProvider(p0); }
    @Override public void setPadding(int p0, int p1, int p2, int p3) { map.setPadding(p0, p1, p2, p3); }
    @Override public void setPadding(int p0, int p1, int p2, int p3, boolean p4) { map.setPadding(p0, p1, p2, p3, p4); }
    @Override public void setPointToCenter(int p0, int p1) { map.setPointToCenter(p0, p1); }
    @Override public void setPoisEnabled(boolean p0) { map.setPoisEnabled(p0); }
    @Override public void setRestrictBounds(LatLngBounds p0, RestrictBoundsFitMode p1) { map.setRestrictBounds(p0, p1); }
    @Override public void setSatelliteEnabled(boolean p0) { map.setSatelliteEnabled(p0); }
    @Override public void setTencentMapGestureListener(TencentMapGestureListener p0) { map.setTencentMapGestureListener(p0); }
    @Override public void setTrafficEnabled(boolean p0) { map.setTrafficEnabled(p0); }
    @Override public void showBuilding(boolean p0) { map.showBuilding(p0); }
    @Override public void snapshot(TencentMap.SnapshotReadyCallback p0) { map.snapshot(p0); }
    @Override public void snapshot(TencentMap.SnapshotReadyCallback p0, android.graphics.Bitmap.Config p1) { map.snapshot(p0, p1); }
    @Override public void stopAnimation() { map.stopAnimation(); }
}
