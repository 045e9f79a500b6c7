/*
 * Connects a drive navigator to a native map business manager, so that routes, turn arrows, camera
 * and traffic-light markers, bubbles, auto-scale and camera following appear on one map. The
 * caller gets an instance from create, calls init with a context and a map engine handle, then
 * bindNavigator, and calls activate before mode and follow changes take effect; destroy undoes the
 * binding. Settings such as the element config, the hidden flag, the nav mode, the visible rect
 * and the overview rects live in fields and are pushed again to the manager whenever one of them
 * changes. Route taps on the map switch the navigator's main route and reach registered callbacks,
 * and navigator route events re-apply alternative route visibility.
 */
package com.tencent.navix.core.mapbiz;

import android.content.Context;
import android.graphics.RectF;
import android.util.Log;

import com.tencent.navix.api.config.MapAutoScaleConfig;
import com.tencent.navix.api.config.RouteElementConfig;
import com.tencent.navix.api.config.RouteStyleConfig;
import com.tencent.navix.api.config.TurnArrowConfig;
import com.tencent.navix.api.layer.NavigatorLayerRootDrive.ActionCallback;
import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavDriveRoute;
import com.tencent.navix.api.model.NavDriveRouteData;
import com.tencent.navix.api.model.NavMode;
import com.tencent.navix.api.navigator.NavigatorDrive;
import com.tencent.navix.api.observer.SimpleNavigatorDriveObserver;
import com.tencent.navix.core.DriveNavigator;
import com.tencent.navix.core.mapbiz.bubble.BubbleDrawer;
import com.tencent.navix.core.util.NavLog;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbiz.MapBizEventListener;
import com.tencent.pangu.mapbiz.MapBizManager;
import com.tencent.pangu.mapbiz.MapBizOption;
import com.tencent.pangu.mapbiz.MapScaleConfigContainer;
import com.tencent.pangu.mapbiz.api.common.GeoRect;
import com.tencent.pangu.mapbiz.api.common.LocationFollowConfig;
import com.tencent.pangu.mapbiz.api.layer.BubbleLayerConfigContainer;
import com.tencent.pangu.mapbiz.api.layer.MapLayerConfig;
import com.tencent.pangu.mapbiz.api.layer.TurnArrowStyleOption;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MapBizHelper {

    static {
        // The native library loads once, when the class is initialized, so it is present before
        // init creates the manager.
        System.loadLibrary("mapbiz");
    }

    public static final String TAG = "MapBizHelper";

    public static final boolean DEBUG = false;
    /**
     * Stays null until init runs, and almost every method uses it without a check, so init must be
     * called first.
     */
    private MapBizManager mapBizManager;
    /**
     * Set by bindNavigator and cleared by destroy. The tap listener, hideAlternativeRoutes and
     * setRouteHidden check it for null; destroy does not.
     */
    private NavigatorDrive navigator;
    private RouteStyleController routeStyler;
    /**
     * Cache for getNativePtr, where zero means not read yet; init resets it so the next read
     * targets the new manager.
     */
    private long nativeHandle = 0;

    private boolean locationFollowEnabled = true;
    private NavMode navMode = NavMode.MODE_3D_TOWARDS_UP;
    private boolean routeElementHidden = false;
    /**
     * Changed only by a setRouteHidden call with a null or empty id list, and applied by
     * hideAlternativeRoutes to every route other than the main one.
     */
    private boolean alternativeRoutesHidden = false;

    private RouteElementConfig routeElementConfig = RouteElementConfig.builder().build();
    private RouteStyleConfig routeStyleConfig = RouteStyleConfig.builder().build();

    /**
     * Starts as an all-zero rect and is replaced by setVisibleRect, which stores the caller's
     * RectF object itself.
     */
    private RectF visibleRect = new RectF(0, 0, 0, 0);
    /**
     * Refilled by setOverviewBounds with at most one rect, and read only by the overview cases of
     * updateLocationConfig.
     */
    private final ArrayList<GeoRect> overviewRects = new ArrayList<>();
    /**
     * An ArrayList, so the same callback can be added twice and is then notified twice; remove
     * drops the first match only.
     */
    private final List<ActionCallback> actionCallbacks = new ArrayList<>();

    /**
     * Gates updateLocationConfig and setNavMode; it is set by activate and cleared by deactivate
     * and destroy.
     */
    private volatile boolean active = false;

    private final MapBizEventListener mapBizEventListener = new MapBizEventListener() {
        @Override
        public void onTapRouteLine(String routeId) {
            super.onTapRouteLine(routeId);
            // With no navigator bound the main route is left unchanged, but the callbacks below
            // are still told about the tap.
            if (navigator != null) {
                // 切换主路线前先记录待定的主路线索引
                DriveNavigator.pendingMainRouteIndex = 1;

                // 切换主路线
                navigator.setMainRoute(routeId);
            }

            // Callbacks run after the switch request, in the order they were added.
            for (ActionCallback callback : actionCallbacks) {
                callback.onRouteLineClick(routeId);
            }
        }
    };


    /**
     * Registered in bindNavigator and removed in destroy; each of the three route events reruns
     * hideAlternativeRoutes, so the current main route is shown and the other routes follow the
     * stored flag.
     */
    private final SimpleNavigatorDriveObserver navigatorObserver = new SimpleNavigatorDriveObserver() {

        @Override
        public void onAddAlternativeRoutes(List<NavDriveRoute> alternativeRoutes) {
            super.onAddAlternativeRoutes(alternativeRoutes);
            hideAlternativeRoutes();
        }

        @Override
        public void onDeleteAlternativeRoutes(List<String> alternativeRouteIds) {
            super.onDeleteAlternativeRoutes(alternativeRouteIds);
            hideAlternativeRoutes();
        }

        @Override
        public void onMainRouteDidChange(String routeId, int index) {
            super.onMainRouteDidChange(routeId, index);
            hideAlternativeRoutes();
        }
    };

    /**
     * Shows the main route first, then hides or shows every other route as one batch. Example:
     * routes A (main), B and C with alternativeRoutesHidden true give A shown and [B, C] hidden.
     * With no navigator or no data it does nothing, and with a null route list only the main route
     * step runs.
     */
    private void hideAlternativeRoutes() {
        if (navigator == null) {
            return;
        }

        NavDriveDataInfo navDataInfo = navigator.getNavRouteDataInfo();
        if (navDataInfo == null) {
            return;
        }

        String mainRouteId = navDataInfo.getMainRouteId();

        // The manager takes a list of ids, so the single main id is wrapped in a one-item list.
        List<String> mainRouteIntList = new ArrayList<>();
        mainRouteIntList.add(mainRouteId);
        mapBizManager.setRouteHidden(mainRouteIntList, false);

        List<NavDriveRouteData> routes = navDataInfo.getRouteDataList();
        if (routes == null) {
            return;
        }

        List<String> altRouteIntList = new ArrayList<>();
        for (NavDriveRouteData route : routes) {
            if (!mainRouteId.equals(route.getRouteId())) {
                altRouteIntList.add(route.getRouteId());
            }
        }
        mapBizManager.setRouteHidden(altRouteIntList, alternativeRoutesHidden);
    }

    /**
     * Picks follow and 2D settings from navMode. While inactive it returns at once, so a rect or
     * follow change made then takes effect only at a later call.
     */
    private void updateLocationConfig() {
        if (!active) {
            return;
        }
        Log.d("frank", "updateLocationConfig " + navMode.name() + " | " + locationFollowEnabled);
        switch (navMode) {
            case MODE_3D_TOWARDS_UP:
                // Heading-up 3D keeps the user's follow choice, and its second and third flags are
                // the reverse of the north-up case.
                LocationFollowConfig followConfig = new LocationFollowConfig(locationFollowEnabled,
                        true, false, 0, true);
                mapBizManager.setMapTo2D(false, true);
                mapBizManager.setLocationFollowedConfig(followConfig);
                break;

            case MODE_2D_TOWARDS_NORTH:
                followConfig = new LocationFollowConfig(locationFollowEnabled,
                        false, true, 0, true);
                mapBizManager.setMapTo2D(true, true);
                mapBizManager.setLocationFollowedConfig(followConfig);
                break;

            // Both overview modes ignore locationFollowEnabled, turn following fully off and frame
            // visibleRect around overviewRects; they differ only in the last argument to
            // setOverViewMode.
            case MODE_OVERVIEW: {
                followConfig = new LocationFollowConfig(false, false, false, 0, false);
                mapBizManager.setMapTo2D(true, true);
                mapBizManager.setLocationFollowedConfig(followConfig);
                // If setOverviewBounds got no points, overviewRects is empty here.
                mapBizManager.setOverViewMode(visibleRect, overviewRects, new ArrayList<>(), true);
                break;
            }

            case MODE_REMAINING_OVERVIEW: {
                followConfig = new LocationFollowConfig(false, false, false, 0, false);
                mapBizManager.setMapTo2D(true, true);
                mapBizManager.setLocationFollowedConfig(followConfig);
                mapBizManager.setOverViewMode(visibleRect, overviewRects, new ArrayList<>(), false);
                break;
            }
        }
    }

    /**
     * Sends the full arrow style only when elements are shown and the arrow is enabled; otherwise
     * applyLayerConfigs has already sent a bare option with visible false. Example: an arrow
     * config with is3D false gives a height scale of 0.01f, so the arrow is almost flat, while 3D
     * keeps 1.0f.
     */
    private void applyTurnArrowStyle() {
        if (!routeElementHidden
                && routeElementConfig.isTurnArrowEnable()) {

            TurnArrowConfig arrowConfig = routeElementConfig.getTurnArrowConfig();
            TurnArrowStyleOption option = new TurnArrowStyleOption();

            option.width_scale = arrowConfig.getWidthScale();
            option.height_scale = arrowConfig.isIs3D() ? 1.0f : 0.01f;

            // Day and night use the same colors, so the arrow looks the same in both map modes.
            option.roof_color_day = arrowConfig.getArrowColor();
            option.roof_color_night = arrowConfig.getArrowColor();

            // The border color is used for both the edge and the wall.
            option.edge_color_day = arrowConfig.getBorderColor();
            option.edge_color_night = arrowConfig.getBorderColor();

            option.wall_color_day = arrowConfig.getBorderColor();
            option.wall_color_night = arrowConfig.getBorderColor();

            option.shadow_color_day = arrowConfig.getShadowColor();
            option.shadow_color_night = arrowConfig.getShadowColor();

            option.visible = !routeElementHidden && routeElementConfig.isTurnArrowEnable();

            mapBizManager.updateTurnArrowStyle(option);
        }
    }

    /**
     * Reads the private nativePtr field from the manager's superclass through reflection, once,
     * and caches it. Any failure is printed and leaves zero, and zero then ends in a
     * RuntimeException, so this must only run after init.
     */
    public long getNativePtr() {
        if (nativeHandle == 0) {
            try {
                Class<?> aClass = mapBizManager.getClass();
                Class<?> superclass = aClass.getSuperclass();
                Field field = superclass.getDeclaredField("nativePtr");
                field.setAccessible(true);
                Object o = field.get(mapBizManager);
                nativeHandle = (Long) o;
                // Restores the field's accessibility flag after the read.
                field.setAccessible(false);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (nativeHandle == 0) {
            throw new RuntimeException("MapBizHandle=0");
        }
        return nativeHandle;
    }

    public RouteElementConfig getRouteElementConfig() {
        return routeElementConfig;
    }

    public RouteStyleConfig getRouteStyleConfig() {
        return routeStyleConfig;
    }

    /**
     * 激活地图附加元素控制
     */
    public void activate() {
        active = true;
    }

    /**
     * 停用地图附加元素控制
     */
    public void deactivate() {
        active = false;
    }

    /**
     * 释放地图辅助类的资源
     */
    public void destroy() {
        // Clearing active first stops location updates during teardown. The observer is removed
        // before navigator is nulled, so bindNavigator must have run before, or this throws. All
        // layers are then hidden, the map is paused and the route data is cleared.
        active = false;
        navigator.unregisterObserver(navigatorObserver);
        navigator = null;
        setRouteElementHidden(true);
        mapBizManager.setMapPause();
        clearRouteData();
    }

    /**
     * Private, so instances come only from create.
     */
    private MapBizHelper() {
    }

    public static MapBizHelper create() {
        return new MapBizHelper();
    }

    /**
     * The steps run in order: the manager is built from the option, then the tap listener, locator
     * mode and bubble drawer are attached, default auto-scale applied, the route styler built on
     * the same manager, and layer and arrow settings pushed.
     */
    public void init(Context context, long mapEngineHandler) {
        MapBizOption option = new MapBizOption(context);
        option.setMapInstanceName("MainMap");
        option.setMainMapEngineHandler(mapEngineHandler);

        mapBizManager = MapBizManager.createMapBizMgr(option);
        mapBizManager.addMapBizEventListener(mapBizEventListener);
        mapBizManager.setLocatorResCtrlMode(true);
        mapBizManager.addDrawBubbleCallBack(new BubbleDrawer());

        MapAutoScaleConfig autoScaleConfig = MapAutoScaleConfig.builder().build();
        // Applies a default builder config, so auto-scale is set even if the caller never calls
        // applyAutoScaleConfig.
        applyAutoScaleConfig(autoScaleConfig);

        routeStyler = new RouteStyleController(mapBizManager);

        applyLayerConfigs();

        applyTurnArrowStyle();

        nativeHandle = 0;

    }

    public void removeActionCallback(ActionCallback actionCallback) {
        actionCallbacks.remove(actionCallback);
    }

    /**
     * Rebuilds the whole layer set on each call from init, setRouteElementHidden and
     * setRouteElementConfig. Each shown layer's visibility joins routeElementHidden with its own
     * toggle, and layers outside drive guidance are disabled.
     */
    private void applyLayerConfigs() {
        {
            // Only visibility is set here, with other style fields left at their defaults;
            // applyTurnArrowStyle sends the full style when the arrow should show.
            TurnArrowStyleOption option = new TurnArrowStyleOption();
            option.visible = !routeElementHidden && routeElementConfig.isTurnArrowEnable();
            mapBizManager.updateTurnArrowStyle(option);
        }

        {
            MapLayerConfig.LocatorLayerConfig locatorLayerConfig = new MapLayerConfig.LocatorLayerConfig();
            locatorLayerConfig.enabled = true;
            locatorLayerConfig.visible = !routeElementHidden;
            locatorLayerConfig.enableChangeByMapMode = false;
            mapBizManager.updateLayerConfig(locatorLayerConfig);
        }

        {
            MapLayerConfig.RouteLayerConfig routeLayerConfig = new MapLayerConfig.RouteLayerConfig();
            routeLayerConfig.enabled = true;
            routeLayerConfig.visible = !routeElementHidden;
            mapBizManager.updateLayerConfig(routeLayerConfig);
        }

        {
            // Enabled here with visibility from the camera marker toggle; setNavMode later
            // overrides enabled, turning it off in overview modes.
            MapLayerConfig.CameraLayerConfig cameraLayerConfig = new MapLayerConfig.CameraLayerConfig(2);
            cameraLayerConfig.enabled = true;
            cameraLayerConfig.visible = !routeElementHidden && routeElementConfig.isCameraMarkerEnable();
            cameraLayerConfig.showRemainDistanceForLarge = routeElementConfig.isCameraDistanceEnable();
            mapBizManager.updateLayerConfig(cameraLayerConfig);
        }

        {
            MapLayerConfig.RouteCompanionLayerConfig routeCompanionLayerConfig = new MapLayerConfig.RouteCompanionLayerConfig();
            routeCompanionLayerConfig.enabled = true;
            routeCompanionLayerConfig.visible = !routeElementHidden;
            mapBizManager.updateLayerConfig(routeCompanionLayerConfig);
        }

        {
            MapLayerConfig.RouteTrafficLayerConfig cfg = new MapLayerConfig.RouteTrafficLayerConfig();
            cfg.enabled = true;
            cfg.visible = !routeElementHidden && routeElementConfig.isTrafficBubbleEnable();
            mapBizManager.updateLayerConfig(cfg);
        }

        {
            // Disables ten marker layers, 0 to 10 except 5, which is set up just below as the
            // traffic-light layer.
            for (int i = 0; i <= 10; i++) {
                if (i != 5) {
                    MapLayerConfig.MarkerLayerConfig markerLayerConfig
                            = new MapLayerConfig.MarkerLayerConfig(i);
                    markerLayerConfig.enabled = false;
                    mapBizManager.updateLayerConfig(markerLayerConfig);
                }
            }

            MapLayerConfig.MarkerLayerConfig trafficLightLayerConfig
                    = new MapLayerConfig.MarkerLayerConfig(5);
            trafficLightLayerConfig.enabled = true;
            trafficLightLayerConfig.visible = !routeElementHidden && routeElementConfig.isTrafficLightEnable();
            // Traffic lights show only at map level 14 and above, and only when elements are shown
            // and the light toggle is on.
            trafficLightLayerConfig.minDisplayLevel = 14;
            mapBizManager.updateLayerConfig(trafficLightLayerConfig);
        }

        {
            MapLayerConfig.LightCountdownTimerLayerConfig config = new MapLayerConfig.LightCountdownTimerLayerConfig();
            config.enabled = true;
            config.visible = !routeElementHidden;
            config.enableChangeByMapMode = false;
            mapBizManager.updateLayerConfig(config);
        }


        // 导航模式下不显示
        {
            MapLayerConfig.TurnArrowLayerConfig cfg = new MapLayerConfig.TurnArrowLayerConfig();
            cfg.enabled = false;
            mapBizManager.updateLayerConfig(cfg);
        }

        {
            MapLayerConfig.CruiseLayerConfig cfg = new MapLayerConfig.CruiseLayerConfig();
            cfg.enabled = false;
            mapBizManager.updateLayerConfig(cfg);
        }

        {
            MapLayerConfig.DestNameEtaLayerConfig cfg = new MapLayerConfig.DestNameEtaLayerConfig();
            cfg.enabled = false;
            mapBizManager.updateLayerConfig(cfg);
        }

        {
            MapLayerConfig.GuideAreaLayerConfig cfg = new MapLayerConfig.GuideAreaLayerConfig();
            cfg.enabled = false;
            mapBizManager.updateLayerConfig(cfg);
        }

        {
            MapLayerConfig.RouteNameLayerConfig cfg = new MapLayerConfig.RouteNameLayerConfig();
            cfg.enabled = false;
            mapBizManager.updateLayerConfig(cfg);
        }

        {
            MapLayerConfig.RouteLabelLayerConfig cfg = new MapLayerConfig.RouteLabelLayerConfig();
            cfg.enabled = false;
            mapBizManager.updateLayerConfig(cfg);
        }

        {
            MapLayerConfig.TrajectoryLayerConfig cfg = new MapLayerConfig.TrajectoryLayerConfig();
            cfg.enabled = false;
            mapBizManager.updateLayerConfig(cfg);
        }

        // 气泡
        BubbleLayerConfigContainer bubbleConfig = mapBizManager.getBubbleLayerConfig();
        {
            // The bubble container is taken from the manager, changed in place and written back at
            // the end; each direction array holds as many entries as its position count.
            BubbleLayerConfigContainer.BubbleLayerBaseConfig cfg = bubbleConfig.routeTrafficBubbleConfig;
            cfg.displayCandidatePositionCount = 1;
            cfg.displayCandidateDirectionVector = new int[]{0};
        }

        {
            BubbleLayerConfigContainer.BubbleLayerBaseConfig cfg = bubbleConfig.lightCountdownTimerBubbleConfig;
            // Countdown bubbles get two candidate positions, with directions 0 and 1, against one
            // for traffic bubbles.
            cfg.displayCandidatePositionCount = 2;
            cfg.displayCandidateDirectionVector = new int[]{0,
                    1};
        }

        mapBizManager.setBubbleLayerConfig(bubbleConfig);

    }

    /**
     * Re-applies only the layer configs, not the arrow style; true turns off the locator, route,
     * camera, traffic, light and countdown layers at once.
     */
    public void setRouteElementHidden(boolean hidden) {
        Log.d("frank", "setRouteElementHidden " + hidden);
        routeElementHidden = hidden;
        applyLayerConfigs();
    }

    /**
     * Sends debug text to NavLog under the MapBiz tag.
     */
    private static void logInfo(String text) {
        NavLog.debug("MapBiz", text);
    }

    /**
     * Registers the route observer, shows route elements again and resumes the map; destroy does
     * the reverse.
     */
    public void bindNavigator(NavigatorDrive navigator) {
        this.navigator = navigator;
        navigator.registerObserver(navigatorObserver);
        setRouteElementHidden(false);
        mapBizManager.setMapResume();

    }

    /**
     * Passes true with an empty list to the manager's clearRouteData.
     */
    public void clearRouteData() {
        mapBizManager.clearRouteData(true, new ArrayList<>());
    }

    /**
     * Replaces the config, then re-applies layers and arrow style so all element toggles take
     * effect at once.
     */
    public void setRouteElementConfig(RouteElementConfig config) {
        routeElementConfig = config;
        Log.d("frank", "setRouteElementConfig " + config);

        applyLayerConfigs();
        applyTurnArrowStyle();
    }

    /**
     * Reads the manager's scale container, edits it and writes it back whole. With auto-scale on,
     * six scene configs share minZoomLevel to 18 with skew 0 to 40; for example a minimum of 14
     * gives levels 14 to 18. Voice sync and HD scale stay off either way.
     */
    public void applyAutoScaleConfig(MapAutoScaleConfig autoScaleConfig) {
        boolean autoMapScale = autoScaleConfig.isAutoScaleEnable();

        MapScaleConfigContainer mapConfig = mapBizManager.getAutoScaleConfig();
        if (autoMapScale) {
            float minScaleLevel = autoScaleConfig.getMinZoomLevel();

            mapConfig.normalScaleConfig.setEnabled(true);
            mapConfig.normalScaleConfig.setMinScaleLevel(minScaleLevel);
            mapConfig.normalScaleConfig.setMaxScaleLevel(18);
            mapConfig.normalScaleConfig.setMinSkew(0);
            mapConfig.normalScaleConfig.setMaxSkew(40);

            mapConfig.normalScaleConfig.freewayScaleLevelForFarIntersection = minScaleLevel;
            mapConfig.normalScaleConfig.lowClassRoadScaleLevelForFarIntersection = minScaleLevel;
            mapConfig.normalScaleConfig.urbanFreewayScaleLevelForFarIntersection = minScaleLevel;

            mapConfig.approachEndScaleConfig.setEnabled(true);
            mapConfig.approachEndScaleConfig.setMinScaleLevel(minScaleLevel);
            mapConfig.approachEndScaleConfig.setMaxScaleLevel(18);
            mapConfig.approachEndScaleConfig.setMinSkew(0);
            mapConfig.approachEndScaleConfig.setMaxSkew(40);

            mapConfig.startUpScaleConfig.setEnabled(true);
            mapConfig.startUpScaleConfig.setMinScaleLevel(minScaleLevel);
            mapConfig.startUpScaleConfig.setMaxScaleLevel(18);
            mapConfig.startUpScaleConfig.setMinSkew(0);
            mapConfig.startUpScaleConfig.setMaxSkew(40);

            mapConfig.trafficJamScaleConfig.setEnabled(true);
            mapConfig.trafficJamScaleConfig.setMinScaleLevel(minScaleLevel);
            mapConfig.trafficJamScaleConfig.setMaxScaleLevel(18);
            mapConfig.trafficJamScaleConfig.setMinSkew(0);
            mapConfig.trafficJamScaleConfig.setMaxSkew(40);

            mapConfig.curveRouteScaleConfig.setEnabled(true);
            mapConfig.curveRouteScaleConfig.setMinScaleLevel(minScaleLevel);
            mapConfig.curveRouteScaleConfig.setMaxScaleLevel(18);
            mapConfig.curveRouteScaleConfig.setMinSkew(0);
            mapConfig.curveRouteScaleConfig.setMaxSkew(40);

            mapConfig.companionForkScaleConfig.setEnabled(true);
            mapConfig.companionForkScaleConfig.setMinScaleLevel(minScaleLevel);
            mapConfig.companionForkScaleConfig.setMaxScaleLevel(18);
            mapConfig.companionForkScaleConfig.setMinSkew(0);
            mapConfig.companionForkScaleConfig.setMaxSkew(40);

            mapConfig.voiceSyncScaleConfig.setEnabled(false);
            mapConfig.hdScaleConfig.enabled = false;
        } else {
            // With auto-scale off, the normal scene is fixed at level 17 and skew 40, and every
            // other scene is disabled.
            mapConfig.normalScaleConfig.setEnabled(true);
            mapConfig.normalScaleConfig.setMinScaleLevel(17);
            mapConfig.normalScaleConfig.setMaxScaleLevel(17);
            mapConfig.normalScaleConfig.setMaxSkew(40);
            mapConfig.normalScaleConfig.setMinSkew(40);

            mapConfig.normalScaleConfig.freewayScaleLevelForFarIntersection = 17;
            mapConfig.normalScaleConfig.lowClassRoadScaleLevelForFarIntersection = 17;
            mapConfig.normalScaleConfig.urbanFreewayScaleLevelForFarIntersection = 17;

            mapConfig.approachEndScaleConfig.setEnabled(false);
            mapConfig.startUpScaleConfig.setEnabled(false);
            mapConfig.trafficJamScaleConfig.setEnabled(false);
            mapConfig.curveRouteScaleConfig.setEnabled(false);
            mapConfig.companionForkScaleConfig.setEnabled(false);
            mapConfig.voiceSyncScaleConfig.setEnabled(false);
            mapConfig.hdScaleConfig.enabled = false;
        }

        mapBizManager.setAutoScaleConfig(mapConfig);
    }

    /**
     * Dark maps to manager mode 1, light to mode 0.
     */
    public void setMapMode(boolean dark) {
        if (dark) {
            mapBizManager.setMapMode(1);
        } else {
            mapBizManager.setMapMode(0);
        }
    }

    /**
     * Stores the config, and RouteStyleController applies it to the same manager.
     */
    public void setRouteStyleConfig(RouteStyleConfig config) {
        routeStyleConfig = config;
        routeStyler.applyRouteStyle(config);
    }

    /**
     * A null or empty list means all alternatives: the flag is stored and applied through
     * hideAlternativeRoutes. Otherwise only the listed ids change and the main id is left out, so
     * the main route is never hidden this way. Example: ids [A, B] with main A and hidden true
     * hide only B. These choices are not stored, so the next route event resets alternatives to
     * the flag.
     */
    public void setRouteHidden(List<String> ids, boolean hidden) {
        if (ids == null || ids.size() == 0) {
            alternativeRoutesHidden = hidden;
            hideAlternativeRoutes();
            return;
        }

        List<String> validRouteIds = new ArrayList<>();
        if (navigator == null || navigator.getNavRouteDataInfo() == null) {
            validRouteIds.addAll(ids);
        } else {
            String mainRouteId = navigator.getNavRouteDataInfo().getMainRouteData().getRouteId();
            for (String id : ids) {
                if (!id.equals(mainRouteId)) {
                    validRouteIds.add(id);
                }
            }
        }

        mapBizManager.setRouteHidden(validRouteIds, hidden);
    }

    public void addActionCallback(ActionCallback actionCallback) {
        actionCallbacks.add(actionCallback);
    }

    /**
     * Compares each edge with Float.compare and updates only when at least one edge differs. The
     * new rect is stored even while inactive.
     */
    public void setVisibleRect(RectF rect) {
        if (Float.compare(rect.left, visibleRect.left) != 0
                || Float.compare(rect.right, visibleRect.right) != 0
                || Float.compare(rect.top, visibleRect.top) != 0
                || Float.compare(rect.bottom, visibleRect.bottom) != 0) {
            visibleRect = rect;
            updateLocationConfig();
        }
    }

    /**
     * Turning follow on reruns the full mode config, which does nothing while inactive; turning it
     * off pushes an all-off follow config at once, whatever the mode or active state.
     */
    public void setLocationFollow(boolean enabled) {
        locationFollowEnabled = enabled;
        if (enabled) {
            updateLocationConfig();
        } else {
            LocationFollowConfig followConfig = new LocationFollowConfig(false,
                    false, false, 0, false);
            mapBizManager.setLocationFollowedConfig(followConfig);
        }
    }

    /**
     * While inactive the call is dropped and the mode is not even stored, so it must be repeated
     * after activate.
     */
    public void setNavMode(NavMode navMode) {
        if (!active) {
            return;
        }

        this.navMode = navMode;
        updateLocationConfig();

        // The camera layer is enabled only in the two driving modes, subject to the element
        // toggles, and disabled in overview modes.
        if (navMode == NavMode.MODE_2D_TOWARDS_NORTH || navMode == NavMode.MODE_3D_TOWARDS_UP) {
            MapLayerConfig.CameraLayerConfig cameraLayerConfig = new MapLayerConfig.CameraLayerConfig(2);
            cameraLayerConfig.enabled = !routeElementHidden && routeElementConfig.isCameraMarkerEnable();
            cameraLayerConfig.showRemainDistanceForLarge = routeElementConfig.isCameraDistanceEnable();
            mapBizManager.updateLayerConfig(cameraLayerConfig);
        } else {
            MapLayerConfig.CameraLayerConfig cameraLayerConfig = new MapLayerConfig.CameraLayerConfig(2);
            cameraLayerConfig.enabled = false;
            cameraLayerConfig.showRemainDistanceForLarge = routeElementConfig.isCameraDistanceEnable();
            mapBizManager.updateLayerConfig(cameraLayerConfig);
        }
    }

    /**
     * Replaces the overview rects with the bounding box of the points; null or empty leaves none.
     * It does not refresh the map, so the box is used at the next updateLocationConfig.
     */
    public void setOverviewBounds(List<LatLng> points) {
        overviewRects.clear();
        if (points != null && points.size() > 0) {
            LatLngBounds bounds = LatLngBounds.builder()
                    .include(points)
                    .build();
            GeoRect rect = new GeoRect();
            // GeoCoordinate takes longitude first. Example: points at (lat 1, lng 2) and (lat 3,
            // lng 4) give left_bottom (2, 1) and right_top (4, 3).
            rect.left_bottom = new GeoCoordinate(bounds.southwest.longitude, bounds.southwest.latitude);
            rect.right_top = new GeoCoordinate(bounds.northeast.longitude, bounds.northeast.latitude);

            overviewRects.add(rect);
        }
    }

}
