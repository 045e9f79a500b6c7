/*
 * Runs the driver's order actions against the order services: grabbing dispatched orders,
 * rejecting them, checking and applying reassignment, reporting events and feedback, and
 * announcing service time. Every grab goes through requestGrabOrder. On code 2023 it keeps polling
 * through queryOrder on mainHandler until another code arrives, and it maps each outcome onto an
 * OrderOptManager.GrabResultCallback. The public grab variants differ in the grabStatus they send
 * and in how they react to those outcomes. Results reach the screen through the OrderOptManager
 * view, whose busy flag handleGrabSuccess and handleGrabFailure clear. Grab and poll calls use
 * their own request tags, so cancelPendingRequests can stop them without touching other requests.
 */
package com.briletia.car.driver.order.order;

import app.api.BaseApplication;

import app.common.AppManager;
import app.common.DateUtils2;
import app.common.NetworkErrorHandler;
import app.common.ResUtils;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melberen.common.utils.LogExtKt;
import com.melberen.network.NetProvider;
import com.melberen.network.common.ModelNetMap;
import com.melberen.network.common.RequestCallback;
import com.briletia.car.driver.order.dialog.CancelDispatchDialog;
import com.briletia.car.driver.order.entity.RefuseOrderEntity;
import com.briletia.car.driver.order.route.RouteOrderApi;
import com.briletia.car.driver.orderlib.R;
import com.briletia.car.driver.ttslib.T3TTSManager;
import com.briletia.lib.data.entity.DriverCommonConfigEntity;
import com.briletia.lib.data.entity.DriverType;
import com.briletia.lib.data.entity.NewGrabOrderEntity;
import com.briletia.lib.data.entity.PollingVOEntity;
import com.briletia.lib.data.entity.ReAssignCheckEntity;
import com.briletia.lib.data.entity.ReportOrderEntity;
import com.briletia.lib.data.entity.charge.ChargeStationEntity;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.provider.UserInfoDataSource;
import com.briletia.lib.socket.SocketData;
import com.briletia.t3_tracking_report.TrackingReporter;

import toast.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import observer.ServiceLocator;

import org.jetbrains.annotations.NotNull;

import api.ApiUrls;

/**
 * 订单操作逻辑处理
 */
public class OrderOptPresenter {

    public static final String LOG_TAG = "<ORDER>OrderOptPresenter";
    public final OrderOptManager view;
    /**
     * disposeSubscription releases this and resets it to null.
     */
    public Disposable disposable;
    /**
     * Tag for the presenter's ordinary requests such as reassignment, rejection, reports, feedback
     * and service time. It is built from hashCode() so separate instances usually get separate
     * tags, and cancelPendingRequests does not cancel it.
     */
    public final String requestTag = String.valueOf(this.hashCode());
    /** 服务流程类型为 1 时使用的请求标识 */
    public final String altRequestTag = String.valueOf(this.hashCode() + 1);
    /** 服务流程类型不为 1 时抢单和轮询使用的请求标识 */
    public final String grabRequestTag = String.valueOf(this.hashCode() + 2);
    /**
     * Posts to the main looper, so queued grab retries run on the UI thread. In this class it
     * receives only those delayed retries, which is why cancelPendingRequests can clear it with a
     * null token.
     */
    @SuppressLint("HandlerLeak")
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Uuid last handed to onDispatchGrabSuccess; handleOrderChanged compares against it so a
     * repeated accept for the same order is not reported twice.
     */
    public String lastOrderUuid = "";


    public OrderOptPresenter(OrderOptManager view) {
        this.view = view;
    }

    /**
     * Same as the two-argument form with no business type.
     */
    public void checkOrderReassignment(String orderId) {
        checkOrderReassignment(orderId, null);
    }

    /**
     * Asks the repository whether the order may be reassigned and passes the check entity,
     * together with the original id and bizType, back to the view.
     */
    public void checkOrderReassignment(String orderId, @Nullable Integer bizType) {
        BaseApplication.getBaseApp().getAppComponent()
                .getOrderRepository()
                .checkOrderRessignment(orderId, bizType, requestTag, new NetCallback<ReAssignCheckEntity>() {
                    @Override
                    public void onSuccess(String tag, int code, @Nullable ReAssignCheckEntity entity, String message) {
                        // A 200 code alone is not enough; a reply with no body is routed to this
                        // callback's own onError so NetworkErrorHandler handles it.
                        if (entity != null && code == 200) {
                            view.onReassignChecked(orderId, bizType, entity);
                        } else {
                            onError(tag, code, message);
                        }
                    }

                    @Override
                    public void onError(String tag, int code, @Nullable String message) {
                        NetworkErrorHandler.handleErrorCode(code, message);
                    }
                });
    }

    /**
     * Submits the reassignment request and tells the view it was applied only when the server
     * returns 200 with a body.
     */
    public void queryOrderReassignment(String orderUuid, @Nullable Integer grabType) {
        BaseApplication.getBaseApp().getAppComponent()
                .getOrderRepository()
                .getOrderRessignment(orderUuid, grabType, requestTag, new NetCallback<String>() {
                    @Override
                    public void onSuccess(String tag, int code, @Nullable String entity, String message) {

                        if (entity != null && code == 200) {
                            view.onReassignApplied(orderUuid);
                        } else {
                            // The view is told which order failed before the generic error
                            // handling runs.
                            view.onCallError(code, orderUuid);
                            onError(tag, code, message);
                        }
                    }

                    @Override
                    public void onError(String tag, int code, @Nullable String msg) {
                        NetworkErrorHandler.handleErrorCode(code, msg);
                    }
                });
    }

    /**
     * Grab used for the booking flow: sends grabStatus 3, and on acceptance runs the full success
     * path (view update, service-card check, tracking).
     */
    public void grabOrder(SocketData socketData) {
        requestGrabOrder(socketData.orderUuid, 0, socketData.getServiceFlowType(), 3, new OrderOptManager.GrabResultCallback() {
            @Override
            public void onAccepted(NewGrabOrderEntity entity) {
                handleGrabSuccess(socketData, entity);
            }

            @Override
            public void onRejected(NewGrabOrderEntity entity) {
                GrabCallbackDefaults.onSuccessDefault(this, entity);
            }

            @Override
            public void onPending(NewGrabOrderEntity entity) {
                // Falls back to a 10 second countdown in the toast when the pending reply carries
                // no entity.
                int countDownTime = entity != null ? entity.getCuntDownTime() : 10;
                ToastUtils.show(ResUtils.getString(R.string.grab_count_down_text, countDownTime));
            }

            @Override
            public void onError(int code, String message) {
                // Resets the countdown on the socket data before the failure is shown, then
                // reports the code to tracking.
                socketData.remakeGrabOrderCountdownTime();
                handleGrabFailure(code, message);
                TrackingReporter.trackInfoWithMap(
                        "TRIP_GRAB_BOOK_ORDER",
                        "抢单失败" + "code:"+code+"，message:"+message,
                        socketData.orderUuid,
                        "Grab_Failure",
                        new HashMap<String, String>() {{
                            put("code", String.valueOf(code));
                        }}
                );
            }
        });
    }

    /**
     * Rejects with confirmFlag 0.
     */
    public void rejectOrder(SocketData socketData) {
        rejectOrder(socketData, 0);
    }

    /**
     * The reply is handled by createRejectCallback, which shows the server's result message.
     */
    public void rejectOrder(SocketData socketData, int confirmFlag) {
        RouteOrderApi.INSTANCE.refuseOrder(socketData.orderUuid, confirmFlag, requestTag, createRejectCallback(socketData));
    }

    /**
     * Drops every queued retry, whichever tag it uses. In-flight grab and poll requests are
     * cancelled for both altRequestTag and grabRequestTag; other requests under requestTag keep
     * running.
     */
    public void cancelPendingRequests() {
        // A null token removes every queued runnable and message, so no pending poll fires after
        // this.
        mainHandler.removeCallbacksAndMessages(null);
        NetProvider.Companion.clearParams().cancelByTag(altRequestTag);
        NetProvider.Companion.clearParams().cancelByTag(grabRequestTag);
    }

    public void disposeSubscription() {
        // The null reset below makes repeated calls no-ops.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }

    /**
     * Fire-and-forget: both response callbacks are empty, so failures are neither retried nor
     * shown.
     */
    public void reportOrderEvent(@NonNull ReportOrderEntity reportInfo) {
        BaseApplication.getBaseApp()
                .getAppComponent()
                .getOrderRepository()
                .reportOrderEvent(reportInfo.getTypeTime(), reportInfo.getOrderStatus(), requestTag, new NetCallback<String>() {
                    @Override
                    public void onSuccess(String tag, int code, @Nullable String entity, String message) {
                    }

                    @Override
                    public void onError(String tag, int code, @Nullable String throwable) {
                    }

                });
    }

    /**
     * Sends the grab and turns the reply into callback events: a 200 with a body gives onAccepted,
     * and a 2023 gives onPending followed by a delayed poll through queryOrder. Any other code, or
     * a 200 without a body, gives onError. The callback may be null, in which case only the
     * polling side effect remains.
     */
    public void requestGrabOrder(String orderUuid, int grabType, int serviceFlowType, int grabStatus, @Nullable OrderOptManager.GrabResultCallback callback) {
        // Flow type 1 uses altRequestTag and every other type uses grabRequestTag;
        // cancelPendingRequests cancels both tags.
        String tag = serviceFlowType == 1 ? altRequestTag : grabRequestTag;
        RouteOrderApi.INSTANCE.confirmMatch(orderUuid, grabType, grabStatus, tag, new NetCallback<NewGrabOrderEntity>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable NewGrabOrderEntity entity, String message) {
                // A 200 reply with no entity falls through to onError with code 200.
                if (code == 200) {
                    if (entity != null) {
                        if (callback != null) {
                            callback.onAccepted(entity);
                        }
                    }else {
                        onError(tag, code, message);
                    }
                } else if (code == 2023) {
                    // The caller hears onPending before the poll is scheduled, so its UI can show
                    // a countdown while waiting.
                    if (callback != null) {
                        callback.onPending(entity);
                    }
                    // Delay in milliseconds: pollingVO.intervalSecond times 1000, so an interval
                    // of 3 waits 3000 ms, and a missing entity or pollingVO keeps the 1000 ms
                    // default.
                    long delay = 1000;
                    if (entity != null) {
                        PollingVOEntity pollingVO = entity.pollingVO;
                        if (pollingVO != null) {
                            delay = pollingVO.intervalSecond * delay;
                        }
                    }
                    // The posted retry stays on mainHandler until it runs, so
                    // cancelPendingRequests can drop it.
                    mainHandler.postDelayed(() -> {
                        retry(orderUuid, serviceFlowType, callback);
                    }, delay);
                } else {
                    onError(tag, code, message);
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String throwable) {
                if (callback != null) {
                    callback.onError(code, throwable);
                }
            }

            // Polls instead of grabbing again, so the server is not sent a second grab for the
            // same order.
            private void retry(String orderUuid, int serviceFlowType, @Nullable OrderOptManager.GrabResultCallback callback) {
                queryOrder(orderUuid, serviceFlowType, callback);
            }
        });
    }

    /**
     * Polls the grab result. Each reply that is still pending (2023) calls onRejected and
     * schedules this method again, so polling repeats until another code arrives or
     * cancelPendingRequests removes the queued retry.
     */
    public final void queryOrder(String orderUuid, int serviceFlowType, @Nullable OrderOptManager.GrabResultCallback callback) {
        String tag = serviceFlowType == 1 ? altRequestTag : grabRequestTag;
        RouteOrderApi.INSTANCE.pollOrder(orderUuid, serviceFlowType, tag, new NetCallback<NewGrabOrderEntity>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable NewGrabOrderEntity entity, String message) {
                if (code == 200) {
                    if (entity != null) {
                        if (callback != null) {
                            callback.onAccepted(entity);
                        }
                    } else {
                        onError(tag, code, message);
                    }
                } else if (code == 2023) {
                    // Same delay rule as the grab: intervalSecond times 1000 ms, defaulting to
                    // 1000 ms.
                    long delay = 1000;
                    if (entity != null) {
                        PollingVOEntity pollingVO = entity.pollingVO;
                        if (pollingVO != null) {
                            delay = pollingVO.intervalSecond * delay;
                        }
                    }
                    // A still-pending poll reports onRejected rather than onPending, so callers
                    // see onPending at most once per grab.
                    if (callback != null) {
                        callback.onRejected(entity);
                    }
                    mainHandler.postDelayed(() -> {
                        retry(orderUuid, serviceFlowType, callback);
                    }, delay);
                } else {
                    onError(tag, code, message);
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String throwable) {
                if (callback != null) {
                    callback.onError(code, throwable);
                }
            }

            private void retry(String orderUuid, int serviceFlowType, @Nullable OrderOptManager.GrabResultCallback callback) {
                queryOrder(orderUuid, serviceFlowType, callback);
            }

        });
    }

    /**
     * Popup code 2 opens a dialog on the top activity with a fixed success title; any other code
     * just toasts the content.
     */
    public final void showRefuseResult(RefuseOrderEntity refuseOrderEntity) {
        if (refuseOrderEntity.getPopupCode() == 2) {
            CancelDispatchDialog.show(AppManager.getInstance().getTopActivity(), "取消成功", refuseOrderEntity.getContent());
        } else {
            ToastUtils.show(refuseOrderEntity.getContent());
        }
    }

    /**
     * Clears the busy flag before notifying the view, then checks the service card and tracks the
     * success.
     */
    public final void handleGrabSuccess(SocketData socketData, NewGrabOrderEntity entity) {
        view.busy = false;
        view.onGrabOrderSuccess(socketData, entity);
        checkServiceCard(socketData);
        TrackingReporter.trackVerboseWithSession("TRIP_GRAB_BOOK_ORDER","抢单成功",socketData.orderUuid);
    }

    /**
     * Clears the busy flag so the driver can act again, then shows the failure code and message.
     */
    public final void handleGrabFailure(int errorCode, String message) {
        view.busy = false;
        view.showOrderAppointFail(errorCode, message);
    }


    /**
     * Grabs with grabStatus 0 and no outer callback, so only an accepted order has any visible
     * effect.
     */
    public void grabOrderSimple(SocketData socketData) {
        grabOrderInternal(socketData, false, 0, null);
    }

    /**
     * Like grabOrderSimple, but passes the flag through to onDispatchGrabSuccess.
     */
    public void grabOrderWithFlag(SocketData socketData, boolean flag) {
        grabOrderInternal(socketData, flag, 0, null);
    }

    /**
     * Accepted orders go through handleOrderChanged; rejected, pending and error results are
     * forwarded to grabResultCallback when one is given. This path does not touch the busy flag.
     */
    public void grabOrderInternal(SocketData socketData, boolean flag, int grabStatus, @Nullable OrderOptManager.GrabResultCallback grabResultCallback) {
        requestGrabOrder(socketData.orderUuid, 0, socketData.getServiceFlowType(), grabStatus, new OrderOptManager.GrabResultCallback() {
            @Override
            public void onAccepted(NewGrabOrderEntity entity) {
                handleOrderChanged(socketData, entity, flag);
            }

            @Override
            public void onRejected(NewGrabOrderEntity entity) {
                if (grabResultCallback != null) {
                    grabResultCallback.onRejected(entity);
                }
            }

            @Override
            public void onPending(NewGrabOrderEntity entity) {
                if (grabResultCallback != null) {
                    grabResultCallback.onPending(entity);
                }
            }

            @Override
            public void onError(int code, String message) {
                // Failures are tracked before being forwarded, so they are recorded even without
                // an outer callback.
                TrackingReporter.trackInfoWithMap(
                        "TRIP_GRAB_TIME_ORDER",
                        "抢单失败" + "code:"+code+"，message:"+message,
                        socketData.orderUuid,
                        "Grab_Failure",
                        new HashMap<String, String>() {{
                            put("code", String.valueOf(code));
                        }}
                );

                if (grabResultCallback != null) {
                    grabResultCallback.onError(code, message);
                }
            }
        });
    }

    /**
     * Grab with grabStatus 0 that also records the outcome for the repay flow.
     */
    public void grabOrderAndRecord(SocketData socketData) {
        requestGrabOrder(socketData.orderUuid, 0, socketData.getServiceFlowType(), 0, new OrderOptManager.GrabResultCallback() {
            @Override
            public void onAccepted(NewGrabOrderEntity entity) {
                // The repay view is notified before the common success handling clears busy.
                view.onRepayGrabSuccess(socketData, entity);
                handleGrabSuccess(socketData, entity);
            }

            @Override
            public void onRejected(NewGrabOrderEntity entity) {
                GrabCallbackDefaults.onSuccessDefault(this, entity);
            }

            @Override
            public void onPending(NewGrabOrderEntity entity) {
                GrabCallbackDefaults.onBusyDefault(this, entity);
            }

            @Override
            public void onError(int code, String message) {
                // Only the repay failure view is told; unlike grabOrder, this path leaves
                // view.busy as it is.
                view.showRepayOrderFail(code, message);
            }
        });
    }

    /**
     * Reports an accept only when its uuid differs from the last one seen, so duplicate replies
     * for the same order are dropped; the first accept of any non-empty uuid passes.
     */
    public final void handleOrderChanged(SocketData socketData, NewGrabOrderEntity entity, boolean flag) {
        if (!lastOrderUuid.equals(entity.getOrderUuid())) {
            lastOrderUuid = entity.getOrderUuid();
            view.onDispatchGrabSuccess(socketData, entity, flag);
        }
    }

    /**
     * 提交预约单反馈
     */
    public void submitAppointFeedback(String orderId) {
        // Posts orderId with enforceType 1 under requestTag.
        ModelNetMap params = new ModelNetMap(ApiUrls.getBaseUrl() + "strategy-vehicle/driver/order/appoint/feedback", requestTag);
        params.put("orderId", orderId);
        params.put("enforceType", 1);
        // All four callbacks are empty, so the reply is not acted on.
        NetProvider.Companion.clearParams().enqueueMap(params, new RequestCallback<List<ChargeStationEntity>>() {
            @Override
            public void onStart(@NotNull String tag) {

            }

            @Override
            public void onSuccess(@NotNull String tag, int code, @Nullable List<ChargeStationEntity> list, @NotNull String msg) {

            }

            @Override
            public void onError(@NotNull String tag, int code, @Nullable String errorMessage) {

            }

            @Override
            public void onComplete(@NotNull String tag) {

            }
        });
    }

    /**
     * Asks the server about the departure time and speaks the server's message, not the body, when
     * the reply is 200 with a body.
     */
    public final void speakServiceTime(long departTime) {
        BaseApplication.getBaseApp().getAppComponent().getDriverRepository().checkServiceTime(departTime, requestTag,
                new NetCallback<String>() {
                    @Override
                    public void onSuccess(String tag, int code, @Nullable String entity, String message) {
                        if (code == 200 && entity != null) {
                            T3TTSManager.INSTANCE.speakCommonVoice(message);
                        }
                    }

                    @Override
                    public void onError(String tag, int code, @Nullable String throwable) {
                    }
                });

    }

    /**
     * Announces service time only when the driver holds no service card, socketData is present,
     * both configured bounds are set and the order's departure time falls between them.
     */
    public final void checkServiceCard(SocketData socketData) {
        // 未持有服务卡且出发时间在配置时段内时，查询并播报服务时间
        DriverCommonConfigEntity driverCommonConfigInfo = BaseApplication
                .getBaseApp()
                .getAppComponent()
                .getDriverRepository()
                .getDriverCommonConfigInfo();
        DriverCommonConfigEntity.ServiceCardConfig serviceCardConfig = driverCommonConfigInfo.serviceCardConfig;

        if (serviceCardConfig != null) {
            if (!serviceCardConfig.hasCard && socketData != null) {
                String startTime = serviceCardConfig.startTime;
                if (startTime != null) {
                    String endTime = serviceCardConfig.endTime;
                    // The departure time is checked against the configured start and end strings;
                    // any failed check on the way ends the method silently.
                    if (endTime != null && DateUtils2.isInTimeRange(socketData.order.departTime, startTime, endTime)) {
                        speakServiceTime(socketData.order.departTime);
                    }
                }
            }
        }
    }

    /**
     * Looks up the user info source by its "userInfo" key and compares the driver type to TAXI.
     */
    public boolean isTaxiDriver() {
        int type = DriverType.DEFAULT.getType();
        UserInfoDataSource dataSource = (UserInfoDataSource) ServiceLocator.INSTANCE.getDataSource("userInfo");
        if (dataSource != null) {
            // A missing data source or an empty LiveData leaves the type at DEFAULT, so the result
            // is false unless a TAXI driver is loaded.
            type = dataSource.getDriverLiveData().getValue() == null ? DriverType.DEFAULT.getType() : dataSource.getDriverLiveData().getValue().driverType;
        }
        return type == DriverType.TAXI.getType();
    }

    /**
     * Builds the reply handler for rejectOrder; the socket data is captured only for tracking the
     * order uuid.
     */
    @NonNull
    public final NetCallback<RefuseOrderEntity> createRejectCallback(SocketData socketData) {
        return new NetCallback<RefuseOrderEntity>() {
            @Override
            public void onSuccess(String tag, int code, @org.jetbrains.annotations.Nullable RefuseOrderEntity entity, String message) {
                LogExtKt.log(LOG_TAG, "rejectOrder success code:" + code);
                TrackingReporter.trackVerboseWithSession("TRIP_GRAB_TIME_ORDER","拒单成功",socketData.orderUuid);
                // A success with no entity is logged and tracked but shows nothing to the driver.
                if (entity != null) {
                    showRefuseResult(entity);
                }
            }

            // Failures are only logged and tracked; the driver sees no message.
            @Override
            public void onError(String tag, int code, @org.jetbrains.annotations.Nullable String throwable) {
                TrackingReporter.trackVerboseWithSession("TRIP_GRAB_TIME_ORDER","拒单失败",socketData.orderUuid);
                LogExtKt.log(LOG_TAG, "rejectOrder failed code:" + code + "message:" + throwable);
            }

        };
    }
}
