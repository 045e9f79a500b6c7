/*
 * Drives the cruise map: it takes one map from the host view and layers onto it the car locator, a
 * pinned location marker, two mutually exclusive heat layers, fence outlines and polygons, task
 * and activity fences, queue bubbles, and a dispatched order's destination marker and route line.
 * The constructor runs initMap at once, which sets up the map, locator, gesture and camera
 * listeners, both heat helpers and the shared info window, so later calls rely on those fields
 * being set. Each overlay family is kept in its own field or list so it can be removed before it
 * is redrawn. The car marker's info window is shared by the order countdown, fence callouts and
 * queue-rank text, and a gesture timer recenters the camera five seconds after the finger lifts.
 * The host must forward create, pause, resume and destroy through the onMap methods.
 */
package cruise.map;

import app.common.DensityUtils;
import app.common.EmptyUtils;
import app.common.Logger2;
import app.common.RxTimerUtil;
import api.ApiUrls;
import app.dispatch.DriverTaskManager;
import app.map.camera.CameraPosition2;
import app.navigation.RouteInfo;
import app.tracking.EventTracker;
import toast.ToastUtils;
import com.melberen.common.ApplicationKt;
import com.briletia.car.driver.data.dict.DriverAppStrategy;
import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.entity.activity.AiOrderTaskEntity;
import com.briletia.car.driver.home.entity.activity.DriverActivityEntity;
import com.briletia.car.driver.home.entity.activity.FormatDriverActivityFenceEntity;
import com.briletia.car.driver.home.entity.fence.TrafficFenceItemEntity;
import com.briletia.car.driver.home.entity.task.DriverTaskEntity;
import com.briletia.car.driver.home.entity.task.FormatDriverTaskFenceEntity;
import com.briletia.car.driver.home.entity.task.MyTaskEntity;
import com.briletia.car.driver.home.heatmap.HeatMapTracker;
import com.briletia.car.driver.home.heatmap.data.AwareHeatDataResponse;
import com.briletia.car.driver.home.heatmap.data.HomeSupplyDemandDataResponse;
import com.briletia.car.driver.home.heatmap.data.SupplyDemandMapData;
import com.briletia.car.driver.home.heatmap.data.SupplyDemandMapType;
import com.briletia.car.driver.home.heatmap.view.HeatMapViewHelper;
import com.briletia.car.driver.home.heatmap.view.HeatMapViewHelper2;
import com.briletia.car.driver.home.index.fence.FenceUtils;
import com.briletia.car.driver.home.index.work.DriverWorkManager;
import com.briletia.car.driver.home.smartcruise.AiOrderLocationInfoWindow;
import com.briletia.car.driver.home.smartcruise.CruiseTaskManager;
import com.briletia.car.driver.home.smartcruise.SmartCruiseMapView;
import com.briletia.car.driver.mapbiz.T3MapFactory;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.driver.map.utils.ArrowLinearLayout2;
import com.briletia.lib.data.entity.CoordinateEntity;
import com.briletia.lib.data.entity.FenceEntity;
import com.briletia.lib.order.IOrderRouteService;
import com.briletia.lib.route.ITTSRouteService;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import map.overlay.MapOptions;
import map.overlay.MapView3;
import map.overlay.Marker2;
import map.overlay.MyLocationController;
import map.overlay.Polygon2;
import map.overlay.PolylineOverlay;
import map.overlay.T3Map;
import me.jessyan.autosize.utils.AutoSizeUtils;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Implements SmartCruiseMapView so the cruise task flow can draw and clear the order route, update
 * the order marker's time and title, and read supply-demand data through this scene.
 */
public class CruiseMapScene implements SmartCruiseMapView {
    /**
     * Tag passed to every Logger2 call in this class, so this scene's map log lines can be
     * filtered.
     */
    public static final String SCENE_TAG = "CruiseMapScene";
    /**
     * Host view: the map is taken from it in initMap, and its lifecycle calls are forwarded by
     * onMapCreate, onMapPause, onMapResume and onMapDestroy.
     */
    public final MapView3 mapHost;
    public final Fragment fragment;
    public final Context context;
    /**
     * Set once in initMap; every marker, polyline and polygon in this class is added to and
     * removed from this map.
     */
    public T3Map map;
    /**
     * Supplies the car marker that anchors cruiseInfoWindow; its callback retries a countdown that
     * could not be shown before the marker existed.
     */
    public MyLocationController carLocator;
    /**
     * Pin placed by showLocationAt; while it is non-null the idle timer does not recenter the
     * camera, and resetCamera removes it.
     */
    public Marker2 locationMarker;
    /** 展示派单订单目的地*/
    public Marker2 orderMarker;

    /** 展示派单路线*/
    public PolylineOverlay orderFence;
    /** 电子围栏*/
    public List<PolylineOverlay> orderFences = new ArrayList<>();
    /**
     * Info window of orderMarker, created in showOrderMarker and set to null by clearMap;
     * showTimeAndTitle writes the time into it.
     */
    public AiOrderLocationInfoWindow orderMarkerOverlay;
    /**
     * Supply-demand layer; showAwareHeat clears it and showSupplyDemand fills it, so only one of
     * the two heat layers is drawn at a time.
     */
    public HeatMapViewHelper2 heatMapHelper;
    /**
     * Aware-heat layer; it also receives every camera change so it can follow the viewport.
     */
    public HeatMapViewHelper heatMapRenderer;
    public CruiseInfoWindow cruiseInfoWindow;
    /**
     * Countdown timer; any running one is disposed before a new one starts and again in
     * onMapDestroy.
     */
    public Disposable countdownSubscription;
    /**
     * Order id and end time kept only while a countdown waits for the car marker to exist; both
     * are reset after the info window is shown.
     */
    public String pendingOrderId;
    public long pendingEndMillis;

    @Nullable
    public HomeSupplyDemandDataResponse supplyDemandData;
    @Nullable
    public SupplyDemandMapType supplyDemandType = null;
    @Nullable
    public CameraPosition2 lastCamera = null;
    /**
     * Dashed outline polylines per fence uuid, filled only for fences whose line type is not 0;
     * removeFenceOverlays takes the entry out together with its overlays.
     */
    public final Map<String, List<PolylineOverlay>> circlesByFenceUuid = new HashMap<>();
    /**
     * Fill polygons per fence uuid; while any entry exists, showQueueRank shows nothing.
     */
    public final Map<String, List<Polygon2>> polygonsByFenceUuid = new HashMap<>();

    /**
     * Task and activity overlays are redrawn as whole sets by drawMyTasks and drawActivityFences,
     * which empty these lists first.
     */
    public List<PolylineOverlay> taskFences=new ArrayList<>();
    public List<Marker2> taskMarkers=new ArrayList<>();
    public List<PolylineOverlay> activityFences=new ArrayList<>();
    public List<Marker2> activityMarkers=new ArrayList<>();
    /**
     * Bubble markers from drawTrafficBubbles; drawScopeAreas removes them too, so redrawing the
     * scope areas also drops the bubbles.
     */
    public List<Marker2> trafficBubbleMarkers = new ArrayList<>();

    // 5秒没有操作地图，定位到自己位置，回弹车位
    public static final int HIDE_INFO_MSG = 2021;
    /**
     * Delay after the finger lifts before hideHandler may recenter the camera.
     */
    public static final long HIDE_DELAY_MS = 5000;
    /**
     * Used in dp as the stroke width of the locator's style.
     */
    public static final float CALLOUT_RADIUS_DP = 10f;

    /**
     * Field initializers, hideHandler among them, run before this body, so the listeners set up by
     * initMap can use the handler.
     */
    public CruiseMapScene(Context context, MapView3 mapHost, Fragment fragment) {
        this.context = context;
        this.mapHost = mapHost;
        this.fragment = fragment;
        initMap();
    }

    /**
     * Clears the supply-demand overlays and data first so only the aware heat layer is left; the
     * response is passed to the renderer as it is, even when null.
     */
    public void showAwareHeat(@Nullable AwareHeatDataResponse data) {
        clearHeatMapData();
        heatMapRenderer.render(map, data);
    }

    /**
     * Clears the aware heat overlays, then stores the response and the type the helper derives
     * from it; that type is reported with each gesture in the camera listener.
     */
    public void showSupplyDemand(@Nullable HomeSupplyDemandDataResponse data) {
        clearHeatMapRenderer();
        supplyDemandData = data;
        supplyDemandType = heatMapHelper.updateFromResponse(data);
    }

    /**
     * Keeps the order id and end time before the marker check, so when the car marker is missing
     * they stay set and resumePendingCountdown can replay this call once the locator reports.
     */
    public void startPendingCountdown(String orderId, long endMillis) {
        pendingOrderId = orderId;
        pendingEndMillis = endMillis;
        Marker2 marker = carLocator.getMarker();
        if (marker == null) return;

        // The order link opens the order detail page; the end time and adapter are set before the
        // window is shown so it renders this order.
        cruiseInfoWindow.setOnOrderClick(() -> openOrderDetail(orderId));
        cruiseInfoWindow.setEndTime(endMillis);
        map.setInfoWindowAdapter(cruiseInfoWindow);

        // Only one countdown may run: an earlier timer is disposed before a new one is subscribed.
        if (countdownSubscription != null && !countdownSubscription.isDisposed()) {
            countdownSubscription.dispose();
        }

        // Whole seconds left, passed on as whole minutes: an end five minutes ahead gives 300
        // seconds and 5 as the second argument, 45 seconds gives 0, and an end already past
        // finishes the countdown at once with no timer.
        long totalSeconds = (endMillis - System.currentTimeMillis()) / 1000;
        if (totalSeconds > 0) {
            countdownSubscription = RxTimerUtil.intervalFlowable(60, (int) totalSeconds / 60)
                    .doOnNext(this::onCountdownTick).subscribe();
        } else {
            cruiseInfoWindow.finishCountdown();
        }

        // The pending values are cleared only after the window is shown, since the early return
        // above must keep them for a retry.
        marker.showInfoWindow();
        pendingOrderId = null;
        pendingEndMillis = 0;
    }

    /**
     * Opens the normal order page through the order route service; it returns null to fit the
     * Unit-returning Kotlin callback the info window takes.
     */
    public static Unit openOrderDetail(String orderId) {
        ((IOrderRouteService) ARouter.getInstance()
                .build("/order/service").navigation()).openNormalOrder(orderId);
        return null;
    }

    /**
     * Each timer emission calls finishCountdown on the info window; the emitted number is not
     * used.
     */
    private void onCountdownTick(Integer number) throws Exception {
        cruiseInfoWindow.finishCountdown();
    }

    /**
     * Shows the fence's callout text in the car marker's info window, built with the false flag
     * that sets it apart from the queue-rank content.
     */
    public final void showCallout(FenceEntity entity) {
        if (carLocator.getMarker() == null) return;
        Marker2 marker = carLocator.getMarker();
        if (marker == null) return;
        map.setInfoWindowAdapter(cruiseInfoWindow);
        String text = entity.getCalloutStyle().getText();
        cruiseInfoWindow.setContent(new CruiseInfoWindow.InfoContent(false, text));
        marker.showInfoWindow();
    }

    /**
     * Does nothing at all, not even the toast or speech, while any fence polygon is on the map;
     * otherwise the voice text is shown and spoken before the car marker is checked, so it plays
     * even when no window can be shown.
     */
    public void showQueueRank(String carPlateNo, String currentDate , int queuePosition, String voiceText) {
        if (!polygonsByFenceUuid.isEmpty()) return;
        if (!TextUtils.isEmpty(voiceText)) {
            ToastUtils.show(voiceText);
            ((ITTSRouteService) ARouter.getInstance()
                    .build("/tts/service").navigation()).speakText(voiceText);
        }
        Marker2 marker = carLocator.getMarker();
        if (marker == null) return;
        map.setInfoWindowAdapter(cruiseInfoWindow);
        // A missing date becomes an empty string, so the formatted text never contains the word
        // null.
        if (!EmptyUtils.isNotEmptyString(currentDate)) {
            currentDate = "";
        }
        // The string resource is filled with plate, date and queue position in that order, and the
        // content is built with the true flag.
        String text = String.format(fragment.getString(R.string.queue_rank_position), carPlateNo, currentDate, queuePosition);
        cruiseInfoWindow.setContent(new CruiseInfoWindow.InfoContent(true, text));
        marker.showInfoWindow();
    }

    @SuppressLint("ExceptionHandle")
    public void drawScopeAreas(List<FenceEntity> fenceList) {
        for (PolylineOverlay polylineOverlay : orderFences) {
            map.removePolyline(polylineOverlay);
        }
        orderFences.clear();
        Logger2.debugTagged(SCENE_TAG, "drawScopeArea, 画电子围栏");
        if (trafficBubbleMarkers != null) {
            for (Marker2 marker2 : trafficBubbleMarkers) {
                map.removeMarker(marker2);
            }
            trafficBubbleMarkers.clear();
        }

        if (EmptyUtils.isEmptyCollection(fenceList)) {
            return;
        }


        for (FenceEntity fence : fenceList) {
            // Fences whose shouldDraw is false are skipped whole; the check is not about single
            // scopes.
            if (fence != null && !fence.shouldDraw()) {
                // 不展示的围栏，不绘制
                continue;
            }

            // Each scope with points becomes its own dotted blue polyline 3 dp wide; scopes
            // without points are skipped.
            for (FenceEntity.Scope scope : fence.getFenceShape().getScopeList()) {
                if (EmptyUtils.isEmptyCollection(scope.getPoints())) {
                    continue;
                }
                ArrayList<T3LatLng> latLngsList = new ArrayList<>();
                for (FenceEntity.Point point : scope.getPoints()) {
                    latLngsList.add(new T3LatLng(point.getLatitude(), point.getLongitude()));
                }
                PolylineOverlay.PolylineOptions2 polyline = new PolylineOverlay.PolylineOptions2(latLngsList);
                polyline.setWidth(AutoSizeUtils.dp2px(context, 3));
                polyline.setColor(Color.parseColor("#3289FA"));
                polyline.setDotted(true);
                // Fences of type 6 get the traffic fence stroke texture on top of the dotted
                // style.
                if (fence.getType() == 6) {
                    // 电子排队围栏
                    polyline.setTextureIndexes(Arrays.asList(30, 30));
                    polyline.setTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_traffic_fence_stroke));
                }
                orderFences.add(map.addPolyline(polyline));
            }
        }
    }


    /**
     * Opens the queue rule dialog with a URL built from the format, the bubble's fence id and the
     * configured queue round seconds, logs the click, and returns true so the map takes the click
     * as handled.
     */
    private boolean onTrafficBubbleClick(TrafficFenceItemEntity item, Marker2 marker2) {
        ARouter.getInstance()
                .navigation(IOrderRouteService.class)
                .showQueueRuleDialog(
                        fragment.getParentFragmentManager(),
                        String.format(ApiUrls.getQueueRuleUrlFormat(), item.getFenceId(),
                                DriverAppStrategy.INSTANCE.localConfig().getFenceQueueRoundSeconds()),
                        false,
                        true,
                        CruiseMapScene::onOrderPageClosed
                );
        EventTracker.INSTANCE.trackEvent("B_109900200300102");
        return true;
    }

    /**
     * Passed as the dialog's close callback: logs an event and returns null for the Kotlin Unit
     * type.
     */
    public static Unit onOrderPageClosed() {
        EventTracker.INSTANCE.trackEvent("B_109902300000202");
        return null;
    }

    /**
     * Opens the common web page only when the task has a detail URL, but always returns true, so
     * the click is handled even without one.
     */
    public static boolean onTaskFenceClick(FormatDriverTaskFenceEntity task, Marker2 marker2) {
        if (!TextUtils.isEmpty(task.getDetailUrl())) {
            EventTracker.INSTANCE.trackEvent("B_109901900100702");
            ARouter.getInstance().build("/web/common")
                    .withString("common_key_url", task.getDetailUrl())
                    .navigation();
        }
        return true;
    }

    /**
     * Same flow as the task fence click, using the activity's detail URL.
     */
    public static boolean onActivityFenceClick(FormatDriverActivityFenceEntity activity, Marker2 marker2) {
        if (!TextUtils.isEmpty(activity.getDetailUrl())) {
            EventTracker.INSTANCE.trackEvent("B_109901900100702");
            ARouter.getInstance().build("/web/common")
                    .withString("common_key_url", activity.getDetailUrl())
                    .navigation();
        }
        return true;
    }

    /**
     * Chooses the action by what the marker title contains: invite or betting text opens the AI
     * order dialog, clears the time and puts the address back as title; offline task text opens
     * the offline dispatch dialog. Other titles do nothing, and the click is always handled.
     */
    private boolean onOrderMarkerClick(CoordinateEntity entity, Marker2 marker) {
        Logger2.infoTagged(SCENE_TAG, "onMarkerClick, title = " +marker.getTitle());
        if (marker.getTitle()!=null && (marker.getTitle().contains(context.getString(R.string.aiorder_invite_tip))
                || marker.getTitle().contains(context.getString(R.string.aiorder_betting_task_info_window_content)))){
            CruiseTaskManager.INSTANCE.showAiOrderDialog();
            orderMarkerOverlay.setTime("");
            this.orderMarker.setTitle(entity.getAddress());
            this.orderMarker.showInfoWindow();
        }else if (marker.getTitle()!=null && marker.getTitle().contains(context.getString(R.string.offline_task_tip))) {
            CruiseTaskManager.INSTANCE.showOfflineDispatchDialog();
        }

        return true;
    }

    /**
     * Must be called from the host's create step before the map is shown.
     */
    public final void onMapCreate(Bundle bundle) {
        mapHost.onCreate(bundle);
    }

    /**
     * Places the pin at the raw point, then animates it toward the point that the supply-demand
     * helper snaps it to.
     */
    public void showLocationAt(T3LatLng point) {
        updateLocationMarker(point);
        point = toMapCoordinate(point);
        locationMarker.setAnimation(heatMapHelper.createAnimation(context, point));
        locationMarker.startAnimation();
    }

    /**
     * Moves the existing pin unless it is null or already removed from the map; otherwise adds a
     * new pin with its info window turned off.
     */
    public void updateLocationMarker(T3LatLng car) {
        if (locationMarker != null && !locationMarker.isRemoved()) {
            locationMarker.setPosition(car);
        } else {
            Marker2.MarkerOptions2 options = new Marker2.MarkerOptions2(car);
            options.setIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_location_pin));
            options.setInfoWindowEnabled(false);
            locationMarker = map.addMarker(options);
        }
    }

    public final void onMapPause() {
        mapHost.onPause();
    }

    public final void onMapResume() {
        mapHost.onResume();
    }

    /**
     * The order matters: the timer and the pending recenter message are stopped first so neither
     * touches the map once the host is destroyed, then the locator is turned off, the host
     * destroyed and the overlays cleared.
     */
    public final void onMapDestroy() {
        if (countdownSubscription != null && !countdownSubscription.isDisposed()) {
            countdownSubscription.dispose();
        }
        hideHandler.removeMessages(HIDE_INFO_MSG);
        carLocator.deactivate();
        mapHost.onDestroy();
        clearWholeMap();
    }

    /**
     * Detaches the info window adapter before clearing every overlay, so no stale adapter renders
     * for later markers.
     */
    public final void clearWholeMap() {
        map.setInfoWindowAdapter(null);
        if (map != null) {
            map.clear();
        }
    }

    /**
     * Called once from the constructor; the listeners read heatMapRenderer and hideHandler only
     * when events arrive, so those helpers may be built after the listeners are registered.
     */
    public final void initMap() {

        map = mapHost.getMap();
        MapOptions options = new MapOptions(ApplicationKt.getContext());
        // Caps zoom at 17 and turns on lite mode before anything is drawn.
        options.setMaxZoom(17);
        options.setLiteMode(true);
        map.applyOptions(options);
        MyLocationController.MyLocationStyle2 myLocationStyle = new MyLocationController.MyLocationStyle2();
        // Anchors the car icon at the horizontal center and at 0.3 of its height.
        myLocationStyle.setAnchorV(0.3f);
        myLocationStyle.setAnchorU(0.5f);
        myLocationStyle.setIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_map_icon_car));
        // Colour int 0 is fully transparent, so the circle stroke and fill are invisible until
        // onDown sets another stroke value.
        myLocationStyle.setStrokeColor(0);
        myLocationStyle.setStrokeWidth(AutoSizeUtils.dp2px(context, CALLOUT_RADIUS_DP));
        myLocationStyle.setFillColor(0);
        myLocationStyle.setFollowMyLocation(true);
        carLocator = new MyLocationController(context, map,
                myLocationStyle);
        carLocator.setLocationSource(T3MapFactory.createPositionProvider(context));
        // Each time the locator reports, a countdown that had no marker before is retried.
        carLocator.setCallback(this::resumePendingCountdown);
        carLocator.activate();

        map.setOnMapGestureListener(new T3Map.OnMapGestureListener() {
            @Override
            public void onDown(float x, float y) {
                // A touch changes the stroke value and cancels any pending recenter; resetCamera
                // sets the stroke back to 0.
                carLocator.getOptions().setStrokeColor(1);
                hideHandler.removeMessages(HIDE_INFO_MSG);

                // 记录手势操作过程的位置
                lastCamera = map.getCamera();
            }

            @Override
            public void onUp(float x, float y) {
                // Lifting the finger starts the five-second recenter timer, which the next touch
                // down cancels again.
                hideHandler.sendEmptyMessageDelayed(HIDE_INFO_MSG, HIDE_DELAY_MS);
            }

            @Override
            public void onScroll(float x, float y) {
            }

            @Override
            public void onFling(float x, float y) {
            }

            @Override
            public void onSingleTap(float x, float y) {
            }

            @Override
            public void onDoubleTap(float x, float y) {
            }

            @Override
            public void onLongPress(float x, float y) {
            }

            @Override
            public void onMapStable() {
            }
        });

        map.setOnCameraChangeListener(new T3Map.OnCameraChangeListener() {
            @Override
            public void onCameraChange(@NonNull CameraPosition2 cameraPosition) {
                // Every camera move reaches the aware heat renderer, whether or not it came from a
                // touch.
                heatMapRenderer.onCameraMoveStarted(cameraPosition);
                // 用户手动进行过滑动、缩放操作，记录
                if (lastCamera != null) {
                    // Compares the first and second camera components with the camera saved at
                    // touch down and reports a scroll or zoom gesture with the current
                    // supply-demand type.
                    if (lastCamera.component1().equals(cameraPosition.component1())) {
                        HeatMapTracker.INSTANCE.trackGesture("滑动", supplyDemandType, "首页");
                    }
                    if (lastCamera.component2() != cameraPosition.component2()) {
                        HeatMapTracker.INSTANCE.trackGesture("缩放", supplyDemandType, "首页");
                    }
                }
                // Cleared here so that later programmatic moves are not reported as gestures.
                lastCamera = null;
            }

            @Override
            public void onCameraChangeFinish(@NonNull CameraPosition2 cameraPosition) {
                // The renderer gets the final camera after each move so it can refresh for the
                // settled viewport.
                heatMapRenderer.onCameraChanged(cameraPosition);
            }
        });

        heatMapHelper = new HeatMapViewHelper2(map);

        heatMapRenderer = new HeatMapViewHelper();

        // The info window is bound to the car marker the locator has when initMap runs, and its
        // detail link opens the queue rule list.
        cruiseInfoWindow = new CruiseInfoWindow(context, carLocator.getMarker());
        cruiseInfoWindow.setOnDetailClick(this::openOrderListPage);
        map.setInfoWindowAdapter(cruiseInfoWindow);
    }

    /**
     * Opens the queue rule dialog with the plain rule URL, the flags true then false, and no close
     * callback; returns null for Kotlin Unit.
     */
    private Unit openOrderListPage() {
        ARouter.getInstance()
                .navigation(IOrderRouteService.class)
                .showQueueRuleDialog(
                        fragment.getParentFragmentManager(),
                        ApiUrls.getQueueRuleUrl(),
                        true,
                        false,
                        null);
        return null;
    }

    /**
     * Removes the order marker and route, then recenters unless a countdown is running.
     */
    public void clearMapAndResetCamera() {
        clearMap();
        resetCamera(false);
    }
    
    /**
     * Recenters even while the order countdown runs.
     */
    public void resetCameraForced() {
        resetCamera(true);
    }

    /**
     * @param force 有些情况下是不能复位视口的，参考方法实现
     */
    public void resetCamera(boolean force) {
        // 听单倒计时期间，不复位视口
        if (!force && CruiseTaskManager.INSTANCE.isCountingDown()) {
            return;
        }
        // Recenters the camera through the locator, sets the stroke value back to 0 and drops the
        // pin, which lets the idle timer recenter again later.
        carLocator.moveCameraTo(13.9f, 0f, 0);
        carLocator.getOptions().setStrokeColor(0);
        removeLocationMarker();
    }

    /**
     * Sets the field to null after removing, so the idle handler and updateLocationMarker both see
     * that no pin is shown.
     */
    public void removeLocationMarker() {
        if (locationMarker != null) {
            map.removeMarker(locationMarker);
            locationMarker = null;
        }
    }

    /**
     * Returns the last stored response; it is null before any data arrives and after
     * clearHeatMapData.
     */
    @Override
    @Nullable
    public HomeSupplyDemandDataResponse getSupplyDemand() {
        return supplyDemandData;
    }

    /**
     * Hides the car marker's window only when it is showing; with no car marker nothing happens.
     */
    public void hideCruiseInfoWindow() {
        if (carLocator.getMarker() == null) {
            return;
        }
        if (cruiseInfoWindow != null && cruiseInfoWindow.isShowing()) {
            carLocator.getMarker().hideInfoWindow();
        }
    }

    /**
     * Removes the map entries and their overlays for the fence's uuid; a fence that was never
     * drawn is a no-op.
     */
    public final void removeFenceOverlays(FenceEntity fence) {
        List<PolylineOverlay> polylineOverlays = circlesByFenceUuid.remove(fence.getFenceUuid());
        if (polylineOverlays != null && !polylineOverlays.isEmpty()) {
            for (PolylineOverlay polylineOverlay : polylineOverlays) {
                map.removePolyline(polylineOverlay);
            }
        }
        List<Polygon2> polygon2List = polygonsByFenceUuid.remove(fence.getFenceUuid());
        if (polygon2List != null && !polygon2List.isEmpty()) {
            for (Polygon2 polygon2 : polygon2List) {
                map.removePolygon(polygon2);
            }
        }
    }

    /**
     * Draws one filled polygon per scope, plus a dashed outline per scope when the line type is
     * not 0, and stores both by fence uuid for later removal.
     */
    @SuppressLint("ExceptionHandle")
    public final void drawFenceShapes(FenceEntity fence) {
        if (fence.getFenceShape().getScopeList() == null || fence.getFenceShape().getScopeList().isEmpty()) {
            return;
        }
        // 填充颜色
        String fillColor = fence.getFenceStyle().getFillColor();
        if (TextUtils.isEmpty(fillColor)) {
            // A missing fill colour falls back to black, so the format below still parses.
            fillColor = "000000";
        }
        // Alpha in 0 to 1 becomes a two-digit hex prefix: 0.5 gives 127, hex 7f, colour #7f000000;
        // 0.02 gives 5, padded to 05.
        String hex = Integer.toHexString((int) (fence.getFenceStyle().getAlpha() * 255f));
        String alpha = hex.length() == 1 ? "0" + hex : hex;
        int fillIntColor = Color.parseColor("#" + alpha + fillColor);
        // 边框颜色
        String lineColor = fence.getFenceStyle().getLineColor();
        if (TextUtils.isEmpty(lineColor)) {
            lineColor = "3289FA";
        }
        // The outline is always fully opaque, whatever the fill alpha, with a blue default when no
        // line colour is given.
        int intLineColor = Color.parseColor("#FF" + lineColor);

        // 描边的粗细
        int lineSize = AutoSizeUtils.dp2px(context, fence.getFenceStyle().getLineWidth());

        List<PolylineOverlay> circleOptionsList = new ArrayList<>();
        List<Polygon2> polygonOptionsList = new ArrayList<>();

        for (FenceEntity.Scope scope : fence.getFenceShape().getScopeList()) {
            Polygon2.PolygonOptions2 polygonOptions2 = new Polygon2.PolygonOptions2(FenceUtils.toLatLngs(scope));
            polygonOptions2.setFillColor(fillIntColor);

            // Dashed style hides the polygon's own stroke and draws a separate dashed polyline on
            // the same points; solid style puts the stroke on the polygon.
            if (fence.getFenceStyle().getLineType() != 0) {
                // 虚线

                polygonOptions2.setStrokeWidth(0);
                polygonOptions2.setStrokeColor(0);

                PolylineOverlay.PolylineOptions2 circleOptions = new PolylineOverlay.PolylineOptions2(FenceUtils.toLatLngs(scope));
                circleOptions.setWidth(lineSize);
                circleOptions.setColor(intLineColor);
                circleOptions.setTextureIndexes(Arrays.asList(30, 20));
                circleOptions.setDotted(true);
                circleOptionsList.add(map.addPolyline(circleOptions));
            } else {
                polygonOptions2.setStrokeWidth(lineSize);
                polygonOptions2.setStrokeColor(intLineColor);
            }
            polygonOptionsList.add(map.addPolygon(polygonOptions2));
        }
        // Only non-empty lists are stored, so an entry's presence means overlays of that kind
        // exist.
        if (!circleOptionsList.isEmpty()) {
            circlesByFenceUuid.put(fence.getFenceUuid(), circleOptionsList);
        }
        if (!polygonOptionsList.isEmpty()) {
            polygonsByFenceUuid.put(fence.getFenceUuid(), polygonOptionsList);
        }
    }

    /**
     * On entering a fence: show type 2 draws its shapes and show type 3 removes them, the reverse
     * of onFenceHidden; type 6 fences are ignored. A callout text is then shown on the car marker,
     * or the window is hidden when there is none.
     */
    public void onFenceShown(FenceEntity fence) {
        // 电子排队围栏，巡航期间不绘制
        if (fence.getType() == 6) {
            return;
        }

        if (fence.getShowType() == 2) {
            drawFenceShapes(fence);
        } else if (fence.getShowType() == 3) {
            removeFenceOverlays(fence);
        }
        if (TextUtils.isEmpty(fence.getCalloutStyle().getText())) {
            hideCruiseInfoWindow();
        } else {
            showCallout(fence);
        }
    }

    /**
     * Undoes what onFenceShown did for show types 2 and 3 and always hides the car window; type 6
     * fences are ignored here too.
     */
    public void onFenceHidden(FenceEntity fence) {
        // 电子排队围栏，巡航期间不绘制
        if (fence.getType() == 6) {
            return;
        }
        if (fence.getShowType() == 2) {
            removeFenceOverlays(fence);
        } else if (fence.getShowType() == 3) {
            drawFenceShapes(fence);
        }
        hideCruiseInfoWindow();
    }

    /**
     * Replays startPendingCountdown only when an order id and a positive end time are still held,
     * that is when the earlier call found no car marker.
     */
    private void resumePendingCountdown() {
        if (!EmptyUtils.isEmptyString(pendingOrderId) && pendingEndMillis > 0) {
            startPendingCountdown(pendingOrderId, pendingEndMillis);
        }
    }

    /**
     * Looks up the supply-demand cells the helper holds at this point; the result may be null.
     */
    @Nullable
    public List<SupplyDemandMapData> getSupplyDemandMapData(T3LatLng point) {
        return heatMapHelper.findDataAt(point);
    }

    /**
     * Snaps the point to the nearest coordinate the supply-demand helper knows.
     */
    public T3LatLng toMapCoordinate(T3LatLng point) {
        return heatMapHelper.findNearestCoordinate(point);
    }

    public SupplyDemandMapType getSupplyDemandType() {
        return supplyDemandType;
    }

    @Nullable
    public Location getCurrentLocation() {
        return carLocator.getLocation();
    }

    public HeatMapViewHelper2 getHeatMapHelper() {
        return heatMapHelper;
    }

    /**
     * Clears both heat layers and the stored supply-demand data.
     */
    public void resetMap() {
        // 清空热力图
        clearHeatMapData();
        // 隐藏情报图
        clearHeatMapRenderer();
    }

    public final void clearHeatMapData() {
        heatMapHelper.clearOverlays();
        supplyDemandData = null;
    }

    public final void clearHeatMapRenderer() {
        heatMapRenderer.clearOverlays(map);
    }

    /**
     * Built on the main looper, so the delayed recenter runs on the UI thread that owns the map.
     */
    public final Handler hideHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == HIDE_INFO_MSG) {
                // Recenters only when no pin is shown, and through the unforced path, so a running
                // countdown also blocks it.
                if (locationMarker == null) {
                    resetCamera(false);
                }
            }
        }
    };

    /**
     * Adds a marker with no icon of its own; the visible bubble is its info window view, and the
     * caller sets the click listener.
     */
    public final Marker2 addBubbleMarker(T3LatLng position, String text) {
        Marker2.MarkerOptions2 options = new Marker2.MarkerOptions2(position);
        options.setInfoWindowEnabled(true);
        // Z-index 101 is meant to keep the bubble above overlays drawn at lower z-index.
        options.setZIndex(101);

        Marker2 marker = map.addMarker(options);

        ArrowLinearLayout2 content = new ArrowLinearLayout2(context);
        int paddingX = DensityUtils.dpToPx(context, 12);
        content.setAnchorPos(2, 0.5f);
        content.setBgColor(ResourcesCompat.getColor(context.getResources(), R.color.color_1E2642, null));


        content.setGravity(Gravity.CENTER);
        TextView textView = new TextView(context);
        // Text is capped at 13 ems wide, so long titles wrap rather than widen the bubble.
        textView.setMaxEms(13);
        textView.setTextColor(Color.WHITE);
        textView.setText(text);

        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.bottomMargin = DensityUtils.dpToPx(context, 8);
        textParams.topMargin = DensityUtils.dpToPx(context, 8);
        textParams.leftMargin = DensityUtils.dpToPx(context, 6);

        content.addView(textView, textParams);

        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.healthy_row_icon);
        content.addView(imageView);


        // 12 dp padding on the sides and 3 dp at the bottom; the arrow icon sits right after the
        // text.
        content.setPadding(paddingX, 0, paddingX, DensityUtils.dpToPx(context, 3));

        marker.setInfoWindowView(content);

        return marker;
    }

    /**
     * Replaces any earlier order marker and route line with the target of the given task and its
     * route.
     */
    @Override
    public void drawRoutePath(@Nullable AiOrderTaskEntity taskEntity, @Nullable RouteInfo routeInfo) {
        clearMap();
        showOrderMarker(taskEntity.getTargetCoordinate(), routeInfo);
    }

    /**
     * Detaching the adapter here also stops the car marker window from rendering until one of the
     * show methods sets an adapter again.
     */
    @Override
    public void clearMap() {
        if (this.orderMarker != null) {
            map.removeMarker(this.orderMarker);
            this.orderMarker = null;
        }
        if (this.orderFence != null) {
            map.removePolyline(this.orderFence);
            this.orderFence = null;
        }
        map.setInfoWindowAdapter(null);
        this.orderMarkerOverlay = null;
    }

    /**
     * Activating again restarts the locator after it was turned off, for example by onMapDestroy.
     */
    public void refreshCarLocator() {
        carLocator.activate();
    }

    /**
     * An empty task list returns before anything is removed, so the earlier task fences stay on
     * the map; otherwise every earlier fence and marker is removed first.
     */
    public void drawMyTasks(MyTaskEntity myTaskEntity) {
        if (EmptyUtils.isEmptyCollection(myTaskEntity.getMyTask())) {
            return;
        }
        for (PolylineOverlay overlay : taskFences) {
            map.removePolyline(overlay);
        }
        for (Marker2 marker : taskMarkers) {
            map.removeMarker(marker);
        }
        taskFences.clear();
        taskMarkers.clear();

        for (DriverTaskEntity task : myTaskEntity.getMyTask()) {
            ArrayList<FormatDriverTaskFenceEntity> fenceList = task.getSingleTaskList();
            if (EmptyUtils.isEmptyCollection(fenceList)) {
                continue;
            }
            // Tasks flagged for a popup hand their fence list to DriverTaskManager before their
            // fences are drawn.
            if (task.getPopupFlag()) {
                Logger2.debugTagged(SCENE_TAG,"展示围栏调度任务弹框， taskName: " + task.getTaskName() +
                        "， fence size: " + fenceList.size());
                DriverTaskManager.saveFenceList(fenceList);
            }
            EventTracker.INSTANCE.trackEvent("B_109901900100601");
            // Each fence becomes a dotted blue polyline 3 dp wide; a marker is added only when the
            // fence has a center point.
            for (FormatDriverTaskFenceEntity fence : fenceList) {

                PolylineOverlay.PolylineOptions2 polylineOptions = new PolylineOverlay.PolylineOptions2(fence.getFenceList());
                polylineOptions.setWidth(AutoSizeUtils.dp2px(context, 3));
                polylineOptions.setColor(Color.parseColor("#3289FA"));
                polylineOptions.setDotted(true);
                polylineOptions.setTextureIndexes(Arrays.asList(30, 20));
                taskFences.add(map.addPolyline(polylineOptions));

                if (fence.getCenterPoint() != null) {
                    Marker2.MarkerOptions2 options = new Marker2.MarkerOptions2(fence.getCenterPoint());
                    options.setIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_task_fence));
                    options.setInfoWindowEnabled(true);
                    Marker2 marker2 = map.addMarker(options);
                    taskMarkers.add(marker2);
                    marker2.setOnMarkerClickListener(marker1 -> {
                        return onTaskFenceClick(fence, marker1);
                    });
                }
            }
        }
    }

    /**
     * Same redraw pattern as drawMyTasks in a brown colour; an empty list also leaves the earlier
     * activity fences in place.
     */
    public void drawActivityFences(List<DriverActivityEntity> list) {
        if (EmptyUtils.isEmptyCollection(list)) {
            return;
        }
        for (PolylineOverlay overlay : activityFences) {
            map.removePolyline(overlay);
        }
        for (Marker2 marker : activityMarkers) {
            map.removeMarker(marker);
        }
        activityFences.clear();
        activityMarkers.clear();

        for (DriverActivityEntity activity : list) {
            Long signTime = activity.getSignTime();
            // Only positive sign times reach DriverWorkManager; null or 0 is skipped, even for
            // activities that have no fences.
            if (signTime != null && signTime > 0) {
                DriverWorkManager.INSTANCE.setSignTimeOrZero(signTime);
            }
            ArrayList<FormatDriverActivityFenceEntity> fenceList = activity.getSingleActivityList();
            if (EmptyUtils.isEmptyCollection(fenceList)) {
                continue;
            }
            Logger2.debugTagged(SCENE_TAG,"展示活动围栏， taskName: " + activity.getName() +
                    "， fence size: " + fenceList.size());

            EventTracker.INSTANCE.trackEvent("B_109901900100601");
            for (FormatDriverActivityFenceEntity fence : fenceList) {
                PolylineOverlay.PolylineOptions2 polylineOptions = new PolylineOverlay.PolylineOptions2(fence.getFenceList());
                polylineOptions.setWidth(AutoSizeUtils.dp2px(context, 3));
                polylineOptions.setColor(Color.parseColor("#994812"));
                polylineOptions.setDotted(true);
                polylineOptions.setTextureIndexes(Arrays.asList(30, 20));
                activityFences.add(map.addPolyline(polylineOptions));

                if (fence.getCenterPoint() != null) {
                    Marker2.MarkerOptions2 options = new Marker2.MarkerOptions2(fence.getCenterPoint());
                    options.setIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_activity_fence));
                    options.setInfoWindowEnabled(true);
                    Marker2 marker2 = map.addMarker(options);
                    activityMarkers.add(marker2);
                    marker2.setOnMarkerClickListener(marker1 -> {
                        return onActivityFenceClick(fence, marker1);
                    });
                }
            }
        }
    }

    /**
     * Unlike the task and activity redraws, the old bubbles are removed before the empty check, so
     * an empty list clears them all.
     */
    public void drawTrafficBubbles(List<TrafficFenceItemEntity> fence) {
        if (!EmptyUtils.isEmptyCollection(trafficBubbleMarkers)) {
            for (Marker2 marker2 : trafficBubbleMarkers) {
                map.removeMarker(marker2);
            }
            trafficBubbleMarkers.clear();
        }

        if (EmptyUtils.isEmptyCollection(fence)) {
            return;
        }

        for (TrafficFenceItemEntity item : fence) {
            // Null items, items without a fence and fences that should not be drawn are skipped.
            if (item == null || item.getFenceEntity() == null) {
                continue;
            }

            if (!item.getFenceEntity().shouldDraw()) {
                continue;
            }

            // Items with no anchor point get no bubble and are not tracked.
            T3LatLng target = item.findBubbleAnchor();
            if (target != null) {
                Marker2 marker2 = addBubbleMarker(target, item.getFenceBubbleTitle());
                marker2.setOnMarkerClickListener(marker1 -> {
                    return onTrafficBubbleClick(item, marker1);
                });
                trafficBubbleMarkers.add(marker2);
            }
        }
    }

    /**
     * Adds a draggable destination marker titled with the address, makes its window the active
     * adapter and shows it, then draws the route line when there is one.
     */
    @SuppressLint("ExceptionHandle")
    public void showOrderMarker(CoordinateEntity coordinate, RouteInfo routeInfo) {
        Marker2.MarkerOptions2 options = new Marker2.MarkerOptions2(new T3LatLng(coordinate.getLat(), coordinate.getLng()));
        options.setTitle(coordinate.getAddress());
        options.setInfoWindowEnabled(true);
        options.setDraggable(true);
        orderMarker = map.addMarker(options);
        orderMarker.setOnMarkerClickListener(marker -> {
            return onOrderMarkerClick(coordinate, marker);

        });
        orderMarkerOverlay = new AiOrderLocationInfoWindow(context, orderMarker);
        map.setInfoWindowAdapter(orderMarkerOverlay);
        orderMarker.showInfoWindow();
        // The route line is drawn only when there is a route with points (none when planning failed
        // or no location was known). Otherwise orderFence stays null.
        if (routeInfo != null && EmptyUtils.isNotEmptyCollection(routeInfo.getPoints())) {
            // The route is drawn solid green and 7 dp wide, wider than the 3 dp fence lines.
            PolylineOverlay.PolylineOptions2 polylineOptions = new PolylineOverlay.PolylineOptions2(routeInfo.getPoints());
            polylineOptions.setWidth(AutoSizeUtils.dp2px(context, 7));
            polylineOptions.setColor(Color.parseColor("#39BD91"));
            orderFence = map.addPolyline(polylineOptions);
        }
    }

    /**
     * Has no effect after clearMap, since the order marker is then null; otherwise it updates the
     * title and time and shows the window again to refresh it.
     */
    @Override
    public void showTimeAndTitle(String time, String title) {
        if (this.orderMarker != null) {
            this.orderMarker.setTitle(title);
            orderMarkerOverlay.setTime(time);
            this.orderMarker.showInfoWindow();
        }
    }
}
