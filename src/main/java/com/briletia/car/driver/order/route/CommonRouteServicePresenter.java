/*
 * Sends the network requests for a ride that is in progress and routes each reply for a
 * route-service screen. Each public method makes one call through OrderRepository, UserRepository
 * or RouteOrderApi, tagged with getTag(). The callback then hands the result to the attached
 * RouteServiceFragment, to a Consumer supplied by the caller, to the tracking reporters, or to
 * NetworkErrorHandler. Most callbacks check getView() first, so a reply that arrives after the
 * view is gone is dropped or sent down the error path. Trip milestone reports share one failure
 * path: onViewDetach on the view, then refreshOrderOnCode, which re-queries the order detail when
 * the code is 20003. Three polling methods build RxJava interval streams that request only while
 * the isStarted flag (set in onStart, cleared in onStop) is true; their subscriptions are kept in
 * disposables and cleared in onDestroy.
 */
package com.briletia.car.driver.order.route;

import app.api.BaseApplication;

import app.common.Logger2;
import app.common.NetworkErrorHandler;
import app.common.PreferenceCache;

import android.location.Location;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melberen.common.utils.LogExtKt;
import com.briletia.base.mvp.BasePresenter;
import com.briletia.car.driver.data.CommonDataCenter;
import com.briletia.car.driver.data.dict.DriverAppStrategy;
import com.briletia.car.driver.mapbiz.provider.NaviDataSource;
import com.briletia.car.driver.order.entity.RouteInfoReq;
import com.briletia.car.driver.order.order.OrderContract;
import com.briletia.car.driver.order.order.OrderOptManager;
import com.briletia.car.driver.ttslib.T3TTSManager;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.driver.order.api.entity.PassengerOnEntity;
import com.briletia.lib.data.entity.AllowTransportEntity;
import com.briletia.lib.data.entity.CarPoolServiceDetailEntity;
import com.briletia.lib.data.entity.DriverCancelCheckEntity;
import com.briletia.lib.data.entity.DriverCancelEntity;
import com.briletia.lib.data.entity.IntervalOrderDetailEntity;
import com.briletia.lib.data.entity.OrderDetailEntity;
import com.briletia.lib.data.entity.PassengerLocEntity;
import com.briletia.lib.data.entity.QueryVoiceInfoEntity;
import com.briletia.lib.data.entity.ReAssignCheckEntity;
import com.briletia.lib.data.entity.RealTimeCostEntity;
import com.briletia.lib.data.entity.RelayOrderEntity;
import com.briletia.lib.data.entity.ReportOrderEntity;
import com.briletia.lib.data.entity.SecurityRemainEntity;
import com.briletia.lib.data.entity.TripPushMsgItem;
import com.briletia.lib.data.entity.UnconnectedRecordFormEntity;
import com.briletia.lib.data.order.OrderRepository;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.route.IAudioRouteService;
import com.briletia.t3_tracking_report.TrackingReporter;

import toast.ToastUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import observer.ServiceLocator;

import org.jetbrains.annotations.NotNull;

import app.tracking.EventTracker;
import overspeed.OverSpeedInfo;

/**
 * Presenter bound to RouteServiceFragment that implements both RouteContract.View and
 * OrderContract.OrderModel. Several overrides, such as setLoading, showEmpty, showToast or
 * showOrderDetail, have names that come from those interfaces while their bodies send order
 * requests, so read each body to see which request it makes.
 */
public class CommonRouteServicePresenter extends BasePresenter<RouteServiceFragment> implements RouteContract.View,
        OrderContract.OrderModel {
    public static final String LOG_TAG = "<ORDER>CommonRouteServicePresenter";

    /**
     * Holds every subscription created by requestIntervalOrderDetail, requestRealTimeCost and
     * requestOrderDetail, so that onDestroy can dispose them all at once, while each caller can
     * still stop a single stream through the Disposable it was returned.
     */
    public CompositeDisposable disposables = new CompositeDisposable();


    /**
     * Injected through the constructor and used by most request methods, and also handed out by
     * the static getOrderRepositoryOf for calls made from inside anonymous callbacks.
     */
    public OrderRepository orderRepository;
    /**
     * Injected user repository, used for security remain, quick work-on and the unconnected call
     * records. queryPassengerMemberType does not use it: it fetches its own UserRepository from
     * the app component.
     */
    public UserRepository userRepository;

    /**
     * Gate that the filters of all three polling streams read on each tick: true between onStart
     * and onStop of the lifecycle owner. While it is false the timers keep ticking but every tick
     * is discarded, so no request goes out. Polling resumes with the first tick after onStart, not
     * immediately.
     */
    public boolean isStarted;

    @Inject
    public CommonRouteServicePresenter(RouteServiceFragment view, OrderRepository orderRepository, UserRepository userRepository) {
        super(view);
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
    }

    /**
     * 返回请求标识
     */
    public static String getOrderIdFromPresenter(CommonRouteServicePresenter presenter) {
        // Gives anonymous callbacks the presenter's request tag. showOrderDetail passes this value
        // as the first argument of appendDriverReport.
        return presenter.getTag();
    }

    /**
     * Lets anonymous callbacks reach the presenter's repository; requestPassengerOn and
     * showOrderDetail use it for the fence check and the driver report.
     */
    public static OrderRepository getOrderRepositoryOf(CommonRouteServicePresenter presenter) {
        return presenter.orderRepository;
    }

    /**
     * Static entry into refreshOrderOnCode, used by the milestone error callbacks. Only code 20003
     * has any effect; every other code returns without doing anything.
     */
    public static void handleRequestError(CommonRouteServicePresenter presenter, int code, String orderNo) {
        presenter.refreshOrderOnCode(code, orderNo);
    }

    /**
     * 返回请求标识
     */
    public static String getOrderIdForFence(CommonRouteServicePresenter presenter) {
        // Returns the same tag as getOrderIdFromPresenter; requestPassengerOn passes it as the
        // first argument of sexFenceCheck.
        return presenter.getTag();
    }

    /**
     * 检查订单是否可以转单
     * @param orderNo   订单号
     */
    public void checkReassignment(String orderNo) {
        // Asks whether orderNo may be handed to another driver. A 200 reply with a body while a
        // view is attached opens the reassign dialog with that entity. A missing body, a non-200
        // code or a detached view goes to NetworkErrorHandler with the reply's code, even when
        // that code is 200.
        orderRepository.checkOrderRessignment(orderNo, getTag(), new NetCallback<ReAssignCheckEntity>() {
            @Override
            public void onError(String tag, int code, @Nullable String message) {
                NetworkErrorHandler.handleErrorCode(code, message);
            }

            @Override
            public void onSuccess(String tag, int code, @Nullable ReAssignCheckEntity reAssignCheckEntity, String message) {
                if (reAssignCheckEntity == null || code != 200 || getView() == null) {
                    onError(tag, code, message);
                    return;
                }
                getView().showReassignDialog(orderNo, reAssignCheckEntity);
            }
        });
    }

    /**
     * 设置离线单
     *
     * @param orderNo 订单No
     * @param isOffline 是否离线单
     */
    public void confirmOfflineOrder(String orderNo, boolean isOffline) {
        orderRepository.confirmOfflineOrder(orderNo, isOffline, getTag(), new NetCallback<String>() {
            @Override
            public void onError(String tag, int code, @Nullable String message) {
            }

            @Override
            public void onSuccess(String tag, int code, @Nullable String data, String message) {

            }
        });
    }

    /**
     * 获取安全保障剩余信息
     */
    public void fetchSecurityRemain() {
        // The view hears only of full success. A transport error, a non-200 code, a missing body
        // or a detached view all end in the same log line.
        userRepository.getSecurityRemain(getTag(), new NetCallback<SecurityRemainEntity>() {
            @Override
            public void onError(String tag, int code, @Nullable String message) {
                LogExtKt.log(LOG_TAG,"getSecurityRemain error,code:" + code
                        + " message:" + message);
            }

            @Override
            public void onSuccess(String tag, int code, @Nullable SecurityRemainEntity securityRemainEntity, String message) {
                if (getView() == null || code != 200 || securityRemainEntity == null) {
                    onError(tag, code, message);
                    return;
                }
                getView().onSecurityRemain(securityRemainEntity);

            }
        });
    }

    /**
     * 查询是否显示进行中活动入口
     */

    public void checkOrderingActivity() {
        // Only a 200 reply carrying true makes the view refresh its scene. False, null, a non-200
        // code or a detached view change nothing, and transport errors are only logged.
        orderRepository.showOrderingActivityEnter(getTag(), new NetCallback<Boolean>() {
            @Override
            public void onError(String tag, int code, @Nullable String message) {
                Logger2.debugTagged(LOG_TAG,"error msg: " + message);
            }

            @Override
            public void onSuccess(String tag, int code, @Nullable Boolean isFree, String message) {
                if(getView() == null || code != 200||isFree == null) {
                    return;
                }
                if (isFree) {
                    getView().refreshScene();
                }
            }
        });
    }

    /**
     * 上报行驶日志，经纬度取当前定位
     * @param routeInfoReq 上报内容
     */
    @Override
    public void sendRouteInfo(RouteInfoReq routeInfoReq) {
        // A null request is logged and dropped before the location is read, so no report is sent.
        if (routeInfoReq == null) {
            LogExtKt.log(LOG_TAG, "routeInfoReport, routeInfoReq is null");
            return;
        }
        // The caller's request object is changed in place: its coordinates are overwritten with
        // the device's last known location, so the report carries the position at send time, not
        // any position the caller set.
        Location loc = CommonDataCenter.INSTANCE.getLastLocation();
        routeInfoReq.setLat(loc.getLatitude());
        routeInfoReq.setLon(loc.getLongitude());
        RouteOrderApi.INSTANCE.gatherRouteInfo(routeInfoReq, getTag(), new NetCallback<String>() {
            @Override
            public void onError(String tag, int code, @Nullable String message) {
                LogExtKt.log(LOG_TAG,"routeInfoReport error,code:" + code + " message:" + message);
            }

            @Override
            public void onSuccess(String tag, int code, @Nullable String data, String message) {
                // A non-200 reply is passed to onError, so it produces the same error log line as
                // a transport failure and never reaches the UI.
                if (code == 200) {
                    LogExtKt.log(LOG_TAG,"routeInfoReport success");
                }else {
                    //本地处理，不给出UI显示
                    onError(tag,code,message);
                }
            }
        });
    }

    /**
     * 错误码为20003时刷新订单
     */
    public final void refreshOrderOnCode(int code, String orderNo) {
        // Every code other than 20003, including 200, is ignored. For 20003, showLoadError
        // re-queries the route detail and hands it to the view's onOrderUpdated, with the loading
        // indicator shown around the request.
        if (code == 20003) {
            // 刷新订单
            showLoadError(orderNo);
        }
    }

    /**
     * 请求下一个接力单
     */
    @Override
    public void setLoading(boolean cancel) {
        // Requests the next relay order. The entity, which may be null, goes to the view's
        // relayOrderRecovered together with the cancel flag unchanged. A non-200 code, a detached
        // view and transport errors are dropped without any feedback.
        orderRepository.reqNextRelayOrder(getTag(), new NetCallback<RelayOrderEntity>() {
            @Override
            public void onError(String tag, int code, @Nullable String message) {
            }

            @Override
            public void onSuccess(String tag, int code, @Nullable RelayOrderEntity relayOrderEntity, String message) {
                if (getView() == null || code != 200) {
                    return;
                }
                getView().relayOrderRecovered(relayOrderEntity, cancel);
            }

        });
    }

    /**
     * 查询订单详情并刷新页面
     *
     * @param orderNo 订单No
     */
    @Override
    public void showLoadError(String orderNo) {
        // Queries the route detail for orderNo. onStart shows the loading indicator and onComplete
        // hides it, each only when a view is attached. A 200 reply with a view goes to
        // onOrderUpdated; otherwise the code goes to NetworkErrorHandler. This is also the refresh
        // step of refreshOrderOnCode and of the 200010 branch in arriveAtPickup.
        RouteOrderApi.INSTANCE.queryRouteDetail(orderNo, getTag(), new NetCallback<OrderDetailEntity>() {
            @Override
            public void onError(String tag, int code, @Nullable String message) {
                NetworkErrorHandler.handleErrorCode(code, message);
            }

            @Override
            public void onComplete(String tag) {
                super.onComplete(tag);
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
            }

            @Override
            public void onStart(String tag) {
                super.onStart(tag);
                if (getView() == null) {
                    return;
                }
                getView().showLoading();
            }

            @Override
            public void onSuccess(String tag, int code, @Nullable OrderDetailEntity orderDetailEntity, String message) {
                if (getView() == null || code != 200) {
                    onError(tag, code, message);
                    return;
                }
                getView().onOrderUpdated(orderDetailEntity);
            }
        });
    }

    @Override
    public void showEmpty() {
        // Delegates to setLoading with false, so it requests the next relay order and reports it
        // to the view with the cancel flag off.
        setLoading(false);
    }

    /**
     * 上报订单事件
     *
     * @param reportOut 实体
     */
    @Override
    public void showReportResult(ReportOrderEntity reportOut) {
        // Only the type time and order status are taken from reportOut and sent; neither callback
        // reads the reply.
        orderRepository.reportOrderEvent(reportOut.getTypeTime(), reportOut.getOrderStatus(), getTag(), new NetCallback<String>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable String data, String message) {

            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {

            }
        });
    }

    /**
     * 到达途经点上报
     *
     * @param wayPointId 途经点
     * @param orderNo    订单id
     */
    @Override
    public void confirmOrderAction(String wayPointId, String orderNo, Consumer<Boolean> callback) {
        // Reports arrival at a waypoint. On 200 the callback receives true first, and then a
        // verbose tracking event with the last device location is sent. Any other code takes the
        // onError path. If the view is gone when the reply arrives, onSuccess returns early, so
        // neither the callback nor the success tracking runs.
        RouteOrderApi.INSTANCE.arrivePoint(wayPointId, orderNo, getTag(), new NetCallback<String>() {
            @Override
            public void onComplete(String tag) {
                super.onComplete(tag);
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
            }

            @Override
            public void onStart(String tag) {
                super.onStart(tag);
                if (getView() == null) {
                    return;
                }
                getView().showLoading();
            }

            @Override
            public void onSuccess(String tag, int code, @Nullable String data, String message) {
                if (getView() == null) {
                    return;
                }
                if (code == 200) {
                    callback.accept(true);
                    Location location = CommonDataCenter.INSTANCE.getLastLocation();
                    Map<String, Object> attributes = new HashMap<>();
                    attributes.put("lat", location.getLatitude());
                    attributes.put("lng", location.getLongitude());
                    TrackingReporter.trackVerboseWithMap("TRIP_TRADE", String.format("到达途经点%s成功", wayPointId),
                            orderNo, "Arrive_Ways_Success", attributes);
                } else {
                    onError(tag, code, message);
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {
                // With a view attached, onViewDetach runs first, then refreshOrderOnCode, so a
                // 20003 re-queries the order. Only codes other than 20003 go to
                // NetworkErrorHandler, which leaves 20003 to the refresh alone. The failure
                // tracking event, carrying the code, is sent whether or not a view is attached.
                if (getView() != null) {
                    getView().onViewDetach();
                    handleRequestError(CommonRouteServicePresenter.this, code, orderNo);
                }
                if (code != 20003) { // 20003处理中的逻辑
                    NetworkErrorHandler.handleErrorCode(code, message);
                }
                Map<String, Object> attributes = new HashMap<>();
                attributes.put("code", code);
                TrackingReporter.trackInfoWithMap("TRIP_TRADE", String.format("到达途经点%s失败 code:%d，message:%s", wayPointId, code, message), orderNo, "Arrive_Ways_Failure", attributes);
            }
        });
    }

    /**
     * 到达起点上报
     * @param orderNo 订单id
     */
    @Override
    public void arriveAtPickup(String orderNo,Consumer<Boolean> callback) {
        // Reports arrival at the pickup point. The loading, callback and tracking steps follow
        // confirmOrderAction, with one extra outcome for code 200010.
        RouteOrderApi.INSTANCE.arriveAtPickup(orderNo, getTag(), new NetCallback<String>() {
            @Override
            public void onStart(String tag) {
                super.onStart(tag);
                if (getView() == null) {
                    return;
                }
                getView().showLoading();
            }

            @Override
            public void onComplete(String tag) {
                super.onComplete(tag);
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
            }

            @Override
            public void onSuccess(String tag, int code, @Nullable String data, String message) {
                if (getView() == null) {
                    return;
                }
                if (code == 200) {
                    callback.accept(true);
                    Map<String, Object> attributes = new HashMap<>();
                    Location location = CommonDataCenter.INSTANCE.getLastLocation();
                    attributes.put("lat", location.getLatitude());
                    attributes.put("lng", location.getLongitude());
                    TrackingReporter.trackVerboseWithMap("TRIP_TRADE", "到达起点成功", orderNo,
                            "Arrive_Origin_Success", attributes);
                } else if ((getView() != null) && (data != null) && (code == 200010)) {
                    T3TTSManager.INSTANCE.speakCommonVoice("您好，乘客已修改上车点，费用重新计算。请及时前往出发地接驾。", 6.5F);
                    showLoadError(orderNo);
                } else {
                    onError(tag, code, message);
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {
                // This error path never calls NetworkErrorHandler. Its only effects are
                // onViewDetach, the refresh on 20003 and the failure tracking event.
                if (getView() != null) {
                    getView().onViewDetach();
                    handleRequestError(CommonRouteServicePresenter.this, code, orderNo);
                }
                Map<String, Object> attributes = new HashMap<>();
                attributes.put("code", code);
                TrackingReporter.trackInfoWithMap("TRIP_TRADE", String.format("到达起点失败 code:%d，message:%s", code, message), orderNo, "Arrive_Origin_Failure", attributes);
            }
        });
    }

    /**
     * 到达目的地上报
     * @param orderNo 订单id
     */
    @Override
    public void arriveAtDestination(String orderNo, Consumer<Boolean> callback) {
        // Reports arrival at the destination through reportEscortDest. Success and failure are
        // handled as in arriveAtPickup, without the 200010 case.
        RouteOrderApi.INSTANCE.reportEscortDest(orderNo, getTag(), new NetCallback<String>() {
            @Override
            public void onStart(String tag) {
                super.onStart(tag);
                if (getView() == null) {
                    return;
                }
                getView().showLoading();
            }

            @Override
            public void onComplete(String tag) {
                super.onComplete(tag);
                LogExtKt.log("RouteServicePresenter", "arrive....onComplete");
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
            }

            @Override
            public void onSuccess(String tag, int code, @Nullable String data, String message) {
                if (getView() == null) {
                    return;
                }
                if (code == 200) {
                    callback.accept(true);
                    Location location = CommonDataCenter.INSTANCE.getLastLocation();
                    Map<String, Object> attributes = new HashMap<>();
                    attributes.put("lat", location.getLatitude());
                    attributes.put("lng", location.getLongitude());
                    TrackingReporter.trackVerboseWithMap("TRIP_TRADE", "到达目的地成功", orderNo,
                            "Arrive_Destination_Success", attributes);
                } else {
                    onError(tag, code, message);
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {
                if (getView() != null) {
                    getView().onViewDetach();
                    handleRequestError(CommonRouteServicePresenter.this, code, orderNo);
                }
                Map<String, Object> attributes = new HashMap<>();
                attributes.put("code", code);
                TrackingReporter.trackInfoWithMap("TRIP_TRADE", String.format("到达目的地失败 code:%d，message:%s", code, message), orderNo, "Arrive_Destination_Failure", attributes);
            }
        });
    }

    /**
     * 偏航上报，附带当前定位
     */
    @Override
    public void showCancelResult(String orderNo1, String orderNo2) {
        // Sends a course-deviation report for the two order numbers, with the last device location
        // passed longitude first; neither callback reads the reply.
        Location loc = CommonDataCenter.INSTANCE.getLastLocation();
        orderRepository.courseDeviation(orderNo1, orderNo2, loc.getLongitude(), loc.getLatitude(), getTag(), new NetCallback<String>() {
            @Override
            public void onError(String tag, int code, @Nullable String message) {
            }

            @Override
            public void onSuccess(String tag, int code, @Nullable String data, String message) {
            }
        });
    }

    /**
     * 乘客上车上报
     * @param orderNo 订单id
     */
    @Override
    public void requestPassengerOn(String orderNo, Consumer<PassengerOnEntity> callback) {
        // Records that the passenger is on board through startBilling. On 200 the callback
        // receives the response entity, which may be null, before the tracking event. A fence
        // check is then run for the order at the same location that was tracked. Non-200 codes
        // take the shared milestone error path.
        RouteOrderApi.INSTANCE.startBilling(orderNo, getTag(), new NetCallback<PassengerOnEntity>() {
            @Override
            public void onStart(String tag) {
                super.onStart(tag);
                if (getView() == null) {
                    return;
                }
                getView().showLoading();
            }

            @Override
            public void onComplete(String tag) {
                super.onComplete(tag);
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
            }

            @Override
            public void onSuccess(String tag, int code, @Nullable PassengerOnEntity passengerOnRsp, String message) {
                if (getView() == null) {
                    return;
                }
                if (code == 200) {
                    callback.accept(passengerOnRsp);
                    Location location = CommonDataCenter.INSTANCE.getLastLocation();
                    Map<String, Object> attributes = new HashMap<>();
                    attributes.put("lat", location.getLatitude());
                    attributes.put("lng", location.getLongitude());
                    TrackingReporter.trackVerboseWithMap("TRIP_TRADE", "乘客上车成功", orderNo, "Geton_Success", attributes);
                    getOrderRepositoryOf(CommonRouteServicePresenter.this).sexFenceCheck(
                            getOrderIdForFence(CommonRouteServicePresenter.this),
                            orderNo,
                            location.getLatitude(),
                            location.getLongitude()
                    );
                } else {
                    onError(tag, code, message);
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {
                if (getView() != null) {
                    getView().onViewDetach();
                    handleRequestError(CommonRouteServicePresenter.this, code, orderNo);
                }
                Map<String, Object> attributes = new HashMap<>();
                attributes.put("code", code);
                TrackingReporter.trackInfoWithMap("TRIP_TRADE", String.format("乘客上车失败 code:%d，message:%s", code, message), orderNo, "Geton_Failure", attributes);
            }
        });
    }

    /**
     * 开始服务
     *
     * @param orderNo 订单id
     */
    @Override
    public void checkOrderPaid(String orderNo, Consumer<Boolean> callback) {
        // Starts the service for orderNo. On 200 the order is made active in OrderOptManager
        // before the callback sees true. The audio route service, looked up through ARouter, then
        // plays the order audio with argument 1, and the tracking event follows.
        RouteOrderApi.INSTANCE.startService(orderNo, getTag(), new NetCallback<String>() {
            @Override
            public void onError(String tag, int code, @Nullable String message) {
                // Reached both by transport failures and by non-200 replies. The view's
                // onViewDetach runs when a view is attached, and the code always goes to
                // NetworkErrorHandler.
                if (getView() != null) {
                    getView().onViewDetach();
                }
                NetworkErrorHandler.handleErrorCode(code, message);
            }

            @Override
            public void onStart(String tag) {
                super.onStart(tag);
                if (getView() == null) {
                    return;
                }
                getView().showLoading();
            }

            @Override
            public void onComplete(String tag) {
                super.onComplete(tag);
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
            }

            @Override
            public void onSuccess(String tag, int code, @Nullable String data, String message) {
                if (getView() == null) {
                    return;
                }
                if (code == 200) {
                    OrderOptManager.getInstance().setActiveOrder(orderNo);
                    callback.accept(true);
                    ARouter.getInstance().navigation(IAudioRouteService.class).playOrderAudio(orderNo, 1);
                    TrackingReporter.trackVerboseWithSession("TRIP_TRADE", "开始服务成功", orderNo);
                } else {
                    onError(tag, code, message);
                    // The failure tracking event is logged only for non-200 replies, after the
                    // error handling above; transport failures produce no tracking event.
                    TrackingReporter.trackVerboseWithSession("TRIP_TRADE", String.format("开始服务失败 code:%d，message:%s", code, message), orderNo);
                }
            }
        });
    }

    /**
     * 定时获取订单行程实时信息
     *
     * @param time   周期时间
     * @param orderNo 订单id
     */
    @Override
    public Disposable requestIntervalOrderDetail(int time, String orderNo, Consumer<IntervalOrderDetailEntity> consumer) {
        // Polls the order's live trip detail. The first tick comes 1 second after subscription and
        // then one every time seconds, so time = 5 gives requests at about 1 s, 6 s and 11 s. The
        // filter drops ticks while isStarted is false. onBackpressureDrop discards ticks the main
        // thread has not yet taken, and the fetch itself is started on the main thread.
        final Disposable disposable = Flowable.interval(1, time, TimeUnit.SECONDS)
                .filter(tick -> shouldPollOnTick(tick))
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> fetchIntervalOrderDetail(orderNo, consumer, tick));
        // The stream is kept here so that onDestroy stops it, and is also returned so the caller
        // can stop this one stream alone.
        disposables.add(disposable);
        return disposable;
    }

    private boolean shouldPollOnTick(Long tick) throws Exception {
        // The tick value is not used; only the lifecycle flag decides whether the tick turns into
        // a request.
        return isStarted;
    }

    private void fetchIntervalOrderDetail(String orderNo, Consumer consumer, Long tick) throws Exception {
        // Each tick sends its own request. The raw consumer receives the entity only on a 200
        // reply with a view attached; every other outcome ends in the empty onError, so the
        // consumer is simply not called for that tick.
        orderRepository.intervalOrderDetail(orderNo, getTag(), new NetCallback<IntervalOrderDetailEntity>() {
            @Override
            public void onError(String tag, int code, @Nullable String message) {
            }

            @Override
            public void onSuccess(String tag, int code, @Nullable IntervalOrderDetailEntity intervalOrderDetailEntity, String message) {
                if (getView() == null || code != 200) {
                    onError(tag, code, message);
                    return;
                }
                consumer.accept(intervalOrderDetailEntity);
            }
        });
    }

    /**
     * 校验司机是否可以取消订单
     */
    @Override
    public void showStatusChange(String orderNo, int mapType, int status) {
        // Checks whether the driver may cancel, sending the number of unconnected call records
        // stored for the order (0 when the list is null) and the status. The view's statusChanged
        // receives status before mapType, the reverse of this method's parameter order. A non-200
        // code, a missing entity or a detached view ends the check silently.
        List<UnconnectedRecordFormEntity> recordList = userRepository.getPhoneCall(orderNo);
        RouteOrderApi.INSTANCE.checkCancel(orderNo, recordList != null ? recordList.size() : 0, status, getTag(), new NetCallback<DriverCancelCheckEntity>() {
            @Override
            public void onError(String tag, int code, @Nullable String message) {
                NetworkErrorHandler.handleErrorCode(code, message);
            }

            @Override
            public void onSuccess(String tag, int code, @Nullable DriverCancelCheckEntity cancelEntity, String message) {
                if (getView() == null || code != 200 || cancelEntity == null) {
                    return;
                }
                // Allowed goes to statusChanged. Reason 19001311 goes to onViewAttach and 19001320
                // to cancelOrderInfo. Any other reason shows its description through
                // NetworkErrorHandler, using the reply's code, and reports a B_CancelFail event.
                if (cancelEntity.allowCancel()) {
                    // 可以取消
                    getView().statusChanged(orderNo, status, mapType);
                } else if (19001311 == cancelEntity.getReasonCode()) {
                    getView().onViewAttach();
                } else if (19001320 == cancelEntity.getReasonCode()) {
                    //不允许取消跳转答题页面
                    getView().cancelOrderInfo(cancelEntity);
                } else {
                    NetworkErrorHandler.handleErrorCode(code, cancelEntity.getReasonDesc());
                    EventTracker.INSTANCE.event("B_CancelFail", "cancelreason_defeat_type", cancelEntity.getReasonDesc())
                            .put("order_id", orderNo).put("mapType", String.valueOf(mapType)).report();
                }
            }
        });
    }


    /**
     * 司机取消订单
     * @param reasonId 取消原因
     * @param cancelTypes 取消类型
     * @param remark 备注
     * @param problemDesc 问题描述，不为空时追加司机报备
     */
    @Override
    public void showOrderDetail(String orderNo, Integer reasonId, int mapType, List<String> cancelTypes, String remark, String problemDesc) {
        // Submits the driver's cancellation with the unconnected-call count (0 when null),
        // reasonId, cancelTypes and remark, with the loading indicator shown around the request.
        // Transport errors go to NetworkErrorHandler. A non-200 code, a null entity or a detached
        // view returns before either of the two blocks below runs.
        List<UnconnectedRecordFormEntity> recordList = userRepository.getPhoneCall(orderNo);
        RouteOrderApi.INSTANCE.cancelOrder(orderNo, recordList != null ? recordList.size() : 0, getTag(),
                reasonId, cancelTypes, remark, new NetCallback<DriverCancelEntity>() {
                    @Override
                    public void onStart(String tag) {
                        super.onStart(tag);
                        if (getView() == null) {
                            return;
                        }
                        getView().showLoading();
                    }

                    @Override
                    public void onComplete(String tag) {
                        super.onComplete(tag);
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoading();
                    }

                    @Override
                    public void onSuccess(String tag, int code, @Nullable DriverCancelEntity cancel, String message) {
                        if (getView() == null || code != 200 || cancel == null) {
                            return;
                        }
                        // This first block only decides what the view shows. Allowed goes to
                        // submitCancel with the cancel-count message, using whether reasonId is
                        // non-null as a flag. Reason 19001320 goes to cancelOrderInfo, 19001312 to
                        // a toast, and any other reason to requestRelayOrder with the reason text.
                        if (cancel.allowCancel()) {
                            // 可以取消
                            getView().submitCancel(orderNo, cancel.getCancelCountMsg(), reasonId != null, cancel);
                        } else if (cancel.getReasonCode() == 19001320) {
                            //不允许取消跳转答题页面
                            getView().cancelOrderInfo(cancel);
                        } else if (cancel.getReasonCode() == 19001312) {
                            ToastUtils.show(cancel.getReasonDesc());
                        } else {
                            // 不可以取消
                            getView().requestRelayOrder(cancel.getReasonDesc());
                        }
                        // The second block repeats the allowCancel test and handles only the
                        // reports, so the view is updated before the driver report and tracking
                        // are sent.
                        if (cancel.allowCancel()) {
                            // A driver report is appended only for a successful cancel with a
                            // problem description. TextUtils.isEmpty treats null and the empty
                            // string alike, so either one skips the report. The remaining
                            // arguments are fixed values.
                            if (!TextUtils.isEmpty(problemDesc)) {
                                getOrderRepositoryOf(CommonRouteServicePresenter.this).appendDriverReport(getOrderIdFromPresenter(CommonRouteServicePresenter.this), orderNo, problemDesc, remark, cancelTypes,
                                        "C9k02GTkBhsEHxE4sMQxaHSa41kBHxmX", 1, 38, "司机问题报备");
                            }
                            Map<String, Object> attributes = new HashMap<>();
                            attributes.put("cancelType", "driver");
                            attributes.put("event", "cancel_order_success");
                            TrackingReporter.trackVerboseWithMap("TRIP_TRADE", "取消订单成功-[取消类型" + ":driver]",
                                    orderNo, "", attributes);
                            EventTracker.INSTANCE.event("B_CancelSuccess", "cancelreason_success_type", cancel.getCancelReasonCode())
                                    .put("order_id", orderNo).put("mapType", String.valueOf(mapType)).report();
                        } else {
                            // The guard at the top has already required code 200, so the message
                            // here always reads as a failure with code 200. The server's reason
                            // code travels in the attributes and the reason description in the
                            // B_CancelFail event.
                            Map<String, Object> attributes = new HashMap<>();
                            attributes.put("code", cancel.getReasonCode());
                            attributes.put("event", "cancel_order_failed");
                            TrackingReporter.trackVerboseWithMap("TRIP_TRADE", "取消订单失败-[" + code + "]",
                                    orderNo, "", attributes);
                            EventTracker.INSTANCE.event("B_CancelFail", "cancelreason_defeat_type", cancel.getReasonDesc())
                                    .put("order_id", orderNo).put("mapType", String.valueOf(mapType)).report();
                        }
                    }

                    @Override
                    public void onError(String tag, int code, @Nullable String message) {
                        NetworkErrorHandler.handleErrorCode(code, message);
                    }
                });
    }

    @Override
    public void showRelayOrder(String orderNo) {

    }

    /**
     * 快速上班
     */
    public void quickWorkOn(Consumer<Boolean> callback) {
        // A 200 reply passes true to the callback. Any other code passes false and then shows the
        // error. A transport failure reaches onError directly, so the callback is not called at
        // all in that case.
        userRepository.quickWorkOn(getTag(), new NetCallback<String>() {
            @Override
            public void onError(String tag, int code, @Nullable String message) {
                NetworkErrorHandler.handleErrorCode(code, message);
            }

            @Override
            public void onSuccess(String tag, int code, @Nullable String data, String message) {
                if (code == 200) {
                    callback.accept(true);
                } else {
                    callback.accept(false);
                    onError(tag, code, message);
                }
            }
        });
    }

    /**
     * 申请转单
     * @param orderNo 订单id
     */
    public void fetchOrderReassignment(String orderNo) {
        // Applies to hand the order to another driver. A null body or a non-200 code calls
        // onCancelOrderError on the view, when one is attached, and then NetworkErrorHandler.
        // Success calls OrderOptManager.onReassignApplied, which runs even when no view is
        // attached.
        orderRepository.getOrderRessignment(orderNo, getTag(), new NetCallback<String>() {
            @Override
            public void onError(String tag, int code, @Nullable String message) {
                NetworkErrorHandler.handleErrorCode(code, message);
            }

            @Override
            public void onSuccess(String tag, int code, @Nullable String data, String message) {
                if (data == null || code != 200) {
                    if (getView() != null) {
                        getView().onCancelOrderError(code, orderNo);
                    }
                    onError(tag, code, message);
                    return;
                }

                OrderOptManager.getInstance().onReassignApplied(orderNo);
            }
        });
    }

    /**
     * 停止转单
     * @param orderNo 订单id
     */
    public void dispatchOrderUpdate(String orderNo) {
        // Stops a pending reassignment through stopReassign. Success requires a body, code 200 and
        // an attached view, and then calls OrderOptManager.onReassignReset. Anything short of that
        // goes to NetworkErrorHandler.
        RouteOrderApi.INSTANCE.stopReassign(orderNo, getTag(), new NetCallback<String>() {
            @Override
            public void onError(String tag, int code, @Nullable String message) {
                NetworkErrorHandler.handleErrorCode(code, message);
            }

            @Override
            public void onSuccess(String tag, int code, @Nullable String data, String message) {
                if (data == null || code != 200 || getView() == null) {
                    onError(tag, code, message);
                    return;
                }
                OrderOptManager.getInstance().onReassignReset(orderNo);
            }
        });
    }

    /**
     * 报备上报
     * @param orderNo 订单id
     */
    public void reportSecureInfo(String orderNo, String securePhoneCode) {
        // Sends the secure phone code for the order; neither callback reads the reply.
        orderRepository.secureInfoReport(orderNo, securePhoneCode, getTag(), new NetCallback<String>() {
            @Override
            public void onError(String tag, int code, @Nullable String message) {

            }

            @Override
            public void onSuccess(String tag, int code, @Nullable String data, String message) {

            }
        });
    }

    /**
     * 查询乘客会员类型并缓存
     *
     * @param value String
     */
    public void queryPassengerMemberType(String value) {
        // Builds a one-entry query of type memberType carrying value. The request is tagged with
        // this presenter's hashCode rather than getTag().
        UserRepository userRepository = BaseApplication.getBaseApp().getAppComponent().getUserRepository();
        ArrayList<QueryVoiceInfoEntity> queryList = new ArrayList<>();
        QueryVoiceInfoEntity queryVoiceInfoEntity = new QueryVoiceInfoEntity();
        queryVoiceInfoEntity.queryType = "memberType";
        queryVoiceInfoEntity.queryValue = value;
        queryList.add(queryVoiceInfoEntity);
        // A non-empty map stores its memberType entry under passenger_member_type without checking
        // the reply code; a map lacking that key passes null. An empty or null map and any error
        // store "0", so every reply writes the cache once.
        userRepository.queryCommonExtraInfo(queryList, String.valueOf(this.hashCode()), new NetCallback<HashMap<String, String>>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable @org.jetbrains.annotations.Nullable HashMap<String, String> map, String message) {
                if (map != null && map.size() > 0) {
                    PreferenceCache.getInstance().putString("passenger_member_type", map.get("memberType"));
                } else {
                    onError(tag, code, message);
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable @org.jetbrains.annotations.Nullable String message) {
                PreferenceCache.getInstance().putString("passenger_member_type", "0");
            }
        });
    }

    public void lockOrUnlockCar(String orderNo, boolean isLock) {
        // Sends a lock or an unlock for the order's car depending on isLock. Failures and non-200
        // codes are only logged, and success has no visible effect.
        orderRepository.lockOrUnLockCar(orderNo, isLock, getTag(), new NetCallback<Object>() {
            @Override
            public void onError(String tag, int code, @Nullable String message) {
                Logger2.debugTagged(LOG_TAG,"getTripPushMsg code:"+code+" ,error: " + message);
            }

            @Override
            public void onSuccess(String tag, int code, @Nullable Object data, String message) {
                if (code != 200) {
                    onError(tag, code, message);
                }
            }
        });
    }

    /**
     * 获取行程推送消息
     *
     * @param orderNo    订单id
     * @param scene      当前场景，用于判断消息是否隐藏
     * @param speed      速度
     */
    public void fetchTripPushMsg(String orderNo,
                                 int scene,
                                 int vedioTime,
                                 boolean pushHidden,
                                 double speed,
                                 int downOffset,
                                 String level) {
        // scene is not sent to the server: it is used only after the reply, to mark which messages
        // to hide. The other arguments are passed through in order, with the tag just before the
        // callback.
        orderRepository.getTripPushMsg(orderNo, vedioTime, pushHidden, speed, downOffset,
                level, getTag(), new NetCallback<List<TripPushMsgItem>>() {

                    @Override
                    public void onError(String tag, int code, @Nullable String message) {
                        Logger2.debugTagged(LOG_TAG, "getTripPushMsg code:" + code + " ,error: " + message);
                    }

                    @Override
                    public void onSuccess(String tag, int code, @Nullable List<TripPushMsgItem> tripPushMsgItemList,
                                          String message) {
                        // A non-200 code, a detached view or a null list is only logged, and the
                        // view receives nothing.
                        if (code != 200 || getView() == null || tripPushMsgItemList == null) {
                            onError(tag, code, message);
                            return;
                        }

                        // Each item's hide flag is set in place from scene and its own show scene.
                        // The whole list, hidden items included, then goes to onTripPushMessages.
                        for (TripPushMsgItem item : tripPushMsgItemList) {
                            item.setNeedHide(TripPushMsgItem.shouldHideMsg(scene, item.getShowScene()));
                        }

                        getView().onTripPushMessages(tripPushMsgItemList);
                    }
                });
    }

    @Override
    public void requestCarPoolDetail(String orderNo, Consumer<CarPoolServiceDetailEntity> callback) {

    }

    /**
     * 请求实时计费
     *
     * @param time     周期时间
     * @param orderNo  订单id
     */
    @Override
    public Disposable requestRealTimeCost(int time, String orderNo, Consumer<RealTimeCostEntity> consumer) {
        // Polls the real-time fare with the same timing, isStarted gating and drop behaviour as
        // requestIntervalOrderDetail. The stream is held in disposables and also returned so the
        // caller can stop it.
        final Disposable disposable = Flowable.interval(1, time, TimeUnit.SECONDS)
                .filter(tick -> shouldPollFare(tick))
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> fetchRealtimeFare(orderNo, consumer, tick));
        disposables.add(disposable);
        return disposable;
    }

    private boolean shouldPollFare(Long tick) throws Exception {
        return isStarted;
    }

    private void fetchRealtimeFare(String orderNo, Consumer consumer, Long tick) throws Exception {
        // On a 200 reply with a view attached the raw consumer receives the fare entity, which may
        // be null. Errors and non-200 codes are only logged, so that tick produces no callback.
        orderRepository.getRealtimeFareNew(orderNo, getTag(), new NetCallback<RealTimeCostEntity>() {
            @Override
            public void onError(String tag, int code, @Nullable String message) {
                LogExtKt.log(LOG_TAG, "getRealtimeFareNew error,code:" + code
                        + ",msg:" + message);
            }

            @Override
            public void onSuccess(String tag, int code, @Nullable RealTimeCostEntity realTimeCostEntity, String message) {
                if (getView() == null || code != 200) {
                    onError(tag, code, message);
                    return;
                }
                consumer.accept(realTimeCostEntity);
            }
        });
    }

    /**
     * 判断订单是否可以接单
     *
     * @param orderNo 订单Id
     * @param consumer 需等待的秒数，失败时为0
     */
    public void checkOrderCanTransport(String orderNo, Consumer<Long> consumer) {
        // Both callback paths call the consumer with a number of seconds to wait before the order
        // can be taken.
        orderRepository.checkOrderCanTransport(orderNo, getTag(), new NetCallback<AllowTransportEntity>() {
            @Override
            public void onError(String tag, int code, @Nullable String message) {
                consumer.accept(0L);
            }

            @Override
            public void onSuccess(String tag, int code, @Nullable AllowTransportEntity allowTransportEntity, String message) {
                // For example, advanceFlag false with startSecond 120 gives 120, while advanceFlag
                // true gives 0 whatever startSecond is. A non-200 code, a null body or an error
                // also give 0, so a 0 looks the same whether the order may go at once or the check
                // failed.
                long waitTime = 0;
                if (code == 200 && allowTransportEntity != null) {
                    if (!allowTransportEntity.advanceFlag) {
                        waitTime = allowTransportEntity.startSecond;
                    }
                }
                consumer.accept(waitTime);

            }
        });

    }

    /**
     * 定时获取乘客位置，超出有效时长的位置回调null
     */
    @Override
    public Disposable requestOrderDetail(int time, OrderDetailEntity order, Consumer<T3LatLng> orderLatLngConsumer) {
        // The configured validity in seconds is turned into milliseconds once, when the stream is
        // created: 30 becomes 30000. A config change after that does not affect a stream that is
        // already running.
        final long lastUpdateTime = DriverAppStrategy.INSTANCE.localConfig().getSctxDataValidIntervalSec() * 1000;
        // Polls the passenger's location with the same timing, isStarted gating and drop behaviour
        // as the other two polls. The stream is kept in disposables and returned to the caller.
        final Disposable disposable = Flowable.interval(1, time, TimeUnit.SECONDS)
                .filter(tick -> shouldPollPassengerLoc(tick))
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> fetchPassengerLoc(order, lastUpdateTime, orderLatLngConsumer, tick));
        disposables.add(disposable);
        return disposable;
    }

    /**
     * 超速数据上报接口，附带当前定位
     *
     * @param orderNo               订单id
     * @param overSpeedInfo         超速数据
     */
    public void reportOverSpeed(String orderNo, boolean isTruck, OverSpeedInfo overSpeedInfo) {
        // The position is the device's last known location at the moment this method runs, not
        // where the over-speed record began.
        Location loc = CommonDataCenter.INSTANCE.getLastLocation();
        // Longitude comes first, then latitude, followed by the record's car speed, limit, start and
        // end times, road class and electronic-eye flag.
        orderRepository.overSpeedReport(loc.getLongitude(),
                loc.getLatitude(),
                overSpeedInfo.getCarSpeed(),
                overSpeedInfo.getSpeedLimit(),
                overSpeedInfo.getStartTime(),
                overSpeedInfo.getEndTime(),
                overSpeedInfo.getRoadClass(),
                overSpeedInfo.getElectronicEye(),
                orderNo,
                isTruck,
                getTag(),
                new NetCallback<String>() {
                    @Override
                    public void onError(String tag, int code, @Nullable String message) {
                        LogExtKt.log(LOG_TAG, "overSpeedReport error,code:" + code
                                + " message:" + message);

                    }

                    @Override
                    public void onSuccess(String tag, int code, @Nullable String data, String message) {
                        if (code == 200) {
                            LogExtKt.log(LOG_TAG, "overSpeedReport success");
                        } else {
                            //本地处理，不给出UI显示
                            onError(tag, code, message);
                        }
                    }
                });
    }

    @Override
    public void showDriverAction(String orderNo, int routeType, String route, String planTrip, int duration, int lineType, Consumer<String> callback) {
        // Confirms the chosen route line. A non-null callback receives the body for every reply
        // that reaches onSuccess, non-200 codes included, while transport errors never reach it.
        orderRepository.confirmLine(orderNo, routeType, route, planTrip, duration, lineType, getTag(), new NetCallback<String>() {
            @Override
            public void onError(String tag, int code, @Nullable String message) {
            }

            @Override
            public void onSuccess(String tag, int code, @Nullable String data, String message) {
                if(callback != null) {
                    callback.accept(data);
                }
            }
        });
    }

    /**
     * 上报接驾剩余距离
     * @param orderNo  订单id
     */
    @Override
    public void showToast(String orderNo) {
        // Reports the remaining pickup distance for the order; in this call the tag comes before
        // orderNo, and neither callback reads the reply.
        orderRepository.reportPickupRemainDistance(getTag(), orderNo, new NetCallback<String>() {
            @Override
            public void onError(String tag, int code, @Nullable String message) {

            }

            @Override
            public void onSuccess(String tag, int code, @Nullable String data, String message) {
            }
        });
    }

    @Override
    public void onDestroy(@NotNull LifecycleOwner owner) {
        // Clearing disposes every polling stream, so no tick fires after destruction, and it
        // leaves the composite reusable. The loading indicator is then hidden while the view is
        // still attached, before the base class handles the event.
        if (disposables.size() > 0) {
            disposables.clear();
        }
        if (getView() != null) {
            getView().hideLoading();
        }
        super.onDestroy(owner);
    }

    @Override
    public void onStart(@NotNull LifecycleOwner owner) {
        super.onStart(owner);
        // Set after the base class has handled the start, so the next polling tick sends its
        // request.
        isStarted = true;
    }

    @Override
    public void onStop(@NotNull LifecycleOwner owner) {
        super.onStop(owner);
        // Cleared after the base class has handled the stop; from the next tick on, the polls stop
        // sending requests.
        isStarted = false;
    }

    private boolean shouldPollPassengerLoc(Long tick) throws Exception {
        return isStarted;
    }

    private void fetchPassengerLoc(OrderDetailEntity order, long lastUpdateTime, Consumer orderLatLngConsumer, Long tick) throws Exception {
        boolean skipPollPassengerLoc;
        // Only orders with typeTime 2 can skip a tick. They skip it when the navi data source
        // reports an offsetX larger than the configured threshold distance. A missing data source
        // or missing navi info means the request is sent, and every other type always requests.
        if (order.typeTime == 2) {
            NaviDataSource ds = (NaviDataSource) ServiceLocator.INSTANCE.getDataSource("navi");
            if (ds != null && ds.getNaviInfo().getValue() != null && ds.getNaviInfo().getValue().getOffsetX() > DriverAppStrategy.INSTANCE.localConfig().getSctxThresholdDistanceM()) {
                skipPollPassengerLoc = true;
            } else {
                skipPollPassengerLoc = false;
            }
        } else {
            skipPollPassengerLoc = false;
        }

        if (skipPollPassengerLoc) {
            return;
        }

        // The passenger is identified by the order's source and passengerUuid rather than by the
        // order number.
        orderRepository.getPassengerLoc(getTag(), order.source, order.passengerUuid, new NetCallback<PassengerLocEntity>() {
            @Override
            public void onError(String tag, int code, @Nullable String message) {
                Logger2.debugTagged(LOG_TAG, "result: " + "onError");
                // Errors, non-200 codes, a null body and a detached view all end here, so the
                // consumer gets null just as it does for a stale location.
                orderLatLngConsumer.accept(null);
                LogExtKt.log(LOG_TAG, "getPassengerLoc error message=" + message);
            }

            @Override
            public void onSuccess(String tag, int code, @Nullable PassengerLocEntity passengerLocEntity, String message) {
                if (code != 200 || getView() == null || passengerLocEntity == null) {
                    onError(tag, code, message);
                    return;
                }
                T3LatLng result = null;
                // The location time is compared with System.currentTimeMillis, so it is taken as
                // epoch milliseconds. With lastUpdateTime 30000, a fix taken 25000 ms ago is kept,
                // while one taken 35000 ms ago yields null.
                boolean timeValidity = System.currentTimeMillis() - passengerLocEntity.getLocatetime() < lastUpdateTime;
                if (timeValidity) {
                    result = new T3LatLng(passengerLocEntity.getLatitude(), passengerLocEntity.getLongitude());
                }
                Logger2.debugTagged(LOG_TAG, "result:" + result );
                orderLatLngConsumer.accept(result);
                // Only stale results are logged with both timestamps and the limit; a fresh result
                // is logged only through the debug line above.
                if (result == null) {
                    LogExtKt.log(LOG_TAG, "data time:" + passengerLocEntity.getLocatetime()
                            + "currentTime: " + System.currentTimeMillis() + "sctxDataValidIntervalSec:" + lastUpdateTime);
                }

            }
        });
    }

}
