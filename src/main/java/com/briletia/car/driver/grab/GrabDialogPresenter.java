/*
 * Runs the logic behind the order-grab dialog shown by GrabDialogActivity. It plans a drive route
 * for a pushed order and reverse-geocodes the driver's last location to fetch a cancel rule for
 * that city code. It also drives one-second timers whose remaining seconds go to the view, and
 * sends grab requests either once through grabOrder or repeatedly through a countdown. After a
 * grab, departOrder chains into getOnOrder, and the loading shown at depart is hidden either by
 * depart's failure or by get-on's completion or error. Every Rx subscription lands in the shared
 * disposables set, which onDestroy and the end of either timer clear; view calls sit behind a
 * getView() null check, so replies that arrive with no view attached are dropped.
 */
package com.briletia.car.driver.grab;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.route.DriveRouteResult;
import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.amap.AMapManager;
import com.briletia.lib.data.entity.CancleReasonEntity;
import com.briletia.lib.data.entity.GetonEntity;
import com.briletia.lib.data.entity.NewGrabOrderEntity;
import com.briletia.lib.data.entity.PassingPointsEntity;
import com.briletia.lib.data.order.OrderRepository;
import com.briletia.lib.data.push.OrderDetailPushEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.route.assist.MapUtils;
import com.briletia.lib.socket.SocketData;
import com.briletia.lib.utils.EmptyUtil;
import com.briletia.lib.utils.RxCountDownUtil;
import com.briletia.lib.utils.RxUtil;
import com.briletia.lib.utils.TLogExtKt;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * GrabPresenter
 */
public class GrabDialogPresenter extends BasePresenter<GrabDialogActivity> {
    public static final String tag = GrabDialogPresenter.class.getSimpleName();
    /**
     * Holds every subscription this presenter starts: route, geocode, timers and grab countdown.
     * clear() disposes them all at once but leaves the set usable, so a timer reaching its limit
     * also cancels a route search or grab countdown that is still running.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    @Inject
    public OrderRepository orderRepository;
    @Inject
    public UserRepository userRepository;
    @Inject
    public AMapManager aMapManager;
    /**
     * Points at whichever of the two timers was started last; starting one after the other
     * overwrites it, so cancelTimer can then stop only the later timer.
     */
    private Disposable timerDisposable;
    /**
     * Kept apart from disposables so that a new grab countdown can stop the previous one without
     * clearing other work.
     */
    private Disposable countDownDisposable;
    /**
     * Length in seconds of the grab timer: ticks 0 to 10 show the view 10 down to 0.
     */
    private final int grabCountDown = 10;
    /**
     * Length in seconds of the add-grab timer, counted the same way from 5 down to 0.
     */
    private final int addGrabCountDown = 5;

    /**
     * 构造器
     */
    @Inject
    public GrabDialogPresenter(@NonNull GrabDialogActivity view) {
        super(view);
    }

    /**
     * A null address skips the cancel-rule query entirely, so this path sets no rule.
     */
    private void onGeocodeSuccess(RegeocodeAddress regeocodeAddress) throws Exception {
        if (regeocodeAddress != null) {
            TLogExtKt.logInfo(tag, "getGeoInfo success adCode：" + regeocodeAddress.getAdCode());
            queryCancelRule(regeocodeAddress.getAdCode());
        }
    }

    /**
     * Falls back to the city code stored for the user, so a geocode failure still leads to a
     * cancel-rule query.
     */
    private void onGeocodeFail(Throwable throwable) throws Exception {
        TLogExtKt.logError(tag, "getGeoInfo fail");
        queryCancelRule(userRepository.getCityCode());
    }

    /**
     * Called on each emission of the countdown started in startGrabOrderCountDown; integer is the
     * value that emission carried. Only when it equals 1 does an error or a non-200 reply close the
     * dialog; on other emissions those results are only logged or ignored.
     */
    private void grabOrderFromCountDown(SocketData socketData, int expandBizLine, Integer integer) throws
            Exception {
        // Sends the same grab request as grabOrder but with its own callback; it runs once per
        // countdown emission, so each emission produces a separate request whose reply is handled
        // on its own.
        orderRepository.grabOrder(socketData.getOrderUuid(), socketData.getIsAppointRelay(), socketData
                        .getIsReturnHomeOrder(), false, false, expandBizLine, getNetGroup(),
                new NetCallback<NewGrabOrderEntity>() {

                    @Override
                    public void onStart(String requestId) {
                        super.onStart(requestId);
                        if (getView() != null) {
                            // Loading is shown on every attempt but not dismissed on completion;
                            // it is dismissed only on a 200 reply or on an error from the emission
                            // carrying 1.
                            getView().showDialogLoading();
                        }
                    }

                    @Override
                    public void onComplete(String requestId) {
                        super.onComplete(requestId);
                    }

                    @Override
                    public void onError(String requestId, int code, @Nullable String message) {
                        if (getView() != null) {
                            if (integer == 1) {
                                TLogExtKt.logInfo(tag, "onError 高德实时订单 code = " + code + " ，msg = " +
                                        message);
                                // Disposes the countdown before finishing so that no later
                                // emission triggers another grab request.
                                disposeCountDown();
                                getView().dismissDialogLoading();
                                getView().finish();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(String requestId, int code, @Nullable NewGrabOrderEntity data,
                                          String msg) {
                        if (getView() != null) {
                            String s = "高德实时订单 code = " + code + " ，msg = " + msg;
                            TLogExtKt.logInfo(tag, s);
                            // Any code other than 200 is treated as a failed grab; only 200 is
                            // treated as a grab that succeeded.
                            if (code != 200) {
                                if (integer == 1) {
                                    TLogExtKt.logInfo(tag, "if(integer == 1)");
                                    disposeCountDown();
                                    getView().finish();
                                }
                            } else {
                                // A 200 reply ends the countdown at once, whichever emission it
                                // answers, so no further grab is attempted after a success.
                                disposeCountDown();
                                getView().onGrabOrderSuccessGaoDe(data, msg, socketData);
                                getView().dismissDialogLoading();
                            }


                        }
                    }
                });
    }


    /**
     * Disposes only the grab countdown via RxUtil.dispose, leaving the route, geocode and timer
     * subscriptions in disposables running.
     */
    private void disposeCountDown() {
        RxUtil.dispose(countDownDisposable);
    }

    /**
     * 查询取消规则
     */
    private void queryCancelRule(String cityCode) {
        // While a view is attached, an error reply, a non-200 code or a null list each leave the
        // rule at 0. A non-empty list supplies its first entry's noResponseCancelMinute: a first
        // entry holding 3 sets 3.
        orderRepository.cancelRule(cityCode, getNetGroup(), new NetCallback<List<CancleReasonEntity>>() {

            @Override
            public void onStart(String requestId) {
                super.onStart(requestId);
                if (getView() != null) {
                    getView().showDialogLoading();
                }
            }

            @Override
            public void onComplete(String requestId) {
                super.onComplete(requestId);
                if (getView() != null) {
                    getView().dismissDialogLoading();
                }
            }

            @Override
            public void onError(String requestId, int code, @Nullable String message) {
                if (getView() != null) {
                    aMapManager.setCancleRule(0);
                }
            }

            @Override
            public void onSuccess(String requestId, int code, @Nullable List<CancleReasonEntity> data,
                                  String msg) {
                if (getView() != null) {
                    if (data != null && code == 200) {
                        if (data.size() > 0) {
                            aMapManager.setCancleRule(data.get(0).noResponseCancelMinute);
                        } else {
                            aMapManager.setCancleRule(0);
                        }
                    } else {
                        aMapManager.setCancleRule(0);
                        // Routes the bad reply through onError as well, which writes the same 0
                        // again while the view is still attached.
                        onError(requestId, code, msg);
                    }
                }
            }
        });
    }

    /**
     * Hands the view the same start, end and pass points the search used, together with the
     * result.
     */
    private void onRouteCalculated(LatLonPoint mStartPoint, LatLonPoint mEndPoint, List<LatLonPoint>
            passPoints, DriveRouteResult result) throws Exception {
        if (getView() != null) {
            getView().onCalculateRoutSuccess(result, mStartPoint, mEndPoint, passPoints);
        }
    }

    private void onRouteFailed(Throwable throwable) throws Exception {
        if (getView() != null) {
            getView().onCalculateRoutFail(throwable);
        }
    }

    /**
     * interval(0, 1s) emits 0, 1, 2 and so on; tick n shows grabCountDown - n, so tick 3 shows 7.
     * At tick 10 the view has been shown 0, and the whole disposables set is cleared, which stops
     * this timer and cancels any other subscription held there.
     */
    private void onGrabCountDownTick(Long aLong) throws Exception {
        if (getView() != null) {
            getView().onCountDown(grabCountDown - aLong);
        }
        if (aLong == grabCountDown) {
            disposables.clear();
        }
    }

    /**
     * Same scheme as the grab timer with a 5-second limit: ticks 0 to 5 show 5 down to 0, and tick
     * 5 clears every subscription in disposables.
     */
    private void onAddGrabCountDownTick(Long aLong) throws Exception {
        if (getView() != null) {
            getView().onCountDownAddGrab(addGrabCountDown - aLong);
        }
        if (aLong == addGrabCountDown) {
            disposables.clear();
        }
    }

    /**
     * Skips a timer that was never started or is already disposed.
     */
    public void cancelTimer() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    /**
     * Origin and destination become the start and end points, and each passing point becomes a
     * waypoint in list order. With no passing points, the search gets an empty list rather than
     * null.
     */
    public void searchRoute(OrderDetailPushEntity socketOrderEntity) {
        LatLonPoint mStartPoint = new LatLonPoint(socketOrderEntity.getOriginLat(), socketOrderEntity
                .getOriginLng());
        LatLonPoint mEndPoint = new LatLonPoint(socketOrderEntity.getDestLat(), socketOrderEntity
                .getDestLng());
        List<PassingPointsEntity> passingPoints = socketOrderEntity.passingPoints;
        List<LatLonPoint> passPoints = new ArrayList<>();
        if (!EmptyUtil.isEmptyCollection(passingPoints)) {
            for (PassingPointsEntity passingPoint : passingPoints) {
                LatLonPoint latLonPoint = new LatLonPoint(passingPoint.lat, passingPoint.lon);
                passPoints.add(latLonPoint);
            }
        }
        // RxUtil.applySchedulers sets the threading for the search. The subscription joins
        // disposables, so onDestroy or a timer reaching its limit cancels a search that is still
        // running.
        Disposable routeDisposable = aMapManager.routeSearch(mStartPoint, mEndPoint, passPoints)
                .compose(RxUtil.applySchedulers())
                .subscribe(driveRouteResult -> onRouteCalculated(mStartPoint, mEndPoint, passPoints,
                        driveRouteResult), this::onRouteFailed);
        disposables.add(routeDisposable);
    }

    /**
     * With no initial delay, the first tick is 0, so the view sees the full 10 first. The
     * disposable is stored both in timerDisposable for cancelTimer and in disposables for
     * onDestroy.
     */
    public void startGrabCountDown() {
        Disposable disposable = timerDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(RxUtil.applySchedulers())
                .subscribe(this::onGrabCountDownTick);

        disposables.add(disposable);
    }

    /**
     * Works like startGrabCountDown with the 5-second limit; it overwrites timerDisposable, so
     * cancelTimer can stop only the timer started last.
     */
    public void startAddGrabCountDown() {
        Disposable disposable = timerDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(RxUtil.applySchedulers())
                .subscribe(this::onAddGrabCountDownTick);
        disposables.add(disposable);
    }

    /**
     * Only a 200 reply moves on to getOnOrder. Depart's completion does not hide the loading shown
     * here: on success it stays up until getOnOrder's callbacks hide it, and on failure onError
     * hides it.
     */
    public void departOrder(NewGrabOrderEntity newGrabOrderEntity) {
        orderRepository.depart(newGrabOrderEntity.getOrderUuid(), getNetGroup(), new NetCallback<String>() {

            @Override
            public void onStart(String requestId) {
                super.onStart(requestId);
                if (getView() != null) {
                    getView().showCreatLoading();
                }
            }

            @Override
            public void onComplete(String requestId) {
                super.onComplete(requestId);
            }

            @Override
            public void onError(String requestId, int code, @Nullable String message) {
                if (getView() != null) {
                    getView().hideCreatLoading();
                }
            }

            @Override
            public void onSuccess(String requestId, int code, @Nullable String data, String msg) {
                // With no view attached the else branch runs, and onError then does nothing, so
                // the get-on step is skipped.
                if (getView() != null && code == 200) {
                    getOnOrder(newGrabOrderEntity);
                } else {
                    onError(requestId, code, msg);
                }
            }
        });
    }

    /**
     * 获取经纬度对应的地址信息
     */
    public void reverseGeocodeCurrentLocation() {
        // Without a last known location nothing happens: no geocode runs and the cancel rule is
        // left unchanged.
        AMapLocation aMapLocation = aMapManager.getLastLocation();
        if (aMapLocation != null) {
            // On success the rule is queried with the geocoded adCode; on failure it falls back to
            // the stored city code.
            Disposable subscribe = aMapManager.geocodeSearch(MapUtils.convertPoint(new LatLonPoint(aMapLocation
                    .getLatitude(), aMapLocation
                    .getLongitude())))
                    .compose(RxUtil.applySchedulers())
                    .subscribe(regeocodeAddress -> onGeocodeSuccess(regeocodeAddress),
                            throwable -> onGeocodeFail(throwable));
            disposables.add(subscribe);
        }
    }

    /**
     * Hides the loading started in departOrder on completion or error. Only a 200 reply with a
     * view attached reports onGetOnSuccess, and it passes on the original grab entity, not the
     * reply data.
     */
    public void getOnOrder(NewGrabOrderEntity newGrabOrderEntity) {
        orderRepository.getOn(newGrabOrderEntity.getOrderUuid(), getNetGroup(), new NetCallback<GetonEntity>() {

            @Override
            public void onStart(String requestId) {
                super.onStart(requestId);
            }

            @Override
            public void onComplete(String requestId) {
                super.onComplete(requestId);
                if (getView() != null) {
                    getView().hideCreatLoading();
                }
            }

            @Override
            public void onError(String requestId, int code, @Nullable String message) {
                if (getView() != null) {
                    getView().hideCreatLoading();
                }
            }

            @Override
            public void onSuccess(String requestId, int code, @Nullable GetonEntity data, String msg) {
                if (getView() != null && code == 200) {
                    getView().onGetOnSuccess(newGrabOrderEntity);
                } else {
                    onError(requestId, code, msg);
                }
            }
        });
    }

    /**
     * Clears the subscriptions before the base class handles destroy, so the timers, route search,
     * geocode and grab countdown all stop.
     */
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        disposables.clear();
        super.onDestroy(owner);
    }

    /**
     * 开始倒计时抢单
     */
    public void startGrabOrderCountDown(SocketData socketData, int expandBizLine) {
        // Stops any countdown still running, so a previous countdown stops sending requests before
        // the new one starts.
        disposeCountDown();
        // Each emission first runs grabOrderFromCountDown in doOnNext and is then logged; an
        // exception thrown from that call ends the stream and goes to printStackTrace.
        Disposable countDownDisposable = this.countDownDisposable =
                RxCountDownUtil.countDownFlowable(3, 4)
                        .doOnNext(integer -> grabOrderFromCountDown(socketData, expandBizLine, integer))
                        .subscribe(integer -> TLogExtKt.logInfo(tag, "subscribe(integer）= " + integer),
                                Throwable::printStackTrace);
        disposables.add(countDownDisposable);
    }

    /**
     * A single grab attempt with no countdown: loading shows on start and hides on completion.
     * Success needs both non-null data and code 200; anything else reaches onGradOrderFail with
     * the order's getTypeTimeNew value.
     */
    public void grabOrder(SocketData socketData, int expandBizLine) {
        TLogExtKt.logInfo(tag, "orderUuid...." + socketData.getOrderUuid() + "isAppointRelay..." +
                socketData.getIsAppointRelay()
                + "isReturnHomeOrder..." + socketData.getIsReturnHomeOrder());
        orderRepository.grabOrder(socketData.getOrderUuid(), socketData.getIsAppointRelay(), socketData
                        .getIsReturnHomeOrder(), false, false, expandBizLine, getNetGroup(), new NetCallback<NewGrabOrderEntity>() {

                    @Override
                    public void onStart(String requestId) {
                        super.onStart(requestId);
                        if (getView() != null) {
                            getView().showDialogLoading();
                        }
                    }

                    @Override
                    public void onComplete(String requestId) {
                        super.onComplete(requestId);
                        if (getView() != null) {
                            getView().dismissDialogLoading();
                        }
                    }

                    @Override
                    public void onError(String requestId, int code, @Nullable String message) {
                        if (getView() != null) {
                            getView().onGradOrderFail(code, message, socketData.getOrder().getTypeTimeNew());
                        }
                    }

                    @Override
                    public void onSuccess(String requestId, int code, @Nullable NewGrabOrderEntity data,
                                          String msg) {
                        if (getView() != null) {
                            if (data != null && code == 200) {
                                getView().onGrabOrderSuccess(data, msg, socketData);
                            } else {
                                onError(requestId, code, msg);
                            }
                        }
                    }
                });
    }

    /**
     * Delegates to the user repository, so the mode is read fresh on each call.
     */
    public boolean isTaxiOperateMode() {
        return userRepository.isTaxiOperateAMode();
    }

}
