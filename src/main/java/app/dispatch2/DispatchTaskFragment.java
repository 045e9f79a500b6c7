/*
 * Shows navigation to a dispatch task's destination inside a fragment, with a full navigation
 * view, a small overview map and a fence polygon. The task entity comes in through the fragment
 * arguments, and initData turns it into a destination. initViews builds the map and navigation
 * views and registers this fragment's state listener and route callback with the shared navigation
 * engine manager. requestRoute then asks for a quick location fix before it plans a route.
 * Location updates move the car marker, refit the small map and start presenter polling, while
 * updateCruiseState switches between navigation and the cruise-info panel; onDestroyView stops the
 * engine and unregisters both listeners.
 */
package app.dispatch2;

import app.api.BaseApplication;

import app.common.EmptyUtils;
import app.common.Logger2;

import app.map.camera.NewLatLngZoom;
import app.map.camera.NewLatLngZoomBoundsRect;

import app.mvp.injection.MvpFragment;

import app.navigation.LocationTrack;
import app.navigation.Poi2;
import app.navigation.RouteProgress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.ApplicationKt;
import com.melberen.common.utils.AppExtKt;
import com.briletia.car.driver.mapbiz.T3LocationManager;
import com.briletia.car.driver.mapbiz.T3MapFactory;
import com.briletia.car.driver.order.route.sctx.DispatchSCTXPresenter;
import com.briletia.car.driver.orderlib.R;
import com.briletia.car.driver.ttslib.T3TTSManager;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.driver.map.bean.T3Location;
import com.briletia.driver.map.navi.CalcRouteCallback;
import com.briletia.driver.map.navi.NaviEngine;
import com.briletia.driver.map.navi.NaviEngineManager;
import com.briletia.driver.map.navi.NaviListenerAdapter;
import com.briletia.driver.map.navi.NaviOptions;
import com.briletia.driver.map.navi.NaviView;
import com.briletia.driver.map.navi.NaviViewOptions;
import com.briletia.driver.map.navi.T3AbsNaviView;
import com.briletia.lib.config.AppConfig;
import com.briletia.lib.data.entity.DispatchTaskEntity;
import com.briletia.lib.data.entity.TaskCruiseInfoEntity;
import com.briletia.lib.notch.NotchManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import map.overlay.MapOptions;
import map.overlay.MapView3;
import map.overlay.Polygon2;
import map.overlay.T3Map;
import map.overlay.Marker2;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import toast.ToastUtils;

public class DispatchTaskFragment extends MvpFragment<DispatchSCTXPresenter> {
    public static final String TAG = "<ORDER>DispatchTaskFragment";

    /**
     * Set by initData. afterViewCreate passes it to drawFence, and the location listener reads its
     * task id for polling.
     */
    public DispatchTaskEntity taskEntity;
    public T3AbsNaviView naviView;
    public T3Map map;
    public MapView3 smallMap;
    /**
     * Created in initViews and set back to null in onDestroyView. planRoute and updateCruiseState
     * check it for null before they use it.
     */
    public NaviEngine routeHelper;
    /**
     * Stays null until the first navigation location update, so the location button does nothing
     * before then.
     */
    public T3LatLng currentLocation;//当前坐标

    /**
     * Starts true and is cleared on the first state update that is not cruising, so
     * updateCruiseState adds at most one route request.
     */
    public boolean firstLocate = true;
    public ImageView locationButton;
    /**
     * Created on the first location update and only moved after that, so the small map holds a
     * single car marker.
     */
    public Marker2 carMarker;
    public LinearLayout cruiseInfoLayout;
    public TextView cruiseDescText;
    /**
     * Stays null when the arguments carry no task, and requestRoute then does nothing.
     */
    public T3LatLng destination;

    /**
     * Filled by the members injector; the location listener calls startPolling on it.
     */
    @Inject
    public DispatchSCTXPresenter presenter2;

    /**
     * Stores the entity under the same key that initData reads. A fragment built without this
     * method has no arguments, so getArguments in initData returns null.
     */
    public static DispatchTaskFragment newInstance(DispatchTaskEntity entity) {
        Bundle args = new Bundle();
        args.putSerializable("normal_order_data", entity);
        DispatchTaskFragment fragment = new DispatchTaskFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_dipatch_navi_map;
    }

    public final void initData() {
        taskEntity = (DispatchTaskEntity) getArguments().getSerializable("normal_order_data");
        if (taskEntity == null) {
            return;
        }
        destination = new T3LatLng(taskEntity.getLatitude(), taskEntity.getLongitude());
    }

    @Override
    public void afterViewCreate(@NotNull View view, @Nullable Bundle savedInstanceState) {
        // Order matters. initData must set taskEntity before initViews draws the fence, and
        // initViews must create the engine before requestRoute's callback plans the route.
        initData();
        initViews(view, savedInstanceState);
        requestRoute();
    }

    public final void requestRoute() {
        if (destination != null) {
            // Emulated navigation is requested only when the environment is debug and the debug
            // config enables it. The flag ends up as the last NaviOptions argument.
            boolean debug = AppConfig.isEnvDebug && BaseApplication.getBaseApp().getAppComponent().getDebugConfig().isEnableEmulatorNavi();
            // Planning waits for this fast fix, so the route always starts from the fix and not
            // from currentLocation.
            T3LocationManager.INSTANCE.requestLocationFast(t3Location -> {
                planRoute(debug, t3Location);
            });
        }
    }

    private void planRoute(boolean debug, T3Location t3Location) {
        // The view may be gone by the time the location fix arrives.
        if (routeHelper == null) {
            return;
        }
        // A missing fix only shows a toast; nothing here schedules another attempt.
        if (t3Location == null) {
            ToastUtils.show("获取定位失败");
            return;
        }
        // The route runs from the fix to the task destination with NaviOptions(2, true, debug);
        // only the debug flag differs between calls.
        routeHelper.calculateRoute(new Poi2(t3Location.getLatitude(), t3Location.getLongitude()),
                new Poi2(destination.getLatitude(), destination.getLongitude())
                , null, new NaviOptions(2, true, debug), null);
    }

    /**
     * Registered with the engine manager in initViews and removed in onDestroyView. Both outcomes
     * are only logged, and the message carries the route duration.
     */
    public CalcRouteCallback naviSimpleCallback = new CalcRouteCallback() {

        /**
         * 会员调度导航计算路成功
         *
         * @param routeProgress 成功编码
         */
        @Override
        public void onCalcRouteSucceeded(@NotNull RouteProgress routeProgress) {
            Logger2.infoTagged(TAG, "会员调度导航算路成功，code：" + routeProgress.getDuration());
        }

        /**
         * 会员调度导航计算路失败
         *
         * @param routeProgress 失败编码
         */
        @Override
        public void onCalcRouteFailed(@NonNull RouteProgress routeProgress) {
            Logger2.infoTagged(TAG, "会员调度导航算路失败，code：" + routeProgress.getDuration());

        }
    };

    /**
     * Registered in initViews and removed in onDestroyView. Its handlers use views that initViews
     * creates.
     */
    public NaviListenerAdapter naviStateListener = new NaviListenerAdapter() {
        // Stopping and arriving make the same switch: guide mode 2, both maps hidden, and the
        // location button and cruise panel shown.
        @Override
        public void onNavStopped(int reason) {
            naviView.setGuideMode(2);
            naviView.setVisibility(View.GONE);
            smallMap.setVisibility(View.GONE);
            locationButton.setVisibility(View.VISIBLE);
            cruiseInfoLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onArriveDestination() {
            super.onArriveDestination();
            Logger2.infoTagged(TAG, "到达会员调度点，导航结束:");
            naviView.setGuideMode(2);
            naviView.setVisibility(View.GONE);
            smallMap.setVisibility(View.GONE);
            locationButton.setVisibility(View.VISIBLE);
            cruiseInfoLayout.setVisibility(View.VISIBLE);

        }

        @Override
        public void onLocationUpdate(@NonNull LocationTrack track) {
            super.onLocationUpdate(track);
            // Each update replaces currentLocation, which the location button later centres the
            // map on.
            currentLocation = new T3LatLng(track.getLocation().getLatitude(), track.getLocation().getLongitude());
            if (carMarker == null) {
                // Anchor 0.5/0.5 centres the car icon on its position, so setting the rotation
                // turns it in place.
                Marker2.MarkerOptions2 options = new Marker2.MarkerOptions2(currentLocation);
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_icon_car);
                options.setIcon(bitmap);
                options.setAnchorV(0.5f);
                options.setAnchorU(0.5f);
                carMarker = smallMap.getMap().addMarker(options);
            } else {
                carMarker.setPosition(currentLocation);
            }
            // Rotation is 360 minus the bearing, so a bearing of 90 gives 270 and a bearing of 0
            // gives 360.
            carMarker.setRotation(360f - track.getLocation().getBearing());

            // Fits the small map to the car and the destination with 80 dp on every side. This is
            // redone on each update.
            List<T3LatLng> latLngList = new ArrayList<>();
            latLngList.add(currentLocation);
            latLngList.add(destination);
            NewLatLngZoomBoundsRect newLatLngZoomBoundsRect = new NewLatLngZoomBoundsRect(latLngList, AutoSizeUtils.dp2px(getContext(), 80), AutoSizeUtils.dp2px(getContext(), 80), AutoSizeUtils.dp2px(getContext(), 80), AutoSizeUtils.dp2px(getContext(), 80));
            smallMap.getMap().moveCamera(newLatLngZoomBoundsRect, false);
            // Polling is started again on every location update with the latest coordinates. It
            // relies on taskEntity being set.
            presenter2.startPolling(taskEntity.getTaskId(),currentLocation.getLatitude(),currentLocation.getLongitude());
        }
    };

    @SensorsDataInstrumented
    private void onLocationButtonClick(View view) {
        // Rapid repeat clicks are ignored, but they are still reported to the click tracker, as
        // the normal path is.
        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (currentLocation != null) {
            // Zooms the main navigation map to level 18. Before the first location update nothing
            // moves.
            NewLatLngZoom newLatLngZoom = new NewLatLngZoom(currentLocation, 18);
            map.moveCamera(newLatLngZoom, false);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void initViews(View view, Bundle savedInstanceState) {
        // The engine must come first because the small map is built for its engine type.
        routeHelper = T3MapFactory.createNaviProvider(getContext());
        smallMap = T3MapFactory.createMapView(view.findViewById(R.id.small_map_view), null, routeHelper.getEngineType());
        naviView = T3MapFactory.createNaviViewWithMapType(view.findViewById(R.id.map_view), view.findViewById(R.id.navi_overview_view));

        // Both registrations with the global manager are removed again in onDestroyView, so the
        // manager does not keep calling this fragment.
        NaviEngineManager.INSTANCE.addListener(naviStateListener);
        NaviEngineManager.INSTANCE.addCallback(naviSimpleCallback);

        // The notch rect may arrive later; applyNotchRect only forwards it while naviView is not
        // null.
        NotchManager.INSTANCE.queryNotchRect(getActivity(), rect -> applyNotchRect(rect));
        // Both views get onCreate before naviView.getMap is called, and map must be set before
        // drawFence adds the polygon.
        smallMap.onCreate(savedInstanceState);
        naviView.onCreate(savedInstanceState);
        map = naviView.getMap();

        // The small map gets map type -100, no rotate gestures, no own location button and no
        // tilt.
        MapOptions smallMapOptions = new MapOptions(ApplicationKt.getContext());
        smallMapOptions.setMapType(-100);
        smallMapOptions.setRotateGesturesEnabled(false);
        smallMapOptions.setMyLocationButtonEnabled(false);
        smallMapOptions.setTiltEnabled(false);
        smallMap.getMap().applyOptions(smallMapOptions);

        // The main map uses the same type but keeps rotate gestures; only tilt is turned off.
        MapOptions mapOptions = new MapOptions(ApplicationKt.getContext());
        mapOptions.setMapType(-100);
        mapOptions.setTiltEnabled(false);
        map.applyOptions(mapOptions);

        // Uses the taskEntity field set by initData. A null task or an empty fence list draws
        // nothing.
        drawFence(taskEntity);

        // The padding Rect is left 50, top 200, right 50, bottom 650, in Rect's argument order.
        NaviViewOptions options = new NaviViewOptions();
        options.setArrowBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_amap_place_holder))
                .setTrafficBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_amap_place_holder))
                .setCameraBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_navigation_dest))
                .setGuideBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_icon_car))
                .setMapPadding(new Rect(50, 200, 50, 650))
                .setEndRatio(0.65f)
                .setOrderScene(NaviViewOptions.NaviOrderScene.NO_ORDER)
                .setTiltAngle(35);

        naviView.setOptions(options);
        // Guide mode starts at 1; the stop and arrival handlers change it to 2.
        naviView.setGuideMode(1);
        naviView.setTts(message -> {
            T3TTSManager.INSTANCE.speakNaviVoice(message);
        });

        // callbacks without own handling fall back to the listener's default behaviour
        naviView.setOnSettingListener(new NaviView.SettingListener() {
            // Opening settings runs the fragment's back handling.
            @Override
            public void onSettingsOpened() {
                onBackPressedImpl();
            }

            @Override
            public void onSettingsClosed() {
                NaviView.SettingListener.super.onSettingsClosed();
            }

            @Override
            public void onMapModeChanged(int mode) {
                NaviView.SettingListener.super.onMapModeChanged(mode);
            }

            @Override
            public void onMuteChanged(boolean muted) {
                NaviView.SettingListener.super.onMuteChanged(muted);
            }

            @Override
            public void onSizeChanged(int sizeType) {
                NaviView.SettingListener.super.onSizeChanged(sizeType);
            }

            // A reset asks for a fresh fix and plans the route again.
            @Override
            public void onResetRequested() {
                requestRoute();
            }
        });

        locationButton = view.findViewById(R.id.overview_button_location);

        locationButton.setOnClickListener(v -> onLocationButtonClick(v));
        cruiseInfoLayout = view.findViewById(R.id.key_cruise_info);
        cruiseDescText = view.findViewById(R.id.key_cruise_des);
    }

    /**
     * The notch result is dropped while naviView is null.
     */
    private void applyNotchRect(Rect rect) {
        if (naviView != null) {
            naviView.setNotchRect(rect);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both map views get resume and pause from here. These calls assume initViews has already
        // created them.
        smallMap.onResume();
        naviView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        smallMap.onPause();
        naviView.onPause();
    }

    @Override
    public void onDestroyView() {
        // The views are destroyed first. The engine is then stopped with reason 2 and nulled, so a
        // location fix that arrives late returns early in planRoute.
        if (naviView != null) {
            naviView.onDestroy();
        }
        if (naviView != null) {
            smallMap.onDestroy();
        }
        if (routeHelper != null) {
            routeHelper.stopWithReason(2);
            routeHelper = null;
        }
        // Unregistering keeps the shared manager from calling this fragment's handlers after its
        // view is gone.
        NaviEngineManager.INSTANCE.removeListener(naviStateListener);
        NaviEngineManager.INSTANCE.removeCallback(naviSimpleCallback);
        super.onDestroyView();
    }

    public final void drawFence(DispatchTaskEntity taskEntity) {
        // Nothing is drawn for a null task or an empty fence list. Only the first fence ring is
        // turned into the polygon.
        if (taskEntity == null || EmptyUtils.isEmptyCollection(taskEntity.getFenceList())) {
            return;
        }
        List<T3LatLng> points = new ArrayList<>();
        for (DispatchTaskEntity.FenceListBean ll : taskEntity.getFenceList().get(0)) {
            points.add(new T3LatLng(Double.valueOf(ll.getLat()), Double.valueOf(ll.getLng())));
        }
        // The stroke is 1.4 dp converted to pixels. The same options object is added to both the
        // navigation map and the small map.
        Polygon2.PolygonOptions2 polygonOptions2 = new Polygon2.PolygonOptions2(points);
        polygonOptions2.setStrokeWidth(AutoSizeUtils.dp2px(getActivity(), 1.4f));
        polygonOptions2.setStrokeColor(resolveColor(R.color.amap_1D7EF5));
        polygonOptions2.setFillColor(resolveColor(R.color.amap_transparent_1D7EF5));
        map.addPolygon(polygonOptions2);
        smallMap.getMap().addPolygon(polygonOptions2);
    }

    public final int resolveColor(@ColorRes int color) {
        // Resolves a color resource against the fragment's current context.
        return ContextCompat.getColor(getContext(), color);
    }


    /**
     * 巡航状态更新
     */
    public void updateCruiseState(TaskCruiseInfoEntity entity) {
        // Cruise-panel case: inside the fence with finish status 1, the engine is stopped with
        // reason 1 and the elapsed cruise time is shown.
        if (entity.isInFence() && entity.getTaskFinishStatus() == 1) {
            if (routeHelper != null) {
                routeHelper.stopWithReason(1);
            }
            smallMap.setVisibility(View.GONE);
            naviView.setVisibility(View.GONE);
            cruiseInfoLayout.setVisibility(View.VISIBLE);
            cruiseDescText.setText(formatCruiseTime(entity.getInCruiseTime()));
            locationButton.setVisibility(View.VISIBLE);
        } else {
            // Any other state shows navigation again. The first time this happens, another route
            // request is made on top of the one from afterViewCreate.
            smallMap.setVisibility(View.VISIBLE);
            naviView.setVisibility(View.VISIBLE);
            cruiseInfoLayout.setVisibility(View.GONE);
            locationButton.setVisibility(View.GONE);
            if (firstLocate) {
                firstLocate = false;
                requestRoute();
            }
            // Finish status 2 closes the host activity.
            if (entity.getTaskFinishStatus() == 2) {
                getActivity().finish();
            }
        }
    }


    /**
     * Splits milliseconds into hours, minutes and seconds and drops whole days. For example,
     * 3,723,000 ms gives 1小时2分3秒, and 90,000,000 ms (25 hours) gives 1小时0分0秒. Units are not
     * zero-padded, and a negative input gives negative parts because Java's remainder keeps the
     * sign of the dividend.
     */
    public static String formatCruiseTime(long cruiseTime) {
        StringBuilder newDes = new StringBuilder();
        long dayMillis = 24 * 60 * 60 * 1000;
        long hourMillis = 60 * 60 * 1000;
        long minuteMillis = 60 * 1000;
        long secondMillis = 1 * 1000;
        long hours = cruiseTime % dayMillis / hourMillis;
        long minutes = cruiseTime % hourMillis / minuteMillis;
        long seconds = cruiseTime % minuteMillis / secondMillis;
        newDes.append(hours).append("小时");
        newDes.append(minutes).append("分");
        newDes.append(seconds).append("秒");
        return newDes.toString();
    }


}
