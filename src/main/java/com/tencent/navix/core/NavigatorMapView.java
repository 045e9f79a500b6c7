/*
 * Shows a map that draws navigation state for a navigator, plus a stack of child layers placed on
 * top of it. initView inflates the layout and sets up the map, a MapWrapper and a
 * RouteMarkerManager. onViewBound attaches a navigator, registers navigatorObserver on the main
 * looper and passes the binding on to every layer; onViewUnBound undoes those steps. Observer
 * callbacks update dayNightStatus, gpsStatusInfo and endLatLng and feed them into
 * applyLocationStyle, which rebuilds the locator look. Changes to the follow flag or nav mode go
 * to every registered NavModeChangeCallback, and a main-thread handler can turn following back on
 * after a configured delay.
 */
package com.tencent.navix.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navix.api.Navigator;
import com.tencent.navix.api.config.AutoFollowConfig;
import com.tencent.navix.api.config.LocatorStyleConfig;
import com.tencent.navix.api.config.RouteMarkerStyleConfig;
import com.tencent.navix.api.layer.NavigatorLayer;
import com.tencent.navix.api.layer.NavigatorLayerRoot;
import com.tencent.navix.api.map.MapApi;
import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.model.NavGpsStatusInfo;
import com.tencent.navix.api.model.NavMode;
import com.tencent.navix.api.model.NavPoi;
import com.tencent.navix.api.model.NavRoutePlan;
import com.tencent.navix.core.config.LayerSharedOptions;
import com.tencent.navix.core.config.LayerSharedOptionsImpl;
import com.tencent.navix.core.map.MapWrapper;
import com.tencent.navix.core.mapbiz.LocatorStyleFactory;
import com.tencent.navix.core.mapbiz.RouteMarkerManager;
import com.tencent.navix.core.view.InjectableViewLayer;
import com.tencent.navix.core.view.MapLayerView;
import com.tencent.navix.core.view.NavigatorBaseView;
import com.tencent.navix.internal.EmptyRouteObserver;
import com.tencent.navix.publish.R;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses must provide updateFollowState; the rest of the layer-root contract is handled here.
 */
abstract class NavigatorMapView<T extends Navigator> extends NavigatorBaseView implements MapLayerView<T> {

    /**
     * Bound to the main looper, so resumeFollowRunnable runs on the UI thread, the same thread
     * that receives the observer callbacks.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Non-null only while bound: it is set by onViewBound and cleared by onViewUnBound.
     */
    public T navigator;
    public MapWrapper mapWrapper;
    /**
     * Created in initView, so it is non-null for the life of the view.
     */
    private RouteMarkerManager routeMapController;
    /**
     * Guards onViewBound and onViewUnBound so that repeated calls do nothing. It also tells
     * addViewLayer and removeViewLayer whether to forward the bind state right away.
     */
    public boolean viewBound = false;
    /**
     * Holds every added layer in insertion order; viewLayers is the subset that implements
     * InjectableViewLayer.
     */
    private final List<NavigatorLayer<T>> layers = new ArrayList<>();
    public final List<InjectableViewLayer<T>> viewLayers = new ArrayList<>();
    /**
     * The last style passed through applyLocationStyle; it is null until that first runs.
     */
    public MyLocationStyle myLocationStyle;
    /**
     * Created lazily by the getter and replaced by the value that LocatorStyleFactory.apply
     * returns on each restyle.
     */
    private LocatorStyleConfig locatorStyleConfig = null;
    /**
     * Set when the map activates the installed LocationSource and cleared on deactivate;
     * dispatchLocation drops fixes while it is null.
     */
    private LocationSource.OnLocationChangedListener locationListener;
    private final List<NavigatorLayerRoot.NavModeChangeCallback> navModeChangeCallbacks = new ArrayList<>();
    public NavMode navMode = NavMode.MODE_3D_TOWARDS_UP;
    private AutoFollowConfig autoFollowConfig = AutoFollowConfig.builder().build();
    public boolean followed = true;
    private NavDayNightStatus dayNightStatus = NavDayNightStatus.DAY;
    private NavGpsStatusInfo gpsStatusInfo = null;
    private final LayerSharedOptionsImpl layerSharedOptions = new LayerSharedOptionsImpl();
    private NavRoutePlan<?> routePlan = null;
    /**
     * Destination of the latest successful reroute, passed into the locator style.
     */
    public LatLng endLatLng = null;

    /**
     * When true, dragging the map ends following.
     */
    public boolean touchFollowEnabled = false;

    public NavigatorMapView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public NavigatorMapView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NavigatorMapView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView(Context context){
        // The inflate must come first, because the layout supplies the view that findViewById
        // looks up.
        LayoutInflater.from(context).inflate(R.layout.navix_layout_navigation_view, this);
        mapView = findViewById(R.id.navix_map_view);
        tencentMap = mapView.getMap();
        mapWrapper = new MapWrapper(tencentMap);
        mapWrapper.setLocationCompassHidden(false);
        // Same style id as the day, non-alternate branch of onDayNightStatusChange.
        tencentMap.setMapStyle(1012);
        mapWrapper.setTrafficMode(1, 15);
        routeMapController = new RouteMarkerManager(tencentMap);
        mapView.setOnTouchListener(this::onTouchMap);

    }

    /**
     * Only ACTION_MOVE ends following, so a tap leaves it on. Returning false leaves the event
     * unconsumed, so the map still pans.
     */
    private  boolean onTouchMap(View v, MotionEvent event){
        if(touchFollowEnabled ){
            switch (event.getAction()){
                case MotionEvent.ACTION_MOVE:{
                    setFollowed(false);
                    break;
                }
            }

        }
        return false;
    }

    @Override
    public void addNavModeChangeCallback(NavigatorLayerRoot.NavModeChangeCallback onNavModeChangeCallback) {
        // Duplicates are not checked; a callback added twice is notified twice.
        navModeChangeCallbacks.add(onNavModeChangeCallback);
    }

    @Override
    public void addViewLayer(NavigatorLayer<T> viewLayer) {
        // Layers added after binding get onViewBound at once, so they catch up with layers added
        // earlier.
        this.layers.add(viewLayer);
        if (viewBound) {
            viewLayer.onViewBound(navigator);
        }
        if(viewLayer instanceof InjectableViewLayer){
            viewLayers.add((InjectableViewLayer<T>) viewLayer);
            ((InjectableViewLayer<T>) viewLayer).onMapApiInjected(mapWrapper);
            ((InjectableViewLayer<T>) viewLayer).onLayerRootInjected(this);
        }
        // The layer's view is added after its injections, so it becomes the top-most child.
        this.addView(viewLayer.getView());
    }

    @Override
    public AutoFollowConfig getAutoFollowConfig() {
        return autoFollowConfig;
    }

    @Override
    public LayerSharedOptions getLayerSharedOptions() {
        return layerSharedOptions;
    }

    @Override
    public LocatorStyleConfig getLocatorStyleConfig() {
        // Later calls return the same default instance until a setter or applyLocationStyle
        // replaces it.
        if(locatorStyleConfig == null){
            locatorStyleConfig = LocatorStyleFactory.createDefault();
        }
        return locatorStyleConfig;
    }

    @Override
    public MapApi getMapApi() {
        return mapWrapper;
    }

    @Override
    public NavMode getNavMode() {
        return navMode;
    }

    @Override
    public RouteMarkerStyleConfig getRouteMarkerStyleConfig() {
        return routeMapController.getStyleConfig();
    }

    @Override
    public long getTencentMapHandle() {
        return mapWrapper.getTencentMapHandle();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isFollowed() {
        return followed;
    }


    /**
     * Called with true when the bound navigator is already navigating.
     */
    public abstract void updateFollowState(boolean followed);

    @Override
    public void onViewBound(T navigator) {
        // A null navigator or a second bind is ignored; to switch navigators, call onViewUnBound
        // first.
        if (!viewBound && navigator != null) {
            this.navigator = navigator;
            // The navigator must be a NavigatorX at runtime, or this cast throws
            // ClassCastException.
            mapWrapper.bindNavigator((NavigatorX) navigator);
            // The main looper keeps callbacks on the UI thread, where the fields they touch are
            // also read.
            this.navigator.registerObserver(navigatorObserver, Looper.getMainLooper());
            for (NavigatorLayer<T> navigatorLayer : layers) {
                navigatorLayer.onViewBound(navigator);
            }
            // The flag is set only after every existing layer has been told about the binding.
            viewBound = true;
            if(navigator.isNavigating()){
                updateFollowState(true);
            }
        }
    }

    @Override
    public void onViewUnBound() {
        // Without a prior bind there is nothing to undo.
        if (!viewBound) {
            return;
        }

        if (navigator != null) {
            // The observer is unregistered before the field is cleared, so no callback arrives for
            // a navigator this view no longer holds.
            navigator.unregisterObserver(navigatorObserver);
            navigator = null;
        }
        mapWrapper.bindNavigator(null);

        for (NavigatorLayer<T> navigatorLayer : layers) {
            navigatorLayer.onViewUnBound();
        }

        if(routeMapController != null){
            // Markers are removed so a later binding starts with an empty map.
            routeMapController.clearMarkers();
        }

        viewBound = false;
    }

    @Override
    public void removeNavModeChangeCallback(NavigatorLayerRoot.NavModeChangeCallback onNavModeChangeCallback) {
        // List.remove drops only the first matching entry.
        navModeChangeCallbacks.remove(onNavModeChangeCallback);
    }

    @Override
    public void removeViewLayer(NavigatorLayer<T> navigatorLayer) {
        layers.remove(navigatorLayer);
        // Only layers that were told of a binding are told to unbind.
        if (viewBound) {
            navigatorLayer.onViewUnBound();
        }

        if(navigatorLayer instanceof InjectableViewLayer){
            // Injecting nulls detaches the layer from this root's map API and the root itself.
            viewLayers.remove(navigatorLayer);
            ((InjectableViewLayer<T>) navigatorLayer).onMapApiInjected(null);
            ((InjectableViewLayer<T>) navigatorLayer).onLayerRootInjected(null);
        }

        this.removeView(navigatorLayer.getView());
    }

    @Override
    public void setAutoFollowConfig(AutoFollowConfig config) {
        this.autoFollowConfig = config;
    }

    /**
     * Every call with false restarts the resume timer, even when following is already off.
     * Example: with auto-resume on and a 5000 ms delay, drags at 0 ms and 3000 ms resume following
     * at 8000 ms, if navigation is still running.
     */
    @Override
    public void setFollowed(boolean followed) {
        if(!followed){
            handler.removeCallbacks(resumeFollowRunnable);
            if(autoFollowConfig.isFollowAutoResumeEnable()){
                handler.postDelayed(resumeFollowRunnable, autoFollowConfig.getFollowAutoResumeTime());
            }
        }
        // Callbacks fire only on a real change of the flag.
        if (this.followed == followed) {
            return;
        }

        this.followed = followed;
        for (NavigatorLayerRoot.NavModeChangeCallback navModeChangeCallback : navModeChangeCallbacks) {
            navModeChangeCallback.onNavModeChange(navMode, this.followed);
        }


    }

    @Override
    public void setLocatorCompassEnable(boolean enable) {
        mapWrapper.setLocationCompassHidden(!enable);
    }

    @Override
    public void setLocatorStyleConfig(LocatorStyleConfig locatorStyleConfig) {
        this.locatorStyleConfig = locatorStyleConfig;
        // Restyling is a no-op unless a bound navigator is navigating.
        refreshLocationStyle();
    }

    @Override
    public void setMapStyle(int style) {
        // The same call that the day/night handler makes, but with the flag set to true.
        mapWrapper.applyMapStyle(style, true);
    }

    @Override
    public void setNavMode(NavMode navMode) {
        // Callbacks are notified even if the mode is unchanged. Restyling follows because compass
        // visibility in applyLocationStyle depends on navMode.
        this.navMode = navMode;
        for (NavigatorLayerRoot.NavModeChangeCallback navModeChangeCallback : navModeChangeCallbacks) {
            navModeChangeCallback.onNavModeChange(this.navMode, followed);
        }
        refreshLocationStyle();
    }

    @Override
    public void setRouteElementHidden(boolean hidden) {
        routeMapController.setMarkersHidden(hidden);
    }

    @Override
    public void setRouteMarkerStyleConfig(RouteMarkerStyleConfig routeMarkerStyleConfig) {
        routeMapController.setStyleConfig(routeMarkerStyleConfig);
        // Reads the field once into a local variable, so the null check and the calls use the same
        // reference.
        final Navigator navigator = this.navigator;
        if (navigator != null && navigator.isNavigating()) {
            // Markers are redrawn only during navigation; otherwise the new config waits for the
            // next refresh.
            routeMapController.refreshMarkers();
        }
    }

    @Override
    public void setTrafficEnabled(boolean enabled) {

        mapWrapper.setTrafficEnabled(enabled);
        // Recorded in the shared options so layers can read the traffic state.
        layerSharedOptions.setAttribute(LayerSharedOptions.Attribute.TRAFFIC_ENABLE, enabled);
    }

    /**
     * Restyles only when a bound navigator is navigating and a style was applied earlier.
     */
    public void refreshLocationStyle() {
        if (navigator == null) {
            return;
        }

        if (!navigator.isNavigating()) {
            return;
        }

        if (myLocationStyle != null) {
            applyLocationStyle(myLocationStyle, endLatLng);
        }
    }

    /**
     * A single instance, so removeCallbacks in setFollowed can cancel a pending resume.
     */
    private final Runnable resumeFollowRunnable = this::resumeFollow;

    private void resumeFollow() {
        // If navigation has ended, following stays off and no new timer is posted.
        if(navigator != null && navigator.isNavigating()){
            setFollowed(true);
        }
    }

    /**
     * Every override calls super first, then updates this view's shared state.
     */
    private final EmptyRouteObserver navigatorObserver = new EmptyRouteObserver() {

        @Override
        public void onDayNightStatusChange(NavDayNightStatus nightStatus) {
            super.onDayNightStatusChange(nightStatus);
            dayNightStatus = nightStatus;
            // Restyling runs before the map style changes, so the locator picks up the night flag.
            refreshLocationStyle();
            // pick the map style id for the new day/night status
            if(nightStatus == NavDayNightStatus.DAY){
                // For each day/night status, the alternate-style option picks one of two style
                // ids.
                if(layerSharedOptions.useAlternateStyle()){
                    mapWrapper.applyMapStyle(1009,false);
                }else{
                    mapWrapper.applyMapStyle(1012,false);
                }
            }else{
                // Any status other than DAY takes this pair.
                if(layerSharedOptions.useAlternateStyle()){
                    mapWrapper.applyMapStyle(1010,false);
                }else{
                    mapWrapper.applyMapStyle(1013,false);
                }
            }

        }

        @Override
        public void onGPSStatusChanged(NavGpsStatusInfo navGpsStatusInfo) {
            super.onGPSStatusChanged(navGpsStatusInfo);
            gpsStatusInfo = navGpsStatusInfo;
            // A weak-GPS status changes the locator look in applyLocationStyle.
            refreshLocationStyle();
        }

        @Override
        public void onDidStartNavigation() {
            super.onDidStartNavigation();
            // Replaces any earlier GPS status with a fresh one before the first restyle of the
            // trip.
            gpsStatusInfo = new NavGpsStatusInfo(3, "");
            refreshLocationStyle();
        }

        @Override
        public void onRouteRequestDidSucceed(NavRoutePlan<?> routePlan) {
            // Only the base behaviour runs; markers for a new route come from setRoutePlan.
            super.onRouteRequestDidSucceed(routePlan);
        }

        @Override
        public void onRerouteDidSucceed(int reason, NavRoutePlan<?> routePlan) {
            super.onRerouteDidSucceed(reason, routePlan);
            // Markers follow the new plan only during navigation, but endLatLng updates in every
            // case.
            if(navigator != null && navigator.isNavigating()){
                routeMapController.setRoutePlan(routePlan);
                routeMapController.refreshMarkers();
            }
            NavPoi endPoi = routePlan.getEndPoi();
            if(endPoi != null){
                endLatLng = new LatLng(endPoi.getLatitude(), endPoi.getLongitude());
                // myLocationStyle may still be null here; applyLocationStyle then builds a
                // default.
                applyLocationStyle(myLocationStyle, endLatLng);
            }
        }


    };


    /**
     * Unlike a reroute, this refreshes markers whether or not navigation is running.
     */
    public void setRoutePlan(NavRoutePlan<?> routePlan){
        this.routePlan = routePlan;
        routeMapController.setRoutePlan(routePlan);
        routeMapController.refreshMarkers();
    }


    /**
     * With a null style it builds a default, then marks GPS as weak for either weak status. It
     * asks LocatorStyleFactory for the resulting config and stores it. The compass shows only when
     * that config allows it and the mode is 2D north-up or 3D heading-up; the style is stored for
     * refreshLocationStyle.
     */
    public void applyLocationStyle(MyLocationStyle myLocationStyle,@Nullable  LatLng endLatLng) {

        if (myLocationStyle == null) {
            myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationType(1);
        }
        boolean weakGps = false;
        if (this.gpsStatusInfo != null) {
            // Both short-term and long-term weak states count as weak.
            weakGps = this.gpsStatusInfo.getChangeStatus() == NavGpsStatusInfo.ChangeStatus.LongTermGPSWeak || this.gpsStatusInfo.getChangeStatus() == NavGpsStatusInfo.ChangeStatus.ShortTermGPSWeak;
        }

        locatorStyleConfig = LocatorStyleFactory.apply(
                myLocationStyle,
                locatorStyleConfig,
                this.dayNightStatus == NavDayNightStatus.NIGHT,
                weakGps,
                endLatLng
        );

        // The style object is pushed to the map after the factory has filled it in.
        tencentMap.setMyLocationStyle(myLocationStyle);

        if (locatorStyleConfig.isCompassEnable()) {
            // Any other mode, such as the overview modes, hides the compass.
            if (navMode == NavMode.MODE_2D_TOWARDS_NORTH ||navMode ==  NavMode.MODE_3D_TOWARDS_UP ) {
                mapWrapper.setLocationCompassHidden(false);
            } else {
                mapWrapper.setLocationCompassHidden(true);
            }
        } else {
            mapWrapper.setLocationCompassHidden(true);
        }

        // Storing the style object, including a default built above, lets later refreshes reuse
        // it.
        this.myLocationStyle = myLocationStyle;

    }


    /**
     * Fixes are dropped until the map has activated the source and handed over its listener.
     */
    public void dispatchLocation(Location location) {
        if (locationListener != null && location != null) {
            locationListener.onLocationChanged(location);
        }
    }

    /**
     * Does nothing without a destination. Otherwise it enables my-location, applies the style, and
     * installs a source whose activate sends one starting fix at latLng with the given bearing.
     */
    public void activateLocationSource(LatLng latLng, float bearing, @Nullable LatLng endLatLng) {
        if (endLatLng == null) {
            return;
        }
        tencentMap.setMyLocationEnabled(true);
        applyLocationStyle(myLocationStyle, endLatLng);
        tencentMap.setLocationSource(new LocationSource() {
            @Override
            public void activate(OnLocationChangedListener onLocationChangedListener) {
                locationListener = onLocationChangedListener;
                if (latLng != null) {
                    // Only latitude, longitude and bearing are set on this synthetic fix.
                    Location location = new Location("GPS");
                    location.setLatitude(latLng.getLatitude());
                    location.setLongitude(latLng.getLongitude());
                    location.setBearing(bearing);
                    onLocationChangedListener.onLocationChanged(location);
                }
            }

            @Override
            public void deactivate() {
                locationListener = null;
            }
        });
    }


    /**
     * Centres on latLng at zoom 18 for the two following modes; both overview modes leave the
     * camera as it is.
     */
    public void moveCamera(LatLng latLng, float azimuth) {

        if (mapWrapper == null) {
            return;
        }

        if (navMode == NavMode.MODE_3D_TOWARDS_UP) {
            // The bearing is the negated azimuth: an azimuth of 90 becomes a camera bearing of
            // -90.
            mapWrapper.moveCamera(
                    CameraUpdateFactory.newCameraPosition(
                            CameraPosition.builder()
                                    .target(latLng)
                                    .zoom(18)
                                    .bearing(-azimuth)
                                    .build()
                    )
            );
        } else if (navMode == NavMode.MODE_2D_TOWARDS_NORTH) {
            // North-up keeps the bearing at 0, whatever the azimuth.
            mapWrapper.moveCamera(
                    CameraUpdateFactory.newCameraPosition(
                            CameraPosition.builder()
                                    .target(latLng)
                                    .zoom(18)
                                    .bearing(0)
                                    .build()
                    )
            );
        } else if (navMode == NavMode.MODE_OVERVIEW) {

        } else if (navMode == NavMode.MODE_REMAINING_OVERVIEW) {

        }
    }




}
