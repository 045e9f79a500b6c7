package com.briletia.car.driver.home.old;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.entity.activity.DriverActivityEntity;
import com.briletia.car.driver.home.entity.task.MyTaskEntity;
import com.briletia.car.driver.home.entity.task.WorkOnDialogEntity;
import com.briletia.car.driver.home.heatmap.DispatchHeatFeature;
import com.briletia.car.driver.home.heatmap.HeatMapTracker;
import com.briletia.car.driver.home.heatmap.data.HomeSupplyDemandDataResponse;
import com.briletia.car.driver.home.heatmap.data.SupplyDemandMapData;
import com.briletia.car.driver.home.heatmap.data.SupplyDemandMapType;
import com.briletia.car.driver.home.old.modules.ChargeStationDataLooper;
import com.briletia.car.driver.home.old.modules.ChargeStationMarkers;
import com.briletia.car.driver.home.old.modules.HomeViewModel;
import com.briletia.car.driver.home.smartcruise.CruiseTaskManager;
import com.briletia.car.driver.home.widget.ChargeStationView;
import com.briletia.car.driver.home.widget.HomeOrderByWayViewHolder;
import com.briletia.driver.map.bean.T3Address;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.driver.order.api.view.AbsPreOrderViewPager;
import com.briletia.lib.data.entity.FenceEntity;
import com.briletia.lib.data.entity.IndicatorDataEntity;
import com.briletia.lib.data.entity.PreOrderEntity;
import com.briletia.lib.data.entity.RealInfoEntity;
import com.briletia.lib.data.entity.charge.ChargeStationEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.event.DispatchEvent;
import com.briletia.lib.order.IOrderRouteService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.api.BaseApplication;
import app.common.AppConfig2;
import app.common.ImageLoadUtil;
import app.marquee.MarqueeAdapter;
import app.mvp.injection.MvpFragment;
import app.phone.CallPassengerHelper;
import app.route.RouteNavigator;
import cruise.map.CruiseMapScene;
import kotlin.Unit;
import map.navi2.GeoUtils;
import map.overlay.MapView3;
import map.overlay.Marker2;
import ui.binding.ChargeStationCardBinding;
import ui.binding.FragmentWorkOnBinding;
import ui.binding.SupplyDemandCardBinding;
import ui.binding.LayoutWorkOnNoPreorderBinding;
import ui.binding.LayoutWorkOnPreorderBinding;

/**
 * Work-on page of the work panel, shown while the driver listens for orders. On the cruise tasks'
 * map scene it draws the driver's position, the electronic fences, the driver's tasks and
 * activities and, from the heat group, the home heat map, whose tapped cell shows its address and
 * counts in a card, and the charge stations near the driver, whose tapped marker shows its card.
 * Around the map: today's statistics, the driver's reservations (or the way to the reservation
 * pool), the task taken part in, the marquee, the activity icon, the safety shield, the by-way
 * destination card, and the entries to the charge stations, the reservation list and the task
 * list. WorkOnPresenter loads the data. The page lives beside the work-off page, so it
 * also hands on the dispatch pushes that come while the driver is offline.
 */
public class WorkOnFragment extends MvpFragment<WorkOnPresenter> implements FenceCallback, WorkOnContract.DataCallback {

    public static final String TAG = "WorkOnFragment";

    /** The service map's point type of the charge stations. */
    public static final int CHARGE_STATION_TYPE = 1;

    /**
     * Written directly by WorkOnActivity_MembersInjector, so it stays non-private.
     */
    @Inject
    public UserRepository userRepository;

    public FragmentWorkOnBinding binding;

    public CruiseMapScene mapScene;

    public List<FenceEntity> fences = new ArrayList<>();

    /** The tasks last loaded; the task list shows them. */
    public MyTaskEntity myTasks;

    public LayoutWorkOnPreorderBinding preOrderLayout;
    public AbsPreOrderViewPager preOrderPager;
    public LayoutWorkOnNoPreorderBinding noPreOrderLayout;
    public CallPassengerHelper callHelper;
    public SupplyDemandCardBinding pointCard;
    public HomeOrderByWayViewHolder orderByWayCard;
    public ChargeStationMarkers stationMarkers;
    public ChargeStationDataLooper stationLooper;
    public ChargeStationCardBinding stationCard;

    public static WorkOnFragment newInstance() {
        return new WorkOnFragment();
    }

    /**
     * Called when the needed permissions were granted: reloads the page's data.
     */
    public static void resetPage(WorkOnFragment fragment) {
        fragment.onReset();
    }

    /**
     * Called when the location permission was granted: the map goes back to the driver.
     */
    public static void resetState(WorkOnFragment fragment) {
        if (fragment.mapScene != null) {
            fragment.mapScene.resetCameraForced();
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_work_on;
    }

    @Override
    public void afterViewCreate(@NotNull View rootView, @Nullable Bundle savedInstanceState) {
        binding = FragmentWorkOnBinding.bind(rootView);
        MapView3 mapHost = (MapView3) binding.cruiseMapView.inflate();
        mapScene = new CruiseMapScene(requireContext(), mapHost, this);
        mapScene.onMapCreate(savedInstanceState);
        mapScene.map.setOnMapClickListener(this::onMapClick);
        binding.locateButtonView.setOnClickListener(v -> mapScene.resetCameraForced());
        binding.rgHeatGroup.setOnCheckedChangeListener((group, checkedId) -> onHeatChecked(checkedId));
        binding.rbCharge.setVisibility(AppConfig2.isChargeStationEnabled() ? View.VISIBLE : View.GONE);
        binding.rbCharge.setOnClickListener(v -> ARouter.getInstance().build("/app/heat_map")
                .withInt("tag_type", CHARGE_STATION_TYPE).navigation());
        binding.rbPreviewReservationList.setOnClickListener(v -> openReservationPool());
        binding.rbPreviewDriverTask.setOnClickListener(v -> showDriverTasks());
        binding.safetyButtonView.setListener(v -> openSecurityShield());
        binding.bannerActivityView.setBannerAdapter(new MarqueeAdapter());
        binding.ivActivityClose.setOnClickListener(v -> binding.rlActivity.setVisibility(View.GONE));
        orderByWayCard = new HomeOrderByWayViewHolder(binding.vsOrderByWayTip, getViewLifecycleOwner());
        stationMarkers = new ChargeStationMarkers(requireContext(), mapScene.map);
        stationMarkers.setMarkerClickHandler(this::onStationMarkerClick);
        stationMarkers.setOnClearCallback(() -> {
            hideStationCard();
            return Unit.INSTANCE;
        });
        stationLooper = new ChargeStationDataLooper(getPresenter());
        observeHomeData();
        EventBus.getDefault().register(this);
    }

    /**
     * The work panel loads the marquee, the safety reminder, the activities and the by-way
     * destination into the home view model; the page shows them as they come.
     */
    public final void observeHomeData() {
        HomeViewModel homeViewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
        homeViewModel.getMarqueeControlData().observe(getViewLifecycleOwner(), binding.bannerActivityView::setBannerData);
        homeViewModel.getSecurityRemainData().observe(getViewLifecycleOwner(), remain -> {
            if (remain != null && !TextUtils.isEmpty(remain.getRemindText())) {
                binding.safetyButtonView.setSafetyRemainText(remain.getRemindText());
            }
        });
        homeViewModel.getDriverActivityData().observe(getViewLifecycleOwner(), this::showActivities);
        homeViewModel.getDriverOrderByWayData().observe(getViewLifecycleOwner(),
                entity -> orderByWayCard.updateEntity(entity, BaseApplication.isFirstLaunch()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDispatchEvent(DispatchEvent event) {
        DispatchHeatFeature.INSTANCE.onDispatchEvent(event);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapScene != null) {
            mapScene.onMapResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapScene != null) {
            mapScene.onMapPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        stationLooper.cancelLoop();
        stationMarkers.clearMarkers();
        if (callHelper != null) {
            callHelper.release();
            callHelper = null;
        }
        if (mapScene != null) {
            mapScene.onMapDestroy();
            mapScene = null;
        }
        preOrderLayout = null;
        preOrderPager = null;
        noPreOrderLayout = null;
        pointCard = null;
        stationCard = null;
        binding = null;
    }

    /**
     * The page became current (the driver is online): its data is loaded again, the nearby charge
     * stations are fetched now and then, the recommended areas are offered when the prediction
     * config asks for them, the driver's cruise tasks are taken up on its map, and an offline
     * dispatch task the driver accepted while offline is accepted now.
     */
    @Override
    public void onWorkStatusStart() {
        if (isAdded()) {
            getPresenter().onOnlineChanged(true);
        }
        if (stationLooper != null) {
            stationLooper.scheduleLoop(1L);
        }
        DispatchHeatFeature.INSTANCE.loadPredictConfig(config -> DispatchHeatFeature.INSTANCE.showRecommendIfEnabled());
        CruiseTaskManager.INSTANCE.init(mapScene);
        CruiseTaskManager.INSTANCE.onWorkSuccess();
    }

    @Override
    public void onWorkStatusStop() {
        if (isAdded()) {
            getPresenter().onOnlineChanged(false);
        }
        if (stationLooper != null) {
            stationLooper.cancelLoop();
        }
        onClear();
    }

    @Override
    public void onReset() {
        if (isAdded()) {
            getPresenter().onRefresh();
        }
    }

    @Override
    public void onClear() {
        if (mapScene != null) {
            mapScene.clearMapAndResetCamera();
        }
    }

    @Override
    public List<FenceEntity> getFences() {
        return fences;
    }

    /**
     * The fences are drawn and kept for the recommended-area dialogs as well.
     */
    public void onFencesLoaded(List<FenceEntity> list) {
        fences = list != null ? new ArrayList<>(list) : new ArrayList<>();
        DispatchHeatFeature.INSTANCE.setFences(fences);
        if (mapScene != null) {
            mapScene.drawScopeAreas(fences);
        }
    }

    @Override
    public void onFenceSelected(FenceEntity fence) {
        if (mapScene != null) {
            mapScene.showCallout(fence);
        }
    }

    @Override
    public void onFenceAdded(FenceEntity fence) {
        if (!fences.contains(fence)) {
            fences.add(fence);
        }
        if (mapScene != null) {
            mapScene.drawFenceShapes(fence);
        }
    }

    /**
     * Loaded tasks are drawn on the map and kept for the task list; a failed load keeps the ones
     * shown before.
     */
    @Override
    public void onTaskUpdated(MyTaskEntity entity, boolean successFul) {
        if (!successFul || mapScene == null) {
            return;
        }
        myTasks = entity;
        mapScene.drawMyTasks(entity);
    }

    /**
     * An ongoing order the app does not serve yet goes back to its serving page.
     */
    @Override
    public void onRealInfoLoaded(RealInfoEntity realInfo) {
        IOrderRouteService orderRoute = ARouter.getInstance().navigation(IOrderRouteService.class);
        if (!realInfo.isOngoingOrder() || orderRoute.hasActiveOrder()) {
            return;
        }
        if (realInfo.shareCar && !TextUtils.isEmpty(realInfo.driverServiceId)) {
            orderRoute.shareOrder(realInfo.driverServiceId);
        } else {
            orderRoute.startNormalOrder(realInfo.orderUuid, false);
        }
    }

    /**
     * The driver's reservations turn through the order service's pager; with none, the way to the
     * reservation pool shows instead.
     */
    @Override
    public void onPreOrdersLoaded(List<PreOrderEntity> preOrders) {
        if (binding == null) {
            return;
        }
        boolean any = preOrders != null && !preOrders.isEmpty();
        if (any && preOrderLayout == null) {
            preOrderLayout = LayoutWorkOnPreorderBinding.bind(binding.llPreOrderVs.inflate());
            preOrderLayout.hasPreorderText.setOnClickListener(v -> openReservationPool());
            preOrderPager = (AbsPreOrderViewPager) ARouter.getInstance().navigation(IOrderRouteService.class)
                    .inflateOrderView(preOrderLayout.preorderViewPager);
            callHelper = new CallPassengerHelper(this);
            preOrderPager.setCallPassengerHelper(callHelper);
            preOrderPager.setOnRefreshListener(() -> getPresenter().loadPreOrders());
        }
        if (!any && noPreOrderLayout == null) {
            noPreOrderLayout = LayoutWorkOnNoPreorderBinding.bind(binding.llNoPreOrderVs.inflate());
            noPreOrderLayout.selectOrderButton.setOnClickListener(v -> openReservationPool());
        }
        if (preOrderLayout != null) {
            preOrderLayout.getRoot().setVisibility(any ? View.VISIBLE : View.GONE);
        }
        if (noPreOrderLayout != null) {
            noPreOrderLayout.getRoot().setVisibility(any ? View.GONE : View.VISIBLE);
        }
        if (any) {
            preOrderPager.setPreOrders(true, preOrders);
        }
    }

    /**
     * The address of the tapped heat-map point shows in its card, with the counts of its cell and
     * the direction to the car.
     */
    @Override
    public void onAddressResolved(T3LatLng loc, T3Address result) {
        SupplyDemandMapType type = mapScene == null ? null : mapScene.getSupplyDemandType();
        if (type == null) {
            return;
        }
        if (pointCard == null) {
            pointCard = SupplyDemandCardBinding.bind(binding.flRegeoAddress.inflate());
            pointCard.pointView.setCloseAction(() -> {
                closePointCard();
                return Unit.INSTANCE;
            });
            pointCard.pointView.setNaviAction(this::naviToPoint);
        }
        Location car = mapScene.getCurrentLocation();
        float bearing = car == null ? 0f : GeoUtils.calculateBearing(loc.getLongitude(), loc.getLatitude(), car.getLongitude(), car.getLatitude());
        pointCard.pointView.showPointInfo(bearing, loc, result, type, mapScene.getSupplyDemandMapData(loc));
        pointCard.getRoot().setVisibility(View.VISIBLE);
        HeatMapTracker.INSTANCE.trackCardExposure(type, HeatMapTracker.SOURCE_HOME);
    }

    @Override
    public void onWorkOnDialog(WorkOnDialogEntity dialogData) {
        if (binding != null) {
            binding.taskShowDialog.setData(dialogData);
            binding.taskShowDialog.setVisibility(View.VISIBLE);
        }
    }

    public void onPerformanceLoaded(List<IndicatorDataEntity> indicators) {
        if (binding != null) {
            binding.todayStatDarkView.bindIndicators(indicators);
        }
    }

    /**
     * Drawn only while the heat-map button is still checked.
     */
    public void onHeatMapLoaded(@Nullable HomeSupplyDemandDataResponse data) {
        if (mapScene != null && binding.rgHeatGroup.getCheckedCompoundButtonId() == R.id.rb_preview_heatmap) {
            mapScene.showSupplyDemand(data);
        }
    }

    /**
     * The heat-map button loads the home heat map onto the map; unchecking it clears the map's
     * heat.
     */
    public final void onHeatChecked(int checkedId) {
        if (checkedId == R.id.rb_preview_heatmap) {
            getPresenter().loadHeatMap();
        } else {
            closePointCard();
            mapScene.resetMap();
        }
    }

    /**
     * While the heat map shows, a tap marks the point (moved to the cell's hot spot nearby, if
     * any) and asks for its address.
     */
    private void onMapClick(T3LatLng point) {
        SupplyDemandMapType type = mapScene.getSupplyDemandType();
        if (type == null || binding.rgHeatGroup.getCheckedCompoundButtonId() != R.id.rb_preview_heatmap) {
            return;
        }
        HeatMapTracker.INSTANCE.trackGesture(HeatMapTracker.GESTURE_CLICK, type, HeatMapTracker.SOURCE_HOME);
        T3LatLng spot = mapScene.toMapCoordinate(point);
        mapScene.showLocationAt(point);
        getPresenter().onLocationUpdated(spot != null ? spot : point);
    }

    public final void closePointCard() {
        if (pointCard != null) {
            pointCard.getRoot().setVisibility(View.GONE);
            mapScene.removeLocationMarker();
            mapScene.resetCamera(false);
        }
    }

    private Unit naviToPoint(T3LatLng end, SupplyDemandMapType type, List<SupplyDemandMapData> data) {
        if (type != null) {
            HeatMapTracker.INSTANCE.trackNaviClick(mapScene.getHeatMapHelper(), end, type, data, HeatMapTracker.SOURCE_HOME);
        }
        ARouter.getInstance().build("/navi/normal").withParcelable("naviEndPoint", end).navigation();
        return Unit.INSTANCE;
    }

    /**
     * The activities' fences go on the map; the first activity with an icon shows it, and a tap
     * opens its page.
     */
    public final void showActivities(@Nullable List<DriverActivityEntity> activities) {
        mapScene.drawActivityFences(activities);
        DriverActivityEntity withIcon = null;
        if (activities != null) {
            for (DriverActivityEntity activity : activities) {
                if (!TextUtils.isEmpty(activity.getIconUrl())) {
                    withIcon = activity;
                    break;
                }
            }
        }
        binding.rlActivity.setVisibility(withIcon == null ? View.GONE : View.VISIBLE);
        if (withIcon != null) {
            String url = withIcon.getDetailUrl();
            ImageLoadUtil.loadImageWithRetry(getContext(), withIcon.getIconUrl(), binding.ivActivityIcon);
            binding.ivActivityIcon.setOnClickListener(v -> ARouter.getInstance().build("/web/common")
                    .withString("common_key_url", url).navigation());
        }
    }

    public void onChargeStationsLoaded(@Nullable List<ChargeStationEntity> stations) {
        if (mapScene != null) {
            stationMarkers.drawChargeStations(stations);
        }
    }

    /**
     * A tapped station marker is selected and its station shows in the card; the card's close
     * puts the marker back, and a tap on the card opens the station's page.
     */
    private Boolean onStationMarkerClick(Marker2 marker) {
        if (!(marker.getElement() instanceof ChargeStationEntity)) {
            return false;
        }
        if (stationCard == null) {
            stationCard = ChargeStationCardBinding.bind(binding.vsChargeStationCard.inflate());
            stationCard.chargeStation.setClickListener(new ChargeStationView.ClickListener() {
                @Override
                public void onMoreClick() {
                    hideStationCard();
                    stationMarkers.resetSelectedMarker();
                }

                @Override
                public void onRootClick(@Nullable ChargeStationEntity station) {
                    if (station != null) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("stationID", station.getStationId());
                        params.put("operatorId", station.getOperatorId());
                        RouteNavigator.navigateWithParams(RouteNavigator.PagePaths.CHARGE_STATION_DETAIL_PAGE, params);
                    }
                }
            });
        }
        stationMarkers.selectMarker(marker);
        stationCard.chargeStation.setData((ChargeStationEntity) marker.getElement());
        stationCard.getRoot().setVisibility(View.VISIBLE);
        return true;
    }

    public final void hideStationCard() {
        if (stationCard != null) {
            stationCard.getRoot().setVisibility(View.GONE);
        }
    }

    public final void showDriverTasks() {
        DriverTaskListDialog dialog = DriverTaskListDialog.newInstance();
        dialog.setTasks(myTasks != null ? myTasks.getMyTask() : null);
        dialog.showFromFragment(this);
    }

    public static void openReservationPool() {
        RouteNavigator.navigate(RouteNavigator.PagePaths.RESERVATION_POOL_PAGE);
    }

    public final void openSecurityShield() {
        if (getParentFragment() instanceof HomeOldFragmentTwo) {
            ((HomeOldFragmentTwo) getParentFragment()).openSecurityShield();
        }
    }
}
