/*
 * Drives the driver's pickup leg of an order on a navigation map. On entry it binds the navigation
 * view and reads a reminder distance from driver config. It then subscribes to location events,
 * places the origin marker and an optional destination marker, and registers a navigation listener
 * and a route-calculation callback. Route results, navigation progress ticks, reroutes and arrival
 * flow through those two anonymous handlers, which update shared fields (remaining time, distance,
 * one-shot flags, speed) and forward events to the SceneListener, TTS and analytics. onExit
 * removes markers and unregisters everything, so onEnter must have run first because clearOverlays
 * dereferences the views and map set during entry.
 */
package com.briletia.car.driver.order.route.scene;

import app.api.BaseApplication;
import app.common.EmptyUtils;
import app.common.ImageLoadUtil;
import app.common.PreferenceCache;
import app.navigation.LocationTrack;
import app.navigation.MapMarker;
import app.navigation.RouteInfo;
import app.navigation.RouteProgress;
import app.navigation.TrafficStatus;
import app.order.TrackOrderUtils;
import app.order.scene.BaseScene;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import app.tracking.EventTracker;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.briletia.car.driver.mapbiz.DriverSyncManager;
import com.briletia.car.driver.order.entity.RouteInfoReq;
import com.briletia.car.driver.orderlib.R;
import com.briletia.car.driver.ttslib.T3TTSManager;
import com.briletia.car.driver.ttslib.data.TTSVoiceCode;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.driver.map.navi.CalcRouteCallback;
import com.briletia.driver.map.navi.NaviEngineManager;
import com.briletia.driver.map.navi.NaviListenerAdapter;
import com.briletia.driver.map.navi.NaviView;
import com.briletia.lib.data.entity.OrderDetailEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.t3_tracking_report.TrackingReporter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import map.navi2.GeoUtils;

import order.reassign.AddressUtils;

import org.jetbrains.annotations.NotNull;

import map.overlay.T3Map;
import map.overlay.Marker2;

import order.event.Event;
import order.event.LocationReportEvent;
import order.event.OrderEventCenter;
import order.event.OrderEventSubscriber;

import analytics.AnalyticsTracker;

import static com.melberen.common.utils.LogExtKt.log;

/**
 * 司机去接乘客页
 *
 */
public class OrderPickupScene extends BaseScene implements OrderEventSubscriber {
  private static final String TAG = "<ORDER>OrderPickupScene";
  private ImageView guideImageView;
  private NaviView naviView;
  private final OrderDetailEntity orderDetail;
  private final SceneManager.SceneListener sceneListener;
  /**
   * Gates onNaviInfo so progress ticks that arrive before the first successful route calculation
   * are ignored; any success sets it, whatever the route type.
   */
  private boolean routeCalculated = false;
  /**
   * Filled from each navigation tick (offsetY for time, offsetX for distance) and read through the
   * getters; both stay 0 until the first tick after a route is calculated.
   */
  private int remainingTime;
  private int distanceToOrigin;
  /**
   * One-shot flags for the near-origin voice prompt and the parking/guide display; the shown code
   * only ever sets them to true, so each fires at most once per scene instance.
   */
  private boolean fiftyMeterTtsPlayed;
  private boolean parkingShown;
  private int pickUpRemindDistance = 0;  //接乘到指定距离提醒回调
  private boolean pickUpRemindPlayed = false;  //接乘到指定距离提醒回调是否已经执行
  /**
   * Keeps the TRIP_START prompt to one playback even when a later successful calculation again
   * reports route type 1.
   */
  private boolean tripStartReported;
  private Marker2 userLocationMarker, originMarker, destMarker;
  private T3Map map;
  /**
   * Set in startNavigation; elapsed time since then is reported with route results, yaw reroutes
   * and backup-route switches.
   */
  private long startTimeMillis = 0;
  /**
   * Last location speed, reported with the pickup route event; 0 until the first location update.
   */
  private float speed;
  /**
   * Stays null until arrival shows the station guide card; onRouteRequested hides it again.
   */
  private View guideCardView;

  public OrderPickupScene(
    Context context,
    OrderDetailEntity orderDetail,
    SceneManager.SceneListener sceneListener) {
    super(context);
    this.orderDetail = orderDetail;
    this.sceneListener = sceneListener;
  }

  @Override
  public void onEnter(SceneManager from) {
    super.onEnter(from);
    AnalyticsTracker.INSTANCE.record("order_get_passager");
    TrackingReporter.trackVerboseWithSession(
            "TRIP_TRADE", "进入接乘状态", orderDetail.orderUuid);

    // Views must be bound before startNavigation, because startNavigation reads the map from
    // naviView.
    bindViews();
    loadConfigAndSubscribe();
    startNavigation();
  }

  @Override
  public void onExit(SceneManager to) {
    super.onExit(to);
    log(TAG, "exit");
    clearOverlays();
    OrderEventCenter.INSTANCE.unregister(this);
  }

  @Override
  public void onReceiveEvent(@NotNull Event event) {
    // Unchecked cast that relies on getSubscribedEvents listing only LocationReportEvent.
    LocationReportEvent locationReportEvent = (LocationReportEvent) event;
    T3LatLng waypoint = locationReportEvent.getPoint();
    // 显示位置
    if (userLocationMarker == null) {
      Marker2.MarkerOptions2 options = new Marker2.MarkerOptions2(waypoint);
      options.setAnchorU(0.5f);
      options.setAnchorV(0.5f);
      options.setPosition(waypoint);
      options.setZIndex(2.1474836E9F);
      options.setIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.amap_sctx_userlocation));
      userLocationMarker = map.addMarker(options);
    } else {
      userLocationMarker.setPosition(waypoint);
    }
    TrackOrderUtils.updateDriverLocation(orderDetail.orderUuid, locationReportEvent.getPoint(),
            locationReportEvent.getSource());
  }

  @NotNull
  @Override
  public Class<? extends Event>[] getSubscribedEvents() {
    // The only subscribed type, which is what makes the cast in onReceiveEvent hold.
    return new Class[]{LocationReportEvent.class};
  }

  /**
   * Removes only the markers that were actually created, then detaches both navigation handlers so
   * later callbacks no longer touch this scene; the fields themselves are not cleared.
   */
  private void clearOverlays() {
    guideImageView.setVisibility(View.GONE);
    if (userLocationMarker != null) {
      map.removeMarker(userLocationMarker);
    }
    if (destMarker != null) {
      map.removeMarker(destMarker);
    }
    if (originMarker != null) {
      map.removeMarker(originMarker);
    }
    NaviEngineManager.INSTANCE.removeListener(naviListener);
    NaviEngineManager.INSTANCE.removeCallback(routeCalcListener);
  }

  public int getDistance() {
    return distanceToOrigin;
  }

  public int getRemainingTime() {
    return remainingTime;
  }

  private void loadConfigAndSubscribe() {
    // If the repository or its config is missing, pickUpRemindDistance stays 0, which disables the
    // distance reminder in onNaviInfo.
    if (BaseApplication.getBaseApp().getAppComponent().getUserRepository() != null) {
      if (BaseApplication.getBaseApp().getAppComponent().getUserRepository().getDriverCommonConfigInfo() != null) {
        pickUpRemindDistance = BaseApplication.getBaseApp().getAppComponent().getUserRepository().getDriverCommonConfigInfo().pickUpRemindDistance;
      }
    }
    OrderEventCenter.INSTANCE.register(this);
  }

  /**
   * The destination marker is added only when allowed, the origin marker always. Handlers are
   * registered before the start time is recorded, so the elapsed times measure from this point.
   */
  private void startNavigation() {
    map = this.naviView.getMap();

    if (shouldShowDestination()) {
      destMarker = createMarker(
          new T3LatLng(orderDetail.getDestLat(), orderDetail.getDestLng()),
          R.drawable.ic_navigation_dest);
      TrackingReporter.trackVerbose("TRIP_TRADE","显示终点");
    }
    originMarker = createMarker(
        new T3LatLng(orderDetail.getOriginLat(), orderDetail.getOriginLng()),
        R.drawable.ic_navigation_origin);

    NaviEngineManager.INSTANCE.addListener(naviListener);
    NaviEngineManager.INSTANCE.addCallback(routeCalcListener);
    startTimeMillis = System.currentTimeMillis();

    DriverSyncManager.INSTANCE.setPickUpStatus(orderDetail);
    naviView.setGuideMode(1);
  }

  /**
   * Shared marker builder at z-index 2 with no anchor set, so the marker library's default anchor
   * applies.
   */
  private Marker2 createMarker(T3LatLng latLng, @DrawableRes int icon) {
    Marker2.MarkerOptions2 options = new Marker2.MarkerOptions2(latLng);
    options.setPosition(latLng);
    options.setZIndex(2);
    options.setIcon(BitmapFactory.decodeResource(context.getResources(), icon));
    return map.addMarker(options);
  }

  @SuppressLint("WrongViewCast")
  private void bindViews() {
    naviView = sceneContainer.findViewById(R.id.navi_overview_view);
    guideImageView = sceneContainer.findViewById(R.id.iv_guid);
  }

  /**
   * The rule value is looked up by the order's typeModule, and only 1 or 3 enable the destination.
   * The result also requires AddressUtils.isValidAddress to return false. For example, a state of
   * 3 with an address that isValidAddress accepts yields false.
   */
  private boolean shouldShowDestination() {
    boolean showDestination = false;
    final UserRepository userRepository = BaseApplication.getBaseApp().getAppComponent().getUserRepository();
    if (userRepository.getDriverCommonConfigInfo() != null &&
            userRepository.getDriverCommonConfigInfo().configInfo != null &&
            userRepository.getDriverCommonConfigInfo().configInfo.showDestinationRule != null) {
      int state = userRepository.getDriverCommonConfigInfo().configInfo.showDestinationRule.getValue(orderDetail.typeModule);
      if (state == 1 || state == 3) {
        showDestination = true;
      }
    }
    return showDestination && !AddressUtils.isValidAddress
            (orderDetail.destAddress, orderDetail.getDestLat(),
            orderDetail.getDestLng());
  }

  /**
   * Uses the result's step index as the route type. Only type 1 triggers the route event, the
   * voice prompt and every report; other types just set routeCalculated and log.
   */
  private final CalcRouteCallback routeCalcListener = new CalcRouteCallback() {
    @Override
    public void onCalcRouteSucceeded(@NotNull RouteProgress result) {
      int routeType = result.getStepIndex();
      RouteInfo routeInfo = result.getRoute();
      log(TAG, "接乘算路类型：" + routeType);
      routeCalculated = true;
      if(routeType == 1){
        sceneListener.onRouteEvent(
                1,
                routeInfo,
                String.valueOf(routeType)
        );
        if (!tripStartReported) {
          // Defaults to "0" when the cache has no member type; the map supplies placeholder values
          // to the TTS template.
          String memberType = PreferenceCache.getInstance().getStringWithDefault("passenger_member_type", "0");
          Map map = new HashMap<String, String>();
          map.put("thirdFrom", String.valueOf(orderDetail.thirdFrom));
          map.put("routeTimeSubtype", String.valueOf(orderDetail.routeTimeSubtype));
          map.put("memberType", memberType);
          T3TTSManager.INSTANCE.speakWithPlaceholders(TTSVoiceCode.TRIP_START.getCode(), null, map);
          tripStartReported = true;
        }
        // Logs the first route point as the driver's current position next to the order origin.
        log("ReportLocationService", String.format(
                "订单(%s) 当前点(%f, %f), 订单起点(%f, %f), 接乘算路距离:%d",
                orderDetail.orderUuid,
                routeInfo.getPoints().get(0).getLatitude(),
                routeInfo.getPoints().get(0).getLongitude(),
                orderDetail.getOriginLat(),
                orderDetail.getOriginLng(),
                routeInfo.getDistance()
        ));
        // 200 marks success here; timeCost is the time elapsed since startNavigation.
        reportRouteCalcResult(
                200,
                routeInfo.getDistance(),
                routeInfo.getDuration(),
                result.getStepIndex(),
                System.currentTimeMillis() - startTimeMillis);

        TrackOrderUtils.reportPickup(
                orderDetail, result, System.currentTimeMillis() - startTimeMillis);
        // Measures how far the route's last point lies from the order origin, truncated to int for
        // ext3. ext5 is "0" when the origin arrival is valid and "1" otherwise.
        List<T3LatLng> pathPoints = routeInfo.getPoints();
        if (EmptyUtils.isNotEmptyList(pathPoints)) {
          T3LatLng pathEnd = pathPoints.get(pathPoints.size() - 1);
          float offsetDistance = GeoUtils.calculateDistance(
                  orderDetail.getOriginLng(),
                  orderDetail.getOriginLat(),
                  pathEnd.getLongitude(),
                  pathEnd.getLatitude()
          );
          EventTracker.INSTANCE.event("Report_GisPoi", "type_gis_spm", "1099.001.005.002")
                  .put("ext0", String.valueOf(pathEnd.getLongitude()))
                  .put("ext1", String.valueOf(pathEnd.getLatitude()))
                  .put("ext2", orderDetail.orderUuid)
                  .put("ext3", String.valueOf((int) offsetDistance))
                  .put("ext4", orderDetail.originPoiId)
                  .put("ext5", orderDetail.isOriginArriveValid() ? "0" : "1")
                  .put("ext6", String.valueOf(routeInfo.getDistance()))
                  .put("ext7", String.valueOf(routeInfo.getDuration()))
                  .put("mapType", String.valueOf(orderDetail.mapType))
                  .report();
        }
        // Takes only the last traffic event and only when its status is 0; otherwise the reported
        // block distance stays 0.
        List<TrafficStatus> trafficEvents = routeInfo.getTrafficEvents();
        int blockDistance = 0;
        if (EmptyUtils.isNotEmptyList(trafficEvents)) {
          TrafficStatus trafficStatus = trafficEvents.get(trafficEvents.size() - 1);
          if (trafficStatus.getStatus() == 0) {
            blockDistance = trafficStatus.getLength();
          }
        }
        EventTracker.INSTANCE.event("B_SCTXPickUpRoute", "ext0", orderDetail.orderUuid)
                .put("ext1", String.valueOf(routeInfo.getDistance()))
                .put("ext2", String.valueOf(routeInfo.getDuration()))
                .put("ext3", String.valueOf(speed))
                .put("ext4", String.valueOf(blockDistance))
                .put("mapType", String.valueOf(orderDetail.mapType))
                .put("order_source", String.valueOf(orderDetail.source))
                .report();
      }
    }

    @Override
    public void onCalcRouteFailed(@NotNull RouteProgress result) {
      // On failure the result's duration is passed as the result code, and -1 fills the distance,
      // duration, type and time fields.
      reportRouteCalcResult(result.getDuration(), -1, -1, -1, -1);
      TrackOrderUtils.reportPickup(
              orderDetail, result, -1);
    }
  };

  private final NaviListenerAdapter naviListener = new NaviListenerAdapter() {
    @Override
    public void onNaviInfo(@NonNull MapMarker naviInfo) {
      // Ticks before any successful calculation would carry no valid pickup progress, so they are
      // dropped.
      if(!routeCalculated){
        return;
      }
      TrackOrderUtils.updateNaviInfo(orderDetail, naviInfo);

      remainingTime = naviInfo.getOffsetY();
      distanceToOrigin = naviInfo.getOffsetX();

      // The 50 and 100 thresholds are checked independently. With distance 120 nothing fires, at
      // 80 the parking view shows, and at 40 the voice prompt plays. A first tick already at 40
      // fires both in the same call.
      if (distanceToOrigin <= 50 && !fiftyMeterTtsPlayed) {
        fiftyMeterTtsPlayed = true;
        T3TTSManager.INSTANCE.speakWithPlaceholders(TTSVoiceCode.TRIP_FIFTY_ORIGIN.getCode());
      }
      if (distanceToOrigin <= 100 && !parkingShown) {
        parkingShown = true;
        // The parking view is visible only when limitStopFlag is 1, and only then receives
        // limitStopSecond.
        naviView.getParkingView().setVisibility(orderDetail.limitStopFlag==1 ? View.VISIBLE : View.GONE);
        if (orderDetail.limitStopFlag == 1) {
          naviView.getParkingView().setPeakingTime(orderDetail.limitStopSecond);
        }
        if (null != orderDetail.pointGuideInfoResDto) {
          // The guide image is shown only when the order carries point guide info.
          guideImageView.setVisibility(View.VISIBLE);
          ImageLoadUtil.loadUrlImage(context, orderDetail.pointGuideInfoResDto.guideDriverUrl,guideImageView);
        }
      }

      // 接乘剩余距离小于配置的提醒距离时，通知一次
      if (pickUpRemindDistance > 0) {
        // Strict comparison: with a configured 500, a distance of 500 does not trigger but 499
        // does, and scene event 15 is sent once.
        if (!pickUpRemindPlayed && distanceToOrigin < pickUpRemindDistance) {
          pickUpRemindPlayed = true;
          sceneListener.onSceneEvent(15, null);
        }
      }
    }

    @Override
    public void onLocationUpdate(@NonNull LocationTrack locationTrack) {
      super.onLocationUpdate(locationTrack);
      // Cached so the next successful route calculation can report the current speed.
      speed = locationTrack.getLocation().getSpeed();
      TrackOrderUtils.reportNaviException(orderDetail, locationTrack);
    }

    @Override
    public void onRouteRequested() {
      super.onRouteRequested();
      // When a reroute starts while the station card is showing, this reverses onArriveDestination
      // by re-enabling feature 1 and hiding the card.
      if(guideCardView!=null && guideCardView.getVisibility() == View.VISIBLE){
        naviView.setFeatureEnabled(1,true);
        guideCardView.setVisibility(View.GONE);
      }
    }

    @Override
    public void onRouteChanged(int routeChangeType,@NonNull RouteInfo routeInfo) {
      super.onRouteChanged(routeChangeType,routeInfo);
      // Type 3 is forwarded as a route event and reported as a yaw, and type 6 is reported as a
      // backup-route switch. Every change type, including the others, then sends scene event 17
      // with the new path info.
      if (3 == routeChangeType) {
        log(TAG, "偏航重算");
        sceneListener.onRouteEvent(
                3,
                routeInfo,
                null
        );
        TrackOrderUtils.reportYawEvent(
                orderDetail, routeInfo, System.currentTimeMillis() - startTimeMillis);
      }else if (6 == routeChangeType){
        log(TAG, "切换备选");
        TrackOrderUtils.reportBakRouteSwitch(orderDetail,routeInfo,System.currentTimeMillis() - startTimeMillis);
      }else{
        log(TAG, "其他重算:"+routeChangeType);
      }
      sceneListener.onSceneEvent(17,
              RouteInfoReq.newPathRouteInfo(
                      orderDetail.orderUuid,
                      1,
                      routeChangeType,
                      routeInfo
      ));
    }

    @Override
    public void onArriveDestination() {
      super.onArriveDestination();
      // Auto-arrival is reported on every arrival; the station guide card and voice prompt follow
      // only when the order needs them.
      TrackOrderUtils.reportAutoArrived(orderDetail);
      // 如果需要车站导航提示，弹框
      if (!orderDetail.needPickupNaviGuideForStation()) {
        return;
      }
      // Feature 1 is disabled while the card is shown and re-enabled in onRouteRequested.
      naviView.setFeatureEnabled(1,false);
      guideCardView = sceneContainer.findViewById(R.id.navi_guide_view);
      // On the first arrival the view is still a ViewStub. Inflating replaces it, and resetting
      // the id lets later lookups find the inflated card. The exposure event is therefore reported
      // only on that first inflation.
      if (guideCardView instanceof ViewStub) {
        guideCardView = ((ViewStub) guideCardView).inflate();
        guideCardView.setId(R.id.navi_guide_view);
        EventTracker.INSTANCE.event("B_trip_port_info_card_expose", "ext0", orderDetail.orderUuid).report();
      }
      guideCardView.setVisibility(View.VISIBLE);
      TextView roadTv = guideCardView.findViewById(R.id.tv_road);
      roadTv.setText(orderDetail.originAddress);
      // 语音播报下地址
      T3TTSManager.INSTANCE.speakNaviVoice(String.format("请前往%s接乘", orderDetail.originAddress));
    }
  };

  /**
   * Builds one route-calculation analytics event from the order's map type, id and source; ext2 is
   * always "0".
   */
  private void reportRouteCalcResult(int code, int distance, int duration, int calcType, long timeCost) {
    EventTracker.INSTANCE.event("B_109900200000523", "naviCalcRouteResultCode", String.valueOf(code))
            .put("mapType", String.valueOf(orderDetail.mapType))
            .put("order_id", orderDetail.orderUuid)
            .put("order_source", String.valueOf(orderDetail.source))
            .put("ext0", String.valueOf(distance))
            .put("ext1", String.valueOf(duration))
            .put("ext2", String.valueOf(0))
            .put("ext3", String.valueOf(calcType))
            .put("ext4", String.valueOf(timeCost)).report();
  }

}
