/*
 * A driving-navigation map view that connects a bound NavigatorDrive to a MapBizHelper, which is
 * created in every constructor and handed the underlying map handle. Binding registers a navigator
 * observer on the main looper and a one-shot layout listener that sets the map's visible area.
 * When navigation starts, updateFollowState activates the helper, positions the location marker
 * and camera on the main route, and publishes a route plan. When navigation stops or the view is
 * unbound, resetNavigation deactivates the helper and clears route data. Enlarged-map events are
 * fanned out to layers that implement EnlargedAwareLayer.
 */
package com.tencent.navix.core;

import android.content.Context;
import android.graphics.RectF;
import android.location.Location;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navix.api.Navigator;
import com.tencent.navix.api.config.MapAutoScaleConfig;
import com.tencent.navix.api.config.RouteElementConfig;
import com.tencent.navix.api.config.RouteStyleConfig;
import com.tencent.navix.api.layer.NavigatorLayer;
import com.tencent.navix.api.layer.NavigatorLayerRootDrive;
import com.tencent.navix.api.model.NavDriveDataInfoEx;
import com.tencent.navix.api.model.NavDriveRoute;
import com.tencent.navix.api.model.NavDriveRoutePlan;
import com.tencent.navix.api.model.NavLocation;
import com.tencent.navix.api.model.NavLocationInfo;
import com.tencent.navix.api.model.NavMode;
import com.tencent.navix.api.model.NavPoi;
import com.tencent.navix.api.model.NavRoutePlan;
import com.tencent.navix.api.model.NavSearchPoint;
import com.tencent.navix.api.model.NavWaypoint;
import com.tencent.navix.api.navigator.NavigatorDrive;
import com.tencent.navix.api.observer.SimpleNavigatorDriveObserver;
import com.tencent.navix.core.enlarged.EnlargedMapListener2;
import com.tencent.navix.core.enlarged.model.EnlargedMapConfig;
import com.tencent.navix.core.enlarged.model.EnlargedMapShowInfo;
import com.tencent.navix.core.mapbiz.MapBizHelper;
import com.tencent.navix.core.view.DriveMapApi;
import com.tencent.navix.core.view.EnlargedAwareLayer;
import com.tencent.navix.core.view.InjectableViewLayer;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class DriveLayerRootView extends NavigatorMapView<NavigatorDrive> implements DriveMapApi {

    /**
     * Assigned in every constructor through initView, so it is set before any other method runs.
     * Several methods call it without a null check, while applyNavMode, applyFollowed and
     * resetNavigation guard against null.
     */
    private MapBizHelper mapBizApi;

    /**
     * Kept here so that getMapAutoScaleConfig returns the last config passed to
     * setAutoScaleConfig, rather than a value read back from the helper.
     */
    private MapAutoScaleConfig mapAutoScaleConfig = MapAutoScaleConfig.builder().build();

    /**
     * Cached so that updateFollowState can re-apply it to the helper each time it runs.
     * getRouteElementConfig reads from the helper instead.
     */
    private RouteElementConfig routeElementConfig = RouteElementConfig.builder().build();

    /**
     * One-shot flag. It is set by updateFollowState(true) and cleared by the next location update,
     * so the location source is activated once for each time the flag is set.
     */
    private volatile boolean  adsorbEnabled  = false;

    /**
     * Registered in onViewBound with the main looper, so its callbacks run on the UI thread.
     * onViewUnBound unregisters it.
     */
    private final SimpleNavigatorDriveObserver navigatorObserver2 = new SimpleNavigatorDriveObserver() {

        @Override
        public void onDidStartNavigation() {
            super.onDidStartNavigation();
            // Passing false makes updateFollowState put the marker and camera on the first route
            // point, facing toward the second point.
            updateFollowState(false);
        }

        @Override
        public void onDidStopNavigation() {
            super.onDidStopNavigation();
            resetNavigation();
        }

        @Override
        public void onNavLocationInfoUpdate(NavLocationInfo navLocationInfo) {
            super.onNavLocationInfoUpdate(navLocationInfo);


            // Location updates do nothing unless updateFollowState(true) has set the flag.
            if(    !adsorbEnabled){
                return;
            }

            // The flag is cleared before the lookup, so a missing location or an exception does
            // not cause a retry on later updates.
            adsorbEnabled = false;

            try {
                // The snapped (adsorb) location is preferred, and the raw location is used only
                // when there is none. Any exception thrown here, such as from a missing main-route
                // location, is printed and swallowed.
                NavLocation location = navLocationInfo.getMainRouteLocation().getAdsorbLocation();
                if (location == null) {
                    location = navLocationInfo.getMainRouteLocation().getOrigLocation();
                }
                if(location != null){
                    activateLocationSource(location.getLatLng(), location.getDirection(), endLatLng);
                }
            }catch (Exception exception){
                exception.printStackTrace();


            }

        }

        @Override
        public void onRouteRequestDidSucceed(NavDriveRoutePlan routePlan) {
            super.onRouteRequestDidSucceed(routePlan);
        }
    };

    /**
     * Each callback forwards the event to every layer in viewLayers that implements
     * EnlargedAwareLayer. Other layers are skipped.
     */
    private final EnlargedMapListener2 enlargedMapListener = new EnlargedMapListener2() {
        @Override
        public void onHideEnlargedMap() {
            for (InjectableViewLayer<NavigatorDrive> layer : viewLayers) {
                if (layer instanceof EnlargedAwareLayer) {
                    ((EnlargedAwareLayer) layer).onHideEnlargedMap();
                }
            }
        }

        @Override
        public void onShowEnlargedMap(EnlargedMapShowInfo enlargedMapShowInfo) {
            for (InjectableViewLayer<NavigatorDrive> layer : viewLayers) {
                if (layer instanceof EnlargedAwareLayer) {
                    ((EnlargedAwareLayer) layer).onShowEnlargedMap(enlargedMapShowInfo);
                }
            }
        }

        @Override
        public void onShowEnlargedMap(EnlargedMapConfig enlargedMapConfig) {
            for (InjectableViewLayer<NavigatorDrive> layer : viewLayers) {
                if (layer instanceof EnlargedAwareLayer) {
                    ((EnlargedAwareLayer) layer).onShowEnlargedMap(enlargedMapConfig);
                }
            }
        }
    };

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            // The listener removes itself first, so it runs for only one layout pass after each
            // onViewBound.
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
            // If the view was unbound between registration and layout, the visible rect is left
            // unchanged.
            if (!viewBound) {
                return;
            }

            final int width = getWidth();
            final int height = getHeight();
            if (mapBizApi != null) {
                // Insets each edge by 90 pixels. For example, a 1080×1920 view gives RectF(90, 90,
                // 990, 1830).
                final int padding = 90;
                mapBizApi.setVisibleRect(new RectF(padding, padding, width - padding, height - padding));
            }
            Log.d("navdev","layerRoot onGlobalLayout "+width+" | "+height);
        }
    };

    public DriveLayerRootView(@NonNull Context context) {
        // Each constructor calls initView after super, which relies on mapWrapper already being
        // provided by the superclass constructor.
        super(context);
        initView(context);
    }

    public DriveLayerRootView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DriveLayerRootView(@NonNull Context context, @Nullable AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public EnlargedMapListener2 getEnlargedMapListener() {
        return enlargedMapListener;
    }

    @Override
    public void moveCamera(LatLng latLng, float bearing) {
        // After the superclass moves the camera, a camera change is started and the current
        // navMode is re-applied to the helper. Nothing further happens if the helper is absent.
        super.moveCamera(latLng, bearing);
        if (mapBizApi == null) {
            return;
        }

        mapWrapper.startCameraChange();
        mapBizApi.setNavMode(navMode);
    }

    @Override
    public void addActionCallback(NavigatorLayerRootDrive.ActionCallback callback) {
        mapBizApi.addActionCallback(callback);
    }

    @Override
    public void addViewLayer(NavigatorLayer<NavigatorDrive> layer) {
        // The helper is injected before the layer is added, so the layer already has it when the
        // superclass attaches it. removeViewLayer injects null in the same way.
        if (layer instanceof EnlargedAwareLayer) {
            ((EnlargedAwareLayer) layer).onMapBizApiInjected(mapBizApi);
        }
        super.addViewLayer(layer);
    }

    @Override
    public MapAutoScaleConfig getMapAutoScaleConfig() {
        return mapAutoScaleConfig;
    }

    @Override
    public long getMapBizHandle() {
        return mapBizApi.getNativePtr();
    }

    @Override
    public RouteElementConfig getRouteElementConfig() {
        return mapBizApi.getRouteElementConfig();
    }

    @Override
    public RouteStyleConfig getRouteStyleConfig() {
        return mapBizApi.getRouteStyleConfig();
    }

    @Override
    public void onViewUnBound() {
        // Reads the field into a local variable once. The helper is destroyed only when a
        // navigator was bound, and it is reset first if navigation is still running.
        final Navigator navigator = this.navigator;
        if (navigator != null) {
            if (navigator.isNavigating()) {
                resetNavigation();
            }
            navigator.unregisterObserver(navigatorObserver2);
            mapBizApi.destroy();
        }
        super.onViewUnBound();
    }

    @Override
    public void removeActionCallback(NavigatorLayerRootDrive.ActionCallback callback) {
        mapBizApi.removeActionCallback(callback);
    }

    @Override
    public void removeViewLayer(NavigatorLayer<NavigatorDrive> layer) {
        if (layer instanceof EnlargedAwareLayer) {
            ((EnlargedAwareLayer) layer).onMapBizApiInjected(null);
        }
        super.removeViewLayer(layer);
    }

    @Override
    public void setAutoScaleConfig(MapAutoScaleConfig config) {
        // The config is stored for the getter and then pushed to the helper.
        mapAutoScaleConfig = config;
        mapBizApi.applyAutoScaleConfig(config);
    }

    @Override
    public void setBackupRoutesHidden(List<String> list, boolean ignore) {
        mapBizApi.setRouteHidden(list, ignore);
    }

    @Override
    public void setFollowed(boolean followed) {
        // Not forced, so the helper's location follow changes only while touchFollowEnabled is
        // true. The superclass state is always updated.
        applyFollowed(followed, false);
    }

    @Override
    public void setNavMode(NavMode mode) {
        applyNavMode(mode, false);
    }

    @Override
    public void setRouteElementConfig(RouteElementConfig config) {
        this.routeElementConfig = config;
        mapBizApi.setRouteElementConfig(config);
    }

    @Override
    public void setRouteElementHidden(boolean hidden) {
        super.setRouteElementHidden(hidden);
        mapBizApi.setRouteElementHidden(hidden);
    }

    @Override
    public void setRouteStyleConfig(RouteStyleConfig config) {
        mapBizApi.setRouteStyleConfig(config);
    }

    private void initView(Context context) {
        mapBizApi = MapBizHelper.create();
        mapBizApi.init(context, mapWrapper.getTencentMapHandle());
        // Turns off the 3D building effect for this map.
        mapWrapper.setBuilding3dEffectEnable(false);
    }

    @Override
    public void onViewBound(NavigatorDrive navigator) {
        // With a null navigator, nothing is bound or registered and only the superclass is
        // notified.
        if (navigator != null) {
            mapBizApi.bindNavigator(navigator);
            navigator.registerObserver(navigatorObserver2, Looper.getMainLooper());
            getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
        super.onViewBound(navigator);
    }

    private void resetNavigation() {
        // Turning off touch follow means later non-forced setNavMode or setFollowed calls no
        // longer reach the helper until updateFollowState turns it back on.
        touchFollowEnabled = false;
        if (mapWrapper != null) {
            mapWrapper.reset();
        }
        if (mapBizApi != null) {
            mapBizApi.deactivate();
            mapBizApi.clearRouteData();
        }
        setNavMode(defaultNavMode, null);
    }

    @Override
    public void applyNavMode(NavMode mode, boolean force) {
        // A null mode is ignored entirely, including the superclass update.
        if (mapBizApi == null || mode == null) {
            return;
        }

        // The helper and camera change only while touch follow is on or when the caller forces it.
        // The superclass always records the mode.
        if (touchFollowEnabled || force) {
            mapWrapper.startCameraChange();
            mapBizApi.setNavMode(mode);
        }
        super.setNavMode(mode);
    }

    @Override
    public void applyFollowed(boolean followed, boolean force) {

        if (mapBizApi == null) {
            return;
        }

        if (touchFollowEnabled || force) {
            mapBizApi.setLocationFollow(followed);
        }
        super.setFollowed(followed);

    }

    @Override
    public void updateFollowState(boolean visible) {
        // Touch follow is enabled and the helper is activated before any navigator checks. The
        // method can therefore return early with the helper active but no route plan set.
        touchFollowEnabled = true;
        if(mapWrapper != null) {
            mapWrapper.stopCameraChange();
        }
        if(this.mapBizApi != null){
            mapBizApi.activate();
        }

        final NavigatorDrive navigator = this.navigator;
        if (navigator == null) {
            return;
        }

        NavDriveDataInfoEx navRouteDataInfo = navigator.getNavRouteDataInfo();
        if(navRouteDataInfo == null){
            return;
        }

        List<NavDriveRoute> routeList = navRouteDataInfo.getRouteList();
        if(routeList == null){
            return;
        }

        // Only the route whose id matches the main route id is handled. Any others are skipped.
        for (NavDriveRoute routeData : routeList) {

                    if (routeData.getRouteId().equals(navRouteDataInfo.getMainRouteId())) {
                        if (routeData.getRoutePoints() != null) {
                            List<LatLng> points = routeData.getRoutePoints();

                            // With visible false, at least two points are needed, because the
                            // heading is taken from the first point toward the second.
                            if(!visible){

                                if(points.size() >1){
                                    LatLng  latLngStart = points.get(0);
                                    LatLng  latLngSecond = points.get(1);
                                    endLatLng = null;
                                    NavPoi endPoi = routeData.getEndPoint();
                                    if(endPoi != null) {
                                        endLatLng = new LatLng(endPoi.getLatitude(), endPoi.getLongitude());
                                    }
                                    float[] direction = new float[3];
                                    // distanceBetween writes the distance into index 0 and the
                                    // initial and final bearings, in degrees, into indices 1 and
                                    // 2.
                                    Location.distanceBetween(latLngStart.latitude, latLngStart.longitude, latLngSecond.latitude, latLngSecond.longitude, direction);
                                    // results[1] holds the initial bearing between the first two points
                                    float rate = direction[1];
                                    activateLocationSource(latLngStart, rate, endLatLng);
                                    moveCamera(latLngStart, rate);
                                }

                                // continue skips the adsorb branch below, so this path positions
                                // the marker at once instead of waiting for a location update.
                                continue;

                            }

                           // With visible true, the end point is refreshed, the camera and nav
                           // mode are re-applied, and adsorbEnabled is set. The next location
                           // update then places the location source at the snapped position.
                           try {
                                endLatLng = null;

                               NavPoi endPoi = routeData.getEndPoint();

                               if(endPoi != null) {
                                   endLatLng = new LatLng(endPoi.getLatitude(), endPoi.getLongitude());
                               }

                               if (mapWrapper != null) {
                                   mapWrapper.startCameraChange();
                               }

                               if(this.mapBizApi != null) {
                                   mapBizApi.setNavMode(navMode);
                               }



                               this.adsorbEnabled = true;



                           }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }

        }


        // After the loop, the cached route element config is re-applied and a route plan is built
        // from the main route's start, end and waypoints, together with every route in the list.
        mapBizApi.setRouteElementConfig(routeElementConfig);

        NavRoutePlan<NavDriveRoute> routePlan = new NavDriveRoutePlan();
        routePlan.setStartPoi(navRouteDataInfo.getMainRoute().getStartPoint());
        routePlan.setEndPoi(navRouteDataInfo.getMainRoute().getEndPoint());
        ArrayList<NavSearchPoint> poiList = new ArrayList<>();
        // If the waypoints are null, the plan gets an empty waypoint list.
        if (navRouteDataInfo.getMainRoute().getWaypoints() != null) {
            for (NavWaypoint item : navRouteDataInfo.getMainRoute().getWaypoints()) {
                poiList.add(item.getSearchPoint());
            }
        }

        routePlan.setWayPoints(poiList);
        // The same route list is passed to both setRoutes and setRouteDatas.
        routePlan.setRoutes(navRouteDataInfo.getRouteList());

        routePlan.setRouteDatas(navRouteDataInfo.getRouteList());

        setRoutePlan(routePlan);


    }



}
