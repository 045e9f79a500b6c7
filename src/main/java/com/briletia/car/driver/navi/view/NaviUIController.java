/*
 * Draws an AMap navigation session on a map view and keeps the camera, overlays and a host view in
 * step with navigation callbacks. NaviUIController registers as the navigator's listener in
 * initOverlays. From there, path updates rebuild the main route overlay, backup-path updates
 * rebuild grey alternatives with comparison bubbles, and per-path progress drives arrows, traffic
 * bars and an auto-zoom animation. The animation is ticked from a scheduler thread and applied on
 * the UI thread. A show mode of follow, free browse or overview is reset to follow by a delayed
 * handler message. initOverlays must run before camera or zoom events arrive, and release undoes
 * the listener wiring and overlays.
 */
package com.briletia.car.driver.navi.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.Projection;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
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
import com.t3.common.utils.LogExtKt;
import com.briletia.car.driver.maplib.R;
import com.briletia.car.driver.navi.utils.AMapNaviUtils;
import com.briletia.car.driver.navi.utils.BasicThreadFactory;
import com.briletia.car.driver.navi.utils.DensityUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the navigator listener, the camera listener and the Runnable for zoom ticks, so every
 * callback and the animation mutate the same fields below.
 */
public class NaviUIController implements MyNaviListener, AMap.OnCameraChangeListener, Runnable {
    private static final String TAG = NaviUIController.class.getSimpleName();
    private static final float DEFAULT_ZOOM = 18;
    private static final int MSG_RESET_SHOW_MODE = 7001;
    /**
     * Host view that receives forwarded navigation events and supplies view options such as
     * margins, bitmaps and auto-zoom flags.
     */
    private BaseNaviView naviView;
    /**
     * Created in initOverlays; null until then, and most callbacks skip car updates while it is
     * null.
     */
    public CarOverlay carOverlay;
    private TextureMapView mapView;
    private AMap aMap;
    private AMapNavi aMapNavi;
    private AMapCameraOverlay cameraOverlay;
    /**
     * Main route overlay, rebuilt by updateRouteOverlay whenever the navigator returns a different
     * path object.
     */
    public RouteOverLay routeOverlay;
    private Context appContext;
    private Handler uiHandler;
    /**
     * Latest fix from onLocationChange, reused when redrawing the route and when computing
     * auto-zoom for the current link.
     */
    private AMapNaviLocation lastLocation;
    /**
     * Progress on the main path; null before the first update and after any recalculation, in
     * which case bubbles and the traffic bar fall back to whole-path values.
     */
    private InnerNaviInfo innerNaviInfo;
    /**
     * Step for which the turn arrow was last drawn; -1 forces the next progress update to redraw
     * the arrow.
     */
    private int lastStep = -1;
    /**
     * Once set, updateTrafficInfo reports the full length with zero remaining; onStartNavi clears
     * it.
     */
    private boolean arrived = false;
    /**
     * Delay before a non-follow show mode reverts to follow; replaced from view options in
     * initOverlays.
     */
    private long resetDelayMs = 3000L;
    private boolean autoResetEnabled = true;

    // 0: 跟随车辆, 1: 自由浏览, 2: 全览路线
    private int showMode = 0;
    /**
     * 0 selects padding-based zoom in calcZoomForLink and the car heading mode; 1 selects
     * bounds-based zoom and north-up.
     */
    private int directionMode = 0;

    /**
     * Last array passed to updateBackupPath, compared by reference so the same array does not
     * rebuild the overlays.
     */
    private NaviPath[] backupPaths;
    /**
     * One overlay per backup path, in the same order as backupPaths; the click handlers search it
     * to map a polyline or bubble back to a path id.
     */
    private List<RouteOverLay> backupOverlays = new ArrayList<>();
    /**
     * Not-avoid info last seen with a restriction flag set; a later update without one triggers
     * handlePassLimitAndForbidden on the route overlay.
     */
    public AMapNotAvoidInfo notAvoidInfo;
    /**
     * Per-path remaining time and distance keyed by path id, replaced wholesale on every
     * multi-path progress update and read by fillBubbleInfo.
     */
    private HashMap<Long, InnerNaviInfo> pathInfoMap = new HashMap<>();

    /**
     * Textures for backup routes; the unselected variants are applied in addRouteOverlays, the
     * others below in updateRouteOverlay for the main route.
     */
    private BitmapDescriptor smoothTrafficUnselected;
    private BitmapDescriptor slowTrafficUnselected;
    private BitmapDescriptor jamTrafficUnselected;
    private BitmapDescriptor veryJamTrafficUnselected;
    private BitmapDescriptor unknownTrafficUnselected;
    //未选中的备选导航路线
    private BitmapDescriptor normalRouteUnselected;

    private BitmapDescriptor smoothTraffic;
    private BitmapDescriptor slowTraffic;
    private BitmapDescriptor jamTraffic;
    private BitmapDescriptor veryJamTraffic;
    private BitmapDescriptor normalRoute;
    private BitmapDescriptor unknownTraffic;
    private BitmapDescriptor passRoute;
    private BitmapDescriptor fairWay;
    private BitmapDescriptor passFairRoute;

    /**
     * Path object the main overlay was built from; reference equality with the navigator's current
     * path decides whether to rebuild.
     */
    private AMapNaviPath lastNaviPath;
    /**
     * Tracks the camera zoom from onCameraZoom and is advanced by the animation ticks in run.
     */
    private float currentZoom = DEFAULT_ZOOM;
    /**
     * Auto-zoom targets are clamped to this range, so 14.5 to 18.
     */
    private static float MIN_ZOOM = 14.5f;
    private static float MAX_ZOOM = 18f;

    /**
     * Zoom added per animation tick, set to one twentieth of the gap to the target; 0 makes ticks
     * change nothing.
     */
    private float zoomStep = 0.0f;
    /**
     * Number of ticks applied since the last target; ticks stop once it reaches ZOOM_ANIM_STEPS.
     * It is volatile because it is reset by the progress callback and read inside the posted tick.
     */
    private volatile int zoomStepIndex = 0;
    /**
     * Ten ticks per second, which gives the scheduler a period of 1000 / 10 = 100 ms.
     */
    private static int ZOOM_ANIM_STEPS = 10;
    private static final boolean debugEnabled = false;
    private Point screenSize = new Point();
    /**
     * True while a cross image is shown; calcZoomForLink then reserves 40% of the map height plus
     * 60 dp as top padding.
     */
    private boolean crossShowing = false;
    /**
     * Single daemon thread created lazily on the first auto-zoom update; it calls run every 100 ms
     * until release shuts it down.
     */
    private ScheduledExecutorService scheduler;

    /**
     * Elapsed-realtime stamp used to log locations at most once per second.
     */
    public long lastLocationLogTime = 0L;

    /**
     * Loads every route texture once and wires the map's touch, polyline, marker and camera
     * listeners to this controller. If AMapNavi.getInstance throws, the exception is printed and
     * aMapNavi stays null.
     */
    public NaviUIController(Context context, TextureMapView mapView, BaseNaviView naviView) {
        this.appContext = context.getApplicationContext();
        this.naviView = naviView;
        this.mapView = mapView;
        this.aMap = mapView.getMap();
        try {
            this.aMapNavi = AMapNavi.getInstance(appContext);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        // Created on the constructing thread, so delayed show-mode resets are delivered on that
        // thread's looper.
        uiHandler = new UiHandler(this);

        smoothTrafficUnselected = BitmapDescriptorFactory.fromResource(R.drawable.amap_navi_lbs_custtexture_green_unselected);
        slowTrafficUnselected = BitmapDescriptorFactory.fromResource(R.drawable.amap_navi_lbs_custtexture_slow_unselected);
        jamTrafficUnselected = BitmapDescriptorFactory.fromResource(R.drawable.amap_navi_lbs_custtexture_bad_unselected);
        veryJamTrafficUnselected = BitmapDescriptorFactory.fromResource(R.drawable.amap_navi_lbs_custtexture_serious_unselected);
        unknownTrafficUnselected = BitmapDescriptorFactory.fromResource(R.drawable.amap_navi_lbs_custtexture_unknown_unselected);
        normalRouteUnselected = BitmapDescriptorFactory.fromResource(R.drawable.amap_navi_lbs_custtexture_unknown_unselected);

        smoothTraffic = BitmapDescriptorFactory.fromResource(R.drawable.amap_navi_custtexture_green);
        slowTraffic = BitmapDescriptorFactory.fromResource(R.drawable.amap_navi_custtexture_slow);
        jamTraffic = BitmapDescriptorFactory.fromResource(R.drawable.amap_navi_custtexture_bad);
        veryJamTraffic = BitmapDescriptorFactory.fromResource(R.drawable.amap_navi_custtexture_serious);
        normalRoute = BitmapDescriptorFactory.fromResource(R.drawable.amap_navi_custtexture);
        unknownTraffic = BitmapDescriptorFactory.fromResource(R.drawable.amap_navi_custtexture);
        passRoute = BitmapDescriptorFactory.fromResource(R.drawable.amap_navi_pass_custtexture);
        fairWay = BitmapDescriptorFactory.fromResource(R.drawable.amap_navi_custtexture_dott_gray);
        passFairRoute = BitmapDescriptorFactory.fromResource(R.drawable.amap_navi_lbs_custtexture_dott_gray_unselected);

        WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getSize(screenSize);

        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        // Any touch switches to free-browse mode, and the map's built-in zoom buttons are hidden
        // above.
        aMap.setOnMapTouchListener(this::onMapTouch);
        aMap.setOnPolylineClickListener(this::onPolylineClick);
        aMap.setOnMarkerClickListener(this::onBubbleClick);
        aMap.setOnCameraChangeListener(this);
    }


    /**
     * Adds one grey, non-interactive overlay per backup path at z-index -2, so it draws beneath
     * the main route. It also copies to each overlay the step/link ranges where that path differs
     * from others, which the overlay uses for its bubble. Empty or null input adds nothing.
     */
    private void addRouteOverlays(NaviPath[] paths) {
        if (paths == null || paths.length == 0) {
            return;
        }
        for (int j = 0; j < paths.length; j++) {
            RouteOverLay overlay = new RouteOverLay(aMap, paths[j].amapNaviPath, appContext);
            List<IndependInfo> independInfoList = paths[j].getIndependentInfo();
            // Paths without independent-segment info keep the overlay's default ranges.
            if (independInfoList != null && independInfoList.size() > 0) {
                // Read inside the loop, so a null navigator path at this point throws.
                long mainPathId = aMapNavi.getNaviPath().getPathid();
                // For the first path, the entry whose path id matches the current main path is
                // used; if none matches, no ranges are set.
                if (j == 0) {
                    for (IndependInfo independInfo : independInfoList) {
                        if (mainPathId == independInfo.getPathid()) {
                            overlay.independentStepStartIndexList = independInfo.getStartStepIndex();
                            overlay.independentLinkStartIndexList = independInfo.getStartLinkIndex();
                            overlay.independentStepEndIndexList = independInfo.getEndStepIndex();
                            overlay.independentLinkEndIndexList = independInfo.getEndLinkIndex();
                            break;
                        }
                    }
                } else {
                    // With two entries, the kept ranges are those where both entries overlap. For
                    // example, ranges at steps 2..5 with links 3..1 and steps 4..7 with links 0..2
                    // give start step 4, start link 0 (taken from the later-starting range), end
                    // step 5, and end link 1 (taken from the earlier-ending range).
                    if (independInfoList.size() > 1) {
                        IndependInfo independInfo1 = independInfoList.get(0);
                        IndependInfo independInfo2 = independInfoList.get(1);
                        if (independInfo1 != null && independInfo2 != null) {
                            // 两组独立路段取交集
                            ArrayList<Integer> stepStartIndexList = new ArrayList<>();
                            ArrayList<Integer> linkStartIndexList = new ArrayList<>();
                            ArrayList<Integer> stepEndIndexList = new ArrayList<>();
                            ArrayList<Integer> linkEndIndexList = new ArrayList<>();
                            // Every pair of ranges is compared, so n and m ranges can produce up
                            // to n*m intersections; pairs with disjoint step spans are skipped.
                            for (int i = 0; i < independInfo1.getStartStepIndex().size(); i++) {
                                int startPosX1 = independInfo1.getStartStepIndex().get(i);
                                int startPosY1 = independInfo1.getStartLinkIndex().get(i);
                                int endPosX1 = independInfo1.getEndStepIndex().get(i);
                                int endPosY1 = independInfo1.getEndLinkIndex().get(i);
                                for (int ii = 0; ii < independInfo2.getStartStepIndex().size(); ii++) {
                                    int startPosX2 = independInfo2.getStartStepIndex().get(ii);
                                    int startPosY2 = independInfo2.getStartLinkIndex().get(ii);
                                    int endPosX2 = independInfo2.getEndStepIndex().get(ii);
                                    int endPosY2 = independInfo2.getEndLinkIndex().get(ii);
                                    if (endPosX2 < startPosX1 || startPosX2 > endPosX1) {
                                        continue;
                                    }
                                    int startStep = Math.max(startPosX1, startPosX2);
                                    int startLink = startPosY2;
                                    if (startPosX1 > startPosX2) {
                                        startLink = startPosY1;
                                    } else if (startPosX1 >= startPosX2) {
                                        startLink = Math.max(startPosY1, startPosY2);
                                    }
                                    int endStep = Math.min(endPosX1, endPosX2);
                                    int endLink = endPosY2;
                                    if (endPosX1 <= endPosX2) {
                                        if (endPosX1 < endPosX2) {
                                            endLink = endPosY1;
                                        } else {
                                            endLink = Math.min(endPosY1, endPosY2);
                                        }
                                    }
                                    stepStartIndexList.add(startStep);
                                    linkStartIndexList.add(startLink);
                                    stepEndIndexList.add(endStep);
                                    linkEndIndexList.add(endLink);
                                }
                            }
                            overlay.independentStepStartIndexList = stepStartIndexList;
                            overlay.independentLinkStartIndexList = linkStartIndexList;
                            overlay.independentStepEndIndexList = stepEndIndexList;
                            overlay.independentLinkEndIndexList = linkEndIndexList;
                        } else if (independInfo1 != null) {
                            overlay.independentStepStartIndexList = independInfo1.getStartStepIndex();
                            overlay.independentLinkStartIndexList = independInfo1.getStartLinkIndex();
                            overlay.independentStepEndIndexList = independInfo1.getEndStepIndex();
                            overlay.independentLinkEndIndexList = independInfo1.getEndLinkIndex();
                        } else if (independInfo2 != null) {
                            overlay.independentStepStartIndexList = independInfo2.getStartStepIndex();
                            overlay.independentLinkStartIndexList = independInfo2.getStartLinkIndex();
                            overlay.independentStepEndIndexList = independInfo2.getEndStepIndex();
                            overlay.independentLinkEndIndexList = independInfo2.getEndLinkIndex();
                        }
                    } else {
                        // A single entry is used as is.
                        overlay.independentStepStartIndexList = independInfoList.get(0).getStartStepIndex();
                        overlay.independentLinkStartIndexList = independInfoList.get(0).getStartLinkIndex();
                        overlay.independentStepEndIndexList = independInfoList.get(0).getEndStepIndex();
                        overlay.independentLinkEndIndexList = independInfoList.get(0).getEndLinkIndex();
                    }
                }
            }

            RouteOverlayOptions options = new RouteOverlayOptions();
            options.setSmoothTraffic(smoothTrafficUnselected.getBitmap());
            options.setJamTraffic(jamTrafficUnselected.getBitmap());
            options.setUnknownTraffic(unknownTrafficUnselected.getBitmap());
            options.setNormalRoute(normalRouteUnselected.getBitmap());
            options.setVeryJamTraffic(veryJamTrafficUnselected.getBitmap());
            options.setSlowTraffic(slowTrafficUnselected.getBitmap());
            overlay.setRouteOverlayOptions(options);
            // 绘制备选路线的时候,不显示起终点图标
            overlay.setStartPointBitmap(null);
            overlay.setWayPointBitmap(null);
            overlay.setEndPointBitmap(null);
            overlay.setCartoFootBitmap(null);
            //只有被选中时 灯才可见
            overlay.setLightsVisible(false);
            overlay.setArrowOnRoute(false);
            overlay.setNaviArrowVisible(false);
            overlay.setTrafficLine(true);
            // The overlay is added to the map before the z-index is set and before it is
            // registered in backupOverlays for clicks and bubbles.
            overlay.addToMap();
            overlay.setZindex(-2);
            backupOverlays.add(overlay);

        }
    }

    /**
     * Replaces every backup overlay and redraws their bubbles. It returns early only when the very
     * same array instance is passed again.
     */
    @Override
    public void updateBackupPath(NaviPath[] paths) {
        LogExtKt.log(TAG, "updateBackupPath");
        if (backupPaths == paths) {
            return;
        }
        backupPaths = paths;
        clearRouteOverlays();
        addRouteOverlays(paths);
        updateBubbles();
    }

    /**
     * For each backup overlay that reports a bubble placement for the current map size, fills
     * comparison text and either updates the existing bubble marker or creates one. Bubbles are
     * hidden at zoom 8.5 or below, and a new marker is only created above 8.5. A created marker
     * carries its path id as its object, which onBubbleClick uses to select the path.
     */
    private void updateBubbles() {
        for (byte i = 0; i < backupOverlays.size(); i++) {
            RouteOverLay overlay = backupOverlays.get(i);
            BubbleInfo bubbleInfo = overlay.getBubbleInfo(mapView.getWidth(), mapView.getHeight());
            if (null != bubbleInfo) {
                // Passing true selects the detailed text: distance and traffic-light differences
                // rather than main-road names.
                BubbleInfo info = fillBubbleInfo(bubbleInfo, overlay, true);
                MultiRouteBubble routeBubble = new MultiRouteBubble(appContext);
                if (null != info) {
                    routeBubble.setPreviewStateInfo(info.getBubblePositionScreen(), !info.isFast(), info.getTimeInfo(), info.isToll(),
                            info.getDetailInfo(), info.getTrafficInfo());
                    if (null != overlay.getBubbleMarker()) {
                        if (aMap.getCameraPosition().zoom <= 8.5) {
                            overlay.getBubbleMarker().setVisible(false);
                        } else {
                            overlay.getBubbleMarker().setVisible(true);
                        }
                        overlay.getBubbleMarker().setPosition(info.getBubblePosition());
                        routeBubble.setBubblePosition(info.getBubblePositionScreen());
                        BitmapDescriptor bubbleDescriptor = bubbleToDescriptor(routeBubble);
                        overlay.getBubbleMarker().setIcon(bubbleDescriptor);
                        overlay.getBubbleMarker().setAnchor(routeBubble.anchor[0], routeBubble.anchor[1]);
                    } else {
                        if (aMap.getCameraPosition().zoom > 8.5) {
                            BitmapDescriptor bubbleDescriptor = bubbleToDescriptor(routeBubble);
                            overlay.drawBubbleMarker(info.getBubblePosition(), routeBubble.anchor[0], routeBubble.anchor[1], bubbleDescriptor);
                            overlay.getBubbleMarker().setClickable(true);
                            overlay.getBubbleMarker().setObject(overlay.getAMapNaviPath().getPathid());
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills a bubble with the difference between a backup path and the current main path.
     * Remaining values are used where known and whole-path totals otherwise. For example, a backup
     * with 600 s remaining against 720 s on the main path is marked fast with a 120 s difference,
     * and equal times are marked fast with a "close" label. Returns null only when the overlay has
     * no path.
     */
    private BubbleInfo fillBubbleInfo(BubbleInfo info, RouteOverLay overlay, boolean full) {
        AMapNaviPath path = overlay.getAMapNaviPath();
        if (path == null) {
            return null;
        }
        int time = path.getAllTime();
        int currentTime = aMapNavi.getNaviPath().getAllTime();
        int distance = path.getAllLength();
        int currentDis = aMapNavi.getNaviPath().getAllLength();
        // Backup path progress comes from the multi-path update; without it the backup's full time
        // and length are compared.
        InnerNaviInfo pathInfo = pathInfoMap.get(path.getPathid());
        if (pathInfo != null) {
            time = pathInfo.getPathRetainTime();
            distance = pathInfo.getPathRetainDistance();
        }
        // Main path progress from the single-path update replaces the main path's full totals.
        if (innerNaviInfo != null) {
            currentTime = innerNaviInfo.getPathRetainTime();
            currentDis = innerNaviInfo.getPathRetainDistance();
        }
        StringBuilder sb = new StringBuilder();
        if (time < currentTime) {
            info.setFast(true);
            sb.append("快");
            sb.append(AMapNaviUtils.formatTime(currentTime - time));
        } else if (time > currentTime) {
            info.setFast(false);
            sb.append("慢");
            sb.append(AMapNaviUtils.formatTime(time - currentTime));
        } else {
            info.setFast(true);
            sb.append("用时接近");
        }
        info.setTimeInfo(sb.toString());
        StringBuffer sb2 = new StringBuffer();
        if (!full) {
            sb2.append("途径");
            // Any error while reading main-road info is swallowed, leaving only the prefix.
            try {
                sb2.append(path.getMainRoadInfo());
            } catch (Throwable e) {
            }
        } else {
            if (distance < currentDis) {
                sb2.append("少");
                sb2.append(AMapNaviUtils.formatDistance(currentDis - distance));
            } else if (distance > currentDis) {
                sb2.append("多");
                sb2.append(AMapNaviUtils.formatDistance(distance - currentDis));
            } else {
                sb2.append("距离接近");
            }
        }
        info.setDetailInfo(sb2.toString());
        if (full) {
            StringBuilder sb3 = new StringBuilder();
            // Light counts always use the full light lists of both paths, not what remains.
            int lightNum = path.getLightList().size();
            int currentLightNum = aMapNavi.getNaviPath().getLightList().size();
            if (lightNum < currentLightNum) {
                sb3.append("少" + (currentLightNum - lightNum) + "个");
            } else if (lightNum > currentLightNum) {
                sb3.append("多" + (lightNum - currentLightNum) + "个");
            } else {
                sb3.append("相同");
            }
            info.setTrafficInfo(sb3.toString());
            // Only ever sets the toll flag; a flag already true on the passed object is never
            // cleared here.
            if (path.getTollCost() > 0) {
                info.setToll(true);
            }
        }

        return info;
    }

    /**
     * Chooses a zoom for the car's current link. Returns currentZoom for a negative link, a step
     * index past the end, or any exception. Returns 18 for link road types 3, 6 and 8. Otherwise
     * the target is the last coordinate of the step's last link, which is fitted on screen in one
     * of two ways depending on directionMode.
     */
    private float calcZoomForLink(NaviLatLng point, int stepIndex, int linkIndex) {
        if (linkIndex < 0) {
            return currentZoom;
        }
        try {
            AMapNaviPath path = aMapNavi.getNaviPath();
            if (stepIndex < path.getSteps().size()) {
                List<AMapNaviLink> links = path.getSteps().get(stepIndex).getLinks();
                // A link index past the list end skips the road-type check but still uses the
                // step's end point.
                if (linkIndex < links.size()) {
                    AMapNaviLink link = links.get(linkIndex);
                    if (link.getRoadType() == 6 || link.getRoadType() == 3 || link.getRoadType() == 8) {
                        return 18f;
                    }
                }
                NaviLatLng lastPoint = links.get(links.size() - 1).getCoords().get(links.get(links.size() - 1).getCoords().size() - 1);
                // In mode 0, the map projection picks a zoom that keeps the step end visible below
                // a top padding. That padding is either the cross-image area or the overlay rect's
                // top plus 40 dp, and stays 0 when neither applies.
                if (directionMode == 0) {
                    int paddingHeight = 0;
                    RouteOverlayOptions options = routeOverlay.getRouteOverlayOptions();
                    if (crossShowing) {
                        paddingHeight = (int) (mapView.getHeight() * 0.4) + DensityUtil.dp2px(appContext, 60);
                    } else if (routeOverlay != null && routeOverlay.getRouteOverlayOptions() != null && routeOverlay.getRouteOverlayOptions().getRect() != null) {
                        paddingHeight = options.getRect().top + DensityUtil.dp2px(appContext, 40);
                    }
                    Projection projection = aMap.getProjection();
                    float zoom = projection.calZoomByTargetPos(new LatLng(lastPoint.getLatitude(), lastPoint.getLongitude()), paddingHeight);

                    return zoom;
                } else {
                    // Otherwise the bounds include the car, the step end and the step end mirrored
                    // through the car. This keeps the car at the centre of the span: car
                    // 30.00/120.00 with end 30.01/120.02 adds 29.99/119.98.
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    builder.include(new LatLng(point.getLatitude(), point.getLongitude(), true));
                    builder.include(new LatLng(lastPoint.getLatitude(), lastPoint.getLongitude(), true));
                    double deltaLat = lastPoint.getLatitude() - point.getLatitude();
                    double deltaLong = lastPoint.getLongitude() - point.getLongitude();
                    builder.include(new LatLng(point.getLatitude() - deltaLat, point.getLongitude() - deltaLong));
                    LatLngBounds bounds = builder.build();
                    // Uses 40 dp padding on all sides; a null result falls back to the current
                    // zoom.
                    Pair<Float, LatLng> result = aMap.calculateZoomToSpanLevel(DensityUtil.dp2px(appContext, 40),
                            DensityUtil.dp2px(appContext, 40), DensityUtil.dp2px(appContext, 40), DensityUtil.dp2px(appContext, 40),
                            bounds.southwest, bounds.northeast);
                    if (result != null) {
                        return result.first;
                    } else {
                        return currentZoom;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentZoom;
    }

    /**
     * Destroys every backup overlay before clearing the list, so no grey routes or bubbles stay on
     * the map.
     */
    private void clearRouteOverlays() {
        for (RouteOverLay overlay : backupOverlays) {
            overlay.destroy();
        }
        backupOverlays.clear();
    }

    /**
     * Unhooks map and navigator listeners and destroys every overlay this controller made. It
     * stops the zoom scheduler and drops pending show-mode resets so no later callback touches the
     * released map.
     */
    public void release() {
        aMap.setOnMapTouchListener(null);
        aMap.setOnPolylineClickListener(null);
        aMap.setOnMarkerClickListener(null);
        aMap.setOnCameraChangeListener(null);
        aMapNavi.removeAMapNaviListener(this);

        if (cameraOverlay != null) {
            cameraOverlay.recycle();
        }
        if (carOverlay != null) {
            carOverlay.clear();
        }
        if (routeOverlay != null) {
            routeOverlay.destroy();
        }
        clearRouteOverlays();
        if (null != scheduler) {
            // shutdownNow stops the zoom animation ticks that run() posts from the scheduler
            // thread.
            scheduler.shutdownNow();
        }
        uiHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Sets the car's destination from the path end. With refresh set, it also places the car on
     * the path start, heading toward the path's second coordinate, so the coordinate list needs at
     * least two points. It does nothing without a path or car overlay.
     */
    private void updateCarOverlay(boolean refresh) {
        AMapNaviPath path = aMapNavi.getNaviPath();
        if (path == null || carOverlay == null) {
            return;
        }
        NaviLatLng point = path.getStartPoint();
        if (refresh && point != null && path.getEndPoint() != null) {
            //调用导航时车标位置
            float bearing = AMapNaviUtils.getBearing(point, path.getCoordList().get(1));
            carOverlay.updatePosition(point.getLatitude(), point.getLongitude(), bearing);
        }
        if (path.getEndPoint() != null) {
            LatLng endPoint = new LatLng(path.getEndPoint().getLatitude(), path.getEndPoint().getLongitude());
            carOverlay.setDestination(endPoint);
        }
    }

    /**
     * Draws a 10 px debug line through the points, red when selected and blue otherwise.
     */
    private void drawPolyline(List<NaviLatLng> points, boolean selected) {
        PolylineOptions options = new PolylineOptions();
        options.width(10).color(Color.parseColor(selected ? "#FF0000" : "#0000FF"));
        for (NaviLatLng p : points) {
            options.add(new LatLng(p.getLatitude(), p.getLongitude()));
        }
        aMap.addPolyline(options);
    }

    /**
     * Debug drawing of the main path: even-indexed links in each step are red and odd ones blue,
     * with each coordinate marked by a dot.
     */
    private void drawAllLinks() {
        for (int i = 0; i < aMapNavi.getNaviPath().getStepsCount(); i++) {
            AMapNaviStep step = aMapNavi.getNaviPath().getSteps().get(i);
            for (int j = 0; j < step.getLinks().size(); j++) {
                AMapNaviLink link = step.getLinks().get(j);
                drawPolyline(link.getCoords(), j % 2 == 0);
                drawPoints(link.getCoords());
            }
        }
    }

    /**
     * Adds a black circle of radius 1 at each coordinate.
     */
    private void drawPoints(List<NaviLatLng> points) {
        for (NaviLatLng p : points) {
            CircleOptions options = new CircleOptions();
            options.center(new LatLng(p.getLatitude(), p.getLongitude()));
            options.fillColor(Color.parseColor("#000000"));
            options.radius(1);
            aMap.addCircle(options);
        }
    }

    /**
     * Elapsed-realtime time of the last bubble refresh in follow mode; 0 lets the next camera stop
     * refresh at once.
     */
    private long lastCameraFinishTime = 0L;

    /**
     * Clearing the timestamp makes the next camera stop redraw bubbles immediately. Switching to
     * mode 1 also starts the countdown back to follow mode.
     */
    private void onMapTouch(MotionEvent ev) {
        lastCameraFinishTime = 0L;
        naviView.onMapTouch(ev);
        setShowMode(1);
    }

    /**
     * Finds the backup overlay whose bubble marker carries the same path id object as the clicked
     * marker and makes that path the main one. It returns true in every case, so the map's default
     * marker click handling never runs.
     */
    private boolean onBubbleClick(Marker marker) {
        naviView.onMarkerClick(marker);
        for (int i = 0; i < backupOverlays.size(); i++) {
            RouteOverLay overlay = backupOverlays.get(i);
            if (overlay.getBubbleMarker() != null && marker.getObject() != null && marker.getObject().equals(overlay.getBubbleMarker().getObject())) {
                long overlayID = (Long) overlay.getBubbleMarker().getObject();
                aMapNavi.selectMainPathID(overlayID);
                LogExtKt.log(TAG, "司机切换至备选路线");
                return true;
            }
        }
        return true;
    }

    /**
     * Marks arrival so the traffic bar shows a finished trip. It lets the route overlay show its
     * arrived state, removes camera markers and stops the car following the camera.
     */
    private void handleArrival() {
        arrived = true;
        if (routeOverlay != null) {
            routeOverlay.onArriveDestination();
        }
        if (cameraOverlay != null) {
            cameraOverlay.clearMarkers();
        }
        if (carOverlay != null) {
            carOverlay.setFollowMode(false);
        }
    }

    /**
     * Redraws the turn arrow only when the current step differs from lastStep, so repeated
     * progress on the same step costs nothing. Without progress info it returns at once.
     */
    private void updateArrow() {
        if (innerNaviInfo == null) {
            return;
        }
        if (lastStep != innerNaviInfo.getCurStep()) {
            lastStep = innerNaviInfo.getCurStep();
            if (routeOverlay != null) {
                List<NaviLatLng> arrowPoints = routeOverlay.getArrowPoints(innerNaviInfo.getCurStep());
                if (arrowPoints != null && arrowPoints.size() > 0) {
                    routeOverlay.drawArrow(arrowPoints);
                }
            }
        }
    }

    /**
     * Maps a tapped polyline to the backup overlay that owns it by id and asks the navigator to
     * switch to that path; taps on other polylines are ignored.
     */
    private void onPolylineClick(Polyline polyline) {
        for (int i = 0; i < backupOverlays.size(); i++) {
            RouteOverLay overlay = backupOverlays.get(i);
            if (overlay.getPolylineIdList().contains(polyline.getId())) {
                aMapNavi.selectMainPathID(overlay.getAMapNaviPath().getPathid());
                LogExtKt.log(TAG, "司机切换至备选路线");
                return;
            }
        }
    }

    /**
     * Rebuilds the main route overlay only when the navigator returns a different path object. The
     * rect from the view's margins is stored in the options, and calcZoomForLink and zoomToRoute
     * later read it as padding. With auto overview enabled, each new path switches to overview
     * mode.
     */
    private void updateRouteOverlay() {
        AMapNaviPath path = aMapNavi.getNaviPath();
        if (path != null && path != lastNaviPath) {
            this.lastNaviPath = path;
            if (routeOverlay != null) {
                routeOverlay.destroy();
            }
            routeOverlay = new RouteOverLay(aMap, path, appContext);
            RouteOverlayOptions options = new RouteOverlayOptions();
            options.setArrowColor(Color.parseColor("#FFFFFF"));
            options.setTurnArrowIs3D(true);
            options.setArrowSideColor(Color.parseColor("#5A9FFA"));
            options.setSmoothTraffic(smoothTraffic.getBitmap());
            options.setJamTraffic(jamTraffic.getBitmap());
            options.setVeryJamTraffic(veryJamTraffic.getBitmap());
            options.setSlowTraffic(slowTraffic.getBitmap());
            options.setNormalRoute(normalRoute.getBitmap());
            options.setUnknownTraffic(unknownTraffic.getBitmap());
            options.setPassRoute(passRoute.getBitmap());
            options.setFairWayRes(fairWay.getBitmap());
            options.setPassFairRoute(passFairRoute.getBitmap());
            options.setLineWidth(DensityUtil.dp2px(appContext, 32));
            // The margins stored here act as padding for both overview fitting and follow-mode
            // zoom.
            options.setRect(naviView.getNaviViewOptions().getRouteOverlayMargin(new Rect()));
            routeOverlay.setRouteOverlayOptions(options);
            routeOverlay.setNaviArrowVisible(true);
            routeOverlay.setArrowOnRoute(false);
            routeOverlay.setLightsVisible(true);
            // 显示走过路段
            routeOverlay.setPassRouteVisible(true);
            routeOverlay.setRouteOverlayVisible(true);
            routeOverlay.setStartPointBitmap(naviView.getNaviViewOptions().getStartBitmap());
            routeOverlay.setWayPointBitmap(naviView.getNaviViewOptions().getWayBitmap());
            routeOverlay.setEndPointBitmap(naviView.getNaviViewOptions().getEndBitmap());
            routeOverlay.addToMap();
            // Draws passed and remaining parts from the last known fix; before any fix,
            // lastLocation is null.
            routeOverlay.updatePolyline(lastLocation);
            if (naviView.getNaviViewOptions().isAutoDisplayOverview()) {
                setShowMode(2);
            }
        }
    }

    /**
     * Sends total length, remaining distance and traffic segments to the view. After arrival the
     * remaining distance is 0. Without progress info both values equal the full path length, and
     * otherwise they are the travelled-path length and remaining distance.
     */
    private void updateTrafficInfo() {
        AMapNaviPath path = aMapNavi.getNaviPath();
        if (path != null) {
            List<AMapTrafficStatus> status = path.getTrafficStatuses();
            int total = path.getAllLength(), current = 0;
            if (!arrived) {
                if (innerNaviInfo != null) {
                    total = innerNaviInfo.getTravelRealPathLength();
                    current = innerNaviInfo.getPathRetainDistance();
                } else {
                    current = path.getAllLength();
                }
            }
            naviView.updateTrafficStatus(total, current, status);
        }
    }

    private BitmapDescriptor bubbleToDescriptor(MultiRouteBubble bubble) {
        return BitmapDescriptorFactory.fromView(bubble);
    }

    /**
     * On a new main path, the arrow check runs against the old step before lastStep is reset, so
     * the next progress update always draws the arrow for the new path.
     */
    @Override
    public void onUpdateNaviPath() {
        LogExtKt.log(TAG, "onUpdateNaviPath");
        updateRouteOverlay();
        updateArrow();
        lastStep = -1;
        updateCarOverlay(false);
        updateTrafficInfo();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        onCameraZoom(cameraPosition);
    }

    /**
     * In follow mode, camera stops are frequent, so bubble refreshes are limited to one per 2000
     * ms; in other modes every stop refreshes them.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (carOverlay != null && carOverlay.isFollowMode()) {
            long current = SystemClock.elapsedRealtime();
            if (current - lastCameraFinishTime > 2000) {
                lastCameraFinishTime = current;
                updateBubbles();
            }
        } else {
            updateBubbles();
        }
    }

    @Override
    public void onArriveDestination() {
        Log.d(TAG, "onArriveDestination");
        handleArrival();
    }

    @Override
    public void onArrivedWayPoint(int i) {
        Log.d(TAG, "onArrivedWayPoint");
    }

    /**
     * Only the error code is forwarded to the view.
     */
    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult routeResult) {
        naviView.onCalculateRouteFailure(routeResult.getErrorCode());
    }

    @Override
    public void onCalculateRouteFailure(int i) {
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult routeResult) {
        naviView.onCalculateRouteSuccess(routeResult);
    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    /**
     * Treated like arrival, so the end of simulated navigation leaves the same overlays and state.
     */
    @Override
    public void onEndEmulatorNavi() {
        LogExtKt.log(TAG, "onEndEmulatorNavi...");
        handleArrival();
    }

    @Override
    public void onGetNavigationText(int i, String s) {
        Log.d(TAG, "onGetNavigationText:" + i + s);
        naviView.onGetNavigationText(i, s);
    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {
        Log.d(TAG, "onGpsOpenStatus");
    }

    @Override
    public void onGpsSignalWeak(boolean b) {
        LogExtKt.log(TAG, "手机GPS信号弱:" + b);
    }

    @Override
    public void onInitNaviFailure() {
        Log.d(TAG, "onInitNaviFailure");
    }

    /**
     * Tells the view GPS status 1 once navigation is ready.
     */
    @Override
    public void onInitNaviSuccess() {
        Log.d(TAG, "onInitNaviSuccess");
        naviView.updateGpsStatus(1);
    }

    /**
     * Stores main-path progress, redraws the arrow and traffic bar, and then runs two steps. When
     * auto zoom is on, it sets a new zoom target for the animation ticks. It then tracks not-avoid
     * restrictions on the route.
     */
    @Override
    public void onInnerNaviInfoUpdate(InnerNaviInfo innerNaviInfo) {
        this.innerNaviInfo = innerNaviInfo;
        updateArrow();
        updateTrafficInfo();

        if (naviView.getNaviViewOptions().isAutoZoom()) {
            // The view's zoom is the fallback target when no location or link index is known.
            float targetZoom = naviView.getZoom();
            int nextLinkIndex = innerNaviInfo.getCurLink();
            int nextStepIndex = innerNaviInfo.getCurStep();
            if (lastLocation != null && nextLinkIndex != -1) {
                targetZoom = calcZoomForLink(lastLocation.getCoord(), nextStepIndex, nextLinkIndex);
            }
            // A target of exactly -1 freezes the animation by zeroing the step.
            if (targetZoom == -1) {
                zoomStep = 0;
            } else {
                if (targetZoom < MIN_ZOOM) {
                    targetZoom = MIN_ZOOM;
                } else if (targetZoom > MAX_ZOOM) {
                    targetZoom = MAX_ZOOM;
                }
                // Dividing by 20 while ticks stop after 10 means each target moves the zoom
                // halfway: from 16 toward 18, each tick adds 0.1 and the zoom ends at 17.
                // Resetting the index restarts the ticks.
                zoomStep = (targetZoom - currentZoom) / 20;
                zoomStepIndex = 0;
            }
            try {
                // The scheduler is created only once; later targets only change zoomStep and
                // zoomStepIndex.
                if (null == scheduler) {
                    scheduler = new ScheduledThreadPoolExecutor(1,
                            new BasicThreadFactory.Builder().namingPattern("caroverlay-schedule-pool-%d").daemon(true).build());
                    scheduler.scheduleAtFixedRate(this, 0, 1000 / ZOOM_ANIM_STEPS, TimeUnit.MILLISECONDS);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        // 避让
        if (innerNaviInfo.getNotAvoidInfo() != null
                && (innerNaviInfo.getNotAvoidInfo().forbidType != -1 || innerNaviInfo.getNotAvoidInfo().type != 0)) {
            notAvoidInfo = innerNaviInfo.getNotAvoidInfo();
        } else if (notAvoidInfo != null && routeOverlay != null) {
            routeOverlay.handlePassLimitAndForbidden(innerNaviInfo.getNotAvoidInfo());
            innerNaviInfo.setNotAvoidInfo(null);
            Log.e(TAG, "handlePassLimitAndForbidden");
        }
    }

    /**
     * Stores the fix, advances the route overlay's passed section, moves the car to the fix's
     * position and bearing, and forwards the fix to the view.
     */
    @Override
    public void onLocationChange(AMapNaviLocation location) {
        long now = SystemClock.elapsedRealtime();
        // Log throttling is independent of the updates below, which run for every fix.
        if (now - lastLocationLogTime > 1000) {
            lastLocationLogTime = now;
            NaviLatLng coord = location.getCoord();
            LogExtKt.log(TAG, "onLocationChange :" + coord.getLongitude() + ","
                    + coord.getLatitude() + "," + location.getTime());

        }
        lastLocation = location;
        if (routeOverlay != null && location != null) {
            routeOverlay.updatePolyline(location);
        }
        if (carOverlay != null && location != null) {
            carOverlay.updatePosition(location.getCoord().getLatitude(), location.getCoord().getLongitude(), location.getBearing());
        }
        naviView.onLocationChange(location);
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        Log.d(TAG, "onNaviInfoUpdate...");
        naviView.onNaviInfoUpdate(naviInfo);
    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData data) {
        LogExtKt.log(TAG, "onNaviRouteNotify");
    }

    @Override
    public void onPlayRing(int i) {
        Log.d(TAG, "onPlayRing");
    }

    /**
     * A recalculation invalidates main-path progress and the drawn arrow step until the next
     * progress update; camera markers are cleared too.
     */
    @Override
    public void onReCalculateRouteForTrafficJam() {
        Log.d(TAG, "onReCalculateRouteForTrafficJam");
        innerNaviInfo = null;
        lastStep = -1;
        if (cameraOverlay != null) {
            cameraOverlay.clearMarkers();
        }
    }

    @Override
    public void onReCalculateRouteForYaw() {
        Log.d(TAG, "onReCalculateRouteForYaw");
        innerNaviInfo = null;
        lastStep = -1;
        if (cameraOverlay != null) {
            cameraOverlay.clearMarkers();
        }
    }

    @Override
    public void onSelectRouteId(int i) {
        LogExtKt.log(TAG, "onSelectRouteId:" + i);
    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] infos) {
        Log.d(TAG, "onServiceAreaUpdate");
    }

    @Override
    public void onStartNavi(int i) {
        Log.d(TAG, "onStartNavi");
        arrived = false;
    }

    @Override
    public void onStopNavi() {
        LogExtKt.log(TAG, "onStopNavi...");
    }

    @Override
    public void onSuggestChangePath(long oldId, long newId, int reason, String str) {
        LogExtKt.log(TAG, "有推荐切换路线." + str);
    }

    /**
     * Rebinds and recolours the main route only when traffic segments exist. The traffic bar is
     * refreshed either way.
     */
    @Override
    public void onTrafficStatusUpdate() {
        AMapNaviPath path = aMapNavi.getNaviPath();
        if (routeOverlay != null && path != null) {
            List<AMapTrafficStatus> statusList = path.getTrafficStatuses();
            if (statusList != null && statusList.size() > 0) {
                routeOverlay.setAMapNaviPath(path);
                routeOverlay.setTrafficLine(true);
                routeOverlay.updatePolyline(lastLocation);
            }
        }
        updateTrafficInfo();
    }

    /**
     * The raw strength value is passed to the view unchanged.
     */
    @Override
    public void onUpdateGpsSignalStrength(int i) {
        LogExtKt.log(TAG, "GPS信号更新:" + i);
        naviView.updateGpsStatus(i);
    }

    @Override
    public void onUpdateTmcStatus(NaviCongestionInfo info) {

    }

    /**
     * Camera markers are drawn only after initOverlays has created the camera overlay; the view is
     * notified regardless.
     */
    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] cameraInfos) {
        if (cameraOverlay != null) {
            cameraOverlay.updateCameras(aMap, cameraInfos);
        }
        naviView.updateCameraInfo(cameraInfos);
    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo startCameraInfo, AMapNaviCameraInfo endCameraInfo,
            int status) {
        naviView.updateIntervalCameraInfo(startCameraInfo, endCameraInfo, status);
    }

    /**
     * Sets crossShowing so calcZoomForLink reserves space for the cross image until hideCross.
     */
    @Override
    public void showCross(AMapNaviCross amapNaviCross) {
        Log.e(TAG, amapNaviCross.getWidth() + ", " + amapNaviCross.getHeight());
        crossShowing = true;
        naviView.showCross(amapNaviCross);
    }

    @Override
    public void hideCross() {
        crossShowing = false;
        naviView.hideCross();
    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] amapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {
        naviView.showLaneInfo(aMapLaneInfo);
    }

    @Override
    public void hideLaneInfo() {
        naviView.hideLaneInfo();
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

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    /**
     * Rebuilds the per-path progress map from scratch, so paths absent from this update lose their
     * remaining values. A repeated path id keeps the last entry.
     */
    @Override
    public void onInnerNaviInfoUpdate(InnerNaviInfo[] innerNaviInfos) {
        pathInfoMap.clear();
        for (InnerNaviInfo info : innerNaviInfos) {
            pathInfoMap.put(info.getPathId(), info);
        }
    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {
        crossShowing = true;
        naviView.showModeCross(aMapModelCross);
    }

    @Override
    public void hideModeCross() {
        crossShowing = false;
        naviView.hideModeCross();
    }

    /**
     * Records the camera zoom for the animation and view. It shows cameras, lights and arrows only
     * above zoom 13.8. cameraOverlay must already exist, so camera changes must not arrive before
     * initOverlays.
     */
    public void onCameraZoom(CameraPosition cameraPosition) {
        currentZoom = cameraPosition.zoom;
        naviView.setZoom(currentZoom);
        boolean inDetailMode = cameraPosition.zoom > 13.8f ? true : false;
        cameraOverlay.setCamerasVisible(inDetailMode);
        if (routeOverlay != null) {
            routeOverlay.setLightsVisible(inDetailMode);
            routeOverlay.setNaviArrowVisible(inDetailMode);
        }
    }

    /**
     * Places the map's centre at fractions of the map view, for example 0.5 x 1080 px gives x 540.
     * It moves the car to the same screen point.
     */
    public void setCenterPoint() {
        int centerX = (int) (mapView.getWidth() * naviView.getNaviViewOptions().getMapCenterX());
        int centerY = (int) (mapView.getHeight() * naviView.getNaviViewOptions().getMapCenterY());
        aMap.setPointToCenter(centerX, centerY);
        if (carOverlay != null) {
            carOverlay.recenterCar(centerX, centerY);
        }
    }

    /**
     * Other values only store the mode and leave the car overlay as it is.
     */
    public void setDirectionMode(int mode) {
        this.directionMode = mode;
        if (carOverlay != null) {
            if (mode == 0) {
                carOverlay.followCarHeading();
            } else if (mode == 1) {
                carOverlay.resetNorthUp();
            }
        }
    }

    /**
     * Applies a show mode: 0 follow, 1 free browse, 2 route overview. The view hears only actual
     * changes. Render FPS is 10 in follow mode, and any non-zero mode restarts the countdown back
     * to mode 0 when auto reset is enabled, so repeated touches keep postponing it.
     */
    public void setShowMode(int mode) {
        boolean naviMode = mode == 0;
        if (showMode != mode) {
            naviView.onNaviViewShowMode(mode);
        }
        showMode = mode;
        if (aMap != null) {
            aMap.setRenderFps(naviMode ? 10 : -1);
        }
        if (carOverlay != null) {
            carOverlay.setFollowMode(naviMode);
        }
        if (mode == 2) {
            zoomToRoute();
        }
        // Removing the pending message first means at most one reset is queued, and entering mode
        // 0 cancels it.
        uiHandler.removeMessages(MSG_RESET_SHOW_MODE);
        if (!naviMode && autoResetEnabled) {
            uiHandler.sendEmptyMessageDelayed(MSG_RESET_SHOW_MODE, resetDelayMs);
        }
    }

    public int getShowMode() {
        return showMode;
    }

    /**
     * Runs on the scheduler thread every 100 ms and hops to the UI thread for map access. Each
     * tick adds zoomStep until ZOOM_ANIM_STEPS ticks have run and then does nothing until a new
     * target resets the index. The camera moves only while the car is in follow mode.
     */
    @Override
    public void run() {
        uiHandler.post(() -> {
            if (zoomStepIndex < ZOOM_ANIM_STEPS) {
                currentZoom += zoomStep;
                naviView.setZoom(currentZoom);
                // This runs on the UI thread and needs carOverlay to be set, which initOverlays
                // does.
                if (carOverlay.isFollowMode()) {
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(currentZoom));
                }
                zoomStepIndex++;
            }
        });
    }

    /**
     * Fits the whole path, plus any overview point from the view options, inside the overlay rect
     * margins with a 500 ms animation. Returns without moving if the route overlay, the path, its
     * bounds or the rect is missing.
     */
    public void zoomToRoute() {
        if (routeOverlay == null
                || aMapNavi.getNaviPath() == null
                || aMapNavi.getNaviPath().getBoundsForPath() == null) {
            return;
        }
        RouteOverlayOptions options = routeOverlay.getRouteOverlayOptions();
        if (options == null || options.getRect() == null) {
            return;
        }
        LatLngBounds bounds = aMapNavi.getNaviPath().getBoundsForPath();
        if (naviView.getNaviViewOptions().getOverviewPoint() != null) {
            bounds = bounds.including(naviView.getNaviViewOptions().getOverviewPoint());
        }
        Rect rect = options.getRect();
        CameraUpdate update = CameraUpdateFactory.newLatLngBoundsRect(bounds, rect.left, rect.right, rect.top, rect.bottom);
        aMap.animateCamera(update, 500, null);
    }

    /**
     * Holds the controller weakly so a queued delayed reset does not keep it alive; messages
     * arriving after it is collected are dropped.
     */
    public static class UiHandler extends Handler {
        private WeakReference<NaviUIController> controllerRef;

        public UiHandler(NaviUIController controller) {
            controllerRef = new WeakReference<>(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            NaviUIController controller = controllerRef.get();
            if (controller == null) {
                return;
            }
            if (msg.what == MSG_RESET_SHOW_MODE) {
                controller.setShowMode(0);
            }
        }
    }

    /**
     * Must run after construction and before camera or zoom callbacks. It creates the camera and
     * car overlays, loads auto-lock settings and only then registers for navigation events. If
     * auto lock is on and no reset is pending, follow mode is restored after 1500 ms.
     */
    public void initOverlays() {
        this.resetDelayMs = naviView.getNaviViewOptions().getLockMapDelayed();
        this.autoResetEnabled = naviView.getNaviViewOptions().isAutoLockCar();
        this.cameraOverlay = new AMapCameraOverlay(appContext);
        carOverlay = new CarOverlay(appContext, mapView, naviView);
        carOverlay.setLockZoom(false);
        carOverlay.setCarIcon(naviView.getNaviViewOptions().getCarBitmap());
        carOverlay.setCarVisible(true);
        aMapNavi.addAMapNaviListener(this);
        if (autoResetEnabled) {
            if (!uiHandler.hasMessages(MSG_RESET_SHOW_MODE)) {
                uiHandler.sendEmptyMessageDelayed(MSG_RESET_SHOW_MODE, 1500L);
            }
        }
    }
}
