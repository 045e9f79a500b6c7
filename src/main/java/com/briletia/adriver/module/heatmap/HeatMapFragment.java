/*
 * Shows a driver-facing map of nearby points of interest grouped by type, with charge stations and
 * driver stations handled as special kinds, and keeps one marker highlighted with a detail card.
 * Setup builds the views and map, then a posted runnable asks for location permission. Location
 * callbacks recenter the camera and geocode until a first address arrives; onAddressSelected
 * stores it and asks the presenter for the type list, which showNavigationTypes receives. Choosing
 * a type runs requestNavigationData, which calls one of four presenter queries; results come back
 * through the show* callbacks and are drawn as markers. markers, selectedMarker, selectedAddress
 * and selectedPoiType are the shared state these steps read and write, and a drag that ends
 * schedules a refresh around the new map center two seconds later.
 */
package com.briletia.adriver.module.heatmap;

import app.common.AppConfig2;
import app.common.EmptyUtils;
import app.common.Logger2;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import app.binding.FragmentHeatmapBinding;
import app.map.camera.CameraPosition2;
import app.map.camera.NewLatLngZoomBoundsRect;
import app.mvp.injection.MvpFragment;
import app.route.RouteNavigator;
import app.tracking.EventTracker;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.ApplicationKt;
import com.melberen.common.utils.AppExtKt;
import com.t3.adriver.R;
import com.briletia.adriver.module.attendance.image.MultiImageWithDotActivity;
import com.briletia.adriver.widget.PoiSearchView;
import com.briletia.car.driver.data.CommonDataCenter;
import com.briletia.car.driver.home.widget.ChargeStationView;
import com.briletia.car.driver.mapbiz.T3MapFactory;
import com.briletia.car.driver.order.point.SelectFromMapActivity;
import com.briletia.driver.map.bean.T3Address;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.driver.map.bean.T3Location;
import com.briletia.lib.data.entity.DriverStationEntity;
import com.briletia.lib.data.entity.NavigationItemEntity;
import com.briletia.lib.data.entity.PoiNaviType;
import com.briletia.lib.data.entity.PoiTypeEntity;
import com.briletia.lib.data.entity.ReqChargeStationLatLng;
import com.briletia.lib.data.entity.charge.ChargeStationEntity;
import com.briletia.lib.utils.permission.PermissionType;

import toast.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import map.navi2.GeoUtils;

import map.overlay.MapOptions;
import map.overlay.MapView3;
import map.overlay.Marker2;
import map.overlay.MyLocationController;
import map.overlay.T3Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import permission.PermissionHelper;

import heatmap.HeatMapDialogPermissionListener;
import heatmap.HeatMapLocationPermissionListener;

/**
 * Acts as the presenter's view and as the click listener of every marker it adds, so each marker
 * tap arrives in onMarkerClick.
 */
public class HeatMapFragment extends MvpFragment<HeatMapPresenter> implements HeatMapContract.View, Marker2.OnMarkerClickListener {

    public static final String TAG = "HeatMapFragment";

    /**
     * Argument key for the nav type to preselect; it is read with a default of -1 when missing.
     */
    public static final String KEY_DEFAULT_TYPE = "default_type";
    public FragmentHeatmapBinding binding;
    public T3Map map;
    public MyLocationController locationLayer;
    public Handler handler;
    /**
     * The highlighted marker is one of two kinds: a result marker from markers, drawn with its
     * selected icon, or a standalone pin added by showSelectedPin that is never in markers. Every
     * deselect path restores the first kind's icon and removes the second kind from the map.
     */
    public Marker2 selectedMarker;
    public MapView3 mapView;
    /**
     * Set only by the first address received. While it is null, location callbacks keep geocoding
     * and requestNavigationData does nothing, because the queries need its area code.
     */
    public T3Address selectedAddress;
    /**
     * Raised by onScroll and cleared by onDown and onMapStable, so only a map that becomes stable
     * after a drag schedules a refresh.
     */
    public boolean scrolling;
    public PoiTypeEntity selectedPoiType;
    /**
     * One shared instance, so removeCallbacks can cancel a pending delayed refresh before another
     * is posted or when a type is chosen.
     */
    public Runnable refreshRunnable = this::refreshNavigation;
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Result markers from the latest query; each show* callback clears this list and refills it.
     */
    public final List<Marker2> markers = new ArrayList<>();

    /**
     * Makes sure locationLayer.activate runs once, from either onResume or the permission
     * runnable.
     */
    public boolean locationStarted = false;

    /**
     * 按当前地图中心重新加载数据，不移动地图视野
     */
    private void refreshNavigation() {
        requestNavigationData(false);
    }

    /**
     * The nav type stored here lets showNavigationTypes preselect the matching entry. A value of 1
     * also adds view_scene 4 to the opening tracking event in initView.
     */
    public static HeatMapFragment newInstance(int naviType) {
        HeatMapFragment mapFragment = new HeatMapFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_DEFAULT_TYPE, naviType);
        mapFragment.setArguments(args);
        return mapFragment;
    }

    @Override
    public void afterViewCreate(@NotNull View view, Bundle savedInstanceState) {
        // The handler is bound to the main looper, so the delayed refresh runs on the UI thread
        // that owns the map.
        handler = new Handler(Looper.getMainLooper());
        // initView must run before initMap, because initMap reads binding.mapViewStub.
        initView(view);
        initMap(savedInstanceState);
        //延时做定位权限检查和申请
        view.post(new LocationPermissionRunnable(HeatMapFragment.this));
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_heatmap;
    }

    public final void initView(View view) {
        binding = FragmentHeatmapBinding.bind(view);
        // 位置
        binding.locationImage.setOnClickListener(this::onLocateClick);
        // 交通路况
        binding.previewTransportationButton.setOnCheckedChangeListener(this::onTrafficToggle);
        // poi列表
        binding.poiSearchView.setOnViewClickListener(new PoiSearchView.OnViewClickListener() {
            @Override
            public void onSearchClick() {
                // Opens the location picker with request code 275; onActivityResult handles the
                // chosen address under that same code.
                SelectFromMapActivity.start(HeatMapFragment.this, 275, null);
            }

            @Override
            public void onTypeSelected(PoiTypeEntity item) {
                // Drops any pending drag refresh, so it cannot fire a second query after the new
                // type's query.
                handler.removeCallbacks(refreshRunnable);
                selectedPoiType = item;
                if (item != null) {
                    // Passing true searches around the user's location and fits the camera to the
                    // results.
                    requestNavigationData(true);
                    if (!TextUtils.isEmpty(item.getNavName())) {
                        EventTracker.INSTANCE.trackClick(item.getNavName());
                    }
                } else {
                    // A null item means no type is chosen, so the result markers are removed.
                    clearMarkers();
                }
            }

            @Override
            public void onReset() {
                // Undoes the highlight: a result marker gets its normal icon back for its own
                // type, and a standalone pin is removed from the map.
                if (selectedMarker != null && !selectedMarker.isRemoved()) {
                    if (markers.contains(selectedMarker)) {
                        int currentType = getSelectedType();
                        selectedMarker.setIcon(BitmapFactory.decodeResource(getResources(), getIconFor(selectedMarker, currentType)));
                    } else {
                        map.removeMarker(selectedMarker);
                    }
                }
                selectedMarker = null;
            }
        });
        // The argument bundle is assumed to exist here; a default type of 1 adds view_scene 4 to
        // the tracking event.
        if (getArguments().getInt(KEY_DEFAULT_TYPE, -1) == 1) {
            EventTracker.INSTANCE.put("view_scene", 4).trackDialog("服务地图");
        } else {
            EventTracker.INSTANCE.trackDialog("服务地图");
        }
        //充电站信息卡片点击导航
        binding.chargeStationView.setClickNaviListener(item -> {
            EventTracker.INSTANCE.put("ext0", 1)
                    .put("ext1", item.getPayoutStation())
                    .put("view_scene", 4)
                    .trackClick("充电地图卡片");
            return false;
        });
        //充电站信息卡片交互
        binding.chargeStationView.setClickListener(new ChargeStationView.ClickListener() {
            @Override
            public void onMoreClick() {
                // Closing the charge card restores the search view and the marker's unselected
                // charge icon, which is type 1.
                EventTracker.INSTANCE.put("ext0", 2)
                        .put("view_scene", 4)
                        .trackClick("充电地图卡片");
                binding.chargeStationView.setVisibility(View.GONE);
                binding.driverStationView.setVisibility(View.GONE);
                binding.poiSearchView.setVisibility(View.VISIBLE);
                if (selectedMarker != null && !selectedMarker.isRemoved()) {
                    if (markers.contains(selectedMarker)) {
                        selectedMarker.setIcon(BitmapFactory.decodeResource(getResources(), getIconFor(selectedMarker, 1)));
                    } else {
                        map.removeMarker(selectedMarker);
                    }
                }
                selectedMarker = null;
            }

            @Override
            public void onRootClick(@Nullable ChargeStationEntity data) {
                // Nothing is opened when the card has no data or the fragment is detached.
                if (data == null) {
                    return;
                }
                if (getActivity() == null) {
                    return;
                }
                // The route receives the station and operator IDs, with view_scene sent as the
                // string "4".
                Map<String, Object> params = new HashMap<>();
                params.put("stationID", data.getStationId());
                params.put("operatorId", data.getOperatorId());
                params.put("view_scene", "4");
                RouteNavigator.navigateWithParams("chargeStationDetailPage", params);
                EventTracker.INSTANCE.put("ext0", 3).put("view_scene", 4).trackClick("充电地图卡片");
            }
        });
        //司机站卡片交互
        binding.driverStationView.setOnClickClose(this::onClickClose);
        binding.driverStationView.setOnClickIcon(this::onClickIcon);
    }

    /**
     * Close handler for the driver-station card. It restores the search view and the
     * driver-station icon (type 8), or removes a standalone pin. The Unit return type lets the
     * method reference serve as a Kotlin function listener.
     */
    private Unit onClickClose() {
        binding.driverStationView.setVisibility(View.GONE);
        binding.poiSearchView.setVisibility(View.VISIBLE);
        if (selectedMarker != null && !selectedMarker.isRemoved()) {
            if (markers.contains(selectedMarker)) {
                selectedMarker.setIcon(BitmapFactory.decodeResource(getResources(),
                        getIconFor(selectedMarker, 8)));
            } else {
                map.removeMarker(selectedMarker);
            }
        }
        selectedMarker = null;
        return null;
    }

    private Unit onClickIcon(DriverStationEntity entity) {
        // A station with no icons opens nothing; otherwise the gallery opens at the first photo.
        if (EmptyUtils.isEmptyArray(entity.getIcons())) {
            return null;
        }
        ArrayList<String> photos = new ArrayList<>(Arrays.asList(entity.getIcons()));
        MultiImageWithDotActivity.start(getActivity(), photos, 0);
        return null;
    }

    public final void initMap(Bundle savedInstanceState) {
        // The first camera is centered on the last known location at zoom 13.9, the same level
        // resetCamera uses.
        mapView = T3MapFactory.createMapView(binding.mapViewStub, new CameraPosition2(
                CommonDataCenter.INSTANCE.getLastLocation().getLatitude(),
                CommonDataCenter.INSTANCE.getLastLocation().getLongitude(),
                13.9f));
        // The map view's lifecycle is forwarded first, before the map object is read from it.
        mapView.onCreate(savedInstanceState);
        map = mapView.getMap();
        // onTrafficToggle rebuilds these same settings plus the traffic flag, so a change here
        // should also be made there.
        MapOptions options = new MapOptions(ApplicationKt.getContext());
        options.setMaxZoom(17);
        options.setCompassEnabled(false);
        options.setLiteMode(true);
        map.applyOptions(options);
        MyLocationController.MyLocationStyle2 locationStyle = new MyLocationController.MyLocationStyle2();
        locationStyle.setIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_icon_car));
        locationStyle.setStrokeColor(1);
        locationLayer = new MyLocationController(getContext(), map, locationStyle);
        locationLayer.setLocationSource(T3MapFactory.createPositionProvider(getContext()));
        // requestCityByLocation runs as the location layer's callback.
        locationLayer.setCallback(this::requestCityByLocation);
        // A plain map click, not a long press, goes to onMapLongPress.
        map.setOnMapClickListener(point -> {
            onMapLongPress(point);
        });
        map.setOnMapGestureListener(new T3Map.OnMapGestureListener() {
            @Override
            public void onDown(float x, float y) {
                scrolling = false;
            }

            @Override
            public void onUp(float x, float y) {
                // do nothing
            }

            @Override
            public void onSingleTap(float x, float y) {
                // do nothing
            }

            @Override
            public void onDoubleTap(float x, float y) {
                // do nothing
            }

            @Override
            public void onScroll(float x, float y) {
                // Any drag cancels a queued refresh, so only the final resting position gets
                // queried.
                handler.removeCallbacks(refreshRunnable);
                scrolling = true;
            }

            @Override
            public void onMapStable() {
                // Example: a drag ends and the map settles, so a refresh is queued for 2000 ms
                // later. If a new drag starts 1.5 s later, onScroll cancels it, and only the next
                // settle queues a query.
                if (scrolling) {
                    // 滑动结束，延时2秒，刷新当前区域
                    handler.removeCallbacks(refreshRunnable);
                    handler.postDelayed(refreshRunnable, 2000);
                }
                scrolling = false;
            }

            @Override
            public void onLongPress(float x, float y) {
                // do nothing
            }

            @Override
            public void onFling(float velocityX, float velocityY) {
                // do nothing
            }
        });
    }

    private void onMapLongPress(T3LatLng point) {
        // Without location permission the click is ignored and no pin is placed.
        if (!PermissionHelper.isPermissionGranted(PermissionType.LOCATION)) {
            return;
        }
        // The pin is placed before the address lookup is requested, so it shows up whatever the
        // lookup returns.
        showSelectedPin(point, null);
        //通过经纬度获取地址信息
        presenter.loadAddress(point);
        EventTracker.INSTANCE.event("B_GeocodeSearch", "ext0", "服务地图位置卡片").report();
    }

    public final void requestCityByLocation() {
        // A callback without a location is ignored.
        if (locationLayer.getLocation() != null) {
            // The camera recenters every time this callback fires with a location, not only the
            // first time.
            resetCamera();
            // Only the first address matters here, because onAddressSelected uses it to load the
            // type list.
            if (selectedAddress == null) {
                // 尚未获取地址，按当前位置查询
                EventTracker.INSTANCE.event("B_GeocodeSearch", "ext0", "服务地图获取城市").report();
                presenter.loadAddress(locationLayer.getLocation().getLatLng());
            }
        }
    }

    /**
     * 重置地图视野等级
     */
    public static void resetCameraOf(HeatMapFragment view) {
        // Static bridge that lets code holding only the fragment reset its zoom.
        view.resetCamera();
    }

    private void resetCamera() {
        locationLayer.moveCameraTo(13.9f, 0, 0);
    }

    @SensorsDataInstrumented
    private void onLocateClick(View v) {
        // Both exits report the click to the auto-tracker; a fast repeat click skips the
        // permission request.
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        PermissionHelper.newRequest(getActivity()).request(PermissionType.LOCATION, new HeatMapLocationPermissionListener(this));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onTrafficToggle(CompoundButton buttonView, boolean isChecked) {
        // A new options object is built with every base setting repeated, and only the traffic
        // flag follows the toggle.
        MapOptions options = new MapOptions(ApplicationKt.getContext());
        options.setMaxZoom(17f);
        options.setCompassEnabled(false);
        options.setLiteMode(true);
        options.setTrafficEnabled(isChecked);
        map.applyOptions(options);
        EventTracker.INSTANCE.trackClick("实时路况");
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    @Override
    public void showError(Throwable e) {
        ToastUtils.showToast("查询失败，请重试");
    }

    @Override
    public void showNavigationTypes(List<PoiTypeEntity> types) {
        //是否显示充电站为入口
        if (!AppConfig2.isChargeStationEnabled()) {
            // Only the first entry with nav type 1 is removed, and the loop stops right after, so
            // the shifted list is never walked further. The caller's list is changed in place.
            for (int i = 0; i < types.size(); i++) {
                PoiTypeEntity entity = types.get(i);
                if (entity != null && entity.getNavType() == 1) {
                    types.remove(i);
                    break;
                }
            }
        }
        // Stays -1 when nothing matches, and showTypeList then gets no preselected index.
        int selectedIndex = -1;
        if (getArguments() != null) {
            int defaultType = getArguments().getInt(KEY_DEFAULT_TYPE, -1);
            for (int i = 0; i < types.size(); i++) {
                PoiTypeEntity entity = types.get(i);
                // Example: a default type of 8 with types of nav types [0, 1, 8] gives index 2.
                // That entry becomes selectedPoiType and is loaded with moveCamera true.
                if (entity.getNavType() == defaultType) {
                    selectedIndex = i;
                    break;
                }
            }

        }
        if (selectedIndex >= 0 && selectedIndex < types.size()) {
            selectedPoiType = types.get(selectedIndex);
            requestNavigationData(true);
        }
        binding.poiSearchView.showTypeList(types, selectedIndex);
    }

    public void onAddressSelected(T3Address address) {
        // A null address from the presenter or the picker does nothing.
        if (address == null) {
            return;
        }
        if (selectedAddress == null) { // 首次获取地址，加载导航类型
            selectedAddress = address;
            presenter.loadNavigationTypes(address.getAreaCode());
        } else {
            //FIXME 这里为啥要隐藏详情
            binding.chargeStationView.setVisibility(View.GONE);
            binding.driverStationView.setVisibility(View.GONE);
            binding.poiSearchView.setVisibility(View.VISIBLE);
            // 有城市信息，显示地址信息
            PoiSearchView.AddressInfo addressInfo = new PoiSearchView.AddressInfo(address);
            // The distance is cast to int before formatting, and it is left unset when there is no
            // current location.
            if (locationLayer.getLocation() != null) {
                addressInfo.setDistance(GeoUtils.formatDistance(
                        (int) GeoUtils.calculateDistance(locationLayer.getLocation().getLongitude(), locationLayer.getLocation().getLatitude(),
                                address.getLongitude(), address.getLatitude())));
            }
            binding.poiSearchView.showAddressInfo(addressInfo);
        }
    }

    /**
     * Picks the query from the selected type: navSource 0 means a keyword search by name, type 1
     * means charge stations, type 8 means driver stations, and any other type uses the generic
     * navigation query. With moveCamera true the search is centered on the user; otherwise it is
     * centered on the current map center.
     */
    public final void requestNavigationData(boolean moveCamera) {
        T3Location location = locationLayer.getLocation();
        // Drag refreshes also end here when there is no location yet, so the map stays as it was.
        if (location == null) {
            Logger2.errorTagged(TAG, "location is null");
            return;
        }
        // All three are needed: the type picks the query, the camera gives the center, and the
        // address gives the area code and city.
        if (selectedPoiType != null && map.getCamera() != null && selectedAddress != null) {
            // The camera's first component is taken as the map center for searches that do not
            // move the camera.
            T3LatLng center = map.getCamera().component1();
            if (selectedPoiType.getNavSource() == 0) {
                presenter.searchPoi(selectedPoiType.getNavName(),
                        moveCamera ? location.getLatLng() : center,
                        selectedAddress.getAreaCode(), selectedAddress.getCity(),
                        moveCamera, selectedPoiType.getNavType());
            } else {
                if (selectedPoiType.getNavType() == 1) {
                    ReqChargeStationLatLng searchCenter;
                    // The charge query takes two points, the search center and the user's own
                    // location.
                    if (moveCamera) {
                        searchCenter = new ReqChargeStationLatLng(location.getLatitude(), location.getLongitude());
                    } else {
                        searchCenter = new ReqChargeStationLatLng(center.getLatitude(), center.getLongitude());
                    }
                    // The charge-station config flag is checked again here, so type 1 sends no
                    // query when the feature is off.
                    if (AppConfig2.isChargeStationEnabled()) {
                        presenter.searchChargeStations(searchCenter, new ReqChargeStationLatLng(location.getLatitude(),
                                location.getLongitude()), moveCamera);
                    }
                } else if (selectedPoiType.getNavType() == 8) {
                    presenter.loadDriverStations(selectedPoiType.getNavType(),
                            moveCamera ? location.getLongitude() : center.getLongitude(),
                            moveCamera ? location.getLatitude() : center.getLatitude(),
                            selectedAddress.getAreaCode(), moveCamera);

                } else {
                    presenter.loadNavigation(selectedPoiType.getNavType(),
                            moveCamera ? location.getLongitude() : center.getLongitude(),
                            moveCamera ? location.getLatitude() : center.getLatitude(),
                            selectedAddress.getAreaCode(), moveCamera);
                }
            }
        }
    }


    /**
     * Highlights marker and restores the previous highlight. A previous result marker gets its
     * unselected icon back using the given type, and a previous standalone pin is removed.
     * Re-selecting the same marker returns early and keeps its icon.
     */
    public final void selectMarker(Marker2 marker, final int type) {
        if (marker == null) {
            return;
        }
        // With no highlight, or one already removed from the map, there is nothing to restore.
        if (selectedMarker == null || selectedMarker.isRemoved()) {
            // 啥都不用管
        } else if (selectedMarker != marker) {
            if (markers.contains(selectedMarker)) {
                selectedMarker.setIcon(BitmapFactory.decodeResource(getResources(), getIconFor(selectedMarker, type)));
            } else {
                map.removeMarker(selectedMarker);
                selectedMarker = null;
            }
        } else {
            // 和操作的一样，啥都不干
            return;
        }
        // Charge markers pick the payout or normal selected icon from their element; other types
        // use the fixed per-type icons.
        marker.setIcon(BitmapFactory.decodeResource(getResources(), getSelectedIconFor(marker, type)));
        selectedMarker = marker;
    }

    @Override
    public boolean onMarkerClick(Marker2 marker) {
        // The kind of element chooses the card: charge and driver stations get their own cards,
        // while navigation items fill the search view's address info.
        Object v = marker.getElement();
        PoiSearchView.AddressInfo addressInfo = null;
        if (v instanceof NavigationItemEntity) {
            NavigationItemEntity item = (NavigationItemEntity) v;
            // The naviType stamped on the item by addNavigationMarkers picks its icon pair.
            addressInfo = buildPoiInfo(item);
            selectMarker(marker, item.getNaviType());
        } else if (v instanceof ChargeStationEntity) {
            binding.poiSearchView.setVisibility(View.GONE);
            binding.driverStationView.setVisibility(View.GONE);
            binding.chargeStationView.setVisibility(View.VISIBLE);
            binding.chargeStationView.setData((ChargeStationEntity) v);
            selectMarker(marker, 1);
            EventTracker.INSTANCE.event("B_109901500001502", "view_scene", 4)
                    .report();
            // Returning true tells the map the tap was handled by this listener.
            return true;
        } else if (v instanceof DriverStationEntity) {
            binding.poiSearchView.setVisibility(View.GONE);
            binding.chargeStationView.setVisibility(View.GONE);
            binding.driverStationView.setVisibility(View.VISIBLE);
            binding.driverStationView.bind((DriverStationEntity) v);
            selectMarker(marker, 8);
            return true;
        }
        if (addressInfo != null) {
            binding.poiSearchView.setVisibility(View.VISIBLE);
            binding.chargeStationView.setVisibility(View.GONE);
            binding.driverStationView.setVisibility(View.GONE);
            binding.poiSearchView.showAddressInfo(addressInfo);
            return true;
        }
        // Elements of any other kind leave the tap unhandled.
        return false;
    }

    public final PoiSearchView.AddressInfo buildPoiInfo(NavigationItemEntity item) {
        PoiSearchView.AddressInfo addressInfo = new PoiSearchView.AddressInfo(item);
        // The distance is left empty when the user's location is unknown.
        if (locationLayer.getLocation() != null) {
            addressInfo.setDistance(GeoUtils.formatDistance(
                    (int) GeoUtils.calculateDistance(locationLayer.getLocation().getLongitude(), locationLayer.getLocation().getLatitude(),
                            item.getLng(), item.getLat())));
        }
        return addressInfo;
    }

    /**
     * Already-removed markers are skipped. selectedMarker is not reset here, so other code checks
     * isRemoved before touching it.
     */
    public final void clearMarkers() {
        for (Marker2 marker : markers) {
            if (marker != null && !marker.isRemoved()) {
                map.removeMarker(marker);
            }
        }
        markers.clear();
    }

    /**
     * 显示选中标记
     */
    public final void showSelectedPin(T3LatLng point, Object data) {
        // With no live highlight, a new standalone pin is added and tagged with data.
        if (selectedMarker == null || selectedMarker.isRemoved()) {
            Marker2.MarkerOptions2 markerOptions = new Marker2.MarkerOptions2(point);
            markerOptions.setIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_location_pin));
            markerOptions.setInfoWindowEnabled(true);
            selectedMarker = map.addMarker(markerOptions);
            selectedMarker.setTag(data);
        } else {
            // When the highlight is a result marker, its normal icon is restored and a new pin is
            // added. The old marker stays in markers.
            if (markers.contains(selectedMarker)) {
                // 是某个兴趣点的图标
                int selectedType = getSelectedType();
                // 还原图标
                selectedMarker.setIcon(BitmapFactory.decodeResource(getResources(), getIconFor(selectedMarker, selectedType)));
                Marker2.MarkerOptions2 markerOptions = new Marker2.MarkerOptions2(point);
                markerOptions.setIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_location_pin));
                markerOptions.setInfoWindowEnabled(true);
                selectedMarker = map.addMarker(markerOptions);
                selectedMarker.setTag(data);
            } else {
                //FIXME 这里的数据也没有更新啊
                selectedMarker.setIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_location_pin));
                selectedMarker.setPosition(point);
            }
        }
    }

    /**
     * Maps the highlighted marker's element to a type: the item's own naviType, 1 for charge
     * stations, 8 for driver stations, and -1 otherwise. Callers check that selectedMarker is
     * non-null first.
     */
    public final int getSelectedType() {
        if (selectedMarker.getElement() instanceof NavigationItemEntity) {
            return ((NavigationItemEntity) selectedMarker.getElement()).getNaviType();
        } else if (selectedMarker.getElement() instanceof ChargeStationEntity) {
            return 1;
        } else if (selectedMarker.getElement() instanceof DriverStationEntity) {
            return 8;
        } else {
            return -1;
        }
    }

    @Override
    public void showChargeStations(List<ChargeStationEntity> list, boolean moveCamera) {
        // Markers are cleared before the empty check, so an empty result still wipes the previous
        // type's markers.
        clearMarkers();
        if (EmptyUtils.isEmptyCollection(list)) {
            return;
        }
        addChargeStationMarkers(list);
        // The camera fits the user's location, the current highlight if any, and every returned
        // station.
        if (moveCamera) {
            List<T3LatLng> latLngs = new ArrayList<>();
            if (locationLayer.getLocation() != null) {
                latLngs.add(locationLayer.getLocation().getLatLng());
            }
            if (selectedMarker != null) {
                latLngs.add(selectedMarker.getPosition());
            }
            for (ChargeStationEntity item : list) {
                latLngs.add(new T3LatLng(item.getLat(), item.getLng()));
            }
            map.moveCamera(new NewLatLngZoomBoundsRect(latLngs, 150, 150, 300, 650), false);
        }
    }

    @Override
    public void showDriverStations(List<DriverStationEntity> list, boolean moveCamera) {
        clearMarkers();
        if (EmptyUtils.isEmptyCollection(list)) {
            return;
        }
        addDriverStationMarkers(list);
        if (moveCamera) {
            List<T3LatLng> latLngs = new ArrayList<>();
            if (locationLayer.getLocation() != null) {
                latLngs.add(locationLayer.getLocation().getLatLng());
            }
            if (selectedMarker != null) {
                latLngs.add(selectedMarker.getPosition());
            }
            for (DriverStationEntity item : list) {
                latLngs.add(new T3LatLng(item.getLat(), item.getLng()));
            }
            map.moveCamera(new NewLatLngZoomBoundsRect(latLngs, 150, 150, 300, 650), false);
        }
    }

    @Override
    public void showNavigationItems(List<NavigationItemEntity> items, boolean moveCamera, int naviType) {
        clearMarkers();
        if (EmptyUtils.isEmptyCollection(items)) {
            // Only the generic navigation query tells the user when nothing was found; empty
            // charge and driver results stay silent.
            ToastUtils.showToast(String.format("周边没有搜到%s哦", PoiNaviType.Companion.formatString(naviType)));
            return;
        }
        addNavigationMarkers(items, naviType);
        if (moveCamera) {
            List<T3LatLng> latLngs = new ArrayList<>();
            if (locationLayer.getLocation() != null) {
                latLngs.add(locationLayer.getLocation().getLatLng());
            }
            if (selectedMarker != null) {
                latLngs.add(selectedMarker.getPosition());
            }
            for (NavigationItemEntity item : items) {
                latLngs.add(new T3LatLng(item.getLat(), item.getLng()));
            }
            map.moveCamera(new NewLatLngZoomBoundsRect(latLngs, 150, 150, 300, 650), false);
        }
    }

    /**
     * Adds one marker per item, using the unselected icon for naviType. Each marker is tagged with
     * its item and registered in markers.
     */
    public final void addNavigationMarkers(List<NavigationItemEntity> items, int naviType) {
        Marker2.MarkerOptions2 markerOptions;
        for (NavigationItemEntity item : items) {
            markerOptions = new Marker2.MarkerOptions2(new T3LatLng(item.getLat(), item.getLng()));
            markerOptions.setIcon(BitmapFactory.decodeResource(getResources(), getUnselectedIconRes(naviType)));
            markerOptions.setInfoWindowEnabled(true);
            final Marker2 marker = map.addMarker(markerOptions);
            // The type is stamped on the item so marker taps can later pick the matching icon
            // pair.
            item.setNaviType(naviType);
            marker.setTag(item);
            marker.setOnMarkerClickListener(this);
            markers.add(marker);
        }
    }

    public final void addDriverStationMarkers(List<DriverStationEntity> list) {
        Marker2.MarkerOptions2 markerOptions;
        for (DriverStationEntity item : list) {
            markerOptions = new Marker2.MarkerOptions2(new T3LatLng(item.getLat(), item.getLng()));
            markerOptions.setIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_marker_driver_station_unselect));
            markerOptions.setInfoWindowEnabled(true);
            final Marker2 marker = map.addMarker(markerOptions);
            marker.setTag(item);
            marker.setOnMarkerClickListener(this);
            markers.add(marker);
        }
    }

    public final void addChargeStationMarkers(List<ChargeStationEntity> list) {
        for (ChargeStationEntity item : list) {
            // Stations that fail isValid get no marker.
            if (!item.isValid()) {
                continue;
            }
            Marker2.MarkerOptions2 markerOptions = new Marker2.MarkerOptions2(new T3LatLng(item.getStationLat(), item.getStationLng()));
            // Payout stations get their own marker icon; null or false uses the normal one.
            markerOptions.setIcon(BitmapFactory.decodeResource(getResources(), Boolean.TRUE.equals(item.getPayoutStation()) ?
                    R.drawable.ic_charge_station_payout_marker : R.drawable.ic_charge_station_marker));
            markerOptions.setInfoWindowEnabled(true);
            final Marker2 marker = map.addMarker(markerOptions);
            marker.setTag(item);
            marker.setOnMarkerClickListener(this);
            markers.add(marker);
        }
    }

    /**
     * Maps a nav type to its unselected icon; unknown types fall back to a generic anchor.
     */
    public final int getUnselectedIconRes(int type) {
        switch (type) {
            case 0:
                return R.drawable.ic_marker_gas_station_unselect;
            case 8:
                return R.drawable.ic_marker_driver_station_unselect;
            case 7:
                return R.drawable.ic_marker_service_station_unselect;
            case 6:
                return R.drawable.ic_marker_wc_unselect;
            case 1:
                return R.drawable.ic_charge_station_marker;
            default:
                return R.drawable.icon_location_anchor;
        }
    }

    /**
     * For type 1 the icon depends on the marker's element: TRUE payout gives the payout icon. A
     * null marker or any other element gives the normal charge icon.
     */
    public final int getIconFor(Marker2 marker, final int type) {
        if (type == 1) {
            if (marker != null) {
                Object object = marker.getElement();
                if (object instanceof ChargeStationEntity) {
                    if (Boolean.TRUE.equals(((ChargeStationEntity) object).getPayoutStation())) {
                        return R.drawable.ic_charge_station_payout_marker;
                    }
                }
            }
            return R.drawable.ic_charge_station_marker;
        } else {
            return getUnselectedIconRes(type);
        }
    }

    /**
     * Selected icons for each type; unknown types get the same pin icon that showSelectedPin uses.
     */
    public final int getSelectedIconRes(int type) {
        switch (type) {
            case 0:
                return R.drawable.ic_marker_gas_station_select;
            case 8:
                return R.drawable.ic_marker_driver_station_select;
            case 7:
                return R.drawable.ic_marker_service_station_select;
            case 6:
                return R.drawable.ic_marker_wc_select;
            case 1:
                return R.drawable.ic_charge_station_marker_select;
            default:
                return R.drawable.ic_location_pin;
        }
    }

    /**
     * The selected-state version of getIconFor, with the same payout rule for type 1.
     */
    public final int getSelectedIconFor(Marker2 marker, final int type) {
        if (type == 1) {
            if (marker != null) {
                Object object = marker.getElement();
                if (object instanceof ChargeStationEntity) {
                    if (Boolean.TRUE.equals(((ChargeStationEntity) object).getPayoutStation())) {
                        return R.drawable.ic_charge_station_payout_marker_select;
                    }
                }
            }
            return R.drawable.ic_charge_station_marker_select;
        } else {
            return getSelectedIconRes(type);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result carrying data is handled.
        if (resultCode == android.app.Activity.RESULT_OK && data != null) {
            if (requestCode == 275) {
                List<T3LatLng> latLngs = new ArrayList<>();
                // The extra may be absent, in which case onAddressSelected ignores it and no pin
                // is placed.
                T3Address address = (T3Address) data.getSerializableExtra("intent_get_location_ok");
                // The first address ever received loads the type list; later ones show the address
                // card.
                onAddressSelected(address);
                // The search view is reset after the address card is filled.
                binding.poiSearchView.reset();
                if (locationLayer.getLocation() != null) {
                    latLngs.add(locationLayer.getLocation().getLatLng());
                }
                if (address != null) {
                    T3LatLng addressPoint = new T3LatLng(address.getLatitude(), address.getLongitude());
                    showSelectedPin(addressPoint, address);
                    latLngs.add(addressPoint);
                }
                // The camera fits the user's location and the picked address, using whichever of
                // the two exist.
                map.moveCamera(new NewLatLngZoomBoundsRect(latLngs, 150, 150, 300, 650), false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Location updates stop and markers are cleared before the map view is destroyed.
        locationLayer.deactivate();
        map.clear();
        mapView.onDestroy();
        if (refreshRunnable != null) {
            // Removing the pending refresh keeps a delayed query from running against a destroyed
            // map.
            handler.removeCallbacks(refreshRunnable);
        }
        if (disposables != null && !disposables.isDisposed()) {
            // clear, rather than dispose, leaves the container usable if the view is created
            // again.
            disposables.clear();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // Location starts on resume if permission was granted earlier, but only once across
        // resumes.
        if (!locationStarted) {
            if (PermissionHelper.isPermissionGranted(PermissionType.LOCATION)) {
                locationStarted = true;
                locationLayer.activate();
            }
        }
    }



    /**
     * Posted from afterViewCreate so the permission request runs after the view is laid out. It
     * passes itself to the dialog permission listener, and code holding this runnable can start
     * location through callLocate.
     */
    public static class LocationPermissionRunnable implements Runnable {
        private final HeatMapFragment fragment;

        public LocationPermissionRunnable(HeatMapFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Static bridge to the private locateAndRefresh.
         */
        public static void callLocate(LocationPermissionRunnable runnable) {
            runnable.locateAndRefresh();
        }

        @Override
        public void run() {
            PermissionHelper.newRequest(fragment.getActivity()).request(PermissionType.LOCATION, new HeatMapDialogPermissionListener(this));
        }

        private void locateAndRefresh() {
            // The flag is set before activating, so a later onResume does not activate location a
            // second time.
            fragment.locationStarted = true;
            fragment.locationLayer.activate();
        }
    }
}
