package com.briletia.adriver.module.heatmap;

import app.common.RxUtils;
import app.map.model2.PoiSearchResult;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.car.driver.mapbiz.T3MapFactory;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.driver.map.bean.search.T3PoiItem;
import com.briletia.lib.data.entity.DriverStationEntity;
import com.briletia.lib.data.entity.NavigationEntity;
import com.briletia.lib.data.entity.NavigationItemEntity;
import com.briletia.lib.data.entity.PoiTypeEntity;
import com.briletia.lib.data.entity.ReqChargeStationLatLng;
import com.briletia.lib.data.entity.charge.ChargeStationEntity;
import com.briletia.lib.data.order.OrderRepository;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.Nullable;

/**
 * Presenter for the service map. Every result checks getView() first, because replies can arrive
 * after the fragment has gone.
 */
public class HeatMapPresenter extends BasePresenter<HeatMapFragment> implements HeatMapContract.Presenter {
    /**
     * POI 关键字搜索半径（米）
     */
    public static final int POI_RADIUS = 5000;
    public final UserRepository userRepository;
    public final OrderRepository orderRepository;
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public HeatMapPresenter(HeatMapFragment view, UserRepository userRepository, OrderRepository orderRepository) {
        super(view);
        this.userRepository = userRepository;
        this.orderRepository = orderRepository;
    }

    @Override
    public void loadAddress(T3LatLng point) {
        disposables.add(T3MapFactory.reverseGeocode(point)
                .compose(RxUtils.applyIoMain())
                .subscribe(address -> {
                    if (getView() != null) getView().onAddressSelected(address);
                }, t -> {
                    if (getView() != null) getView().showError(t);
                }));
    }

    @Override
    public void loadNavigationTypes(String areaCode) {
        userRepository.getNavigationType(getTag(), areaCode, new NetCallback<List<PoiTypeEntity>>() {
            @Override
            public void onSuccess(String method, int code, @Nullable List<PoiTypeEntity> data, String msg) {
                if (getView() != null && data != null) {
                    getView().showNavigationTypes(new ArrayList<>(data));
                }
            }

            @Override
            public void onError(String method, int code, @Nullable String msg) {
                if (getView() != null) getView().showError(new Throwable(msg));
            }
        });
    }

    @Override
    public void searchPoi(String keyword, T3LatLng center, String areaCode, String city, boolean moveCamera, int naviType) {
        disposables.add(T3MapFactory.searchPoi(keyword, center, POI_RADIUS, 1, areaCode, city)
                .compose(RxUtils.applyIoMain())
                .subscribe(result -> {
                    if (getView() != null) getView().showNavigationItems(toNavigationItems(result), moveCamera, naviType);
                }, t -> {
                    if (getView() != null) getView().showError(t);
                }));
    }

    /**
     * Items without a location cannot be drawn and are skipped.
     */
    private List<NavigationItemEntity> toNavigationItems(PoiSearchResult result) {
        List<NavigationItemEntity> items = new ArrayList<>();
        if (result == null || result.getItems() == null) {
            return items;
        }
        for (T3PoiItem poi : result.getItems()) {
            T3LatLng latLng = poi.getNaviLocation() != null ? poi.getNaviLocation() : poi.getEntranceLocation();
            if (latLng == null) {
                continue;
            }
            NavigationItemEntity item = new NavigationItemEntity();
            item.setName(poi.getName());
            item.setAddress(poi.getAddress());
            item.setLat(latLng.getLatitude());
            item.setLng(latLng.getLongitude());
            items.add(item);
        }
        return items;
    }

    @Override
    public void searchChargeStations(ReqChargeStationLatLng searchPoint, ReqChargeStationLatLng driverPoint, boolean moveCamera) {
        orderRepository.searchNearbyChargeStation(getTag(), searchPoint, driverPoint, new NetCallback<List<ChargeStationEntity>>() {
            @Override
            public void onSuccess(String method, int code, @Nullable List<ChargeStationEntity> data, String msg) {
                if (getView() != null) getView().showChargeStations(data, moveCamera);
            }

            @Override
            public void onError(String method, int code, @Nullable String msg) {
                if (getView() != null) getView().showError(new Throwable(msg));
            }
        });
    }

    @Override
    public void loadDriverStations(int type, double longitude, double latitude, String areaCode, boolean moveCamera) {
        orderRepository.getDriverStationList(type, longitude, latitude, areaCode, getTag(), new NetCallback<List<DriverStationEntity>>() {
            @Override
            public void onSuccess(String method, int code, @Nullable List<DriverStationEntity> data, String msg) {
                if (getView() != null) getView().showDriverStations(data, moveCamera);
            }

            @Override
            public void onError(String method, int code, @Nullable String msg) {
                if (getView() != null) getView().showError(new Throwable(msg));
            }
        });
    }

    @Override
    public void loadNavigation(int type, double longitude, double latitude, String areaCode, boolean moveCamera) {
        orderRepository.getNavigationList(type, longitude, latitude, areaCode, getTag(), new NetCallback<NavigationEntity>() {
            @Override
            public void onSuccess(String method, int code, @Nullable NavigationEntity data, String msg) {
                if (getView() != null) getView().showNavigationItems(data != null ? data.getList() : null, moveCamera, type);
            }

            @Override
            public void onError(String method, int code, @Nullable String msg) {
                if (getView() != null) getView().showError(new Throwable(msg));
            }
        });
    }

    @Override
    public void onDestroy(androidx.lifecycle.LifecycleOwner owner) {
        super.onDestroy(owner);
        disposables.clear();
    }
}
