/*
 * Backs the in-service screen of a shared ride with network calls and periodic polling. Results go
 * to SharingRouteServiceFragment through getView(), or to Consumer callbacks the caller supplies.
 * Three polling methods build RxJava interval streams that request only while the lifecycle flag
 * started is true, and each stream's Disposable joins one shared CompositeDisposable that
 * onDestroy clears. Several one-shot actions wrap a repository or RouteOrderApi call in a
 * NetCallback: arriving at a point, passenger boarding, starting service and cancelling. That
 * callback shows and hides the view's loading state around the request and records tracking
 * events. Route-info, fence and over-speed reports read the last known location from
 * CommonDataCenter at call time.
 */
package com.briletia.car.driver.order.route;

import app.api.BaseApplication;

import app.common.Logger2;
import app.common.NetworkErrorHandler;
import app.common.PreferenceCache;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;

import app.tracking.EventTracker;

import com.melberen.common.utils.LogExtKt;
import com.briletia.base.mvp.BasePresenter;
import com.briletia.car.driver.data.CommonDataCenter;
import com.briletia.car.driver.data.dict.DriverAppStrategy;
import com.briletia.car.driver.mapbiz.provider.NaviDataSource;
import com.briletia.car.driver.order.entity.RouteInfoReq;
import com.briletia.car.driver.order.order.OrderContract;
import com.briletia.car.driver.order.order.OrderOptManager;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.driver.order.api.entity.PassengerOnEntity;
import com.briletia.lib.data.entity.CarPoolServiceDetailEntity;
import com.briletia.lib.data.entity.DriverCancelCheckEntity;
import com.briletia.lib.data.entity.DriverCancelEntity;
import com.briletia.lib.data.entity.IntervalOrderDetailEntity;
import com.briletia.lib.data.entity.OrderDetailEntity;
import com.briletia.lib.data.entity.PassengerLocEntity;
import com.briletia.lib.data.entity.QueryVoiceInfoEntity;
import com.briletia.lib.data.entity.RealTimeCostEntity;
import com.briletia.lib.data.entity.RelayOrderEntity;
import com.briletia.lib.data.entity.ReportOrderEntity;
import com.briletia.lib.data.entity.SecurityRemainEntity;
import com.briletia.lib.data.entity.TripPushMsgItem;
import com.briletia.lib.data.entity.UnconnectedRecordFormEntity;
import com.briletia.lib.data.order.OrderRepository;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.briletia.t3_tracking_report.TrackingReporter;


import overspeed.OverSpeedInfo;

import toast.ToastUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import observer.ServiceLocator;

import org.jetbrains.annotations.NotNull;

/**
 * Presenter for SharingRouteServiceFragment. It also implements the route view and order model
 * contracts, so calls made through either contract land on the network methods here. Some of those
 * contract methods, such as showToast, setLoading or showCancelResult, send requests rather than
 * change the UI.
 */
public class SharingRouteServicePresenter extends BasePresenter<SharingRouteServiceFragment> implements RouteContract.View, OrderContract.OrderModel {
    /**
     * Tag passed to the logging helpers so this presenter's log lines can be filtered together.
     */
    public static final String LOG_TAG = "<ORDER>SharingRouteServicePresenter";
    public OrderRepository orderRepository;
    public UserRepository userRepository;

    /**
     * Holds the subscription of each polling stream started by the three interval methods.
     * onDestroy clears it, which disposes all of them at once so no timer outlives the screen.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set in onStart and cleared in onStop. The polling filters read it on each tick, so timers
     * keep running while stopped but their ticks are dropped instead of turning into requests.
     */
    public boolean started;

    /**
     * Injected. The view goes to BasePresenter, and the two repositories are kept for the requests
     * below.
     */
    @Inject
    public SharingRouteServicePresenter(SharingRouteServiceFragment view, OrderRepository orderRepo, UserRepository userRepository) {
        super(view);
        this.orderRepository = orderRepo;
        this.userRepository = userRepository;
    }

    /**
     * Asks the server whether the ordering-activity entry applies. Only HTTP 200 with a true body
     * makes the view refresh its transport scene; a false or null body, or a failure, changes
     * nothing on screen and is only logged.
     */
    public void checkOrderingActivityEnter() {
        this.orderRepository.showOrderingActivityEnter(getTag(), new NetCallback<Boolean>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable Boolean data, String message) {
                if (getView() != null && code == 200) {
                    if (data != null && data) {
                        getView().refreshTransportScene();
                    }
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {
                Logger2.debugTagged(LOG_TAG, "error msg: " + message);
            }
        });
    }

    @Override
    public Disposable requestOrderDetail(int duration, OrderDetailEntity orderDetailEntity, @NonNull Consumer<T3LatLng> successConsumer) {
        // Validity window for a passenger fix, converted from seconds to milliseconds. A config of
        // 30 gives 30000, so a fix older than 30 s is reported as null. It is read once when
        // polling starts, so the running stream keeps this value.
        long needIntervalTime = DriverAppStrategy.INSTANCE.localConfig().getSctxDataValidIntervalSec() * 1000;
        // First tick after 1 second, then every duration seconds; with duration 5, requests go out
        // at about 1 s, 6 s and 11 s. The filter skips ticks while stopped, onBackpressureDrop
        // discards ticks that arrive while the main thread is still busy, and observeOn makes each
        // request call start on the main thread.
        Disposable disposable = Flowable.interval(1, duration, TimeUnit.SECONDS)
                .filter(tick -> isStartedForPassengerLoc(tick))//可能有onStop
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> requestPassengerLoc(orderDetailEntity, needIntervalTime, successConsumer, tick));

        // Added to the shared composite so onDestroy disposes it. The same handle is returned so
        // the caller can stop just this stream earlier.
        disposables.add(disposable);
        return disposable;
    }

    /**
     * The tick value is ignored; only the started flag decides whether this tick becomes a
     * request.
     */
    private boolean isStartedForPassengerLoc(Long tick) throws Exception {
        return started;
    }

    private void requestPassengerLoc(OrderDetailEntity orderDetailEntity, long needIntervalTime, @NonNull Consumer<T3LatLng> successConsumer, Long tick) throws Exception {
        // 导航距离超过阈值时不请求乘客位置
        if (orderDetailEntity.typeTime == 2) {
            // Looked up in the service locator under the key navi. When no provider is registered,
            // or it has no navigation info yet, the distance check is skipped and the request goes
            // ahead.
            NaviDataSource dataSourceDelegate = (NaviDataSource) ServiceLocator.INSTANCE.getDataSource("navi");
            // When this check returns, the tick ends with no request and no callback, so the
            // consumer is not called, not even with null. Orders whose typeTime is not 2 skip this
            // check and always request.
            if (null != dataSourceDelegate && dataSourceDelegate.getNaviInfo().getValue() != null
                    && dataSourceDelegate.getNaviInfo().getValue().getOffsetX() > DriverAppStrategy.INSTANCE.localConfig().getSctxThresholdDistanceM()) {
                return;
            }
        }
        // Passenger location is requested by the order's source and passenger uuid.
        orderRepository.getPassengerLoc(getTag(), orderDetailEntity.source, orderDetailEntity.passengerUuid, new NetCallback<PassengerLocEntity>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable PassengerLocEntity data, String message) {
                // All three conditions are needed for a position. Anything else is sent to onError
                // below, which hands null to the consumer.
                if (code == 200 && getView() != null && data != null) {
                    T3LatLng latLng = null;
                    // A fix counts as fresh only if it is younger than the window. With a 30000 ms
                    // window, a locatetime 12000 ms ago gives a point and one 45000 ms ago gives
                    // null. A locatetime in the future makes the difference negative and still
                    // counts as fresh.
                    if (((System.currentTimeMillis() - data.getLocatetime()) < needIntervalTime)) {
                        latLng = new T3LatLng(data.getLatitude(), data.getLongitude());
                    }
                    // The consumer gets null for a stale fix as well as for failures, so callers
                    // must treat null as no usable position.
                    successConsumer.accept(latLng);
                    if (latLng == null) {
                        LogExtKt.log(LOG_TAG, "data time:" + data.getLocatetime() + "currentTime: " + System.currentTimeMillis() + "sctxDataValidIntervalSec:" + needIntervalTime);
                    }
                } else {
                    onError(tag, code, message);
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {
                // Unlike the success path, this runs whether or not the view is still attached.
                successConsumer.accept(null);
            }
        });
    }

    @Override
    public Disposable requestRealTimeCost(int duration, String orderId, @NonNull Consumer<RealTimeCostEntity> successConsumer) {
        // Same timing and started gating as requestOrderDetail, polling the real-time fare
        // instead.
        Disposable disposable = Flowable.interval(1, duration, TimeUnit.SECONDS)
                .filter(tick -> isStartedForRealtimeFare(tick))
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> requestRealtimeFare(orderId, successConsumer, tick));
        disposables.add(disposable);
        return disposable;
    }

    /**
     * Like the other filters, only the started flag matters here.
     */
    private boolean isStartedForRealtimeFare(Long tick) throws Exception {
        return started;
    }

    private void requestRealtimeFare(String orderId, @NonNull Consumer<RealTimeCostEntity> successConsumer, Long tick) throws Exception {
        orderRepository.getRealtimeFareNew(orderId, getTag(), new NetCallback<RealTimeCostEntity>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable RealTimeCostEntity data, String message) {
                // On 200 the body is passed on as is, even when null. Other codes and transport
                // errors are only logged, so the consumer hears only about successes.
                if (getView() != null && code == 200) {
                    successConsumer.accept(data);
                } else {
                    onError(tag, code, message);
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {
                LogExtKt.log(LOG_TAG, "getRealtimeFareNew error,code:" + code + ",msg:" + message);
            }
        });
    }

    @Override
    public Disposable requestIntervalOrderDetail(int duration, String orderId, @NonNull Consumer<IntervalOrderDetailEntity> successConsumer) {
        // Same interval, drop and started gating as the other pollers, fetching the interval order
        // detail.
        Disposable disposable = Flowable.interval(1, duration, TimeUnit.SECONDS)
                .filter(tick -> isStartedForIntervalDetail(tick))//可能有onStop
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> fetchIntervalOrderDetail(orderId, successConsumer, tick));

        disposables.add(disposable);
        return disposable;
    }

    private boolean isStartedForIntervalDetail(Long tick) throws Exception {
        return started;
    }

    private void fetchIntervalOrderDetail(String orderId, @NonNull Consumer<IntervalOrderDetailEntity> successConsumer, Long tick) throws Exception {
        orderRepository.intervalOrderDetail(orderId, getTag(), new NetCallback<IntervalOrderDetailEntity>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable IntervalOrderDetailEntity data, String message) {
                // A non-200 or missing view falls to onError, which does nothing. No log and no
                // consumer call follow, so the next tick is the only retry.
                if (getView() != null && code == 200) {
                    successConsumer.accept(data);
                } else {
                    onError(tag, code, message);
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {

            }
        });
    }

    @Override
    public void requestCarPoolDetail(String orderId, @NonNull Consumer<CarPoolServiceDetailEntity> successConsumer) {
        // One-shot request that does not check getView(). The consumer gets the detail on 200 with
        // a body, and null for every other outcome through onError.
        RouteOrderApi.INSTANCE.queryCombineServiceDetail(orderId, getTag(), new NetCallback<CarPoolServiceDetailEntity>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable CarPoolServiceDetailEntity data, String message) {
                if (code == 200 && data != null) {
                    successConsumer.accept(data);
                } else {
                    onError(tag, code, message);
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {
                successConsumer.accept(null);
            }
        });
    }

    /**
     * Loads the trip push messages and sets each item's visibility for the given scene before the
     * view sees them.
     */
    public void requestTripPushMsg(String orderId, String tripId, int currentScene) {
        orderRepository.getTripPushMsg(orderId, tripId, getTag(), new NetCallback<List<TripPushMsgItem>>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable List<TripPushMsgItem> data, String message) {
                if (code == 200 && getView() != null && data != null) {
                    for (TripPushMsgItem item : data) {
                        // Hidden items stay in the list with the flag set. The whole list,
                        // including an empty one, goes to the view.
                        item.setNeedHide(TripPushMsgItem.shouldHideMsg(currentScene, item.getShowScene()));
                    }
                    getView().onTripPushMessagesChanged(data);
                } else {
                    onError(tag, code, message);
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {
                Logger2.debugTagged(LOG_TAG, "getTripPushMsg code:" + code + " ,error: " + message);
            }
        });
    }

    @Override
    public void showEmpty() {
        // Delegates to setLoading with false, which sends the relay-order request below.
        setLoading(false);
    }

    @Override
    public void showLoadError(String message) {

    }

    /**
     * Requests the next relay order and passes the result, together with the active flag, to the
     * view. On 200 the body may be null and is passed on as is; other codes and transport errors
     * are ignored.
     */
    @Override
    public void setLoading(boolean active) {
        orderRepository.reqNextRelayOrder(getTag(), new NetCallback<RelayOrderEntity>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable RelayOrderEntity data, String message) {
                if (getView() != null && code == 200) {
                    getView().relayOrderRecovered(data, active);
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {

            }
        });
    }

    @Override
    public void showReportResult(ReportOrderEntity data) {

    }

    @Override
    public void showRelayOrder(String uuid) {

    }

    @Override
    public void showCancelResult(String orderId, String description) {
        // The driver's last known location is read at call time and passed longitude first, then
        // latitude, with the order id and description. Both outcomes of the request are ignored.
        Location lastLocation = CommonDataCenter.INSTANCE.getLastLocation();
        orderRepository.courseDeviation(orderId, description, lastLocation.getLongitude(), lastLocation.getLatitude(), getTag(), new NetCallback<String>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable String data, String message) {

            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {

            }
        });
    }

    @Override
    public void showOrderDetail(String uuid, Integer errorCode, int cancelCharge, List<String> list, String reason, String description) {

        // Count of locally recorded call entries for this order, or 0 when there are none. It is
        // sent with the cancel request.
        List<UnconnectedRecordFormEntity> callRecords = userRepository.getPhoneCall(uuid);
        int size = null != callRecords ? callRecords.size() : 0;
        // errorCode may be null. Whether it is non-null is handed to submitCancel on success.
        RouteOrderApi.INSTANCE.cancelOrder(uuid, size, getTag(), errorCode, list, reason, new NetCallback<DriverCancelEntity>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable DriverCancelEntity data, String message) {
                // Only a view, HTTP 200 and a body lead anywhere. Other success responses produce
                // neither UI changes nor tracking, and they do not reach onError.
                if (getView() != null && code == 200 && data != null) {
                    // When cancelling is allowed, the view submits it. Otherwise the reason code
                    // picks the path: 19001320 opens the cancel-info view, 19001312 only shows the
                    // reason text as a toast, and any other code passes the reason text to
                    // requestRelayOrder.
                    if (data.allowCancel()) {
                        getView().submitCancel(uuid, data.getCancelCountMsg(), errorCode != null, data);
                    } else {
                        if (data.getReasonCode() == 19001320) {
                            getView().cancelOrderInfo(data);
                        } else if (data.getReasonCode() == 19001312) {
                            ToastUtils.show(data.getReasonDesc());
                        } else {
                            getView().requestRelayOrder(data.getReasonDesc());
                        }
                    }

                    // Tracking runs after the UI branch and mirrors the allowCancel decision: a
                    // success event with the cancel reason code, or a failure event with the
                    // reason text.
                    if (data.allowCancel()) {
                        HashMap<String, Object> extras = new HashMap<>();
                        extras.put("cancelType", "driver");
                        extras.put("event", "cancel_order_success");
                        TrackingReporter.reportWithExtras("TRIP_TRADE", "取消订单成功-[取消类型:driver]", uuid, "", extras);
                        EventTracker.INSTANCE.event("B_CancelSuccess", "cancelreason_success_type", data.getCancelReasonCode())
                                .put("order_id", uuid)
                                .put("mapType", String.valueOf(cancelCharge))
                                .report();
                    } else {
                        HashMap<String, Object> extras = new HashMap<>();
                        extras.put("code", data.getReasonCode());
                        extras.put("event", "cancel_order_failed");
                        // The message carries the HTTP code, which is 200 inside this branch; the
                        // server's reason code travels in extras.
                        TrackingReporter.reportWithExtras("TRIP_TRADE", "取消订单失败-[" + code + "]", uuid, "", extras);

                        EventTracker.INSTANCE.event("B_CancelFail", "cancelreason_defeat_type", data.getReasonDesc())
                                .put("order_id", uuid)
                                .put("mapType", String.valueOf(cancelCharge))
                                .report();
                    }
                }
            }

            @Override
            public void onStart(String tag) {
                super.onStart(tag);
                if (getView() != null) {
                    // Loading is shown when the request starts and hidden in onComplete.
                    getView().showLoading();
                }
            }

            @Override
            public void onComplete(String tag) {
                super.onComplete(tag);
                if (getView() != null) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {
                // Transport failures go to the shared error handler.
                NetworkErrorHandler.handleErrorCode(code, message);
            }
        });
    }

    @Override
    public void showToast(String uuid) {
        // Sends the remaining-distance-to-pickup report for the order. The outcome is ignored.
        orderRepository.reportPickupRemainDistance(getTag(), uuid, new NetCallback<String>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable String data, String message) {

            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {

            }
        });
    }

    @Override
    public void showStatusChange(String uuid, int cancelCharge, int errorCode) {

        // Only checks whether cancelling is possible; nothing is cancelled here. The call-record
        // count and errorCode are sent with the order id.
        List<UnconnectedRecordFormEntity> callRecords = userRepository.getPhoneCall(uuid);
        int size = null != callRecords ? callRecords.size() : 0;
        RouteOrderApi.INSTANCE.checkCancel(uuid, size, errorCode, getTag(), new NetCallback<DriverCancelCheckEntity>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable DriverCancelCheckEntity data, String message) {
                if (getView() != null && code == 200 && data != null) {
                    // If allowed, the view moves on to statusChanged with the same arguments.
                    // Otherwise 19001311 reruns onViewAttach and 19001320 shows the cancel info.
                    // Any other reason goes to the shared error handler with the HTTP code, here
                    // 200, and the reason text, and is tracked as a failed cancel.
                    if (data.allowCancel()) {
                        getView().statusChanged(uuid, errorCode, cancelCharge);
                    } else {
                        if (19001311 == data.getReasonCode()) {
                            getView().onViewAttach();
                        } else if (19001320 == data.getReasonCode()) {
                            getView().cancelOrderInfo(data);
                        } else {
                            NetworkErrorHandler.handleErrorCode(code, data.getReasonDesc());

                            EventTracker.INSTANCE.event("B_CancelFail", "cancelreason_defeat_type", data.getReasonDesc())
                                    .put("order_id", uuid)
                                    .put("mapType", String.valueOf(cancelCharge))
                                    .report();
                        }

                    }
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {
                NetworkErrorHandler.handleErrorCode(code, message);
            }
        });
    }

    @Override
    public void showDriverAction(String orderUuid, int routeType, String route, String planTrip, int duration, int lineType, @NonNull Consumer<String> successConsumer) {
        // Confirms the chosen route line. The consumer receives the response body whenever
        // onSuccess fires, whatever the code and even if the body is null. Failures only end the
        // loading state.
        orderRepository.confirmLine(orderUuid, routeType, route, planTrip, duration, lineType, getTag(), new NetCallback<String>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable String data, String message) {
                if (successConsumer != null) {
                    successConsumer.accept(data);
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {

            }

            @Override
            public void onStart(String tag) {
                super.onStart(tag);
                if (getView() != null) {
                    getView().showLoading();
                }
            }

            @Override
            public void onComplete(String tag) {
                super.onComplete(tag);
                if (getView() != null) {
                    getView().hideLoading();
                }
            }
        });
    }

    @Override
    public void confirmOrderAction(String routeName, String uuid, @NonNull Consumer<Boolean> successConsumer) {
        // Reports arrival at the waypoint named routeName.
        RouteOrderApi.INSTANCE.arrivePoint(routeName, uuid, getTag(), new NetCallback<String>() {
            @Override
            public void onStart(String tag) {
                super.onStart(tag);
                if (null != getView()) {
                    getView().showLoading();
                }
            }

            @Override
            public void onSuccess(String tag, int code, @Nullable String data, String message) {
                // The consumer only ever receives true. A failure is signalled to the view through
                // onError, never as false.
                if (getView() != null && code == 200) {
                    successConsumer.accept(true);
                    TrackingReporter.reportEvent("TRIP_TRADE", String.format("到达途经点%s成功", routeName), uuid, "Arrive_Ways_Success");
                } else {
                    onError(tag, code, message);
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {
                // With no view, the detach and reset steps are skipped, but the error handling and
                // tracking below still run.
                if (null != getView()) {
                    getView().onViewDetach();
                    handleRequestError(code, uuid);
                }
                // Code 20003 is handled by handleRequestError's reset, so the generic handler
                // skips it; every other code goes through it.
                if (!(code == 20003)) {
                    NetworkErrorHandler.handleErrorCode(code, message);
                }

                // Failure tracking runs for every error, with or without a view.
                HashMap<String, Object> extras = new HashMap<>();
                extras.put("code", code);
                TrackingReporter.reportError("TRIP_TRADE", String.format("到达途经点%s失败 code:%d，message:%s", routeName, code, message), uuid, "Arrive_Ways_Failure", extras);
            }

            @Override
            public void onComplete(String tag) {
                super.onComplete(tag);
                if (null != getView()) {
                    getView().hideLoading();
                }
            }
        });
    }

    @Override
    public void arriveAtDestination(String uuid, @NonNull Consumer<Boolean> successConsumer) {
        // Reports arrival at the destination. Same flow as confirmOrderAction, except the generic
        // error handler is never called. Failures show up only through onViewDetach, the 20003
        // reset and tracking.
        RouteOrderApi.INSTANCE.reportEscortDest(uuid, getTag(), new NetCallback<String>() {
            @Override
            public void onStart(String tag) {
                super.onStart(tag);
                if (null != getView()) {
                    getView().showLoading();
                }
            }

            @Override
            public void onSuccess(String tag, int code, @Nullable String data, String message) {
                if (null != getView() && code == 200) {
                    successConsumer.accept(true);
                    TrackingReporter.reportEvent("TRIP_TRADE", "到达目的地成功", uuid, "Arrive_Destination_Success");
                } else {
                    onError(tag, code, message);
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {
                if (null != getView()) {
                    getView().onViewDetach();
                    handleRequestError(code, uuid);
                }

                HashMap<String, Object> extras = new HashMap<>();
                extras.put("code", code);
                TrackingReporter.reportError("TRIP_TRADE", String.format("到达目的地失败 code:%d，message:%s", code, message), uuid, "Arrive_Destination_Failure", extras);
            }

            @Override
            public void onComplete(String tag) {
                super.onComplete(tag);
                if (null != getView()) {
                    getView().hideLoading();
                }
            }
        });
    }

    @Override
    public void arriveAtPickup(String uuid, @NonNull Consumer<Boolean> successConsumer) {
        RouteOrderApi.INSTANCE.arriveAtPickup(uuid, getTag(), new NetCallback<String>() {
            @Override
            public void onStart(String tag) {
                super.onStart(tag);
                if (null != getView()) {
                    getView().showLoading();
                }
            }

            @Override
            public void onSuccess(String tag, int code, @Nullable String data, String message) {
                // Here a missing view drops the response entirely. A non-200 without a view is
                // neither handled nor tracked, unlike confirmOrderAction, where it still reaches
                // onError.
                if (null != getView()) {
                    if (code == 200) {
                        successConsumer.accept(true);
                        TrackingReporter.reportEvent("TRIP_TRADE", "到达起点成功", uuid, "Arrive_Origin_Success");
                    } else {
                        onError(tag, code, message);
                    }
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {
                if (null != getView()) {
                    getView().onViewDetach();
                    handleRequestError(code, uuid);
                }

                HashMap<String, Object> extras = new HashMap<>();
                extras.put("code", code);
                TrackingReporter.reportError("TRIP_TRADE", String.format("到达起点失败 code:%d，message:%s", code, message), uuid, "Arrive_Origin_Failure", extras);
            }

            @Override
            public void onComplete(String tag) {
                super.onComplete(tag);
                if (null != getView()) {
                    getView().hideLoading();
                }
            }
        });
    }

    @Override
    public void requestPassengerOn(String uuid, @NonNull Consumer<PassengerOnEntity> successConsumer) {
        // Starts billing once the passenger is on board. On 200 the body, possibly null, goes to
        // the consumer.
        RouteOrderApi.INSTANCE.startBilling(uuid, getTag(), new NetCallback<PassengerOnEntity>() {
            @Override
            public void onStart(String tag) {
                super.onStart(tag);
                if (null != getView()) {
                    getView().showLoading();
                }
            }


            @Override
            public void onSuccess(String tag, int code, @Nullable PassengerOnEntity data, String message) {
                if (null != getView()) {
                    if (code == 200) {
                        successConsumer.accept(data);
                        TrackingReporter.reportEvent("TRIP_TRADE", "乘客上车成功", uuid, "Geton_Success");

                        // After a successful boarding, a fence check is sent with the last known
                        // location, latitude before longitude. No callback is passed, so its
                        // result is not observed here.
                        Location lastLocation = CommonDataCenter.INSTANCE.getLastLocation();
                        orderRepository.sexFenceCheck(getTag(), uuid, lastLocation.getLatitude(), lastLocation.getLongitude());
                    } else {
                        onError(tag, code, message);
                    }
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {
                if (null != getView()) {
                    getView().onViewDetach();
                    handleRequestError(code, uuid);
                }

                HashMap<String, Object> extras = new HashMap<>();
                extras.put("code", code);
                TrackingReporter.reportError("TRIP_TRADE", String.format("乘客上车失败 code:%d，message:%s", code, message), uuid, "Geton_Failure", extras);
            }

            @Override
            public void onComplete(String tag) {
                super.onComplete(tag);
                if (null != getView()) {
                    getView().hideLoading();
                }
            }
        });
    }

    @Override
    public void checkOrderPaid(String uuid, @NonNull Consumer<Boolean> successConsumer) {
        // Starts service for the order.
        RouteOrderApi.INSTANCE.startService(uuid, getTag(), new NetCallback<String>() {
            @Override
            public void onStart(String tag) {
                super.onStart(tag);
                if (null != getView()) {
                    getView().showLoading();
                }
            }

            @Override
            public void onSuccess(String tag, int code, @Nullable String data, String message) {
                if (null != getView()) {
                    if (code == 200) {
                        // The order is marked active before the consumer runs, so code triggered
                        // by the consumer already sees it as active.
                        OrderOptManager.getInstance().setActiveOrder(uuid);
                        successConsumer.accept(true);
                        TrackingReporter.report("TRIP_TRADE", "开始服务成功", uuid);
                    } else {
                        // onError runs first, detaching the view and calling the generic handler,
                        // and then the failure is tracked. A transport error goes straight to
                        // onError and is not tracked.
                        onError(tag, code, message);
                        TrackingReporter.report("TRIP_TRADE", String.format("开始服务失败 code:%d，message:%s", code, message), uuid);
                    }
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {
                // Unlike the arrival methods, 20003 does not trigger handleRequestError here; the
                // generic handler sees every code.
                if (null != getView()) {
                    getView().onViewDetach();
                }

                NetworkErrorHandler.handleErrorCode(code, message);
            }

            @Override
            public void onComplete(String tag) {
                super.onComplete(tag);
                if (null != getView()) {
                    getView().hideLoading();
                }
            }
        });
    }

    /**
     * Resets the view's presenter state for code 20003 and does nothing for any other code.
     * getView() is dereferenced without a check, so callers must confirm the view is present, as
     * each caller here does.
     */
    public final void handleRequestError(int errorCode, String orderId) {
        if (errorCode == 20003) {
            getView().onResetPresenterState();
        }
    }

    @Override
    public void onStart(@NotNull LifecycleOwner owner) {
        super.onStart(owner);
        // Re-enables the polling filters. Ticks from while the screen was stopped were dropped, so
        // the next request waits for the next tick.
        started = true;
    }

    @Override
    public void onStop(@NotNull LifecycleOwner owner) {
        super.onStop(owner);
        // Pauses polling without disposing the streams, so they resume after the next onStart.
        started = false;
    }


    @Override
    public void onDestroy(@NotNull LifecycleOwner owner) {
        // clear disposes every tracked subscription and leaves the composite usable. It runs
        // before super.onDestroy, so all polling stops before the base class tears down.
        if (disposables.size() > 0) {
            disposables.clear();
        }
        // Hides any loading indicator still shown by a request that has not finished.
        if (getView() != null) {
            getView().hideLoading();
        }
        super.onDestroy(owner);
    }

    public void checkSecurityRemain() {
        userRepository.getSecurityRemain(getTag(), new NetCallback<SecurityRemainEntity>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable SecurityRemainEntity data, String message) {
                // The remaining-security data is shown only with a view, HTTP 200 and a body;
                // anything else is only logged.
                if (getView() != null && code == 200 && data != null) {
                    getView().showSecurityRemain(data);
                } else {
                    onError(tag, code, message);
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {
                LogExtKt.log(LOG_TAG, "getSecurityRemain error,code:" + code + " message:" + message);
            }
        });
    }

    public void reportOverSpeed(String orderUuid, boolean isOverTime, OverSpeedInfo location) {
        // Sends an over-speed record. It uses the driver's last known position, longitude then
        // latitude, plus the speed, limit, time range, road class and getElectronicEye value from
        // the OverSpeedInfo. Results are only logged.
        Location lastLocation = CommonDataCenter.INSTANCE.getLastLocation();
        orderRepository.overSpeedReport(lastLocation.getLongitude(), lastLocation.getLatitude(), location.getCarSpeed(),
                location.getSpeedLimit(), location.getStartTime(), location.getEndTime(), location.getRoadClass(), location.getElectronicEye(), orderUuid, isOverTime, getTag(), new NetCallback<String>() {
                    @Override
                    public void onError(String tag, int code, @Nullable String message) {
                        LogExtKt.log(LOG_TAG, "overSpeedReport error,code:" + code + " message:" + message);
                    }

                    @Override
                    public void onSuccess(String tag, int code, @Nullable String data, String message) {
                        if (code == 200) {
                            LogExtKt.log(LOG_TAG, "overSpeedReport success");
                        } else {
                            onError(tag, code, message);
                        }
                    }
                });
    }

    public void reportSecureInfo(String orderUuid, String secureInfoStr) {
        // Sends the secure-info string for the order. The outcome is ignored.
        orderRepository.secureInfoReport(orderUuid, secureInfoStr, getTag(), new NetCallback<String>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable String data, String message) {

            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {
            }
        });
    }

    public void queryPassengerMemberType(String orderId) {
        // Takes the user repository from the application component rather than the injected field,
        // and tags the request with this presenter's hashCode instead of getTag().
        UserRepository userDataSource = BaseApplication.getBaseApp().getAppComponent().getUserRepository();
        ArrayList<QueryVoiceInfoEntity> queryCommonEntities = new ArrayList<>();
        // A single query entry asking for the memberType of this order id.
        QueryVoiceInfoEntity queryCommonEntity = new QueryVoiceInfoEntity();
        queryCommonEntity.queryType = "memberType";
        queryCommonEntity.queryValue = orderId;
        queryCommonEntities.add(queryCommonEntity);
        userDataSource.queryCommonExtraInfo(queryCommonEntities, String.valueOf(this.hashCode()), new NetCallback<HashMap<String, String>>() {
            @Override
            public void onError(String tag, int code, @Nullable String message) {
                // Any failure stores "0" under passenger_member_type, replacing whatever an
                // earlier call stored.
                PreferenceCache.getInstance().putString("passenger_member_type", "0");
            }

            @Override
            public void onSuccess(String tag, int code, HashMap<String, String> data, String message) {
                // The response code is not checked; any non-empty map is used. If the map has no
                // memberType key, the stored value is null, while a null or empty map falls back
                // to "0" through onError.
                if (data != null && data.size() > 0) {
                    String memberType = data.get("memberType");
                    PreferenceCache.getInstance().putString("passenger_member_type", memberType);
                } else {
                    onError(tag, code, message);
                }
            }
        });
    }

    public final void sendRouteInfoReport(RouteInfoReq routeInfoReq) {
        // Posts the route info. Only the log shows the outcome.
        RouteOrderApi.INSTANCE.gatherRouteInfo(routeInfoReq, getTag(), new NetCallback<String>() {
            @Override
            public void onError(String tag, int code, @Nullable String message) {
                LogExtKt.log(LOG_TAG, "routeInfoReport error,code:" + code + " message:" + message);
            }

            @Override
            public void onSuccess(String tag, int code, @Nullable String data, String message) {
                if (code == 200) {
                    LogExtKt.log(LOG_TAG, "routeInfoReport success");
                } else {
                    onError(tag, code, message);
                }
            }

        });
    }

    public final void reportRouteInfoWithLocation(RouteInfoReq routeInfoReq) {
        // Fills the request's coordinates from the last known location at call time, changing the
        // caller's object, then sends it.
        Location lastLocation = CommonDataCenter.INSTANCE.getLastLocation();
        routeInfoReq.setLat(lastLocation.getLatitude());
        routeInfoReq.setLon(lastLocation.getLongitude());
        sendRouteInfoReport(routeInfoReq);
    }

    @Override
    public void sendRouteInfo(RouteInfoReq routeInfoReq) {
        // A null request is logged and dropped.
        if (routeInfoReq == null) {
            LogExtKt.log(LOG_TAG, "routeInfoReport, routeInfoReq is null");
            return;
        }
        // Only requests flagged as needing a location get fresh coordinates. Others are sent with
        // whatever lat and lon they already hold.
        if (routeInfoReq.isNeedLocation()) {
            reportRouteInfoWithLocation(routeInfoReq);
        } else {
            sendRouteInfoReport(routeInfoReq);
        }
    }
}
