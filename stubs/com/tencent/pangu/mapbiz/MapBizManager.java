// Stand-in for the Tencent navigation SDK's pangu MapBizManager (not served): the map-business engine that
// draws routes, locator, cameras, bubbles and turn arrows on the map. It is a native renderer; here it draws
// nothing and keeps what it is given (option, layer configs, styles, scale and follow configs, hidden
// routes, overview, listeners and callbacks), handing back the configs it holds.
package com.tencent.pangu.mapbiz;

import android.graphics.RectF;

import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbiz.api.common.GeoRect;
import com.tencent.pangu.mapbiz.api.common.LocationFollowConfig;
import com.tencent.pangu.mapbiz.api.layer.BubbleLayerConfigContainer;
import com.tencent.pangu.mapbiz.api.layer.ColorRouteStyleOption;
import com.tencent.pangu.mapbiz.api.layer.ColorRouteStyleOptionEx;
import com.tencent.pangu.mapbiz.api.layer.MapLayerConfig;
import com.tencent.pangu.mapbiz.api.layer.TurnArrowStyleOption;
import com.tencent.pangu.mapbiz.api.listener.IDrawBubbleCallback;
import com.tencent.pangu.mapbiz.api.listener.ILoadImageCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class MapBizManager extends MapBizNativeObject {

    private final MapBizOption option;
    private final CopyOnWriteArrayList<MapBizEventListener> eventListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<IDrawBubbleCallback> drawBubbleCallbacks = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<ILoadImageCallback> loadImageCallbacks = new CopyOnWriteArrayList<>();
    /** Layer configs by main type and sub type, the last one given for each. */
    private final Map<String, MapLayerConfig.LayerBaseConfig> layerConfigs = new LinkedHashMap<>();
    private final Set<String> hiddenRouteIds = new HashSet<>();
    private MapScaleConfigContainer autoScaleConfig = new MapScaleConfigContainer();
    private BubbleLayerConfigContainer bubbleLayerConfig = new BubbleLayerConfigContainer();
    private TurnArrowStyleOption turnArrowStyle;
    private ColorRouteStyleOption customRouteStyle;
    private ColorRouteStyleOptionEx customRouteStyleEx;
    private LocationFollowConfig locationFollowConfig;
    private boolean locatorResCtrlMode;
    private boolean mapIn2D;
    private int mapMode;
    private boolean paused;
    private RectF overviewRect;
    private List<GeoRect> overviewBounds = new ArrayList<>();
    private List<GeoCoordinate> overviewPoints = new ArrayList<>();
    private boolean overviewWholeRoute;

    private MapBizManager(MapBizOption option) {
        this.option = option;
    }

    public static MapBizManager createMapBizMgr(MapBizOption option) {
        return new MapBizManager(option);
    }

    public void addMapBizEventListener(MapBizEventListener listener) {
        if (listener != null) {
            eventListeners.addIfAbsent(listener);
        }
    }

    public void addDrawBubbleCallBack(IDrawBubbleCallback callback) {
        if (callback != null) {
            drawBubbleCallbacks.addIfAbsent(callback);
        }
    }

    public void addLoadImageCallBack(ILoadImageCallback callback) {
        if (callback != null) {
            loadImageCallbacks.addIfAbsent(callback);
        }
    }

    /** true: the app, not the engine, supplies the locator images. */
    public void setLocatorResCtrlMode(boolean appControlled) {
        locatorResCtrlMode = appControlled;
    }

    public MapScaleConfigContainer getAutoScaleConfig() {
        return autoScaleConfig;
    }

    public void setAutoScaleConfig(MapScaleConfigContainer config) {
        autoScaleConfig = config;
    }

    public BubbleLayerConfigContainer getBubbleLayerConfig() {
        return bubbleLayerConfig;
    }

    public void setBubbleLayerConfig(BubbleLayerConfigContainer config) {
        bubbleLayerConfig = config;
    }

    public void updateLayerConfig(MapLayerConfig.LayerBaseConfig config) {
        layerConfigs.put(config.mainType + "/" + config.subType, config);
    }

    public void updateTurnArrowStyle(TurnArrowStyleOption option) {
        turnArrowStyle = option;
    }

    public void updateCustomRouteStyle(ColorRouteStyleOption option) {
        customRouteStyle = option;
    }

    public void updateCustomRouteStyleEx(ColorRouteStyleOptionEx option) {
        customRouteStyleEx = option;
    }

    public void setRouteHidden(List<String> routeIds, boolean hidden) {
        if (hidden) {
            hiddenRouteIds.addAll(routeIds);
        } else {
            hiddenRouteIds.removeAll(routeIds);
        }
    }

    /** Drops the route state it holds (hidden routes), except for the routes named in keepRouteIds. */
    public void clearRouteData(boolean clearAll, List<String> keepRouteIds) {
        hiddenRouteIds.retainAll(keepRouteIds);
    }

    public void setMapTo2D(boolean to2D, boolean animated) {
        mapIn2D = to2D;
    }

    public void setLocationFollowedConfig(LocationFollowConfig config) {
        locationFollowConfig = config;
    }

    /** wholeRoute: the whole route is overviewed, otherwise only what remains of it. */
    public void setOverViewMode(RectF screenRect, List<GeoRect> bounds, List<GeoCoordinate> points, boolean wholeRoute) {
        overviewRect = screenRect;
        overviewBounds = bounds;
        overviewPoints = points;
        overviewWholeRoute = wholeRoute;
    }

    /** 0 day, 1 night. */
    public void setMapMode(int mode) {
        mapMode = mode;
    }

    public void setMapPause() {
        paused = true;
    }

    public void setMapResume() {
        paused = false;
    }
}
