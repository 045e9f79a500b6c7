package com.briletia.car.driver.home.old;

import android.location.Location;

import androidx.annotation.Nullable;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.car.driver.data.CommonDataCenter;
import com.briletia.car.driver.home.DispatchApi;
import com.briletia.car.driver.home.entity.task.MyTaskEntity;
import com.briletia.car.driver.home.entity.task.WorkOnDialogEntity;
import com.briletia.car.driver.home.heatmap.data.HomeSupplyDemandDataResponse;
import com.briletia.car.driver.home.old.modules.ChargeStationDataLooper;
import com.briletia.car.driver.mapbiz.T3MapFactory;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.lib.config.URLHelper;
import com.briletia.lib.data.entity.DriverOrderEntity;
import com.briletia.lib.data.entity.FenceEntity;
import com.briletia.lib.data.entity.IndicatorDataV3Entity;
import com.briletia.lib.data.entity.RealInfoEntity;
import com.briletia.lib.data.entity.ReqChargeStationLatLng;
import com.briletia.lib.data.entity.charge.ChargeStationEntity;
import com.briletia.lib.data.order.OrderRepository;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.melberen.network.NetProvider;
import com.melberen.network.common.ModelNetMap;
import com.melberen.network.common.RequestCallback;

import java.util.List;

import javax.inject.Inject;

import app.common.Logger2;
import app.common.RxUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Loads what the work-on page shows while the driver listens for orders: the electronic fences,
 * the driver's tasks, the ongoing order, the driver's reservations, today's online statistics, the
 * task the driver takes part in, the home heat map, the address of a point on the map and, for the
 * page's charge-station loop, the stations near the driver. The page hands it its events
 * (WorkOnContract.ViewCallback) and gets the data back through WorkOnContract.DataCallback.
 */
public class WorkOnPresenter extends BasePresenter<WorkOnFragment> implements WorkOnContract.ViewCallback,
        ChargeStationDataLooper.ChargeStationListener {

    public static final String TAG = "WorkOnPresenter";

    public final UserRepository userRepository;
    public final OrderRepository orderRepository;

    @Inject
    public WorkOnPresenter(WorkOnFragment view, UserRepository userRepository, OrderRepository orderRepository) {
        super(view);
        this.userRepository = userRepository;
        this.orderRepository = orderRepository;
    }

    /**
     * The driver is online: everything the page shows is loaded.
     */
    @Override
    public void onStartWork() {
        loadFences();
        loadMyTasks();
        loadRealInfo();
        loadPreOrders();
        loadPerformance();
        loadWorkOnDialog();
    }

    /**
     * The driver went offline: the page's requests still under way are dropped.
     */
    @Override
    public void onStopWork() {
        NetProvider.Companion.getInstance().cancelByTag(getTag());
    }

    @Override
    public void onOnlineChanged(boolean online) {
        if (online) {
            onStartWork();
        } else {
            onStopWork();
        }
    }

    /**
     * Resolves the address of a point on the map; a failed search shows nothing.
     */
    @Override
    public void onLocationUpdated(T3LatLng loc) {
        T3MapFactory.reverseGeocode(loc)
                .compose(RxUtils.applyIoMain())
                .subscribe(address -> {
                    if (getView() != null) {
                        getView().onAddressResolved(loc, address);
                    }
                }, error -> onLoadFailed());
    }

    @Override
    public void onRefresh() {
        onStartWork();
    }

    /**
     * A load of the page failed: what the page shows stays as it was.
     */
    @Override
    public void onLoadFailed() {
        Logger2.infoTagged(TAG, "a work-on page load failed, its data stays as shown");
    }

    /**
     * A failed request keeps the fences shown before.
     */
    public void loadFences() {
        userRepository.reqFenceListData(URLHelper.GET_ELECTRONIC_FENCE_V4, getTag(), new NetCallback<List<FenceEntity>>() {
            @Override
            public void onSuccess(String method, int retCode, @Nullable List<FenceEntity> data, String msg) {
                if (getView() != null) {
                    getView().onFencesLoaded(data);
                }
            }

            @Override
            public void onError(String method, int code, @Nullable String msg) {
                onLoadFailed();
            }
        });
    }

    /**
     * The tasks arrive with the success flag; a failure passes no tasks.
     */
    public void loadMyTasks() {
        DispatchApi.INSTANCE.fetchMyTasks(getTag(), new NetCallback<MyTaskEntity>() {
            @Override
            public void onSuccess(String method, int retCode, @Nullable MyTaskEntity data, String msg) {
                if (getView() != null) {
                    getView().onTaskUpdated(data, retCode == 200 && data != null);
                }
            }

            @Override
            public void onError(String method, int code, @Nullable String msg) {
                if (getView() != null) {
                    getView().onTaskUpdated(null, false);
                }
            }
        });
    }

    /**
     * The driver's ongoing route, if any.
     */
    public void loadRealInfo() {
        orderRepository.reqOrderStatus(getTag(), new NetCallback<RealInfoEntity>() {
            @Override
            public void onSuccess(String method, int retCode, @Nullable RealInfoEntity data, String msg) {
                if (getView() != null && data != null) {
                    getView().onRealInfoLoaded(data);
                }
            }

            @Override
            public void onError(String method, int code, @Nullable String msg) {
                onLoadFailed();
            }
        });
    }

    /**
     * The driver's own reservations that have not started; none loaded counts as none.
     */
    public void loadPreOrders() {
        orderRepository.getSelfPreOrderList(getTag(), new NetCallback<DriverOrderEntity>() {
            @Override
            public void onSuccess(String method, int retCode, @Nullable DriverOrderEntity data, String msg) {
                if (getView() != null && retCode == 200) {
                    getView().onPreOrdersLoaded(data != null ? data.getList() : null);
                }
            }

            @Override
            public void onError(String method, int code, @Nullable String msg) {
                onLoadFailed();
            }
        });
    }

    /**
     * Today's statistics while online.
     */
    public void loadPerformance() {
        userRepository.getOnlinePerformance(getTag(), new NetCallback<IndicatorDataV3Entity>() {
            @Override
            public void onSuccess(String method, int retCode, @Nullable IndicatorDataV3Entity data, String msg) {
                if (getView() != null && data != null) {
                    getView().onPerformanceLoaded(data.getIndicators());
                }
            }

            @Override
            public void onError(String method, int code, @Nullable String msg) {
                onLoadFailed();
            }
        });
    }

    /**
     * The progress of the task the driver takes part in; no task shows no card.
     */
    public void loadWorkOnDialog() {
        ModelNetMap request = new ModelNetMap(URLHelper.QUERY_TASK_DIALOG, getTag());
        NetProvider.Companion.clearParams().enqueueMap(request, new RequestCallback<WorkOnDialogEntity>() {
            @Override
            public void onSuccess(String requestId, int code, @Nullable WorkOnDialogEntity data, String message) {
                if (getView() != null && code == 200 && data != null) {
                    getView().onWorkOnDialog(data);
                }
            }
        });
    }

    /**
     * The home heat map; a failed request leaves the map as it is.
     */
    public void loadHeatMap() {
        ModelNetMap request = new ModelNetMap(URLHelper.PATH_HOME_HEAT_MAP_V4, getTag());
        NetProvider.Companion.clearParams().enqueueMap(request, new RequestCallback<HomeSupplyDemandDataResponse>() {
            @Override
            public void onSuccess(String requestId, int code, @Nullable HomeSupplyDemandDataResponse data, String message) {
                if (getView() != null && code == 200) {
                    getView().onHeatMapLoaded(data);
                }
            }
        });
    }

    /**
     * The charge stations around the driver's last position; a failed search draws nothing new.
     */
    @Override
    public void requestChargeStations(Function1<? super List<ChargeStationEntity>, Unit> callback) {
        Location last = CommonDataCenter.INSTANCE.getLastLocation();
        ReqChargeStationLatLng point = new ReqChargeStationLatLng(last.getLatitude(), last.getLongitude());
        orderRepository.searchNearbyChargeStation(getTag(), point, point, new NetCallback<List<ChargeStationEntity>>() {
            @Override
            public void onSuccess(String method, int retCode, @Nullable List<ChargeStationEntity> data, String msg) {
                if (retCode == 200) {
                    callback.invoke(data);
                }
            }

            @Override
            public void onError(String method, int code, @Nullable String msg) {
                onLoadFailed();
            }
        });
    }

    @Override
    public void onChargeStations(@Nullable List<ChargeStationEntity> list) {
        if (getView() != null) {
            getView().onChargeStationsLoaded(list);
        }
    }
}
