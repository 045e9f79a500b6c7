/*
 * Routes order pushes from the socket to the driver's dialogs, voice and tracking, and turns grab,
 * reject, reassign, cancel and finish outcomes into events for the rest of the app. One instance
 * registers on the default EventBus in init, and onEventReceiveOrderDetailPush switches on the
 * event type to one handler per push. Each push handler either shows a grab dialog whose callbacks
 * call OrderOptPresenter, or calls the presenter directly. The presenter reports back through
 * public callbacks such as onDispatchGrabSuccess or showOrderAppointFail, which navigate and post
 * events on OrderEventCenter and the EventBusHelper buses. Shared state is the active order id,
 * the current grab and push dialogs, the pending ETA check and the alert retry count. presenter,
 * appContext and etaInterceptor are set only in init, so init must run before any of these
 * methods.
 */
package com.briletia.car.driver.order.order;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.api.BaseApplication;
import ui.dialog.CounterBottomSheetDialog;
import bus.EventBusHelper;
import order.event.OrderStatusEvent;
import busevent.RxEventOrder;
import app.common.AppManager;
import app.common.Logger2;
import app.common.ResUtils;
import app.common.ThreadUtil;
import com.alibaba.android.arouter.launcher.ARouter;
import com.melberen.common.utils.LogExtKt;
import com.briletia.car.driver.data.dict.DriverAppStrategy;
import com.briletia.car.driver.mapbiz.DriverSyncManager;
import com.briletia.car.driver.order.dialog.GrabOrderDialogFragment2;
import com.briletia.car.driver.order.dialog.GrabRepayOrderDialog;
import com.briletia.car.driver.order.dialog.OrderCallHelper;
import com.briletia.car.driver.order.dialog.OrderRiskRemindDialog;
import com.briletia.car.driver.order.dialog.OrderWarningDialogFragment;
import com.briletia.car.driver.order.dialog.PreOrderAlertDialog;
import com.briletia.car.driver.order.route.OrderRouteActivity;
import com.briletia.car.driver.order.route.RouteOrderApi;
import com.briletia.car.driver.order.route.more.PushOrderDialog;
import com.briletia.car.driver.orderlib.R;
import com.briletia.car.driver.ttslib.T3TTSManager;
import com.briletia.car.driver.ttslib.data.TTSVoiceCode;
import com.briletia.lib.common.dialog.ChangeUseCarTimeDialog;
import com.briletia.lib.common.dialog.CounterBaseDialog;
import com.briletia.lib.common.dialog.CountdownDialog;
import com.briletia.lib.data.config.SocketTTSConfig;
import com.briletia.lib.data.config.SocketTTSData;
import com.briletia.lib.data.entity.DriverCancelEntity;
import com.briletia.lib.data.entity.NewGrabOrderEntity;
import com.briletia.lib.data.entity.ReAssignCheckEntity;
import com.briletia.lib.data.entity.RealInfoEntity;
import com.briletia.lib.data.entity.ReportOrderEntity;
import com.briletia.lib.data.order.OrderRepository;
import com.briletia.lib.data.push.OrderDetailPushEntity;
import com.briletia.lib.event.CloseWaitServePreOrderDialogEvent;
import com.briletia.lib.event.FloatWindowEvent;
import com.briletia.lib.event.OrderOptEvent;
import com.briletia.lib.event.RefreshEvent;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.order.IOrderRouteService;
import com.briletia.lib.route.IAppRouteService;
import com.briletia.lib.socket.SocketData;
import com.briletia.lib.utils.gson.GsonUtils;
import com.briletia.t3_tracking_report.TrackingReporter;

import org.greenrobot.eventbus.EventBus;

import order.event.GrabOrderTypedEvent;
import order.event.NewGrabOrderEvent;
import order.event.OrderCancelDetailEvent;
import order.event.OrderEventCenter;
import order.event.OrderFinishedEvent;
import order.event.PhoneChangedEvent;
import events.ReassignStatusEvent;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import speech.TtsTextUtils;

import toast.ToastUtils;

import app.order.OrderGrabTracker;
import app.order.TrackOrderUtils;

import app.tracking.EventTracker;

import api.ApiUrls;

import order.reassign.AddressUtils;

import voice.tts.SocketConfigVoiceTask;
import voice.tts.SocketDataVoiceTask;

/**
 * <pre>
 *     package : com.briletia.car.driver.order.order
 *     desc    : 订单操作类, 主要针对 触发方式 是 socket, 或者 button 之类的
 * </pre>
 */
public class OrderOptManager{
    public static final String TAG="<ORDER>OrderOptManager";

    /**
     * Holds the shared instance, created on the first getInstance call; nothing in this class
     * resets it.
     */
    public static OrderOptManager instance;
    public Context appContext;
    public OrderOptPresenter presenter;
    /**
     * Uuid of the order the driver is serving. setActiveOrder sets it; clearActiveOrder,
     * onOrderEnd and cancelOrderUuid clear it. onPassengerPhoneChanged and onDispatchGrabSuccess
     * compare against it. It is volatile so a write is visible to readers on other threads.
     */
    public volatile String activeOrderId;
    /**
     * A grab request is in flight; the presenter clears it once the grab has an outcome.
     */
    public volatile boolean busy;
    public volatile boolean active = false;
    /**
     * Carpool dialog opened by onDispatchGrabSuccess. Its dismiss listener clears this field, and
     * both cancel-push handlers dismiss the dialog if it is still added and then null the field.
     */
    public PushOrderDialog pushOrderDialog;
    /**
     * The one grab dialog currently on screen. Both show methods dismiss the previous dialog
     * before replacing it, and dismissGrabDialog and dealOrderSync close it.
     */
    public GrabOrderDialogFragment2 grabOrderDialog;
    /**
     * Subscription of the ETA check started by dealSpecialCarOrder. disposeEtaCheck cancels it
     * when a new push or a cancel arrives, so a stale result cannot grab or reject the wrong
     * order.
     */
    public Disposable etaDisposable;
    public EtaDoubleCheckInterceptor etaInterceptor;
    /**
     * Counts deferred retries of handleCommonAlert; the check there stops deferring once it passes
     * 3.
     */
    public int retryAlertCount = 0;

    /**
     * The first call creates the instance and later calls return the same object; init still has
     * to be called on it before use.
     */
    public static OrderOptManager getInstance(){
        if (instance == null){
            instance = new OrderOptManager();
        }
        return instance;
    }

    public OrderOptManager(){
    }

    /**
     * Keeps the application context rather than the context passed in. Builds the presenter with
     * this manager and the ETA interceptor, then subscribes this object to push events.
     */
    public void init(Context context){
        appContext = context.getApplicationContext();
        presenter = new OrderOptPresenter(this);
        etaInterceptor = new EtaDoubleCheckInterceptor(context);
        // EventBus throws if the same subscriber registers twice, so this guard lets init run
        // again. Each call still rebuilds the presenter and the interceptor.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Null and the empty string both count as no active order.
     */
    public boolean hasActiveOrder(){
        return !TextUtils.isEmpty(activeOrderId);
    }

    /**
     * Runs on the main thread. obj1 must be a SocketData and obj2 a String, otherwise the casts
     * throw. A null obj1 drops the event, and types not listed here are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceiveOrderDetailPush(OrderOptEvent event){
        if (event.obj1 == null){
            return;
        }
        SocketData data = (SocketData) event.obj1;
        String dispatchSource = (String) event.obj2;
        switch(event.type){
            case 2000:
                dealPushOrder(data);
                TrackOrderUtils.reportSocketPushReach(data.opCode, dispatchSource, data.orderUuid);
                break;
            case 2002:
                dealPushCancelOrder(data);
                // A cancel push may carry the uuid inside the nested order, so that uuid is used
                // when the order is present.
                TrackOrderUtils.reportSocketPushReach(data.opCode, dispatchSource, data.order != null ? data.order.orderUuid : data.orderUuid);
                break;
            case 2003:
                speakTaxiContent(data);
                break;
            case 2024:
                dealOrderSync(data);
                break;
            case 3001://预约单时间提醒
                dealPushOrderAppointRemind(data);
                break;
            case 3011://预约单履约风险提醒
                showRiskRemindDialog(data);
                break;
            case 3015:// 抢单成功
                ToastUtils.show("恭喜您，抢单成功");
                EventBus.getDefault().post(new RefreshEvent(5));
                speakReport(data.report);
                break;
            case 4001://返程单推单
                dealPushRepayOrder(data);
                break;
            case 5000:
                dealChangeUseCarTime(data);
                break;
            case 7000:
                playSocketReport(data);
                break;
            case 7003://带链接的弹窗
                handleCommonAlert(data);
                break;
            case 7010:
                playSocketTts(data);
                break;
            case 7115:
                // The toast appears 500 ms after the push, through ThreadUtil's delayed post.
                ThreadUtil.INSTANCE.postDelayed(() -> showContentToast(data), 500L);
                break;
            case 8001:
                dealPushAppointOrder(data);
                break;
            case 8005:
                // Both 8005 and 8006 grab at once without a dialog. 8005 first cancels the
                // presenter's pending requests, passes false as the flag and reports the arrival.
                // 8006 passes true and reports nothing.
                presenter.cancelPendingRequests();
                presenter.grabOrderWithFlag(data, false);
                TrackOrderUtils.reportSocketPushReach(data.opCode, dispatchSource, data.orderUuid);
                break;
            case 8006:
                presenter.grabOrderWithFlag(data, true);
                break;
            case 8100:// 改派失败
                onReassignFailed(data);
                break;
            case 8101:// 改派成功
                onReassignSuccess(data);
                break;
            case 8102:
                onRelayOrderCancelPush(data);
                break;
            case 8300:
                dealRiskOrderPush(data);
                break;
            case 17100:
                onPassengerPhoneChanged(data);
                break;
            default:
                break;
        }
    }

    /**
     * Uses the same dialog decision as dealSpecialCarOrder, with two differences. A dialog shown
     * here is always the half-dispatch variant. The no-dialog path grabs directly with flag true
     * instead of running the ETA check.
     */
    public final void dealPushAppointOrder(SocketData data){
        data.assemble();
        OrderGrabTracker.recordPush(data, 8001);
        if (shouldShowDispatchDialog(data)){
            T3TTSManager.INSTANCE.speakReservationVoice(data.report);
            showDispatchDialog(data, true);
        } else {
            presenter.grabOrderWithFlag(data, true);
        }
    }

    /**
     * The voice plays even when the push carries no order, but the dialog needs the order. The
     * dialog is shown on the top activity's fragment manager. Dismissing it posts the close event,
     * and its reassign action goes to onPreOrderReassign.
     */
    public final void dealPushOrderAppointRemind(SocketData data){
        LogExtKt.log(TAG, "dealPushOrderAppointRemind : 预约单提醒弹框");
        T3TTSManager.INSTANCE.speakReservationVoice(data.report);
        OrderDetailPushEntity order = data.order;
        if (order != null){
            PreOrderAlertDialog dialog = PreOrderAlertDialog.Companion.newInstance(order, data.typeSelf, data.passengerId);
            dialog.setDismissCallback(() -> closeWaitServePreOrderDialog(data));
            dialog.setReassignCallback(entity -> onPreOrderReassign(entity));
            dialog.show(AppManager.getInstance().getTopActivity().getSupportFragmentManager(), "PreOrderAlertDialog");
        }
    }

    /**
     * Returns null as the Unit value the dialog callback expects; its only effect is posting the
     * close event for this push's order.
     */
    public static Unit closeWaitServePreOrderDialog(SocketData data){
        EventBus.getDefault().post(new CloseWaitServePreOrderDialogEvent(data.order));
        return null;
    }

    /**
     * If a reassignment is already running, a non-cancelable sheet asks whether to stop it, and
     * only its confirm button stops it. Otherwise the presenter starts the reassign check for the
     * order.
     */
    private Unit onPreOrderReassign(OrderDetailPushEntity entity){
        if (entity.isReassignBeing()){
            new CounterBottomSheetDialog.Builder(AppManager.getInstance().getTopActivity())
                    .setContent(ResUtils.getString(R.string.order_reassignment_cancel_dialog)).setCancelable(false)
                    .setLeftBtnText(ResUtils.getString(R.string.cancel)).setRightBtnText(ResUtils.getString(R.string.dialog_confirm))
                    .setRightCallBack(() -> stopReassign(entity)).build();
        } else {
            presenter.checkOrderReassignment(entity.orderUuid);
        }
        return null;
    }

    /**
     * End action of the countdown dialog built in onReassignChecked.
     */
    private void queryReassignment(String orderUuid, Integer reassignType){
        presenter.queryOrderReassignment(orderUuid, reassignType);
    }

    /**
     * Stops the reassignment through RouteOrderApi; this class gives the driver no feedback for
     * it.
     */
    public static void stopReassign(OrderDetailPushEntity entity){
        RouteOrderApi.INSTANCE.stopReassignQuietly(entity.orderUuid);
    }

    /**
     * Speaks the report and shows the change-time dialog on the top activity. Its listener
     * continues in onUseCarTimeChanged.
     */
    public final void dealChangeUseCarTime(SocketData data){
        T3TTSManager.INSTANCE.speakReservationVoice(data.report);
        new ChangeUseCarTimeDialog(data).setListener(() -> onUseCarTimeChanged(data))
                .showDialog(AppManager.getInstance().getTopActivity());
    }

    public static void showContentToast(SocketData data){
        ToastUtils.show(data.content);
    }

    /**
     * Orders whose expandBizLine is an airport line are cancelled through AirportOrderManager.
     * Every other order, including a push with no nested order, goes to the reassign check by the
     * push's uuid.
     */
    private void onUseCarTimeChanged(SocketData data){
        OrderDetailPushEntity order = data.order;
        if (order != null && AddressUtils.isAirportBizLine(order.expandBizLine)){
            AirportOrderManager.cancelAirportOrder(data.orderUuid);
        } else {
            presenter.checkOrderReassignment(data.orderUuid);
        }
    }

    public static void trackChangeDestinationClick(){
        EventTracker.INSTANCE.trackEvent("B_RemindPassengerChangeDestinationClick");
    }

    /**
     * Called with the result of a reassign check. Only entity.reassignType decides the path: 1
     * shows a countdown of entity.leftTime and queries when it ends, and any other value queries
     * at once. Both paths pass the caller's reassignType on.
     */
    public void onReassignChecked(String orderUuid, Integer reassignType, ReAssignCheckEntity entity){
        if (entity.reassignType == 1){
            FragmentActivity activity = AppManager.getInstance().getTopActivity();
            new CountdownDialog(entity.leftTime, activity).setListener(() -> queryReassignment(orderUuid, reassignType)).show();
        } else {
            presenter.queryOrderReassignment(orderUuid, reassignType);
        }
    }

    /**
     * An in-range ETA grabs with grabOrderSimple; an out-of-range ETA rejects with the presenter's
     * default reason.
     */
    private void onEtaChecked(SocketData data, Boolean inRange) throws Exception{
        LogExtKt.log("EtaDoubleCheckInterceptor", "DistanceInRange :" + inRange);
        if (inRange){
            presenter.grabOrderSimple(data);
        } else {
            presenter.rejectOrder(data);
        }
    }

    /**
     * A failed ETA check does not block the order; it is grabbed as if it were in range.
     */
    private void onEtaCheckError(SocketData data, Throwable error) throws Exception{
        LogExtKt.log("EtaDoubleCheckInterceptor", "DistanceInRange error message:" + error.getMessage());
        presenter.grabOrderSimple(data);
    }

    /**
     * Cancel listener of the half-dispatch dialog. The dialog's flag picks the reject reason: 1
     * when true, 2 when false. The same flag and the build time of the dialog go to the close
     * report.
     */
    private void onGrabDialogCancel(SocketData data, long pushTime, boolean halfDispatch){
        T3TTSManager.INSTANCE.stopSpeaking();
        presenter.rejectOrder(data, halfDispatch ? 1 : 2);
        TrackOrderUtils.reportGrabDialogClose(data, false, halfDispatch, pushTime);
        String text = halfDispatch ? "接单弹框回调：拒绝" : "接单弹框回调：倒计时结束";
        TrackingReporter.report("TRIP_GRAB_BOOK_ORDER", text, data.orderUuid);
    }

    /**
     * Callback for the airport reconfirm dialog, so the grab happens only after that dialog
     * confirms.
     */
    private Unit grabAfterAirportCheck(SocketData data){
        presenter.grabOrder(data);
        return null;
    }

    /**
     * Confirm button of the departure reminder sheet: grabs and reports the choice.
     */
    private void onRemindConfirm(SocketData data){
        Logger2.debugTagged(TAG, " -> 抢单确认");
        presenter.grabOrder(data);
        TrackingReporter.report("TRIP_GRAB_BOOK_ORDER", "临出发二次确认弹框，点击：抢单", data.orderUuid);
    }

    public static void onRemindCancel(SocketData data){
        TrackingReporter.report("TRIP_GRAB_BOOK_ORDER", "临出发二次确认弹框，点击：取消", data.orderUuid);
    }

    /**
     * Confirm listener of the half-dispatch dialog. Airport orders go through the airport
     * reconfirm dialog and return early. For other orders, the minutes left until departure decide
     * whether a second confirmation is needed before grabbing.
     */
    private void onGrabDialogConfirm(SocketData data, long pushTime, boolean halfDispatch){
        TrackOrderUtils.reportGrabDialogClose(data, true, halfDispatch, pushTime);
        String text = halfDispatch ? "接单弹框回调：抢单" : "接单弹框回调：倒计时结束";
        TrackingReporter.report("TRIP_GRAB_BOOK_ORDER", text, data.orderUuid);
        OrderDetailPushEntity order = data.order;
        if (order != null && AddressUtils.isAirportBizLine(order.expandBizLine)){
            AirportOrderManager.showAirportOrderReConfirm(data, () -> {
                return grabAfterAirportCheck(data);
            });
            return;
        }

        // Stays 0 when there is no nested order, which skips the reminder.
        long leftTime = 0;
        if (order != null){
            //剩余多长时间用车（分钟）
            leftTime = (order.departTime - System.currentTimeMillis()) / 60000L;
        }
        Logger2.debugTagged(TAG, "showAppointOrderDlg, leftTime :" + leftTime);
        // The division truncates toward zero. Departure 25 min 40 s ahead gives 25; with a
        // configured remind time of 30 the sheet is shown. Departure 50 s ahead gives 0 and a past
        // departure gives a negative value, and both grab at once.
        if (leftTime > 0 && leftTime <= DriverAppStrategy.INSTANCE.getConfig().getAppointGrabRemindTime()){
            FragmentActivity activity = AppManager.getInstance().getTopActivity();
            new CounterBottomSheetDialog.Builder(activity)
                    .setContent(ResUtils.getString(R.string.appoint_grab_remind_time)).setCancelable(false)
                    .setLeftBtnText(ResUtils.getString(R.string.cancel)).setRightBtnText(ResUtils.getString(R.string.grab_dialog_confirm))
                    .setLeftCallBack(() -> onRemindCancel(data)).setRightCallBack(() -> onRemindConfirm(data)).build();
        } else {
            presenter.grabOrder(data);
        }
    }

    /**
     * Reads data.order, so the risk push must carry an order. Starts the reassign check with type
     * 3 and reports the click with the order uuid.
     */
    private void onRiskApplyReassign(SocketData data){
        Logger2.debugTagged(TAG, "预约单履约风险提醒-申请改派");
        presenter.checkOrderReassignment(data.order.orderUuid, 3);
        EventTracker.INSTANCE.event("B_109900200200602", "ext0", data.order.orderUuid).report();//点击申请改派按钮事件
    }

    /**
     * The can-serve button sends appointment feedback for the order and tracks the click.
     */
    private void onRiskCanServe(SocketData data){
        Logger2.debugTagged(TAG, "预约单履约风险提醒-可以服务");
        presenter.submitAppointFeedback(data.order.orderUuid);
        EventTracker.INSTANCE.trackClick("预约单履约风险提醒-可以服务");
    }

    /**
     * Countdown end of the risk dialog only logs and tracks; no request is sent.
     */
    public static void onRiskCountdownEnd(){
        Logger2.debugTagged(TAG, "预约单履约风险提醒倒计时结束");
        EventTracker.INSTANCE.trackClick("预约单履约风险提醒倒计时结束");
    }

    /**
     * showDispatchDialog passes the order's assign flag as halfDispatch and the dialog's flag as
     * needReport. The close report gets needReport and speech always stops. A reject is sent only
     * when halfDispatch is true, with reason 1 if needReport is true, else 2.
     */
    private void onDispatchDialogCancel(SocketData data, long pushTime, boolean halfDispatch, boolean needReport){
        TrackOrderUtils.reportGrabDialogClose(data, false, needReport, pushTime);
        //播报拒单或倒计时结束
        T3TTSManager.INSTANCE.stopSpeaking();
        if (halfDispatch){
            presenter.rejectOrder(data, needReport ? 1 : 2);
        }
    }

    /**
     * showDispatchDialog passes its own halfDispatch as needReport and the dialog's flag as
     * halfDispatch. The grab is sent only while the app route service reports paying or
     * halfDispatch is true; otherwise only the close report runs.
     */
    private void onDispatchDialogConfirm(SocketData data, long pushTime, boolean needReport, boolean halfDispatch){
        TrackOrderUtils.reportGrabDialogClose(data, true, halfDispatch, pushTime);
        if (ARouter.getInstance().navigation(IAppRouteService.class).isPaying() || halfDispatch){
            // The reason is 1 when halfDispatch is true, else 2. Accept and reject keep the
            // interface defaults. Pending shows a toast, and an error speaks, shows the message
            // and reports it for the order.
            presenter.grabOrderInternal(data, needReport, halfDispatch ? 1 : 2, new GrabResultCallback(){
                @Override
                public void onAccepted(NewGrabOrderEntity entity){
                    GrabResultCallback.super.onAccepted(entity);
                }

                @Override
                public void onRejected(NewGrabOrderEntity entity){
                    GrabResultCallback.super.onRejected(entity);
                }

                @Override
                public void onPending(NewGrabOrderEntity entity){
                    ToastUtils.show("正在确认接单结果，请稍等");
                }

                @Override
                public void onError(int code, String errorMsg){
                    T3TTSManager.INSTANCE.speakCommonVoice("抢单失败");
                    ToastUtils.show(errorMsg);
                    TrackOrderUtils.reportDispatchMessage(data, errorMsg);
                }
            });
        }
    }

    /**
     * Wired as the dispatch dialog's dismiss callback; it only reports the tracking event for the
     * order.
     */
    public static void onDispatchDialogShown(SocketData data, GrabOrderDialogFragment2 dialogFragment2){
        TrackOrderUtils.reportRailFenceOrderShow(data);
    }

    /**
     * Ignore button of the repay dialog: rejects with the default reason, stops speech, and
     * records a click and an action report.
     */
    private void onRepayReject(SocketData data){
        Logger2.debugTagged(TAG, "返还单拒绝");
        presenter.rejectOrder(data);
        T3TTSManager.INSTANCE.stopSpeaking();
        EventTracker.INSTANCE.trackClick("返还单拒绝");
        TrackingReporter.reportAction("TRIP_GRAB_TIME_ORDER", "忽略：拒单", data.orderUuid, "Dialog_Ignore");
    }

    /**
     * Grab button of the repay dialog: grabs through grabOrderAndRecord and tracks the click.
     * Speech is not stopped here.
     */
    private void onRepayGrab(SocketData data){
        Logger2.debugTagged(TAG, "返还单抢单");
        presenter.grabOrderAndRecord(data);
        EventTracker.INSTANCE.trackClick("返还单抢单");
    }

    /**
     * Countdown end of the repay dialog takes no order action; it only logs and reports.
     */
    public static void onRepayCountdownEnd(SocketData data){
        Logger2.debugTagged(TAG, "返还单弹框倒计时结束");
        TrackingReporter.report("TRIP_GRAB_TIME_ORDER", "倒计时结束不处理", data.orderUuid);
        EventTracker.INSTANCE.trackClick("返还单弹框倒计时结束");
    }

    /**
     * Records the push with the same value as dealPushOrder and cancels any pending ETA check. It
     * always shows the repay dialog; this push has no no-dialog path.
     */
    public final void dealPushRepayOrder(SocketData data){
        LogExtKt.log(TAG, "dealPushOrder : 返还订单推送 : SocketData : " + GsonUtils.toJson(data));
        OrderGrabTracker.recordPush(data, 2000);
        disposeEtaCheck();
        T3TTSManager.INSTANCE.speakReservationVoice(data.report);
        showRepayOrderDialog(data);
    }

    /**
     * A dialog counting 10 on the top activity, whose callbacks map to reject, grab and a
     * report-only countdown end. The button strings need appContext from init.
     */
    public final void showRepayOrderDialog(SocketData data){
        EventTracker.INSTANCE.trackDialog("返还单弹窗");
        new GrabRepayOrderDialog.Builder(AppManager.getInstance().getTopActivity())
                .withOrderDetail(data.order).withCounter(10).withLeftBtnText(appContext.getString(R.string.order_setting_type_ignore))
                .withLeftCallBack(() -> onRepayReject(data)).withRightBtnText(appContext.getString(R.string.order_setting_type_grab))
                .withRightClickCallBack(() -> onRepayGrab(data)).withConfirmListener(() -> onRepayCountdownEnd(data)).build();
    }

    /**
     * serviceFlowType 1 is handled only while dispatch is enabled and not paused; 2 is always
     * handled. Any other value, or 1 while dispatch is paused, is recorded and then dropped.
     * data.order is read without a check, so this path needs a push that carries an order.
     */
    public final void dealPushOrder(SocketData data){
        data.assemble();
        OrderGrabTracker.recordPush(data, 2000);
        disposeEtaCheck();
        if (data.order.serviceFlowType == 1 && BaseApplication.isDispatchEnabled() && !BaseApplication.isDispatchPaused()){
            dealSpecialCarOrder(data);
        } else if (data.order.serviceFlowType == 2){
            dealSelfOperatedOrder(data);
        }
    }

    /**
     * Way 1 grabs silently and reports an event; every other way speaks the report and opens the
     * half-dispatch dialog.
     */
    public final void dealSelfOperatedOrder(SocketData data){
        if (shouldShowSelfOperatedDialog(data)){
            T3TTSManager.INSTANCE.speakReservationVoice(data.report);
            showHalfDispatchDialog(data);
        } else {
            EventTracker.INSTANCE.event("B_109901000100623", "ext0", data.orderUuid).report();
            presenter.grabOrder(data);
        }
    }

    /**
     * For tracking, distances are multiplied by 1000 and truncated, so 2.3456 becomes 2345. The
     * ETA is cast to int, and the -1, -1 and false arguments are passed as they stand.
     */
    public final void dealSpecialCarOrder(SocketData data){
        if (shouldShowDispatchDialog(data)){
            T3TTSManager.INSTANCE.speakReservationVoice(data.report);
            showDispatchDialog(data, false);
            TrackOrderUtils.recordDispatch(EventTracker.INSTANCE, data.order, (int) (data.distance * 1000.0F), (int) data.eta, -1, -1, false, (int) (data.originDist * 1000.0F));
        } else {
            // The subscription is kept so the next push or a cancel can dispose it. A result grabs
            // or rejects through onEtaChecked, and an error still grabs.
            etaDisposable = etaInterceptor.checkOrderEta(data).subscribe(inRange -> onEtaChecked(data, inRange),
                    error -> onEtaCheckError(data, error));
        }
    }

    /**
     * Only way 1 skips the dialog; any other value, 0 and 2 included, shows it.
     */
    public final boolean shouldShowSelfOperatedDialog(SocketData data){
        return data.way != 1;
    }

    /**
     * Way 1 never shows a dialog and way 2 always does. Any other value shows one only for a taxi
     * order taken by a taxi driver. Example: way 0 on a non-taxi order returns false, so the
     * caller takes its no-dialog path.
     */
    public final boolean shouldShowDispatchDialog(SocketData data){
        if (data.way == 1){
            return false;
        }
        if (data.way == 2){
            return true;
        }
        return data.order.isTaxiOrder() && presenter.isTaxiDriver();
    }

    /**
     * The previous grab dialog is dismissed first so only one stays open. startTime, taken here,
     * is given to both listeners as the push time for the close report.
     */
    public final void showHalfDispatchDialog(SocketData data){
        TrackOrderUtils.reportHalfDispatchShown(data);
        dismissGrabDialog();

        long startTime = System.currentTimeMillis();
        grabOrderDialog = new GrabOrderDialogFragment2.GrabOrderDialogBuilder(AppManager.getInstance().getTopActivity())
                .withSocketData(data)
                .setCancelListener(needReport -> {
                    onGrabDialogCancel(data, startTime, needReport);
                })
                .setConfirmListener(needReport -> {
                    onGrabDialogConfirm(data, startTime, needReport);
                }).build();
    }

    /**
     * needReport is fixed from the order's assign flag when the dialog is built. startTime is
     * shared by the cancel and confirm listeners for the close report.
     */
    public final void showDispatchDialog(SocketData data, boolean halfDispatch){
        TrackOrderUtils.reportHalfDispatchShown(data);
        dismissGrabDialog();
        long startTime = System.currentTimeMillis();
        boolean needReport = data.order.isAssignOrder();
        GrabOrderDialogFragment2.GrabOrderDialogBuilder builder = new GrabOrderDialogFragment2.GrabOrderDialogBuilder(AppManager.getInstance().getTopActivity())
                .withSocketData(data);
        grabOrderDialog = builder
                .setCancelListener(cancel -> {
                    long pushTime = startTime;
                    onDispatchDialogCancel(data, pushTime, needReport, cancel);
                }).setConfirmListener(confirm -> {
                    onDispatchDialogConfirm(data, startTime, halfDispatch, confirm);
                }).setDismissCallback(dialog -> {
                    onDispatchDialogShown(data, dialog);
                }).build();
    }

    /**
     * Does nothing when no check is pending or the check has already ended; the field is nulled
     * only after an actual dispose.
     */
    public final void disposeEtaCheck(){
        if (etaDisposable != null && !etaDisposable.isDisposed()){
            etaDisposable.dispose();
            etaDisposable = null;
        }
    }

    /**
     * Posts reassign status 3 here, 2 in onReassignFailed, 1 in onReassignApplied and 0 in
     * onReassignReset; listeners tell the outcomes apart by this value.
     */
    public final void onReassignSuccess(SocketData data){
        T3TTSManager.INSTANCE.speakReservationVoice(data.report);
        postReassignStatus(data.orderUuid, 3);
        ToastUtils.showCustom("改派成功", R.layout.custom_toast_success);
    }

    public final void onReassignFailed(SocketData data){
        T3TTSManager.INSTANCE.speakReservationVoice(data.report);
        postReassignStatus(data.orderUuid, 2);
        ToastUtils.showCustom("改派失败", R.layout.custom_toast_failed);
    }

    /**
     * Non-taxi drivers hear nothing. The content goes through TtsTextUtils before it is spoken.
     */
    public final void speakTaxiContent(SocketData data){
        if (presenter.isTaxiDriver()){
            T3TTSManager.INSTANCE.speakReservationVoice(TtsTextUtils.toSpeakText(data.content));
        }
    }

    /**
     * Speaks the report with the push's voice config through the socket voice path.
     */
    public final void playSocketReport(SocketData data){
        T3TTSManager.INSTANCE.speakSocketVoice(data.report, data.voiceConfig);
    }

    /**
     * A voice config takes priority over content. Without one, content is parsed as SocketTTSData
     * JSON; empty content or a null parse result plays nothing.
     */
    public final void playSocketTts(SocketData data){
        SocketTTSConfig voiceConfig = data.voiceConfig;
        if (voiceConfig != null){
            T3TTSManager.INSTANCE.speakVoice(new SocketConfigVoiceTask(voiceConfig.getReportMsg(), voiceConfig));
        } else if (!TextUtils.isEmpty(data.content)){
            SocketTTSData ttsData = GsonUtils.fromJson(data.content, SocketTTSData.class);
            if (ttsData != null){
                T3TTSManager.INSTANCE.speakVoice(new SocketDataVoiceTask(ttsData));
            }
        }
    }

    /**
     * 带链接弹窗 && 通用弹窗
     *
     * @param data
     */
    public final void handleCommonAlert(SocketData data){
        // The top activity can be null here, and it is passed to the dialog builder as it is.
        FragmentActivity activity = AppManager.getInstance().getTopActivity();
        //页面正在关闭时延迟重试
        if (activity != null && activity.isFinishing() && retryAlertCount <= 3){
            Logger2.debugTagged(TAG, "handleCommonAlert, retryAlertCount:" + retryAlertCount);

            ThreadUtil.INSTANCE.postDelayed(() -> retryCommonAlert(data), 200L);
            return;
        }
        // Reset only when the alert is actually shown, so the next alert starts with a full retry
        // budget.
        retryAlertCount = 0;

        boolean isShowCountdown = false;
        String leftBtnText = appContext.getString(R.string.dialog_get_it);
        String rightBtnText = null;
        // With a link, the confirm button shows the cancel text, the cancel button shows
        // check-it-out, and its listener opens the link. Without a link there is only the got-it
        // button and no countdown.
        if (!TextUtils.isEmpty(data.url)){
            rightBtnText = appContext.getString(R.string.str_check_it_out);
            leftBtnText = appContext.getString(R.string.cancel);
            isShowCountdown = true;
        }
        // The dialog counts 15, but the countdown is visible only when the alert has a link.
        int activeDuration = 15;
        new CounterBaseDialog.Builder(activity).setCounter(activeDuration).setShowCountdown(isShowCountdown).setTitle(data.title)
                .setContent(data.content).setConfirmText(leftBtnText).setCancelText(rightBtnText).setCancelListener(() -> openAlertLink(data)).build();

        // The report is spoken after the dialog is built; speakReport skips an empty report.
        speakReport(data.report);
    }

    /**
     * Opens the common web page with the card url from the given activity, using request code 280.
     */
    public static void openCardPage(FragmentActivity activity){
        ARouter.getInstance().build("/web/common").withString("common_key_url", ApiUrls.getCardUrl()).navigation(activity, 280);
    }

    /**
     * Uses the same route, url and request code as openCardPage.
     */
    public static void openCheckPage(FragmentActivity activity){
        ARouter.getInstance().build("/web/common").withString("common_key_url", ApiUrls.getCardUrl()).navigation(activity, 280);
    }

    /**
     * The error code is appended to the fail url as it is; for code 1020 the page gets the fail
     * url followed by 1020.
     */
    public static void openGrabFailPage(int code, FragmentActivity activity){
        Logger2.debugTagged(TAG, " -> 抢单失败, 去查看");
        ARouter.getInstance().build("/web/common").withString("common_key_url", ApiUrls.getGrabFailUrl() + code).navigation(activity, 280);
    }

    /**
     * With no link nothing happens. Navigation runs without an activity or a request code.
     */
    public static void openAlertLink(SocketData data){
        if (!TextUtils.isEmpty(data.url)){
            ARouter.getInstance().build("/web/common").withString("common_key_url", data.url).navigation();
        }
    }

    /**
     * Empty or null reports are not spoken.
     */
    public final void speakReport(String report){
        if (!TextUtils.isEmpty(report)){
            T3TTSManager.INSTANCE.speakCommonVoice(report);
        }
    }

    /**
     * The count goes up after handleCommonAlert returns, so a retry that schedules another one
     * still moves the count toward the limit.
     */
    private void retryCommonAlert(SocketData data){
        handleCommonAlert(data);
        retryAlertCount++;
    }

    /**
     * 乘客手机尾号变更
     */
    public final void onPassengerPhoneChanged(SocketData data){
        // Only a change for the active order is forwarded. A push for another order, or one that
        // arrives while no order is active, is dropped.
        if (TextUtils.equals(data.orderUuid, activeOrderId)){
            OrderEventCenter.instance.post(new PhoneChangedEvent(data.passengerLastFourNumber));
        }
    }

    /**
     * Plays the report with the push's voice config, tracks the exposure, then shows the warning
     * dialog. Its button only tracks the click.
     */
    public final void dealRiskOrderPush(SocketData data){
        LogExtKt.log(TAG, "订单风控推送 : SocketData : " + GsonUtils.toJson(data));
        // 播放语音，弹出弹窗
        playSocketReport(data);
        EventTracker.INSTANCE.trackEvent("B_AbnormalOrderRouteExposure");
        new OrderWarningDialogFragment.OrderWarningDialogBuilder(AppManager.getInstance().getTopActivity()).setSocketData(data)
                .setListener(() -> trackChangeDestinationClick()).build();
    }

    /**
     * Speaks the push content rather than the report. The dialog counts 30; its buttons apply for
     * reassignment or confirm service, and its countdown end only tracks.
     */
    public final void showRiskRemindDialog(SocketData data){
        EventTracker.INSTANCE.trackDialog("预约单履约风险提醒弹窗");
        T3TTSManager.INSTANCE.speakCommonVoice(data.content);
        new OrderRiskRemindDialog.Builder(AppManager.getInstance().getTopActivity())
                .setOrderDetail(data.order)
                .setCounter(30)//倒计时
                // 申请改派
                .setLeftCallBack(() -> onRiskApplyReassign(data))
                // 可以服务
                .setRightCallBack(() -> onRiskCanServe(data))
                // 倒计时结束
                .setActionListener(() -> onRiskCountdownEnd())
                .show();
    }

    /**
     * Closes the grab dialog only when it is attached and shows the same order as the push. A sync
     * for another order leaves the dialog open and shows no toast.
     */
    public final void dealOrderSync(SocketData data){
        if (grabOrderDialog != null && grabOrderDialog.isAdded()){
            String orderUuid = data.orderUuid;
            if (orderUuid != null && orderUuid.equals(grabOrderDialog.getOrderUuid())){
                ToastUtils.show(data.content);
                dismissGrabDialog();
            }
        }
    }

    /**
     * Only clears the id; onOrderEnd adds the status post.
     */
    public void clearActiveOrder(){
        activeOrderId = null;
    }

    /**
     * Only error 10026, with a top activity present, shows the reassigned tip; other codes do
     * nothing here.
     */
    public void onCallError(int errorCode, String errorMsg){
        if (errorCode == 10026 && AppManager.getInstance().getTopActivity() != null){
            new OrderCallHelper(AppManager.getInstance().getTopActivity(), errorMsg).showReassignedTip();
        }
    }

    public String getActiveOrderId(){
        return activeOrderId;
    }

    private void clearPushOrderDialog(){
        pushOrderDialog = null;
    }

    /**
     * Posts reassign status 1 for the order on both OrderEventCenter and the secondary bus.
     */
    public void onReassignApplied(String orderUuid){
        postReassignStatus(orderUuid, 1);
    }

    public void onReassignReset(String orderUuid){
        postReassignStatus(orderUuid, 0);
    }

    /**
     * Queries the order's status to choose where to go for a relay order. A carpool result with a
     * service id opens the carpool page. A non-carpool result with its own uuid opens that order
     * with false. Anything else, including a null result or a carpool result with no service id,
     * falls back to the pushed uuid with true.
     */
    public final void openRelayOrder(IOrderRouteService orderRouteService, String orderUuid){
        new OrderRepository().reqOrderStatus("OrderOptManager",
                new NetCallback<RealInfoEntity>(){

                    @Override
                    public void onSuccess(String serviceUuid, int orderStatus, @Nullable RealInfoEntity realInfo, String message){
                        // Checked first in both callbacks, so a trip page already in progress is
                        // never replaced.
                        if (orderRouteService.isOrderStarted()){
                            LogExtKt.log(TAG, "正在行程服务页，不跳转");
                            return;
                        }
                        if (realInfo != null){
                            //拼车判断是否是拼车单
                            if (realInfo.shareCar){
                                if (!TextUtils.isEmpty(realInfo.driverServiceId)){
                                    orderRouteService.shareOrder(realInfo.driverServiceId);
                                    return;
                                }
                            } else if (!TextUtils.isEmpty(realInfo.orderUuid)){
                                orderRouteService.startNormalOrder(realInfo.orderUuid, false);
                                return;
                            }
                        }
                        orderRouteService.startNormalOrder(orderUuid, true);
                    }

                    @Override
                    public void onError(String serviceUuid, int orderStatus, @Nullable String errorMsg){
                        if (orderRouteService.isOrderStarted()){
                            LogExtKt.log(TAG, "正在行程服务页，不跳转");
                        } else {
                            // A failed query still opens the pushed order, unless the trip page is
                            // already running.
                            orderRouteService.startNormalOrder(orderUuid, true);
                        }
                    }
                });
    }

    /**
     * Speaks the grab voice and posts the new-order events, then reports the trip event with
     * service code 1.
     */
    public void onGrabOrderSuccess(SocketData data, NewGrabOrderEntity newGrabOrderEntity){
        LogExtKt.log(TAG, "onGrabOrderSuccess : 抢单成功,订单类型 : " + data.getTypeTime());
        //抢单成功语音告知
        T3TTSManager.INSTANCE.speakWithPlaceholders(TTSVoiceCode.ORDER_GRAB.getCode());
        postNewGrabOrder(newGrabOrderEntity);
        TrackOrderUtils.reportTripEvent("B_DriverReceiveOrder", newGrabOrderEntity.getOrderUuid(), data.passengerUuid, data.getTypeTime(), 1);
    }

    /**
     * Same voice and events as onGrabOrderSuccess, but without the trip report.
     */
    public void onRepayGrabSuccess(SocketData data, NewGrabOrderEntity newGrabOrderEntity){
        LogExtKt.log(TAG, "onGrabOrderSuccess : 返还单抢单成功,订单类型 : " + data.getTypeTime());
        T3TTSManager.INSTANCE.speakWithPlaceholders(TTSVoiceCode.ORDER_GRAB.getCode());
        postNewGrabOrder(newGrabOrderEntity);
    }

    /**
     * Maps grab failure codes to UI. 1003 shows the cancelled-order toast. 1012 and 1013 show a
     * dialog linking to the card page, but only when a top activity exists. Other codes fall
     * through to the checks below.
     */
    public void showOrderAppointFail(int errorCode, String errorMsg){
        LogExtKt.log(TAG, "showOrderAppointFail : 预约单抢单失败 : " + errorCode);
        if (errorCode == 1003){
            ToastUtils.show(appContext.getString(R.string.order_appoint_order_canceled));
        } else if (errorCode == 1012){
            FragmentActivity activity = AppManager.getInstance().getTopActivity();
            if (activity != null){
                new CounterBaseDialog.Builder(activity).setContent(errorMsg).setConfirmText("取消").setCancelText("去领卡")
                        .setCancelListener(() -> openCardPage(activity)).build();
            }
        } else if (errorCode == 1013){
            FragmentActivity activity = AppManager.getInstance().getTopActivity();
            if (activity != null){
                new CounterBaseDialog.Builder(activity).setContent(errorMsg).setConfirmText("取消").setCancelText("去查看")
                        .setCancelListener(() -> openCheckPage(activity)).build();
            }
        } else if (errorCode >= 1014 && errorCode <= 1050){
            FragmentActivity activity = AppManager.getInstance().getTopActivity();
            new CounterBottomSheetDialog.Builder(activity).setContent("抢单失败").setMessage(errorMsg).setCancelable(true)
                    .setRightBtnText("去查看").setRightCallBack(() -> openGrabFailPage(errorCode, activity)).build();
        } else if (!TextUtils.isEmpty(errorMsg)){
            ToastUtils.show(errorMsg);
        } else {
            ToastUtils.show("抢单失败");
        }
    }

    /**
     * 1003 shows the cancelled-order toast. 1004 shows the server message as it is, and 500 shows
     * it only when it is non-empty. 1001 and all other codes show the generic failure text.
     */
    public void showRepayOrderFail(int errorCode, String errorMsg){
        LogExtKt.log(TAG, "showOrderAppointFail :返还单抢单失败 : " + errorCode);
        if (errorCode == 1003){
            ToastUtils.show(appContext.getString(R.string.order_appoint_order_canceled));
        } else if (errorCode == 1004){
            ToastUtils.show(errorMsg);
        } else if (errorCode == 1001){
            ToastUtils.show("抢单失败");
        } else if (errorCode == 500 && !TextUtils.isEmpty(errorMsg)){
            ToastUtils.show(errorMsg);
        } else {
            ToastUtils.show("抢单失败");
        }
    }

    /**
     * Posts on OrderEventCenter at once and on the secondary bus 100 ms later.
     */
    public final void postNewGrabOrder(NewGrabOrderEntity newGrabOrderEntity){
        OrderEventCenter.instance.post(new NewGrabOrderEvent(newGrabOrderEntity));
        EventBusHelper.getSecondary().postDelayed(new RxEventOrder(1, newGrabOrderEntity.getOrderUuid()), 100L);
    }

    /**
     * Presenter callback after a dispatch grab succeeds. It speaks the result, posts grab events,
     * reports and records the grab, then opens the carpool or normal service page. A relay order
     * is not opened while the trip page is running.
     */
    public void onDispatchGrabSuccess(SocketData data, NewGrabOrderEntity newGrabOrderEntity, boolean isShare){
        String grabMessage = data.report;
        // When a dispatch dialog applies, the spoken text replaces the push report. typeTimeNew 1
        // gets one phrase; any other value gets the appointment phrase.
        if (shouldShowDispatchDialog(data)){
            grabMessage = data.order.typeTimeNew == 1 ? "接单成功" : "抢单成功，正在前往预约单出发地";
        }
        //抢单成功语音告知
        T3TTSManager.INSTANCE.speakCurrentOrderGrab(grabMessage);
        // Relay wins over carpool: relay gives 4, otherwise carpool gives 3, otherwise 1. A relay
        // carpool order therefore reports 4. postGrabOrder gets 2 for relay and 1 otherwise.
        int serviceCode = 1;
        if (data.isAppointRelay == 1){
            serviceCode = 4;
        } else if (isShare){
            serviceCode = 3;
        }
        postGrabOrder(newGrabOrderEntity, data.isAppointRelay == 1 ? 2 : 1);

        TrackOrderUtils.reportTripEvent("B_DriverReceiveOrder", newGrabOrderEntity.getOrderUuid(), data.passengerUuid, data.getTypeTime(), serviceCode);

        OrderGrabTracker.recordGrab(data, isShare);

        // The route service comes from ARouter and is cast to IOrderRouteService.
        IOrderRouteService vo = (IOrderRouteService) ARouter.getInstance()
                .build("/order/service").navigation();

        if (isShare){
            LogExtKt.log(TAG, "显示拼车单弹框");
            // The carpool dialog opens only when the grabbed service id equals the active order
            // id.
            if (TextUtils.equals(newGrabOrderEntity.driverServiceId, activeOrderId)){
                pushOrderDialog = PushOrderDialog.newInstance(5, data.passengerShowName,
                        data.order.originAddress, true);
                pushOrderDialog.setDismissListener(() -> clearPushOrderDialog());
                pushOrderDialog.showFromActivity(AppManager.getInstance().getTopActivity());
            }
            // A relay carpool order is not opened while the trip page is running; the method
            // returns early there.
            if (data.isAppointRelay == 1){
                //预约拼车单接单成功，在行程服务页不跳转
                if (vo.isOrderStarted()){
                    LogExtKt.log(TAG, "拼车接力单接单成功，正在行程服务页，不跳转");
                    return;
                } else {
                    vo.shareOrder(newGrabOrderEntity.driverServiceId);
                }
            } else {
                vo.shareOrder(newGrabOrderEntity.driverServiceId);
            }
        } else {
            if (data.isAppointRelay == 1){
                if (vo.isOrderStarted()){
                    LogExtKt.log(TAG, "普通接力单接单成功，正在行程服务页，不跳转");
                } else {
                    openRelayOrder(vo, data.orderUuid);
                }
            } else {
                LogExtKt.log(TAG, "普通订单接单成功，跳转行程服务页");
                vo.startNormalOrder(data.orderUuid, true);
            }
            // Only the non-carpool branch dismisses the grab dialog.
            dismissGrabDialog();
        }
    }

    /**
     * The empty-run fare flag is false when no cancel entity is given.
     */
    public void postOrderCancelled(String orderUuid, String dispatchContent, boolean isInsurancePrompt, DriverCancelEntity driverCancelEntity){
        OrderEventCenter.instance.post(new OrderFinishedEvent(orderUuid, true, dispatchContent, isInsurancePrompt, driverCancelEntity != null && driverCancelEntity.needShowEmptyRunFare()));
        EventBusHelper.getDefault().post(new OrderStatusEvent(7, orderUuid));
    }

    /**
     * OrderEventCenter always gets the finished event marked as not cancelled. shareLine picks the
     * second bus: true posts RxEventOrder 7 on the secondary bus, false posts OrderStatusEvent 7
     * on the default bus.
     */
    public void postOrderFinished(String orderUuid, boolean shareLine){
        OrderEventCenter.instance.post(new OrderFinishedEvent(orderUuid, false, "", false, false));
        if (shareLine){
            EventBusHelper.getSecondary().post(new RxEventOrder(7, orderUuid));
        } else {
            EventBusHelper.getDefault().post(new OrderStatusEvent(7, orderUuid));
        }
    }

    /**
     * Posts the typed grab event on OrderEventCenter and status 1 for the order on the default
     * bus.
     */
    public final void postGrabOrder(NewGrabOrderEntity info, int orderGrabType){
        OrderEventCenter.instance.post(new GrabOrderTypedEvent(info, orderGrabType));
        EventBusHelper.getDefault().post(new OrderStatusEvent(1, info.getOrderUuid()));
    }

    /**
     * An order the service found cancelled (route status 6 to 9): it stops being the active order
     * and the cancel is posted like a pushed one.
     */
    public void cancelOrderUuid(String orderUuid, boolean isInsurancePrompt){
        if (TextUtils.equals(orderUuid, activeOrderId)){
            clearActiveOrder();
        }
        postOrderCancelled(orderUuid, "", isInsurancePrompt, null);
    }

    /**
     * A relay cancel reaches only OrderEventCenter; neither EventBusHelper bus gets a status
     * event.
     */
    public void postRelayOrderCancelled(String orderUuid){
        OrderEventCenter.instance.post(new OrderCancelDetailEvent(orderUuid, false, "", false, false));
    }

    /**
     * Each status change goes to OrderEventCenter with its type, and the secondary bus gets
     * RxEventOrder 8 for the order whatever the type.
     */
    public final void postReassignStatus(String orderUuid, int type){
        OrderEventCenter.instance.post(new ReassignStatusEvent(orderUuid, type));
        EventBusHelper.getSecondary().post(new RxEventOrder(8, orderUuid));
    }

    /**
     * Clears the active order, then posts status 6 on the default bus.
     */
    public void onOrderEnd(String orderUuid){
        clearActiveOrder();
        EventBusHelper.getDefault().post(new OrderStatusEvent(6, orderUuid));
    }

    /**
     * The id is stored before the posts, so listeners that call getActiveOrderId see the new
     * order.
     */
    public void setActiveOrder(String orderUuid){
        activeOrderId = orderUuid;
        EventBus.getDefault().post(new FloatWindowEvent(0));
        EventBusHelper.getDefault().post(new OrderStatusEvent(2, orderUuid));
    }

    /**
     * Handles a passenger cancel push. It reports the cancel, cancels any ETA check, speaks,
     * switches the order setting off, posts the cancel or finish, ends map sync for the order,
     * closes the carpool dialog and, unless the trip page is on top, shows a 5-count notice.
     */
    public final void dealPushCancelOrder(SocketData socketData){
        OrderDetailPushEntity order = socketData.order;
        String orderUuid = order != null ? order.orderUuid : socketData.orderUuid;
        // isRelay comes from isAppointRelay and picks the relay cancel post. isAppointRelay comes
        // from typeTimeNew 2 and makes postOrderFinished use the secondary bus.
        boolean isRelay = order != null && order.isAppointRelay == 1;
        boolean isAppointRelay = order != null && order.typeTimeNew == 2;
        LogExtKt.log(TAG, "dealPushCancelOrder : 处理推送取消的订单 : " + orderUuid + "，isRelay：" + isRelay);

        HashMap<String, Object> map = new HashMap<>();
        map.put("cancelType", "passenger");
        map.put("event", "cancel_order_success");
        TrackingReporter.reportWithParams("TRIP_TRADE", "取消订单成功-[取消类型:passenger]", orderUuid, "", map);

        disposeEtaCheck();

        T3TTSManager.INSTANCE.speakWithPlaceholders(TTSVoiceCode.PASSENGER_CANCEL.getCode(), socketData.report);
        BaseApplication.getApp().getAppComponent().getAppInstance().toggleOrderSetting(false);

        if (isRelay){
            postRelayOrderCancelled(orderUuid);
        } else {
            postOrderFinished(orderUuid, isAppointRelay);
        }

        DriverSyncManager.INSTANCE.destroyByOrderId(orderUuid);

        EventBus.getDefault().post(new FloatWindowEvent(1));

        // The order event is reported only for typeTimeNew 2; a push without an order reports
        // nothing.
        if (order != null && order.typeTimeNew == 2){
            presenter.reportOrderEvent(new ReportOrderEntity(2, 9));
        }

        if (pushOrderDialog != null && pushOrderDialog.isAdded()){
            pushOrderDialog.dismiss();
        }
        pushOrderDialog = null;

        // The trip page handles the cancel itself, so the notice dialog is skipped there.
        FragmentActivity topActivity = AppManager.getInstance().getTopActivity();
        if (topActivity instanceof OrderRouteActivity){
            return;
        }

        new CounterBaseDialog.Builder(topActivity).setCounter(5).setContent(socketData.content).setConfirmText("知道了").build();
    }

    /**
     * Unlike dealPushCancelOrder, this speaks nothing, reports no trade event, keeps the map sync
     * and posts no FloatWindowEvent. It always posts the relay cancel. It first marks the nested
     * order as a relay appointment order.
     */
    public final void onRelayOrderCancelPush(SocketData socketData){
        OrderDetailPushEntity order = socketData.order;
        String orderUuid = order != null ? order.orderUuid : socketData.orderUuid;
        if (order != null){
            order.isRelayAppointOrder = 1;
        }
        LogExtKt.log(TAG, "onRelayOrderCancelPush : 处理推送取消的接力订单 : " + orderUuid);
        disposeEtaCheck();
        BaseApplication.getApp().getAppComponent().getAppInstance().toggleOrderSetting(false);
        postRelayOrderCancelled(orderUuid);
        if (order != null && order.typeTimeNew == 2){
            presenter.reportOrderEvent(new ReportOrderEntity(2, 9));
        }
        if (pushOrderDialog != null && pushOrderDialog.isAdded()){
            pushOrderDialog.dismiss();
        }
        pushOrderDialog = null;
        FragmentActivity topActivity = AppManager.getInstance().getTopActivity();
        if (!(topActivity instanceof OrderRouteActivity)){
            new CounterBaseDialog.Builder(topActivity).setCounter(5).setContent(socketData.content).setConfirmText("知道了").build();
        }
    }

    /**
     * dismissAllowingStateLoss avoids the exception a plain dismiss throws after the activity has
     * saved its state. The field is cleared even when the dialog was never attached.
     */
    public final void dismissGrabDialog(){
        if (grabOrderDialog != null && grabOrderDialog.isAdded()){
            grabOrderDialog.dismissAllowingStateLoss();
        }
        grabOrderDialog = null;
    }

    /**
     * Passes the fixed values 1, 2 and 3 to the presenter together with the caller's callback.
     */
    public void requestGrabOrder(String orderUuid, GrabResultCallback callback){
        presenter.requestGrabOrder(orderUuid, 1, 2, 3, callback);
    }

    /**
     * Accept and reject default to no-ops, so an implementer has to supply only pending and error
     * handling.
     */
    public interface GrabResultCallback{
        default void onAccepted(NewGrabOrderEntity data){
        }

        default void onRejected(NewGrabOrderEntity data){
        }

        void onPending(NewGrabOrderEntity data);

        void onError(int code, String errorMsg);
    }
}
