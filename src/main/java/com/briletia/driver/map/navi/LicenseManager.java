/*
 * Drives a turn-by-turn navigation map: it listens to the navigation engine's callbacks and turns
 * them into map drawing and UI updates. It draws the main route and any alternative routes, with
 * comparison bubbles on the alternatives. It moves the car marker and steps the camera zoom from a
 * single-thread scheduled executor. The constructor draws any existing route and wires the map
 * listeners. `initNaviUi` must then be called to create the car and camera-marker overlays and to
 * register for navigation callbacks; `destroy` undoes both. View mode (0 follow, 1 manual, 2
 * overview) is shared by touch, camera and handler code. A delayed handler message returns any
 * non-follow mode to follow.
 */
package com.briletia.driver.map.navi;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Pair;
import android.view.MotionEvent;

import map.navi2.DensityUtil;
import map.navi2.GeoUtils;
import map.navi2.Logger2;
import map.navi2.MapIconHelper;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import app.ui.EdogCameraOverlay;
import app.ui.NaviCarOverlay;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.MyNaviListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLink;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviStep;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapNotAvoidInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AMapTrafficStatus;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.BubbleInfo;
import com.amap.api.navi.model.IndependInfo;
import com.amap.api.navi.model.InnerNaviInfo;
import com.amap.api.navi.model.NaviCongestionInfo;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPath;
import com.amap.api.navi.model.RouteOverlayOptions;
import com.amap.api.navi.view.MultiRouteBubble;
import com.amap.api.navi.view.RouteOverLay;
import com.briletia.driver.maplib.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 高德导航UI控制器，全局统一管理content.
 * ===============================================>>>>>>>>>>>
 * The basic responsibilities are as follows:
 *      1、Manage the MapView
 *      2、Manage the AMapNavi
 *      3、Provide some public methods for invoking.
 * ===============================================<<<<<<<<<<<
 */
@Deprecated
public class LicenseManager implements MyNaviListener, Runnable {

    /**
     * Tag passed to every Logger2 call in this class.
     */
    public static final String LOG_TAG = "<TM>GDNaviUIController";
    public static final boolean DEBUG = false;
    /**
     * Message id queued on `handler`. When it is delivered, `MessageHandler` calls
     * `setViewMode(0)`, returning the map to follow mode.
     */
    public static final int ZOOM_RESET_MSG = 7001;

    /**
     * Bounds for the dynamic-zoom target in `onInnerNaviInfoUpdate`. For example, a computed
     * target of 19 becomes 18 and a target of 12 becomes 14.5.
     */
    public static final float MAX_ZOOM = 18.0f;
    public static final float MIN_ZOOM = 14.5f;
    /**
     * Returned by `computeZoomForLink` when the current link's road type is 6, 3 or 8, skipping
     * any projection-based calculation.
     */
    public static final float MAX_ROUTE_ZOOM = 18.0f;

    /**
     * Number of 100 ms ticks for which `run()` applies `zoomStep` after each info update. The step
     * is a twentieth of the gap, so only half the gap is covered. For example, current 15 and
     * target 17 give a step of 0.1, and after 10 ticks the zoom is 16.
     */
    public static final int ZOOM_ANIM_STEPS = 10;

    /**
     * Holds the application context taken from the constructor argument, not the context passed
     * in.
     */
    public final Context context;
    public final GDCustomNaviView uiView;

    public final TextureMapView mapView;
    public final AMap aMap;

    public final AMapNavi aMapNavi;
    /**
     * Most recent fix from `onLocationChange`, null until the first one arrives. It is read by
     * `setFollowMode`, the dynamic zoom and the main-route polyline updates.
     */
    public AMapNaviLocation lastLocation;

    /**
     * Compared by reference in `refreshMainRoute`, so the same path object is never drawn twice.
     */
    public AMapNaviPath lastNaviPath;
    /**
     * Latest per-step progress. It is nulled on every recalculation. While it is null,
     * `updateArrow` does nothing, and the bubble and traffic figures fall back to whole-path
     * totals.
     */
    public InnerNaviInfo currentNaviInfo;
    /**
     * Step whose turn arrow was drawn last. Setting it to -1 makes the next `updateArrow` redraw,
     * whatever step is reported.
     */
    public int lastStepIndex = -1;
    /**
     * A `MessageHandler` made with the default `Handler` constructor, so it runs on the looper of
     * the thread that runs the constructor.
     */
    public final Handler handler;
    /**
     * Set when an info update carries a not-avoid notice with `forbidType` other than -1 or `type`
     * other than 0. It is only tested for non-null before the main overlay receives the current
     * update's notice.
     */
    public AMapNotAvoidInfo pendingNotAvoidInfo;
    /**
     * Set on arrival or when emulated navigation ends, and cleared by `onStartNavi`. While it is
     * true, `updateTrafficInfo` reports zero distance left.
     */
    public boolean naviEnded = false;


    /**
     * 电子眼Marker管理器
     */
    public EdogCameraOverlay overlayHelper;

    /**
     * 导航中心点标志类
     */
    public NaviCarOverlay followController;

    /**
     * 主路线Overlay管理器
     */
    public RouteOverLay mainRouteOverlay;

    // backup routes relative
    public NaviPath[] backupPaths;
    /**
     * When false, leaving follow mode schedules no timed return to it.
     */
    public boolean autoZoomEnabled = true;
    /**
     * 延迟
     */
    public long zoomDelayMs = 3000;

    /**
     * 当前视图模式（0 跟随，1 手动浏览，2 全览）、缩放模式（0 以车为准，1 以地图为准）
     */
    public int viewMode = 0;
    /**
     * Besides being stored by `setCarMode`, this picks the strategy in `computeZoomForLink`. Value
     * 0 places the step's end point at a screen height; any other value fits a bounding box around
     * the car.
     */
    public int zoomMode = 0;


    /**
     * One overlay per alternative path, in the order `buildBackupRoutes` received them. Tap
     * handling and bubble refresh walk this list; `clearBackupRoutes` destroys and empties it.
     */
    public final List<RouteOverLay> routeOverlays = new ArrayList<>();
    /**
     * Latest per-path progress, keyed by path id. `fillBubbleInfo` uses it to compare an
     * alternative's remaining time and distance with the main route's.
     */
    public final HashMap<Long, InnerNaviInfo> innerInfoByPathId = new HashMap<>();

    /**
     * 地图缩放线程池
     */
    public ScheduledExecutorService zoomExecutor;

    /**
     * 当前缩放水平
     */
    public float currentZoom = 18f;
    /**
     * Zoom change added by each `run()` tick. Zero leaves the zoom unchanged while ticks still
     * count.
     */
    public float zoomStep = 0f;
    /**
     * Reset to 0 by the navigation callback and incremented by `run()` on the executor thread.
     * Volatile makes each write visible across the two threads.
     */
    public volatile int zoomAnimCount = 0;

    /**
     * True between a show and a hide of either cross view. `computeZoomForLink` then aims the
     * target point lower on screen.
     */
    public boolean crossShowing = false;


    /**
     * Textures for the alternative routes. The "normal" and "unknown" unselected textures load the
     * same resource.
     */
    public final BitmapDescriptor smoothUnselectedIcon;
    public final BitmapDescriptor slowUnselectedIcon;
    public final BitmapDescriptor jamUnselectedIcon;
    public final BitmapDescriptor veryJamUnselectedIcon;
    public final BitmapDescriptor unknownUnselectedIcon;
    public final BitmapDescriptor normalUnselectedIcon;
    /**
     * Textures for the main route, applied in `refreshMainRoute`. The normal and unknown textures
     * here also share one resource.
     */
    public final BitmapDescriptor smoothIcon;
    public final BitmapDescriptor slowIcon;
    public final BitmapDescriptor jamIcon;
    public final BitmapDescriptor veryJamIcon;
    public final BitmapDescriptor normalIcon;
    public final BitmapDescriptor unknownIcon;
    public final BitmapDescriptor passIcon;
    public final BitmapDescriptor fairwayIcon;
    public final BitmapDescriptor passFairIcon;
    /**
     * Elapsed-realtime stamp that limits location logging to one line per second.
     */
    public long lastLocationLogTime = 0;
    /**
     * Elapsed-realtime stamp of the last bubble redraw in follow mode. A map touch sets it to 0,
     * so the next camera-change finish redraws at once.
     */
    public long lastBubbleRefreshTime = 0;

    /**
     * Gets the map from the view and the shared navigation object, loads every route texture, and
     * routes map events through this class before forwarding them to `uiView`. It then draws the
     * current path, if there is one. Overlays for the car and camera markers do not exist until
     * `initNaviUi`.
     */
    public LicenseManager(Context context, TextureMapView mapView, GDCustomNaviView uiView) throws AMapException {
        this.context = context.getApplicationContext();
        this.uiView = uiView;
        this.mapView = mapView;
        aMap = mapView.getMap();
        aMapNavi = AMapNavi.getInstance(this.context);
        handler = new MessageHandler(this);

        smoothUnselectedIcon = BitmapDescriptorFactory.fromResource(R.drawable.amap_navi_lbs_custtexture_green_unselected);
        slowUnselectedIcon = BitmapDescriptorFactory.fromResource(R.drawable.amap_navi_lbs_custtexture_slow_unselected);
        jamUnselectedIcon = BitmapDescriptorFactory.fromResource(R.drawable.amap_navi_lbs_custtexture_bad_unselected);
        veryJamUnselectedIcon = BitmapDescriptorFactory.fromResource(R.drawable.amap_navi_lbs_custtexture_serious_unselected);
        unknownUnselectedIcon = BitmapDescriptorFactory.fromResource(R.drawable.amap_navi_lbs_custtexture_unknown_unselected);
        normalUnselectedIcon = BitmapDescriptorFactory.fromResource(R.drawable.amap_navi_lbs_custtexture_unknown_unselected);
        smoothIcon = BitmapDescriptorFactory.fromResource(R.drawable.amap_navi_custtexture_green);
        slowIcon = BitmapDescriptorFactory.fromResource(R.drawable.amap_navi_custtexture_slow);
        jamIcon = BitmapDescriptorFactory.fromResource(R.drawable.amap_navi_custtexture_bad);
        veryJamIcon = BitmapDescriptorFactory.fromResource(R.drawable.amap_navi_custtexture_serious);
        normalIcon = BitmapDescriptorFactory.fromResource(R.drawable.amap_navi_custtexture);
        unknownIcon = BitmapDescriptorFactory.fromResource(R.drawable.amap_navi_custtexture);
        passIcon = BitmapDescriptorFactory.fromResource(R.drawable.amap_navi_pass_custtexture);
        fairwayIcon = BitmapDescriptorFactory.fromResource(R.drawable.amap_navi_custtexture_dott_gray);
        passFairIcon = BitmapDescriptorFactory.fromResource(R.drawable.amap_navi_lbs_custtexture_dott_gray_unselected);

        // Built-in zoom buttons are hidden, so zoom comes only from gestures, `run()` and the
        // camera animations in this class.
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setOnMapLoadedListener(() -> notifyMapLoaded(uiView));
        aMap.setOnMapTouchListener(event -> onMapTouch(event));
        aMap.setOnMarkerClickListener(marker -> onMarkerTapped(uiView, marker));
        // Each camera move first updates the zoom-dependent visibility and then forwards to the
        // view's map. Each finished move also triggers the throttled bubble redraw.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                onZoomChanged(cameraPosition);
                uiView.getMap().onCameraChange(cameraPosition);
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                onCameraChangeFinished(LicenseManager.this, cameraPosition);
                uiView.getMap().onCameraChangeFinish(cameraPosition);

            }
        });
        // Polyline taps are checked only against alternative-route polylines; see
        // `onBackupLineTapped`.
        aMap.setOnPolylineClickListener(polyline -> onBackupLineTapped(polyline));

        // Draws a path that already exists when this object is built. If the options ask for
        // overview on start, this also enters mode 2 and queues the return to follow.
        refreshMainRoute();

        aMapNavi.refreshNaviInfo();

    }

    /**
     * Alternative-route bubbles get the tap first. If one matches, the tap is consumed (true) and
     * the view's map never sees it; otherwise the view's result is returned.
     */
    private boolean onMarkerTapped(GDCustomNaviView uiView, Marker marker) {
        boolean result =true;
        if(!onBackupBubbleTapped(marker)){
            result=uiView.getMap().onMarkerClick(marker);
        }
        return result;
    }

    /**
     * Static bridge from the camera listener to the 2-second-throttled bubble refresh.
     */
    public static void onCameraChangeFinished(LicenseManager gdNaviUIController, CameraPosition cameraPosition) {
        gdNaviUIController.refreshBubblesThrottled(cameraPosition);
    }

    public static void notifyMapLoaded(GDCustomNaviView uiView) {
        uiView.getMap().onMapLoaded();
    }



    /**
     * Any touch counts as manual browsing. `setViewMode(1)` restarts the timer that returns to
     * follow mode. Zeroing the bubble stamp lets the next camera-change finish redraw the bubbles
     * at once.
     */
    private void onMapTouch(MotionEvent e) {
        lastBubbleRefreshTime = 0;
        uiView.onTouchMap(e);
        setViewMode(1);
    }

    /**
     * Records the zoom that `run()` steps from and mirrors it to the view. Above zoom 13.8, camera
     * markers, traffic lights and the turn arrow are shown; at 13.5 they are hidden, and at 14
     * they are shown again.
     */
    public void onZoomChanged(CameraPosition cameraPosition) {
        this.currentZoom = cameraPosition.zoom;
        uiView.setZoom(currentZoom);

        boolean showTextureMarker = cameraPosition.zoom > 13.8f;
        if (overlayHelper != null) {
            overlayHelper.setMarkersVisible(showTextureMarker);
        }
        if (mainRouteOverlay != null) {
            mainRouteOverlay.setLightsVisible(showTextureMarker);
            mainRouteOverlay.setNaviArrowVisible(showTextureMarker);
        }
    }


    /**
     * Shows or hides the car markers. When showing them with a known fix, it also places the car
     * at that fix's coordinates and bearing.
     */
    public final void setFollowMode(boolean follow) {
        if (followController != null) {
            followController.setMarkersVisible(follow);
            if (follow && lastLocation != null) {
                followController.updatePosition(lastLocation.getCoord().getLatitude(), lastLocation.getCoord().getLongitude(), lastLocation.getBearing());
            }
        }

    }

    /**
     * 更新主矫正中心点
     */
    public void updateCenterPoint() {
        // The map's anchor pixel is the view size scaled by the option ratios, truncated to int.
        // For example, 1080 x 0.5 gives x = 540 and 1920 x 0.7 gives y = 1344. The car markers use
        // the same pixel.
        int x = (int) (mapView.getWidth() * uiView.getOptions().getMapWidthRatio());
        int y = (int) (mapView.getHeight() * uiView.getOptions().getMapHeightRatio());

        aMap.setPointToCenter(x, y);
        if (followController != null) {
            followController.updateMarkerPixels(x, y);
        }
    }

    /**
     * The mode is stored even when no car overlay exists yet. Only 0 and 1 act on the overlay;
     * other values are just stored.
     */
    public void setCarMode(int mode) {
        this.zoomMode = mode;
        if (followController == null) {
            return;
        }
        if (mode == 0) {
            followController.centerOnCar();
        } else if (mode == 1) {
            followController.recenterCamera();
        }
    }

    /**
     * Notifies the view only when the mode actually changes, but always reapplies the render rate,
     * car follow state and reset timer. Follow mode renders at 10 fps; other modes pass -1 to the
     * map.
     */
    public void setViewMode(int viewMode) {
        if (this.viewMode != viewMode) {
            uiView.onViewModeChanged(viewMode);
        }
        this.viewMode = viewMode;
        boolean normalMode = viewMode == 0;
        if (aMap != null) {
            aMap.setRenderFps(normalMode ? 10 : -1);
        }
        if (followController != null) {
            followController.setFollowMode(normalMode);
        }
        // Overview animates the camera to the whole route; it still falls through to the timed
        // return to follow.
        if (viewMode == 2) {
            zoomToRoute();
        }
        // Cancelling first keeps at most one reset pending, and each call restarts the delay. With
        // a 3000 ms delay, touches at 0 s and 2 s return to follow at 5 s. Mode 0 cancels and
        // schedules nothing.
        handler.removeMessages(ZOOM_RESET_MSG);
        if (!normalMode && autoZoomEnabled) {
            handler.sendEmptyMessageDelayed(ZOOM_RESET_MSG, zoomDelayMs);
        }
    }

    /**
     * Must run after the constructor and before navigation callbacks are wanted. It reads the
     * delay and auto-zoom flag from the view options, builds the camera-marker and car overlays,
     * and then registers this object as a navigation listener.
     */
    public void initNaviUi() {
        zoomDelayMs = uiView.getOptions().isStartNavi();
        autoZoomEnabled = uiView.getOptions().isAutoZoom();
        overlayHelper = new EdogCameraOverlay(context);

        followController = new NaviCarOverlay(context, mapView, uiView);

        followController.setFixedBearingEnabled(false);
        followController.setCarBitmap(uiView.getOptions().getArriveDestRange());
        followController.setMarkersVisible(true);
        //开始监听导航组件播报的各种数据
        aMapNavi.addAMapNaviListener(this);

        // schedule the return to the normal view mode
        if (autoZoomEnabled && !handler.hasMessages(ZOOM_RESET_MSG)) {
            // The first return to follow comes after 1500 ms, unless one is already queued, for
            // example by an overview that `refreshMainRoute` entered in the constructor.
            handler.sendEmptyMessageDelayed(ZOOM_RESET_MSG, 1500L);
        }
    }

    // backup routes---------------------------------

    /**
     * 构建备选路线
     *
     * @param paths
     */
    public final void buildBackupRoutes(NaviPath[] paths) {

        // Null or empty input leaves existing overlays alone. `updateBackupPath` clears them
        // before calling this.
        if (paths == null || paths.length == 0) {
            return;
        }
        List<IndependInfo> list;
        RouteOverlayOptions op;
        //根据路线数量绘制路线
        for (int i = 0; i < paths.length; i++) {
            // Each path gets its own overlay. The independent-section index lists are filled in
            // before the overlay is styled and added.
            RouteOverLay lay = new RouteOverLay(aMap, paths[i].amapNaviPath, context);
            //设置路径独有信息
            list = paths[i].getIndependentInfo();
            if (list != null && list.size() > 0) {
                // Id of the current main path. Only the first alternative matches its independent
                // info against it.
                long pathid = aMapNavi.getNaviPath().getPathid();
                // For the first path, takes the ranges of the entry whose path id equals the main
                // path's id. If no entry matches, the lists stay as the overlay built them.
                if (i == 0) {
                    // look for the same pathid
                    for (IndependInfo li : list) {
                        if (pathid == li.getPathid()) {
                            lay.independentStepStartIndexList = li.getStartStepIndex();
                            lay.independentLinkStartIndexList = li.getStartLinkIndex();
                            lay.independentStepEndIndexList = li.getEndStepIndex();
                            lay.independentLinkEndIndexList = li.getEndLinkIndex();
                            break;
                        }
                    }
                } else {
                    // For later paths with at least two entries, each range of the first entry is
                    // intersected with each range of the second. Every overlapping pair adds one
                    // range, so a range can be added more than once.
                    if (list.size() > 1) {
                        IndependInfo l1 = list.get(0);
                        IndependInfo l2 = list.get(1);
                        if (l1 != null && l2 != null) {
                            ArrayList<Integer> li_start = new ArrayList<>();
                            ArrayList<Integer> la_start = new ArrayList<>();
                            ArrayList<Integer> li_end = new ArrayList<>();
                            ArrayList<Integer> la_end = new ArrayList<>();
                            for (int j = 0; j < l1.getStartStepIndex().size(); j++) {
                                int l1SSI = l1.getStartStepIndex().get(j);
                                int l1SLI = l1.getStartLinkIndex().get(j);
                                int l1ESI = l1.getEndStepIndex().get(j);
                                int l1ELI = l1.getEndLinkIndex().get(j);
                                for (int k = 0; k < l2.getStartStepIndex().size(); k++) {
                                    int l2SSI = l2.getStartStepIndex().get(k);
                                    int l2SLI = l2.getStartLinkIndex().get(k);
                                    int l2ESI = l2.getEndStepIndex().get(k);
                                    int l2ELI = l2.getEndLinkIndex().get(k);
                                    // Skips pairs whose step ranges do not overlap: one range
                                    // starts after the other ends.
                                    if (l2SSI > l1ESI || l1SSI > l2ESI) {
                                        continue;
                                    }
                                    // For example, l1 covers steps 2-6 (start link 3, end link 1)
                                    // and l2 covers steps 4-9 (start link 0, end link 5). The
                                    // result is steps 4-6. The start link is l2's 0 because l2
                                    // starts later, and the end link is l1's 1 because l1 ends
                                    // earlier. When the steps are equal, the later start link and
                                    // the earlier end link are taken.
                                    int stepStart = Math.max(l1SSI, l2SSI);
                                    int linkStart = l1SSI > l2SSI ? l1SLI : (l1SSI < l2SSI ? l2SLI : Math.max(l1SLI, l2SLI));
                                    int stepEnd = Math.min(l1ESI, l2ESI);
                                    int linkEnd = l1ESI < l2ESI ? l1ELI : (l1ESI > l2ESI ? l2ELI : Math.min(l1ELI, l2ELI));

                                    li_start.add(stepStart);
                                    la_start.add(linkStart);
                                    li_end.add(stepEnd);
                                    la_end.add(linkEnd);
                                }
                            }
                            lay.independentStepStartIndexList = li_start;
                            lay.independentLinkStartIndexList = la_start;
                            lay.independentStepEndIndexList = li_end;
                            lay.independentLinkEndIndexList = la_end;
                        } else if (l1 != null) {
                            lay.independentStepStartIndexList = l1.getStartStepIndex();
                            lay.independentLinkStartIndexList = l1.getStartLinkIndex();
                            lay.independentStepEndIndexList = l1.getEndStepIndex();
                            lay.independentLinkEndIndexList = l1.getEndLinkIndex();
                        } else if (l2 != null) {
                            lay.independentStepStartIndexList = l2.getStartStepIndex();
                            lay.independentLinkStartIndexList = l2.getStartLinkIndex();
                            lay.independentStepEndIndexList = l2.getEndStepIndex();
                            lay.independentLinkEndIndexList = l2.getEndLinkIndex();
                        }
                    } else {
                        // With exactly one entry, its ranges are used as they are.
                        lay.independentStepStartIndexList = list.get(0).getStartStepIndex();
                        lay.independentLinkStartIndexList = list.get(0).getStartLinkIndex();
                        lay.independentStepEndIndexList = list.get(0).getEndStepIndex();
                        lay.independentLinkEndIndexList = list.get(0).getEndLinkIndex();
                    }
                }
            }
            // Alternatives use the unselected textures and carry no start, way or end markers, no
            // traffic lights and no arrows. The z-index of -2 is set after `addToMap`.
            op = new RouteOverlayOptions();
            op.setSmoothTraffic(smoothUnselectedIcon.getBitmap());
            op.setJamTraffic(jamUnselectedIcon.getBitmap());
            op.setUnknownTraffic(unknownUnselectedIcon.getBitmap());
            op.setNormalRoute(normalUnselectedIcon.getBitmap());
            op.setVeryJamTraffic(veryJamUnselectedIcon.getBitmap());
            op.setSlowTraffic(slowUnselectedIcon.getBitmap());
            lay.setRouteOverlayOptions(op);
            lay.setStartPointBitmap(null);
            lay.setWayPointBitmap(null);
            lay.setEndPointBitmap(null);
            lay.setCartoFootBitmap(null);
            lay.setLightsVisible(false);
            lay.setArrowOnRoute(false);
            lay.setNaviArrowVisible(false);
            lay.setTrafficLine(true);

            lay.addToMap();
            lay.setZindex(-2);
            routeOverlays.add(lay);
        }
    }

    /**
     * For each alternative overlay, asks for bubble data placed within the current view size,
     * fills in the comparison texts, and renders them into a marker icon. An existing marker is
     * updated in place; otherwise a new one is created.
     */
    public final void refreshBackupBubbles() {
        for (byte i = 0; i < routeOverlays.size(); i++) {
            RouteOverLay overlay = routeOverlays.get(i);
            //设置气泡的内容
            BubbleInfo info = overlay.getBubbleInfo(mapView.getWidth(), mapView.getHeight());
            if (info == null) {
                continue;
            }
            // Preview mode compares time, distance and light count. The result is null only when
            // the overlay has no path.
            info = fillBubbleInfo(info, overlay, true);
            final MultiRouteBubble bubble = new MultiRouteBubble(context);

            if (info != null) {
                // The bubble takes a "slow" flag, hence the negation of `isFast`.
                bubble.setPreviewStateInfo(info.getBubblePositionScreen(),
                        !info.isFast(), info.getTimeInfo(), info.isToll(),
                        info.getDetailInfo(), info.getTrafficInfo());

                if (overlay.getBubbleMarker() != null) {
                    // Zoom 8.5 is the cut-off. An existing marker is hidden at or below it, and a
                    // new marker is only created above it; at zoom 8.0, no marker is made.
                    if (aMap.getCameraPosition().zoom <= 8.5) {
                        overlay.getBubbleMarker().setVisible(false);
                    } else {
                        overlay.getBubbleMarker().setVisible(true);
                    }
                    overlay.getBubbleMarker().setPosition(info.getBubblePosition());
                    bubble.setBubblePosition(info.getBubblePositionScreen());
                    BitmapDescriptor b = bubbleToIcon(bubble);
                    overlay.getBubbleMarker().setIcon(b);
                    overlay.getBubbleMarker().setAnchor(bubble.anchor[0], bubble.anchor[1]);
                } else if (aMap.getCameraPosition().zoom > 8.5) {
                    BitmapDescriptor b = bubbleToIcon(bubble);
                    overlay.drawBubbleMarker(info.getBubblePosition(), bubble.anchor[0], bubble.anchor[1], b);
                    overlay.getBubbleMarker().setClickable(true);
                    // The marker's object is the path id, autoboxed to a Long.
                    // `onBackupBubbleTapped` matches taps by comparing these objects.
                    overlay.getBubbleMarker().setObject(overlay.getAMapNaviPath().getPathid());
                }
            }
        }
    }

    /**
     * Renders the bubble view into a new bitmap descriptor; this is called once per bubble
     * refresh.
     */
    public final BitmapDescriptor bubbleToIcon(MultiRouteBubble b) {
        return BitmapDescriptorFactory
                .fromView(b);
    }

    /**
     * Fills the bubble texts by comparing an alternative with the main path. Remaining time and
     * distance are used when progress data exists, otherwise whole-path totals. For example, an
     * alternative at 1500 s against the main route at 1800 s is marked fast, with the faster
     * prefix plus 300 s formatted.
     */
    public final BubbleInfo fillBubbleInfo(BubbleInfo info, RouteOverLay overlay, boolean preview) {
        AMapNaviPath border = overlay.getAMapNaviPath();
        if (border == null) {
            return null;
        }
        int time1 = border.getAllTime();
        int time2 = aMapNavi.getNaviPath().getAllTime();
        int len1 = border.getAllLength();
        int len2 = aMapNavi.getNaviPath().getAllLength();

        InnerNaviInfo dynIs = innerInfoByPathId.get(border.getPathid());
        if (dynIs != null) {
            time1 = dynIs.getPathRetainTime();
            len1 = dynIs.getPathRetainDistance();
        }
        if (currentNaviInfo != null) {
            time2 = currentNaviInfo.getPathRetainTime();
            len2 = currentNaviInfo.getPathRetainDistance();
        }
        StringBuilder sb = new StringBuilder();
        // A tie counts as fast and gets the "close in time" text instead of a difference.
        if (time1 < time2) {
            info.setFast(true);
            sb.append("快").append(GeoUtils.formatDuration(time2 - time1));
        } else if (time1 > time2) {
            info.setFast(false);
            sb.append("慢").append(GeoUtils.formatDuration(time1 - time2));
        } else {
            info.setFast(true);
            sb.append("用时接近");
        }
        info.setTimeInfo(sb.toString());
        StringBuffer sb1 = new StringBuffer();
        // Outside preview, the detail lists main roads. If that lookup throws, only the prefix is
        // kept.
        if (!preview) {
            sb1.append("途径");
            try {
                sb1.append(border.getMainRoadInfo());
            } catch (Throwable e) {
            }

        } else {
            // For example, 12000 m against 10000 m gives the "more" prefix plus 2000 m formatted.
            if (len1 < len2) {
                sb1.append("少").append(GeoUtils.formatDistance(len2 - len1));
            } else if (len1 > len2) {
                sb1.append("多").append(GeoUtils.formatDistance(len1 - len2));
            } else {
                sb1.append("距离接近");
            }

        }
        info.setDetailInfo(sb1.toString());

        if (preview) {
            StringBuilder sb2 = new StringBuilder();
            // Compares traffic-light counts. For example, 8 lights against 10 gives "少2个".
            int cl = border.getLightList().size();
            int pl = aMapNavi.getNaviPath().getLightList().size();
            if (cl < pl) {
                sb2.append("少" + (pl - cl) + "个");
            } else if (cl > pl) {
                sb2.append("多" + (cl - pl) + "个");
            } else {
                sb2.append("相同");
            }

            info.setTrafficInfo(sb2.toString());

            // The toll flag is only ever set to true here, when the toll cost is positive.
            if (border.getTollCost() > 0) {
                info.setToll(true);
            }
        }

        return info;
    }


    /**
     * 移除所有备选路线
     */
    public final void clearBackupRoutes() {

        // Each overlay removes its own drawing before the list is emptied, so later taps and
        // refreshes see no alternatives.
        for (RouteOverLay overLay : routeOverlays) {
            overLay.destroy();
        }
        routeOverlays.clear();
    }

    /**
     * Unregisters the touch, polyline, marker and camera listeners and the navigation listener. It
     * then releases the overlays, stops the zoom executor, and drops any queued return to follow
     * mode, so `setViewMode` is not called afterwards.
     */
    public void destroy() {
        aMap.setOnMapTouchListener(null);
        aMap.setOnPolylineClickListener(null);
        aMap.setOnMarkerClickListener(null);
        aMap.setOnCameraChangeListener(null);
        aMapNavi.removeAMapNaviListener(this);
        if (overlayHelper != null) {
            overlayHelper.release();
        }
        if (followController != null) {
            followController.removeMarkers();
        }

        if (mainRouteOverlay != null) {
            mainRouteOverlay.destroy();
        }
        clearBackupRoutes();
        if (zoomExecutor != null) {
            zoomExecutor.shutdownNow();
        }
        handler.removeMessages(ZOOM_RESET_MSG);

    }


    public int getViewMode() {
        return viewMode;
    }

    /**
     * Arrival and the end of emulated navigation share the same ending steps.
     */
    @Override
    public void onArriveDestination() {
        Logger2.verbose(LOG_TAG, "onArriveDestination");
        onArriveDestinationHandled();
    }


    @Override
    public void onArrivedWayPoint(int i) {
        Logger2.verbose(LOG_TAG, "onArrivedWayPoint");
    }


    /**
     * Route results arrive through the result-object overloads below; the int-based forms do
     * nothing.
     */
    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {
    }

    @Override
    public void onEndEmulatorNavi() {
        Logger2.info(LOG_TAG, "onEndEmulatorNavi...");
        onArriveDestinationHandled();
    }



    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {
        Logger2.verbose(LOG_TAG, "onGpsOpenStatus");
    }

    @Override
    public void onGpsSignalWeak(boolean b) {
        Logger2.info(LOG_TAG, "手机GPS信号弱:" + b);
    }

    @Override
    public void onInitNaviFailure() {
        Logger2.verbose(LOG_TAG, "onInitNaviFailure");
    }

    /**
     * Reports progress value 1 to the view; GPS strength updates reuse the same method.
     */
    @Override
    public void onInitNaviSuccess() {
        Logger2.verbose(LOG_TAG, "onInitNaviSuccess");
        uiView.updateNaviProgress(1);
    }


    /**
     * Main per-step callback. It stores the progress, redraws the turn arrow if the step changed,
     * and refreshes the traffic bar. With dynamic zoom on, it sets a new zoom step and restarts
     * the tick count. It then handles the not-avoid notice.
     */
    @Override
    public void onInnerNaviInfoUpdate(InnerNaviInfo info) {
        currentNaviInfo = info;
        updateArrow();
        updateTrafficInfo();
        if (uiView.getOptions().isDynamicZoom()) {
            float targetZoom = uiView.getZoom();
            int curLink = info.getCurLink();
            int curStep = info.getCurStep();
            //如果存在当前定位并且curLink(Link下标)有效，则计算缩放范围
            if (lastLocation != null && curLink != -1) {
                targetZoom = computeZoomForLink(lastLocation.getCoord(), curStep, curLink);
            }
            //无法正常取到缩放范围
            if (targetZoom != -1) {
                // For example, current 16 and target 19: the target is clamped to 18, the step is
                // (18 - 16) / 20 = 0.1, and 10 ticks bring the zoom to 17 after about 1 s.
                if (targetZoom < MIN_ZOOM)
                    targetZoom = MIN_ZOOM;
                else if (targetZoom > MAX_ZOOM)
                    targetZoom = MAX_ZOOM;
                zoomStep = (targetZoom - currentZoom) / 20.0f;
                zoomAnimCount = 0;
            } else {
                zoomStep = 0;
            }
            //开启定时任务
            try {
                // The executor is created and scheduled only once, ticking every 100 ms from then
                // on. Later updates just reset the step and count, and ticks after the tenth do
                // nothing.
                if (zoomExecutor == null) {
                    //线程池单线程得初始化
                    zoomExecutor = new ScheduledThreadPoolExecutor(1, new ThreadFactoryBuilder()
                            .setNameFormat("caroverlay-schedule-pool-%d").setDaemon(true).build());
                    //100毫秒调用一次
                    zoomExecutor.scheduleAtFixedRate(this, 0, 100,
                            TimeUnit.MILLISECONDS);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // A notice with a set forbid type or type is stored. Otherwise, once a notice has been
        // stored and the main overlay exists, the current update's notice goes to the overlay and
        // is then cleared on the info object.
        if ((info.getNotAvoidInfo() != null
                && (info.getNotAvoidInfo().forbidType != -1 || info.getNotAvoidInfo().type != 0))) {
            pendingNotAvoidInfo = info.getNotAvoidInfo();
        } else if (pendingNotAvoidInfo != null && mainRouteOverlay != null) {
            mainRouteOverlay
                    .handlePassLimitAndForbidden(info.getNotAvoidInfo());
            info.setNotAvoidInfo(null);
            Logger2.debug(LOG_TAG, "handlePassLimitAndForbidden");
        }


    }

    /**
     * Each batch replaces the whole map. If two entries share a path id, the later one wins.
     */
    @Override
    public void onInnerNaviInfoUpdate(InnerNaviInfo[] infos) {
        innerInfoByPathId.clear();
        for (InnerNaviInfo info : infos) {
            innerInfoByPathId.put(info.getPathId(), info);
        }
    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {
    }

    /**
     * Marks the cross as showing, which changes the zoom target in `computeZoomForLink`, and
     * passes the image to the view.
     */
    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {
        Logger2.debug(LOG_TAG, aMapNaviCross.getWidth() + ", " + aMapNaviCross.getHeight());
        crossShowing = true;
        uiView.onCrossShow(aMapNaviCross);


    }

    /**
     * Clearing the flag restores the default zoom target; the view goes back to normal guidance
     * info.
     */
    @Override
    public void hideCross() {
        crossShowing = false;
        uiView.showNormalNaviInfo();
    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {
        uiView.onLaneInfoShow(aMapLaneInfo);
    }

    @Override
    public void hideLaneInfo() {
        uiView.hideLaneInfo();
    }

    /**
     * Logs at most once per second. It then keeps the fix, trims or recolours the main polyline,
     * moves the car marker, and forwards the fix to the view.
     */
    @Override
    public void onLocationChange(AMapNaviLocation loc) {
        long now = SystemClock.elapsedRealtime();
        if ((now - lastLocationLogTime) > 1000L) {
            lastLocationLogTime = now;
            NaviLatLng p = loc.getCoord();
            Logger2.info(LOG_TAG, "onLocationChange :" + p.getLongitude() + "," + p.getLatitude() + "," + loc.getTime());

        }
        lastLocation = loc;
        if (mainRouteOverlay != null && loc != null) {
           mainRouteOverlay.updatePolyline(loc);
        }
        if (followController != null && loc != null) {
            followController.updatePosition(loc.getCoord().getLatitude(),
                    loc.getCoord().getLongitude(), loc.getBearing());
        }
        uiView.onLocationUpdate(loc);
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo aMapNaviInfo) {
        Logger2.verbose(LOG_TAG, "onNaviInfoUpdate...");
        uiView.onNaviInfoUpdate(aMapNaviInfo);

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

        Logger2.info(LOG_TAG, "onNaviRouteNotify");
    }

    @Override
    public void onPlayRing(int i) {
        Logger2.verbose(LOG_TAG, "onPlayRing");
    }

    /**
     * After a recalculation, clearing the progress and step makes the first step reported on the
     * new route redraw its arrow; camera markers are removed.
     */
    @Override
    public void onReCalculateRouteForTrafficJam() {

        Logger2.verbose(LOG_TAG, "onReCalculateRouteForTrafficJam");
        currentNaviInfo = null;
        lastStepIndex = -1;
        if (overlayHelper != null) {
            overlayHelper.clearMarkers();
        }
    }

    @Override
    public void onReCalculateRouteForYaw() {
        Logger2.verbose(LOG_TAG, "onReCalculateRouteForYaw");
        currentNaviInfo = null;
        lastStepIndex = -1;
        if (overlayHelper != null) {
            overlayHelper.clearMarkers();
        }

    }

    @Override
    public void onSelectRouteId(int i) {
        Logger2.info(LOG_TAG, "onSelectRouteId:" + i);
    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {
        Logger2.verbose(LOG_TAG, "onServiceAreaUpdate");
    }

    /**
     * Starting navigation again clears the ended state, so remaining distance is reported again.
     */
    @Override
    public void onStartNavi(int i) {
        Logger2.verbose(LOG_TAG, "onStartNavi");
        naviEnded = false;
    }

    @Override
    public void onStopNavi() {
        Logger2.info(LOG_TAG, "onStopNavi...");

    }

    @Override
    public void onSuggestChangePath(long l, long l1, int i, String s) {
        Logger2.info(LOG_TAG, "有推荐切换路线." + s);
    }

    /**
     * The main overlay is given the path again and redrawn only when it has traffic statuses; the
     * traffic bar is refreshed in every case.
     */
    @Override
    public void onTrafficStatusUpdate() {
        AMapNaviPath path = aMapNavi.getNaviPath();
        if (mainRouteOverlay != null && path != null) {
            List<AMapTrafficStatus> list = path.getTrafficStatuses();
            if (list != null && list.size() > 0) {
                mainRouteOverlay.setAMapNaviPath(path);
                mainRouteOverlay.setTrafficLine(true);
                mainRouteOverlay.updatePolyline(lastLocation);
            }
        }
        updateTrafficInfo();
    }

    /**
     * Sends the traffic bar a total and a remaining length. Before any progress, both are the path
     * length; for example, 20000 and 20000. During navigation, both come from the progress info.
     * After the end, the remaining length is 0.
     */
    public final void updateTrafficInfo() {
        AMapNaviPath path = aMapNavi.getNaviPath();
        if (path != null) {
            List<AMapTrafficStatus> list = path.getTrafficStatuses();

            int lt = path.getAllLength();
            int ll;

            if (naviEnded) {
                ll = 0;
            } else if (currentNaviInfo != null) {
                lt = currentNaviInfo.getTravelRealPathLength();
                ll = currentNaviInfo.getPathRetainDistance();
            } else {
                ll = path.getAllLength();
            }

            uiView.updateTrafficProgress(lt, ll,
                    list);
        }
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    /**
     * Forwards GPS strength to the same view method used for init success.
     */
    @Override
    public void onUpdateGpsSignalStrength(int i) {
        Logger2.info(LOG_TAG, "GPS信号更新:" + i);

        uiView.updateNaviProgress(i);
    }

    /**
     * The new overlay must exist before `updateArrow` draws on it. Resetting the step afterwards
     * makes the next progress update draw the arrow again.
     */
    @Override
    public void onUpdateNaviPath() {
        Logger2.info(LOG_TAG, "onUpdateNaviPath");
        refreshMainRoute();
        updateArrow();

        lastStepIndex = -1;

        // With false, only the car overlay's destination is updated; the car is not moved.
        updateStartPoint(false);
        updateTrafficInfo();
    }


    /**
     * Camera markers are redrawn on the map, and the same array is forwarded to the view.
     */
    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] infos) {
        if (overlayHelper != null) {
            overlayHelper.updateCameraMarkers(aMap, infos);
        }
        uiView.onCameraInfoUpdated(infos);
    }

    @Override
    public void onGetNavigationText(int i, String s) {
        Logger2.verbose(LOG_TAG, "onGetNavigationText:" + i + s);

        uiView.speakNaviText(i, s);

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {
        crossShowing = true;
        uiView.onModelCrossShow(aMapModelCross);
    }

    @Override
    public void hideModeCross() {
        crossShowing = false;
        uiView.showCruiseInfo();
    }

    @Override
    public void onUpdateTmcStatus(NaviCongestionInfo naviCongestionInfo) {

    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
        // 返回的是一个Result对象，包含错误码，错误信息，详细信息
        uiView.onCalcRouteResult(aMapCalcRouteResult);
    }

    /**
     * A failed calculation passes only its error code to the view.
     */
    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {
        uiView.onShowModeChanged(aMapCalcRouteResult.getErrorCode());

    }

    /**
     * Does nothing without a main overlay, a path, path bounds or an overlay rect. Otherwise it
     * animates over 500 ms to fit the path bounds, using the rect that `refreshMainRoute` took
     * from the view options.
     */
    public void zoomToRoute() {
        if (mainRouteOverlay == null) {
            return;
        }
        if (aMapNavi.getNaviPath() == null) {
            return;
        }
        if (aMapNavi.getNaviPath().getBoundsForPath() == null) {
            return;
        }
        RouteOverlayOptions op = mainRouteOverlay.getRouteOverlayOptions();
        if (op == null || op.getRect() == null) {
            return;
        }
        LatLngBounds bound = aMapNavi.getNaviPath().getBoundsForPath();
        Rect rect = op.getRect();
        CameraUpdate update = CameraUpdateFactory.newLatLngBoundsRect(bound,
                rect.left, rect.right, rect.top, rect.bottom);
        aMap.animateCamera(update, 500, null);

    }

    /**
     * Redraws only when the step changes. Reports for steps 3, 3, 4 draw at the first 3 and at 4.
     * An empty point list skips drawing but still records the step.
     */
    public final void updateArrow() {
        if (currentNaviInfo == null)
            return;
        if (lastStepIndex != currentNaviInfo.getCurStep()) {
            lastStepIndex = currentNaviInfo.getCurStep();
            if (mainRouteOverlay != null) {
                List<NaviLatLng> latLngs = mainRouteOverlay.getArrowPoints(currentNaviInfo.getCurStep());
                if (latLngs != null && latLngs.size() > 0)
                    mainRouteOverlay.drawArrow(latLngs);
            }
        }
    }


    /**
     * Needs a path and a car overlay. When asked to move and both ends exist, the car is placed on
     * the start point, facing the second coordinate of the path. The destination is set whenever
     * an end point exists.
     */
    public final void updateStartPoint(boolean moveToStart) {

        AMapNaviPath naviPath = aMapNavi.getNaviPath();
        if (naviPath == null)
            return;
        NaviCarOverlay overlay = followController;
        if (overlay == null) {
            return;
        }
        NaviLatLng startPoint = naviPath.getStartPoint();


        if (moveToStart && startPoint != null && naviPath.getEndPoint() != null) {
            float bearing = MapIconHelper.calculateBearing(startPoint,
                    naviPath.getCoordList().get(1));
            overlay.updatePosition(startPoint.getLatitude(),
                    startPoint.getLongitude(), bearing);
        }
        if (naviPath.getEndPoint() != null) {
            LatLng endPoint = new LatLng(naviPath.getEndPoint().getLatitude(),
                    naviPath.getEndPoint().getLongitude());
            overlay.setDestination(endPoint);
        }
    }

    /**
     * Rebuilds the main route only for a new path object. The old overlay is destroyed, and a new
     * one gets the traffic and pass textures, a white arrow with a blue side, markers from the
     * view options, and the polyline trimmed to the last fix.
     */
    public final void refreshMainRoute() {
        AMapNaviPath path = aMapNavi.getNaviPath();
        if (path == null) {
            return;
        }
        if (path == lastNaviPath) {
            return;
        }

        lastNaviPath = path;

        if (mainRouteOverlay != null)
            mainRouteOverlay.destroy();

        mainRouteOverlay = new RouteOverLay(aMap, path, context);
        RouteOverlayOptions op = new RouteOverlayOptions();
        op.setArrowColor(Color.parseColor("#FFFFFF"));
        op.setTurnArrowIs3D(true);
        op.setArrowSideColor(Color.parseColor("#5A9FFA"));

        op.setSmoothTraffic(smoothIcon.getBitmap());
        op.setJamTraffic(jamIcon.getBitmap());
        op.setVeryJamTraffic(veryJamIcon.getBitmap());
        op.setSlowTraffic(slowIcon.getBitmap());
        op.setNormalRoute(normalIcon.getBitmap());
        op.setUnknownTraffic(unknownIcon.getBitmap());
        op.setPassRoute(passIcon.getBitmap());
        op.setFairWayRes(fairwayIcon.getBitmap());
        op.setPassFairRoute(passFairIcon.getBitmap());
        // Line width is 32 dp; at density 3, that is 96 px.
        op.setLineWidth(DensityUtil.dp2px(context, 32.0f));
        // The rect filled in by the view options is reused by `zoomToRoute` and
        // `computeZoomForLink`.
        op.setRect(uiView.getOptions().fillMapRect(new Rect()));
        mainRouteOverlay.setRouteOverlayOptions(op);
        mainRouteOverlay.setNaviArrowVisible(true);
        mainRouteOverlay.setArrowOnRoute(false);
        mainRouteOverlay.setLightsVisible(true);
        mainRouteOverlay.setPassRouteVisible(true);
        mainRouteOverlay.setRouteOverlayVisible(true);

        mainRouteOverlay.setStartPointBitmap(
                uiView.getOptions().getStartPointBitmap());
        mainRouteOverlay.setWayPointBitmap(
                uiView.getOptions().getWayPointBitmap());
        mainRouteOverlay.setEndPointBitmap(
                uiView.getOptions().getScene());
        mainRouteOverlay.addToMap();
        mainRouteOverlay.updatePolyline(lastLocation);

        // Each new path enters overview when the options ask for it, which also schedules the
        // return to follow.
        if (uiView.getOptions().isOverviewOnStart()) {
            setViewMode(2);
        }
    }

    /**
     * 提供地图缩放
     *
     * @param from
     */
    public final float computeZoomForLink(NaviLatLng from, int curStep, int curLink) {
        // A negative link keeps the current zoom. A step index out of range, or any exception (for
        // example, a step with no links), also falls through to the current zoom. The target point
        // is the last coordinate of the step's last link.
        try {
            if (curLink < 0) {
                return currentZoom;
            }
            AMapNaviPath naviPath = aMapNavi.getNaviPath();
            List<AMapNaviLink> links;
            if (curStep < naviPath.getSteps().size()) {
                links = naviPath.getSteps().get(curStep).getLinks();
                if (curLink < links.size()) {
                    AMapNaviLink nl = links.get(curLink);
                    // Links of road type 6, 3 or 8 use the fixed route zoom.
                    if (nl.getRoadType() == 6
                            || nl.getRoadType() == 3
                            || nl.getRoadType() == 8) {
                        return MAX_ROUTE_ZOOM;
                    }
                }
                NaviLatLng to;
                to = links.get(links.size() - 1).getCoords().get(links.get(links.size() - 1).getCoords().size() - 1);
                if (zoomMode == 0) {
                    RouteOverlayOptions options = mainRouteOverlay.getRouteOverlayOptions();
                    int calcTargetPosY = 0;
                    // With a cross showing, the target sits at 40% of the map height plus 60 dp;
                    // for a 1000 px map at density 2, that is 400 + 120 = 520. Otherwise it sits
                    // 40 dp below the rect top, or at 0 if there is no rect.
                    if (crossShowing) {
                        calcTargetPosY = (int) (mapView.getHeight() * 0.4) +
                                DensityUtil.dp2px(context, 60.0f);
                    } else if (mainRouteOverlay == null
                            || mainRouteOverlay.getRouteOverlayOptions() == null
                            || mainRouteOverlay.getRouteOverlayOptions().getRect() == null) {
                        // 没有可参照的区域，目标点保持在顶部
                        calcTargetPosY = 0;
                    } else {
                        calcTargetPosY = options.getRect().top
                                + DensityUtil.dp2px(context, 40.0f);
                    }
                    return aMap.getProjection().calZoomByTargetPos(new com.amap.api.maps.model.LatLng(to.getLatitude(), to.getLongitude()), calcTargetPosY);
                } else {
                    // Builds bounds from the car, the target, and the target mirrored through the
                    // car, so the car lies at the centre of the box. For example, a car at (30.00,
                    // 120.00) and a target at (30.01, 120.02) add (29.99, 119.98). The zoom is
                    // then fitted with 40 dp padding on every side, and the first value of the
                    // pair is used.
                    final LatLngBounds.Builder builder = new LatLngBounds.Builder();

                    builder.include(new com.amap.api.maps.model.LatLng(from.getLatitude(), from.getLongitude(), true));
                    builder.include(new com.amap.api.maps.model.LatLng(to.getLatitude(), to.getLongitude(), true));
                    double dl = to.getLatitude() - from.getLatitude();
                    double lm = to.getLongitude() - from.getLongitude();
                    builder.include(new com.amap.api.maps.model.LatLng(from.getLatitude() - dl, from.getLongitude() - lm));
                    LatLngBounds bounds = builder.build();

                    Pair<Float, Float> fs = aMap.calculateZoomToSpanLevel(
                            DensityUtil.dp2px(context, 40.0f),
                            DensityUtil.dp2px(context, 40.0f),
                            DensityUtil.dp2px(context, 40.0f),
                            DensityUtil.dp2px(context, 40.0f),
                            bounds.southwest, bounds.northeast
                    );
                    if (fs != null) {
                        return fs.first;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return currentZoom;
    }

    /**
     * In follow mode, bubbles are redrawn at most once every 2000 ms of elapsed time; in other
     * modes, they are redrawn on every camera-change finish.
     */
    public final void refreshBubblesThrottled(CameraPosition cameraPosition) {
        if (followController != null && followController.isFollowMode()) {
            long now = SystemClock.elapsedRealtime();
            if (now - lastBubbleRefreshTime > 2000L) {
                lastBubbleRefreshTime = now;
                refreshBackupBubbles();
            }
        } else {
            refreshBackupBubbles();
        }
    }

    /**
     * Selects the path of the first alternative whose polyline ids include the tapped one. Taps on
     * any other polyline select nothing.
     */
    public final void onBackupLineTapped(Polyline polyline) {


        for (int i = 0; i < routeOverlays.size(); i++) {
            RouteOverLay pl = routeOverlays.get(i);
            if (pl
                    .getPolylineIdList().contains(polyline.getId())) {

                aMapNavi.selectMainPathID(pl
                        .getAMapNaviPath().getPathid());
                Logger2.info(LOG_TAG, "司机切换至备选路线");

                break;
            }
        }

    }

    /**
     * Matches the tapped marker's object against each bubble's stored path id. The first match
     * becomes the main path, and true marks the tap as handled.
     */
    public final boolean onBackupBubbleTapped(Marker marker) {
        boolean result=false;
        for (int i = 0; i < routeOverlays.size(); i++) {
            RouteOverLay pl = routeOverlays.get(i);
            if(pl.getBubbleMarker()==null){
                continue;
            }
            if (marker.getObject() != null
                    && marker.getObject().equals(pl
                    .getBubbleMarker().getObject())) {
                long pathID = (Long) pl
                        .getBubbleMarker().getObject();
                aMapNavi.selectMainPathID(pathID);
                Logger2.info(LOG_TAG, "司机切换至备选路线");
                result=true;
                break;
            }
        }
        return result;
    }

    /**
     * Draws one link in red or blue depending on the flag. The polyline is added to the map and
     * not kept by this class.
     */
    public final void drawLinkPolyline(List<NaviLatLng> coords, boolean oddOrEven) {
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.width(10.0f).color(Color.parseColor(oddOrEven ? "#FF0000" : "#0000FF"));
        for (NaviLatLng coord : coords) {
            polylineOptions.add(new LatLng(coord.getLatitude(), coord.getLongitude()));
        }
        aMap.addPolyline(polylineOptions);
    }

    /**
     * Walks every link of the current path, colouring links by the parity of their index within
     * the step and dotting each coordinate. It needs a current path.
     */
    public final void drawAllLinks() {
        int stepsCount = aMapNavi.getNaviPath().getStepsCount();
        for (int i = 0; i < stepsCount; i++) {
            AMapNaviStep step = aMapNavi.getNaviPath().getSteps().get(i);
            List<AMapNaviLink> links = step.getLinks();
            for (int i1 = 0; i1 < links.size(); i1++) {
                AMapNaviLink link = links.get(i1);
                drawLinkPolyline(link.getCoords(), (i1 % 2) == 0);
                drawLinkDots(link.getCoords());
            }
        }
    }

    /**
     * Adds a black circle of radius 1 (metres, in circle options) at every coordinate.
     */
    public final void drawLinkDots(List<NaviLatLng> coords) {
        for (NaviLatLng coord : coords) {
            CircleOptions circleOptions = new CircleOptions();
            circleOptions.center(new LatLng(coord.getLatitude(), coord.getLongitude()));
            circleOptions.fillColor(Color.parseColor("#000000"));
            circleOptions.radius(1.0);
            aMap.addCircle(circleOptions);
        }

    }


    /**
     * Marks navigation as ended, so remaining distance reads 0. It tells the main overlay about
     * the arrival, clears the camera markers, and stops the car following.
     */
    public final void onArriveDestinationHandled() {
        naviEnded = true;
        if (mainRouteOverlay != null) {
            mainRouteOverlay.onArriveDestination();
        }
        if (overlayHelper != null) {
            overlayHelper.clearMarkers();
        }
        if (followController != null) {
            followController.setFollowMode(false);
        }
    }


    /**
     * Runs every 100 ms on the executor thread. For the first 10 ticks after each progress update,
     * it adds the step and mirrors the zoom to the view. The camera itself moves only while the
     * car overlay is following, and that overlay must exist by then.
     */
    @Override
    public void run() {
        if (zoomAnimCount < ZOOM_ANIM_STEPS) {
            currentZoom += zoomStep;
            uiView.setZoom(currentZoom);
            if (followController.isFollowMode()) {
                aMap.moveCamera(CameraUpdateFactory.zoomTo(currentZoom));
            }
            zoomAnimCount++;
        }
    }

    /**
     * Holds its owner weakly, so a queued delayed reset does not keep the owner reachable. If the
     * owner has been collected, the message is dropped.
     */
    public static class MessageHandler extends Handler {
        public final WeakReference<LicenseManager> ownerRef;

        public MessageHandler(LicenseManager naviUIController) {
            ownerRef = new WeakReference<>(naviUIController);
        }

        @Override
        public void handleMessage(Message msg) {
            LicenseManager holder = ownerRef.get();
            if (holder == null) {
                return;
            }
            // The return to follow mode is the only message handled.
            if (msg.what == ZOOM_RESET_MSG) {
                holder.setViewMode(0);
            }
        }
    }

    /**
     * An identical array object is ignored. Otherwise the old alternatives are destroyed and
     * rebuilt, and their bubbles are drawn at once.
     */
    @Override
    public void updateBackupPath(NaviPath[] naviPaths) {
        Logger2.info(LOG_TAG, "updateBackupPath");
        if (backupPaths == naviPaths)
            return;
        backupPaths = naviPaths;
        clearBackupRoutes();
        buildBackupRoutes(naviPaths);
        refreshBackupBubbles();
    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

}
