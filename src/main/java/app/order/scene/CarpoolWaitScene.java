/*
 * Scene for the period when the driver is waiting for carpool passengers. On enter it finds the
 * navigation overview view, starts the wait count from the order's arrival time, registers for
 * location events, places way-point markers (the first one as a timer marker with a countdown info
 * window), starts a one-second timer and fits the camera over all way points. The order of these
 * steps matters: initMap reads naviOverview, and the countdown adapter needs originMarker to
 * exist. Each location event creates or moves a user marker. On exit the timer stops, the markers
 * go and the event subscription ends.
 */
package app.order.scene;

import app.common.EmptyUtils;
import app.common.Logger2;
import app.common.RxUtils;
import app.common.TimeFormatter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.annotation.DrawableRes;

import com.briletia.car.driver.order.entity.CarpoolWayPoint;
import com.briletia.car.driver.order.route.scene.SceneManager;
import com.briletia.car.driver.orderlib.R;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.driver.map.navi.NaviView;
import com.briletia.lib.data.entity.OrderDetailEntity;
import com.briletia.t3_tracking_report.TrackingReporter;

import app.map.camera.NewLatLngZoomBoundsRect;
import map.infowindow.WaitInfoWindowAdapter;
import map.overlay.Marker2;
import map.overlay.T3Map;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.jetbrains.annotations.NotNull;

import order.event.Event;
import order.event.LocationReportEvent;
import order.event.OrderEventCenter;
import order.event.OrderEventSubscriber;

public class CarpoolWaitScene extends BaseScene implements OrderEventSubscriber {

    public static final String TAG = "<ORDER>CarPoolOrderWaitScene";

    public T3Map map;
    public Marker2 originMarker;
    public Marker2 userMarker;
    public Disposable timerDisposable;
    public List<Marker2> wayPointMarkers = new ArrayList<>();
    public WaitInfoWindowAdapter countdownOverlay;

    public NaviView naviOverview;
    /**
     * Seconds waited so far; it starts from the order's arrival time and goes up by one each timer
     * tick.
     */
    public int waitSeconds;

    public List<CarpoolWayPoint> wayPoints;
    public OrderDetailEntity order;

    public CarpoolWaitScene(Context context, OrderDetailEntity order, List<CarpoolWayPoint> wayPoints) {
        super(context);
        this.order = order;
        this.wayPoints = wayPoints;
    }

    /**
     * Does nothing until both the origin marker and the countdown adapter exist. On the first tick
     * it sets the title and opens the info window; after that it only updates the adapter's text.
     * Example: a count of 59 becomes 60, and that value is formatted by TimeFormatter.
     */
    private void onTimerTick(Long ht) throws Exception {
        if (originMarker == null || countdownOverlay == null) return;

        waitSeconds++;

        if (!originMarker.isInfoWindowShown()) {
            originMarker.setTitle(TimeFormatter.formatSeconds(waitSeconds));
            originMarker.showInfoWindow();
        } else {
            countdownOverlay.setCountTimeText(TimeFormatter.formatSeconds(waitSeconds));
        }
    }

    @Override
    public void onEnter(SceneManager manager) {
        super.onEnter(manager);
        TrackingReporter.trackVerboseWithSession("TRIP_TRADE","进入等客状态",order.orderUuid);
        this.initNaviView();
        this.initWaitTime();
        this.initMap();
    }


    @Override
    public void onExit(SceneManager manager) {
        super.onExit(manager);
        Logger2.infoTagged(TAG, "exit");
        this.clearMarkers();
        OrderEventCenter.INSTANCE.unregister(this);
    }


    /**
     * Returns null for a null way point. Pick-up points get the origin icon, drop-off points get
     * the destination icon, and any other type gets the pass-point icon.
     */
    public final Marker2 createWayPointMarker(CarpoolWayPoint wayPoint) {
        if (wayPoint == null) return null;
        switch (wayPoint.getType()) {
            case GET_ON:
                return createMarker(wayPoint.getLatLng(), R.drawable.ic_navigation_origin);
            case GET_OFF:
                return createMarker(wayPoint.getLatLng(), R.drawable.ic_navigation_dest);
            default:
                return createMarker(wayPoint.getLatLng(), R.drawable.ic_navigation_passpoint);
        }
    }

    public final Marker2 createMarker(T3LatLng latLng, @DrawableRes int icon) {
        // Anchor (0.5, 1) puts the bottom centre of the icon on the coordinate.
        return createMarkerWithAnchor(latLng, icon, 0.5f, 1f);
    }

    public final Marker2 createMarkerWithAnchor(T3LatLng latLng, @DrawableRes int icon, float anchorU, float anchorV) {
        Marker2.MarkerOptions2 opt = new Marker2.MarkerOptions2(latLng);
        opt.setIcon(BitmapFactory.decodeResource(context.getResources(), icon));
        opt.setAnchorU(anchorU);
        opt.setAnchorV(anchorV);
        return map.addMarker(opt);
    }

    /**
     * The info window sits 3 dp higher and starts with the title "00:00" until the first tick
     * replaces it.
     */
    public final Marker2 createTimerMarker(T3LatLng latLng) {
        Marker2.MarkerOptions2 opt = new Marker2.MarkerOptions2(latLng);
        opt.setIcon(BitmapFactory.decodeResource(context.getResources(),
                R.drawable.ic_navigation_origin_big));
        opt.setInfoWindowOffsetX(0);
        opt.setInfoWindowOffsetY(AutoSizeUtils.dp2px(context, -3f));
        opt.setDraggable(true);
        Marker2 marker = map.addMarker(opt);
        marker.setTitle("00:00");
        return marker;
    }

    public final void cancelTimer() {
        RxUtils.dispose(timerDisposable);
    }

    /**
     * originMarker is also in wayPointMarkers, so the loop removes it too; here it only has its
     * info window hidden and the adapter detached.
     */
    public final void clearMarkers() {
        cancelTimer();
        if (originMarker != null) {
            originMarker.hideInfoWindow();
            // The cast selects the WaitInfoWindowAdapter overload for the null argument.
            map.setInfoWindowAdapter((WaitInfoWindowAdapter) null);
        }
        if (userMarker != null) {
            map.removeMarker(userMarker);
            userMarker = null;
        }
        for (Marker2 marker : wayPointMarkers) {
            map.removeMarker(marker);
        }
    }

    public final void addWayPointMarkers() {
        // With no way points, originMarker stays null, so the timer ticks do nothing.
        if (EmptyUtils.isEmptyCollection(wayPoints)) return;
        originMarker = createTimerMarker(wayPoints.get(0).getLatLng());
        wayPointMarkers.add(originMarker);
        for (int i = 1; i < wayPoints.size(); i++) {
            wayPointMarkers.add(createWayPointMarker(wayPoints.get(i)));
        }
    }

    public int getWaitSeconds() {
        return waitSeconds;
    }

    public final void initWaitTime() {
        // Example: an arrival 90,500 ms ago gives 90 seconds. A zero arrival time or one in the
        // future leaves waitSeconds unchanged.
        long waitTime = System.currentTimeMillis() - order.driverArriveTime;
        int second = (int) (waitTime / 1000);
        if (order.driverArriveTime > 0 && second > 0)
            waitSeconds = second;
        // This registration is undone in onExit.
        OrderEventCenter.INSTANCE.register(this);
    }

    public final void initMap() {
        map = naviOverview.getMap();
        naviOverview.setGuideMode(2);
        addWayPointMarkers();
        startTimer();
        // Built after addWayPointMarkers so it receives the origin marker that was just created.
        countdownOverlay = new WaitInfoWindowAdapter(context, originMarker);
        map.setInfoWindowAdapter(countdownOverlay);

        // wayPoints must be non-null here, although addWayPointMarkers accepts null.
        List<T3LatLng> bounds = new ArrayList<>(wayPoints.size());
        for (CarpoolWayPoint wp : wayPoints) bounds.add(wp.getLatLng());
        NewLatLngZoomBoundsRect rect = new NewLatLngZoomBoundsRect(bounds,
                AutoSizeUtils.dp2px(context, 100),AutoSizeUtils.dp2px(context,100),
                AutoSizeUtils.dp2px(context, 160),AutoSizeUtils.dp2px(context,160));
        map.moveCamera(rect, false);
    }

    public final void initNaviView() {
        naviOverview = sceneContainer.findViewById(R.id.navi_overview_view);
        // The parking view is shown only when limitStopFlag is 1, using the order's
        // limitStopSecond.
        if (order.limitStopFlag == 1) {
            naviOverview.getParkingView().setVisibility(View.VISIBLE);
            naviOverview.getParkingView().setPeakingTime(order.limitStopSecond);
        } else {
            naviOverview.getParkingView().setVisibility(View.GONE);
        }
        sceneContainer.findViewById(R.id.recalculate_button_view).setVisibility(View.GONE);
    }

    @Override
    public void onReceiveEvent(@NotNull Event event) {
        // The cast relies on getSubscribedEvents listing only LocationReportEvent.
        LocationReportEvent lre = (LocationReportEvent) event;
        if (userMarker == null) {
            // The anchor (0.5, 0.5) centres the location icon on the point, unlike the
            // bottom-anchored way-point pins.
            userMarker = createMarkerWithAnchor(lre.getPoint(), R.drawable.amap_sctx_userlocation, 0.5f, 0.5f);
        } else {
            userMarker.setPosition(lre.getPoint());
        }
    }

    @NotNull
    @Override
    public Class<? extends Event>[] getSubscribedEvents() {
        return new Class[]{LocationReportEvent.class};
    }

    public final void startTimer() {
        cancelTimer();
        // cancelTimer runs first so a repeated start does not leave an earlier subscription
        // ticking. The interval first emits after one second.
        timerDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .compose(RxUtils.applyIoMain())
                .doOnNext(this::onTimerTick)
                .subscribe();
    }
}
