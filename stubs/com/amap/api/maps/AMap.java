// Stand-in for the AMap 3D map SDK's AMap (in place of the served navi-3dmap, whose native map engine does not run
// on the JVM): the map keeps what the code adds to it (markers, lines, areas, texts, its camera and listeners) and
// draws nothing. The camera moves as asked and tells the camera listener; the map counts as loaded at once.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.AMapGestureListener;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.CrossOverlay;
import com.amap.api.maps.model.CrossOverlayOptions;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.HeatMapLayer;
import com.amap.api.maps.model.HeatMapLayerOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.Text;
import com.amap.api.maps.model.TextOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_NIGHT = 3;
    public static final int MAP_TYPE_NAVI = 4;
    public static final String LOCAL = "local";
    public static final String ENGLISH = "en";
    public static final String CUSTOM = "custom";

    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection;
    /** What the code has added and not removed: markers, lines, areas, texts, circles and other overlays. */
    private final List<Object> overlays = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private int mapType = MAP_TYPE_NORMAL;
    private float maxZoomLevel = 20f;
    private float minZoomLevel = 3f;
    private boolean myLocationEnabled;
    private Location myLocation;
    private MyLocationStyle myLocationStyle;
    private boolean trafficEnabled;
    private int renderFps;
    private LocationSource locationSource;
    private CustomMapStyleOptions customMapStyle;
    private InfoWindowAdapter infoWindowAdapter;
    private AMapGestureListener gestureListener;
    private OnCameraChangeListener onCameraChangeListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private OnMapClickListener onMapClickListener;
    private OnMapLoadedListener onMapLoadedListener;
    private OnMapTouchListener onMapTouchListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnPolylineClickListener onPolylineClickListener;

    /** The map of a map view: its projection works on the view's size. */
    public AMap(View view) {
        this.view = view;
        this.projection = new Projection(this, view);
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final Projection getProjection() {
        return projection;
    }

    public final CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public final void moveCamera(CameraUpdate update) {
        cameraPosition = update.apply(cameraPosition, projection);
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(cameraPosition);
            onCameraChangeListener.onCameraChangeFinish(cameraPosition);
        }
    }

    /** Moves the camera at once (nothing is drawn to animate) and tells the callback it finished. */
    public final void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    /** The zoom that shows both points inside the view less the paddings, and their middle. */
    public final Pair<Float, LatLng> calculateZoomToSpanLevel(int left, int right, int top, int bottom, LatLng from, LatLng to) {
        LatLng center = new LatLng((from.latitude + to.latitude) / 2, (from.longitude + to.longitude) / 2);
        return new Pair<>(projection.zoomToFit(from, to, left, right, top, bottom), center);
    }

    public final Marker addMarker(MarkerOptions options) {
        return add(new Marker(this, options));
    }

    public final Polyline addPolyline(PolylineOptions options) {
        return add(new Polyline(this, options));
    }

    public final Polygon addPolygon(PolygonOptions options) {
        return add(new Polygon(this, options));
    }

    public final Text addText(TextOptions options) {
        return add(new Text(this, options));
    }

    public final Circle addCircle(CircleOptions options) {
        return add(new Circle(this, options));
    }

    public final CrossOverlay addCrossOverlay(CrossOverlayOptions options) {
        return add(new CrossOverlay(this, options));
    }

    public final HeatMapLayer addHeatMapLayer(HeatMapLayerOptions options) {
        return add(new HeatMapLayer(this, options));
    }

    private <T> T add(T overlay) {
        overlays.add(overlay);
        return overlay;
    }

    /** Takes an overlay off the map (the overlays' remove()). */
    public final void removeOverlay(Object overlay) {
        overlays.remove(overlay);
    }

    public final void clear() {
        overlays.clear();
    }

    /** The map draws nothing: the shot is a blank picture of the map view's size. */
    public final void getMapScreenShot(OnMapScreenShotListener listener) {
        Bitmap shot = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        listener.onMapScreenShot(shot);
        listener.onMapScreenShot(shot, 1);
    }

    public final MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    public final void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
    }

    public final boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** The location layer: on, it activates the location source, whose fixes it keeps; off, it deactivates it. */
    public final void setMyLocationEnabled(boolean enabled) {
        if (enabled != myLocationEnabled && locationSource != null) {
            if (enabled) {
                locationSource.activate(location -> myLocation = location);
            } else {
                locationSource.deactivate();
            }
        }
        this.myLocationEnabled = enabled;
    }

    public final void setLocationSource(LocationSource source) {
        if (myLocationEnabled && locationSource != null) {
            locationSource.deactivate();
        }
        this.locationSource = source;
        if (myLocationEnabled && source != null) {
            source.activate(location -> myLocation = location);
        }
    }

    public final boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public final void setTrafficEnabled(boolean enabled) {
        this.trafficEnabled = enabled;
    }

    public final int getMapType() {
        return mapType;
    }

    public final void setMapType(int type) {
        this.mapType = type;
    }

    public final float getMaxZoomLevel() {
        return maxZoomLevel;
    }

    public final void setMaxZoomLevel(float zoom) {
        this.maxZoomLevel = zoom;
    }

    public final float getMinZoomLevel() {
        return minZoomLevel;
    }

    public final void setMinZoomLevel(float zoom) {
        this.minZoomLevel = zoom;
    }

    /** The screen point the camera target sits on; the projection keeps it. */
    public final void setPointToCenter(int x, int y) {
        projection.setCenterPoint(x, y);
    }

    public final void setRenderFps(int fps) {
        this.renderFps = fps;
    }

    public final void showBuildings(boolean enabled) {
    }

    public final void setCustomMapStyle(CustomMapStyleOptions options) {
        this.customMapStyle = options;
    }

    public final void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public final void setAMapGestureListener(AMapGestureListener listener) {
        this.gestureListener = listener;
    }

    public final void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.onCameraChangeListener = listener;
    }

    public final void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        this.onInfoWindowClickListener = listener;
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        this.onMapClickListener = listener;
    }

    /** The map has nothing to load: the listener hears it loaded right after this call. */
    public final void setOnMapLoadedListener(OnMapLoadedListener listener) {
        this.onMapLoadedListener = listener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (onMapLoadedListener == listener) listener.onMapLoaded();
            });
        }
    }

    public final void setOnMapTouchListener(OnMapTouchListener listener) {
        this.onMapTouchListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }

    public final void setOnPolylineClickListener(OnPolylineClickListener listener) {
        this.onPolylineClickListener = listener;
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(Polyline polyline);
    }
}
