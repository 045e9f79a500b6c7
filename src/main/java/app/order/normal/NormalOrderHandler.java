/*
 * Drives one ordinary order through its service stages as a hierarchical state machine whose
 * states are inner classes sharing the handler's order field. Outside callbacks such as
 * onDriverArrive or onPickupDone only post numeric messages. The current state decides whether to
 * call the order API, and the API callback updates order.subStatus, posts route and status events
 * and moves to the next state. A typical path is pending serve, then picking up, waiting, and
 * finally the destination leg, or roaming when no destination is set. Each state's enter and exit
 * post a matching start and end route event and start or stop any polling that state owns.
 */
package app.order.normal;

import app.common.Logger2;
import app.common.PreferenceCache;
import app.common.RxUtils;
import app.common.ThreadUtil;

import android.os.Message;
import android.text.TextUtils;

import androidx.core.util.Consumer;

import app.route4.ForwardEvent;

import map.navi2.GeoUtils;

import com.melberen.common.utils.LogExtKt;
import com.briletia.car.driver.data.dict.DriverAppStrategy;
import com.briletia.car.driver.mapbiz.DriverSyncManager;
import com.briletia.car.driver.order.entity.PassengerLocationEntity;
import com.briletia.car.driver.order.entity.RouteInfoReq;
import com.briletia.car.driver.order.order.OrderOptManager;
import com.briletia.car.driver.order.provider.MutableOrderDataSource;
import com.briletia.car.driver.order.provider.MutableOrderDataSourceFactory;
import com.briletia.car.driver.ttslib.T3TTSManager;
import com.briletia.car.driver.ttslib.data.TTSVoiceCode;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.driver.order.api.entity.PassengerOnEntity;
import com.briletia.lib.config.AppConfig;
import com.briletia.lib.data.entity.IntervalOrderDetailEntity;
import com.briletia.lib.data.entity.OneKeyCallEntity;
import com.briletia.lib.data.entity.OrderDetailEntity;
import com.briletia.lib.data.entity.PassingPointsEntity;
import com.briletia.lib.data.entity.RealTimeCostEntity;
import com.briletia.lib.data.entity.RouteEventEntity;
import com.briletia.lib.data.entity.SubOrderEntity;

import order.event.OrderStatusEvent;
import bus.EventBusHelper;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import observer.ServiceLocator;

import order.event.OrderEventCenter;
import order.event.OrderIdEvent;
import order.event.LocationReportEvent;
import order.event.RouteEndEvent;
import order.event.RoutePositionEvent;
import order.event.RouteStartEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps its service states as public final fields so that callbacks and isCarPool can compare the
 * current state by identity.
 */
public class NormalOrderHandler extends BaseOrderHandler<OrderDetailEntity> {

    public static final String TAG = "<ORDER>NormalOrderHandler";
    public final PendingServeOrderState pendingServeState = new PendingServeOrderState();
    public final PickingUpOrderState pickingUpState = new PickingUpOrderState();
    public final WaitingOrderState waitingState = new WaitingOrderState();
    public final GoEndOrderState goEndState = new GoEndOrderState();
    public final RoamingOrderState roamingState = new RoamingOrderState();
    /**
     * One shared instance; both passenger location paths set its hasPassengerLoc flag and source
     * and then post this same object.
     */
    public final PassengerLocationEntity passengerLocation = new PassengerLocationEntity();

    public final MutableOrderDataSource orderDataSource;

    @Override
    public void dispatchBySubStatus() {
        // Maps the stored sub status to one of the messages 20 to 27 that DefaultOrderState
        // handles as transitions. A sub status not listed here, for example 100, sends nothing and
        // leaves the state unchanged.
        switch (order.subStatus) {
            case 200:
                sendMessage(20);
                break;
            case 210:
                sendMessage(21);
                break;
            case 220:
                sendMessage(22);
                break;
            case 300:
                // Sub status 300 alone does not say which trip state applies, so the destination
                // decides. With destLng 0 and destLat 0 the message is 27 and the order roams; any
                // non-zero coordinate gives 24 and the destination leg.
                if (order.getDestLng() != 0 || order.getDestLat() != 0) {
                    sendMessage(24);
                } else {
                    sendMessage(27);
                }
                break;
            case 310:
                sendMessage(23);
                break;
            case 320:
                sendMessage(24);
                break;
            case 400:
                sendMessage(25);
                break;
        }
    }

    public final void sendRouteEvent(String eventCode) {
        RouteInfoReq req = new RouteInfoReq();
        // The order can be null after reset, so the uuid read is guarded here.
        req.setRoutePlanUuid(order != null ? order.orderUuid : "");
        req.setEventCode(eventCode);
        orderApi.sendRouteInfo(req);
    }



    public NormalOrderHandler(OrderDetailEntity order) {
        super(TAG);
        // Builds the state tree. DefaultOrderState is the root, CancelableOrderState sits between
        // the root and the picking-up and waiting states, and every other state is added directly
        // under the root. The machine starts in UnhandledOrderState, whose processMessage returns
        // false for every message.
        DefaultOrderState defaultOrderState = new DefaultOrderState();
        UnhandledOrderState unhandledOrderState = new UnhandledOrderState();
        CancelableOrderState cancelableOrderState = new CancelableOrderState();
        addState(defaultOrderState);
        addState(unhandledOrderState, defaultOrderState);
        addState(pendingServeState, defaultOrderState);
        addState(cancelableOrderState, defaultOrderState);
        addState(pickingUpState, cancelableOrderState);
        addState(waitingState, cancelableOrderState);
        addState(goEndState, defaultOrderState);
        addState(roamingState, defaultOrderState);
        setInitialState(unhandledOrderState);
        this.order = order;
        // The data source comes from the service locator under the key "order" and is cast to
        // MutableOrderDataSource. The picking-up, waiting, destination and roaming states write
        // order info into it when they are entered.
        orderDataSource = (MutableOrderDataSource) ServiceLocator.INSTANCE.registerDataProvider("order", new MutableOrderDataSourceFactory());
    }

    @Override
    public void reset() {
        super.reset();
        // Clears the order after the base reset. Only sendRouteEvent and
        // onPassengerLocationFallback check for a null order; the other paths read it directly.
        order = null;

    }

    @Override
    public void onCancel() {
        // Message 12 is handled by CancelableOrderState, where it restarts order detail polling.
        sendMessage(12);
    }

    @Override
    public boolean isCarPool() {
        // Returns true only in the four states that follow the pending stage. onOrderDetailUpdated
        // relies on this to ignore polled details in any other state.
        return getCurrentState() == pickingUpState || getCurrentState() == waitingState || getCurrentState() == goEndState || getCurrentState() == roamingState;
    }

    @Override
    public void onSubOrderChanged(SubOrderEntity subOrderEntity) {
        // Message 8 asks the destination or roaming state to confirm arrival at the destination;
        // onOrderDone sends the same message.
        sendMessage(8);
    }

    @Override
    public void onServiceRefresh() {

    }

    @Override
    public void onArrived() {
        // Message 5 makes WaitingOrderState report the passenger on board; onSubOrderStart sends
        // the same message.
        sendMessage(5);
    }

    @Override
    public void onTripEnded() {
        // Message 9 is handled by GoEndOrderState, which reports the current passing point.
        sendMessage(9);
    }

    @Override
    public boolean isLastSubOrder(String subOrderUuid) {
        // Sends message 3, which DefaultOrderState turns into reevaluateState, and answers true
        // whatever uuid is passed.
        sendMessage(3);
        return true;
    }

    @Override
    public void onDriverArrive() {
        // Message 2 is handled while the order is pending service and asks the server to check
        // payment before service starts.
        sendMessage(2);
    }

    @Override
    public boolean hasSubOrder(String subOrderUuid) {
        // The order uuid is the only uuid that matches; TextUtils.equals also counts two nulls as
        // equal.
        return TextUtils.equals(subOrderUuid, order.orderUuid);
    }

    @Override
    public void onOrderDone() {
        sendMessage(8);
    }



    @Override
    public void onPickupDone() {
        // Message 4 is handled by PickingUpOrderState, which reports arrival at the pickup point.
        sendMessage(4);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the same reevaluation that messages 3 and 25 trigger, after the base resume logic.
        reevaluateState();
    }

    @Override
    public void onSubOrderStart(SubOrderEntity subOrderEntity) {
        sendMessage(5);
    }




    public class PendingServeOrderState extends BaseState {

        @Override
        public boolean processMessage(Message msg) {
            LogExtKt.log(TAG, "PendingServeOrderState" + " processMessage: " + msg.what);
            switch (msg.what) {
                case 2:
                    requestServe();
                    return true;
                default:
                    return super.processMessage(msg);
            }
        }

        public final void requestServe() {
            orderApi.checkOrderPaid(order.orderUuid, this::onServeStarted);
        }

        private void onServeStarted(Boolean success) {
            // The next state depends on the business line, not on the callback value.
            // expandBizLine 21 skips pickup and waiting: it sets sub status 300 and goes straight
            // to the destination leg. Any other value sets 210, which is the sub status that
            // dispatchBySubStatus maps to picking up.
            if (order.expandBizLine == 21) {
                order.subStatus = 300;
                transitionTo(goEndState);
            } else {
                order.subStatus = 210;
                transitionTo(pickingUpState);
            }

        }

        @Override
        public void enter() {
            LogExtKt.log(TAG, "PendingServeOrderState" + " enter");
            // Enter and exit post a paired start and end route event with the same code, 6, built
            // from the current order.
            OrderEventCenter.INSTANCE.post(new RouteStartEvent(6, RouteEventEntity.Companion.get(order)));
        }

        @Override
        public void exit() {
            LogExtKt.log(TAG, "PendingServeOrderState" + " exit");
            OrderEventCenter.INSTANCE.post(new RouteEndEvent(6, RouteEventEntity.Companion.get(order)));
        }
    }

    public class DefaultOrderState extends BaseState {

        @Override
        public boolean processMessage(Message msg) {
            LogExtKt.log(TAG, "DefaultOrderState" + " processMessage: " + msg.what);
            // Catches the reevaluation and transition messages; message 1 is consumed with no
            // effect.
            switch (msg.what) {
                case 1:
                    return true;
                case 3:
                case 25:
                    reevaluateState();
                    return true;
                // 20-27: move to the state that matches the order's sub status
                case 22:
                    // Sub statuses 220 and 210, and message 24 for both 320 and for 300 with a
                    // destination, use deferTransition. Messages 20, 23 and 27 use
                    // transitionImmediately.
                    deferTransition(waitingState);
                    return true;
                case 21:
                    deferTransition(pickingUpState);
                    return true;
                case 20:
                    transitionImmediately(pendingServeState);
                    return true;
                case 23:
                    transitionImmediately(goEndState);
                    return true;
                case 24:
                    deferTransition(goEndState);
                    return true;
                case 27:
                    transitionImmediately(roamingState);
                    return true;
                default:
                    // Any other message that reaches the root is reported as unhandled. Debug
                    // builds throw at once; other builds report it and still consume the message
                    // by returning true.
                    String errorMessage = "processMessage: unhandled message type " + msg.what;
                    if (AppConfig.isEnvDebug) {
                        throw new RuntimeException(errorMessage);
                    } else {
                        reportUnhandled(errorMessage);
                    }
                    return true;
            }
        }

        @Override
        public void enter() {
        }

        @Override
        public void exit() {
        }
    }


    /**
     * 订单处于出发取货状态相关处理
     */
    public class PickingUpOrderState extends BaseState {

        @Override
        public boolean processMessage(Message msg) {
            LogExtKt.log(TAG, "PickingUpOrderState" + " processMessage: " + msg.what);
            switch (msg.what) {
                // Message 4 starts the pickup report; message 6 is consumed here with no action.
                case 4:
                    requestPickUp();
                    return true;
                case 6:
                    return true;
                default:
                    return super.processMessage(msg);
            }
        }

        public final void requestPickUp() {
            orderApi.arriveAtPickup(order.orderUuid, this::onPickedUp);
        }

        private void onPickedUp(Boolean success) {
            // Sets sub status 220 before the transition, so the order agrees with
            // dispatchBySubStatus, which maps 220 to the waiting state.
            order.subStatus = 220;
            OrderEventCenter.INSTANCE.post(new ForwardEvent(1, RouteEventEntity.Companion.get(order)));
            transitionTo(waitingState);
            EventBusHelper.getDefault().post(new OrderStatusEvent(3, order.orderUuid));
        }

        @Override
        public void enter() {
            LogExtKt.log(TAG, "PickingUpOrderState" + " enter");
            OrderEventCenter.INSTANCE.post(new RouteStartEvent(1, RouteEventEntity.Companion.get(order)));
            // Picking up writes the order with updateOrderInfo, while waiting uses applyOrderInfo
            // and the trip states use restoreOrderInfo.
            orderDataSource.updateOrderInfo(order);
        }

        @Override
        public void exit() {
            LogExtKt.log(TAG, "PickingUpOrderState" + " exit");
            OrderEventCenter.INSTANCE.post(new RouteEndEvent(1, RouteEventEntity.Companion.get(order)));
        }
    }


    /**
     * 订单处于等待状态相关处理
     */
    public class WaitingOrderState extends BaseState {


        /**
         * 通知服务端乘客已上车
         */
        public final void requestPassengerOn() {
            // The server's answer goes to onPassengerOn.
            orderApi.requestPassengerOn(order.orderUuid, this::onPassengerOn);
        }

        private void onPassengerOn(PassengerOnEntity passengerOnEntity) {
            // A null answer changes nothing, so the order stays in waiting until another message 5
            // retries.
            if (passengerOnEntity != null) {
                order.subStatus = 300;
                // The entity updates the order's destination before the test. A destination
                // learned at boarding therefore decides between the destination leg and roaming,
                // using the same zero test that dispatchBySubStatus applies to sub status 300.
                passengerOnEntity.updateDestInfo(order);
                if (order.getDestLng() != 0 || order.getDestLat() != 0) {
                    transitionTo(goEndState);
                } else {
                    transitionTo(roamingState);
                }
                EventBusHelper.getDefault().post(new OrderStatusEvent(4, order.orderUuid));
                sendRouteEvent("G14");

                // The boarding announcement fills its placeholders from the order's thirdFrom and
                // routeTimeSubtype and from the cached member type, which defaults to "0" when
                // none is stored.
                String memberType = PreferenceCache.getInstance().getStringWithDefault("passenger_member_type", "0");
                Map<String, String> map = new HashMap<>();
                map.put("thirdFrom", String.valueOf(order.thirdFrom));
                map.put("routeTimeSubtype", String.valueOf(order.routeTimeSubtype));
                map.put("memberType", memberType);
                T3TTSManager.INSTANCE.speakWithPlaceholders(TTSVoiceCode.TRIP_PASSENGER_GET.getCode(), null,  map);
            }
        }


        @Override
        public boolean processMessage(Message msg) {
            LogExtKt.log(TAG, "WaitingOrderState" + " processMessage: " + msg.what);
            switch (msg.what) {
                // Only message 5 is handled here; everything else falls back to the base
                // processMessage.
                case 5:
                    requestPassengerOn();
                    return true;
                default:
                    return super.processMessage(msg);
            }
        }

        @Override
        public void enter() {
            LogExtKt.log(TAG, "WaitingOrderState" + " enter");
            OrderEventCenter.INSTANCE.post(new RouteStartEvent(2, RouteEventEntity.Companion.get(order)));
            orderDataSource.applyOrderInfo(order);
        }

        @Override
        public void exit() {
            LogExtKt.log(TAG, "WaitingOrderState" + " exit");
            OrderEventCenter.INSTANCE.post(new RouteEndEvent(2, RouteEventEntity.Companion.get(order)));
        }



    }


    /**
     * 订单处于行程中状态相关处理
     */
    public class GoEndOrderState extends BaseState implements Consumer<RealTimeCostEntity> {

        /**
         * Handle to the fare polling subscription; it is null whenever no polling is running.
         */
        public Disposable fareDisposable;

        @Override
        public boolean processMessage(Message msg) {
            LogExtKt.log(TAG, "GoEndOrderState" + " processMessage: " + msg.what);
            switch (msg.what) {
                // Message 8 confirms arrival, message 9 reports the next passing point, and
                // message 11 is consumed without effect.
                case 8:
                    requestGoEndConfirm();
                    return true;
                case 9:
                    reportNextPassingPoint();
                    return true;
                case 11:
                    return true;
                default:
                    return super.processMessage(msg);
            }
        }

        @Override
        public void enter() {
            LogExtKt.log(TAG, "GoEndOrderState" + " enter");
            // The fare timer starts on enter and stops on exit, so real-time cost is fetched only
            // while this state is active.
            startFareTimer();
            OrderEventCenter.INSTANCE.post(new RouteStartEvent(3, RouteEventEntity.Companion.get(order)));
            orderDataSource.restoreOrderInfo(order);
        }

        @Override
        public void exit() {
            LogExtKt.log(TAG, "GoEndOrderState" + " exit");
            stopFareTimer();
            OrderEventCenter.INSTANCE.post(new RouteEndEvent(3, RouteEventEntity.Companion.get(order)));
        }

        public final void requestGoEndConfirm() {
            orderApi.arriveAtDestination(order.orderUuid, this::onGoEndConfirmed);
        }

        private void onGoEndConfirmed(Boolean response) {
            OrderEventCenter eventCenter = OrderEventCenter.INSTANCE;
            eventCenter.post(new ForwardEvent(3, RouteEventEntity.Companion.get(order)));
            eventCenter.post(new OrderIdEvent(order.orderUuid));
            EventBusHelper.getDefault().post(new OrderStatusEvent(5, order.orderUuid));
            orderDataSource.clearOrderInfo();
            sendRouteEvent("G19");
            // Message 3 lets DefaultOrderState reevaluate once the data source has been cleared
            // and the events have been posted.
            sendMessage(3);
        }

        public final void reportNextPassingPoint() {
            // Only the first passing point with status 1 is reported; if no point has that status,
            // nothing is sent.
            String pointID = findCurrentRoutePointId();
            if (pointID != null) {
                // pointID is captured for the callback, so the point that gets marked is the one
                // that was reported.
                orderApi.confirmOrderAction(pointID, order.orderUuid, success -> markPassingPointArrived(pointID, success));
            }
        }

        private void markPassingPointArrived(String pointID, Boolean success) {
            List<PassingPointsEntity> routePointList = order.passingPoint;
            // Setting status 0 means findCurrentRoutePointId will next pick the following point
            // with status 1. The last event argument says whether more points follow: with three
            // points, a match at index 1 gives true and a match at index 2 gives false. If no id
            // matches, nothing is posted.
            for (int index = 0; index < routePointList.size(); index++) {
                PassingPointsEntity point = routePointList.get(index);
                if (TextUtils.equals(point.id, pointID)) {
                    point.status = 0;
                    OrderEventCenter.INSTANCE.post(new RoutePositionEvent(RouteEventEntity.Companion.get(order), index, (index + 1) < routePointList.size()));
                    break;
                }
            }
        }

        public final String findCurrentRoutePointId() {
            LogExtKt.log(TAG, "getCurrentRoutePointID : 获取当前途径点ID");
            String currentRoutePointId = null;
            List<PassingPointsEntity> routePointList = order.passingPoint;
            // A null list means there are no passing points, and the result is null.
            if (routePointList == null) return currentRoutePointId;

            for (PassingPointsEntity point : routePointList) {
                if (point.status == 1) {
                    currentRoutePointId = point.id;
                    break;
                }
            }
            return currentRoutePointId;

        }

        public final void startFareTimer() {
            // The null check stops a repeated start from subscribing twice. Orders with fareMethod
            // 2, or for which isAnXinOrder is true, get no fare polling at all.
            if (fareDisposable == null) {
                if (order.fareMethod == 2 || order.isAnXinOrder()) {
                    return;
                }
                // The interval comes from the app strategy config, and each result arrives in
                // accept because this state is the consumer.
                fareDisposable = orderApi.requestRealTimeCost(DriverAppStrategy.INSTANCE.getConfig().getRealFareRoundSeconds(), order.orderUuid, this);
            }

        }

        public final void stopFareTimer() {
            // Disposing the subscription and clearing the handle lets a later enter start a fresh
            // subscription.
            if (fareDisposable != null) {
                RxUtils.dispose(fareDisposable);
                fareDisposable = null;
            }
        }

        @Override
        public void accept(RealTimeCostEntity realTimeCostEntity) {
            // Null results are dropped, so observers keep the last published cost.
            if (realTimeCostEntity != null) {
                realTimeCostLiveData.setValue(realTimeCostEntity);
            }
        }
    }


    /**
     * 订单处于漫游状态相关处理
     */
    public class RoamingOrderState extends BaseState implements Consumer<RealTimeCostEntity> {

        /**
         * Handle to this state's own fare polling subscription, kept separate from the one in
         * GoEndOrderState.
         */
        public Disposable fareDisposable;

        @Override
        public boolean processMessage(Message msg) {
            LogExtKt.log(TAG, "RoamingOrderState" + " processMessage: " + msg.what);
            switch (msg.what) {
                // Message 8 confirms the end of a roaming trip and message 11 is consumed; this
                // state has no passing point handling.
                case 8:
                    requestConfirmation();
                    return true;
                case 11:
                    return true;
                default:
                    return super.processMessage(msg);
            }
        }

        @Override
        public void enter() {
            LogExtKt.log(TAG, "RoamingOrderState" + " enter");
            startFareTimer();
            OrderEventCenter.INSTANCE.post(new RouteStartEvent(5, RouteEventEntity.Companion.get(order)));
            orderDataSource.restoreOrderInfo(order);
        }

        @Override
        public void exit() {
            LogExtKt.log(TAG, "RoamingOrderState" + " exit");
            stopFareTimer();
            OrderEventCenter.INSTANCE.post(new RouteEndEvent(5, RouteEventEntity.Companion.get(order)));
        }

        public final void requestConfirmation() {
            // Roaming ends through the same destination arrival call as the destination leg.
            orderApi.arriveAtDestination(order.orderUuid, this::onRoamingConfirmed);
        }

        private void onRoamingConfirmed(Boolean response) {
            OrderEventCenter.INSTANCE.post(new OrderIdEvent(order.orderUuid));
            EventBusHelper.getDefault().post(new OrderStatusEvent(5, order.orderUuid));
            sendRouteEvent("G19");
            // Message 3 makes the root state reevaluate after the id and status events have gone
            // out and G19 has been reported.
            sendMessage(3);
        }

        public final void startFareTimer() {
            // Uses the same guards as GoEndOrderState.startFareTimer: no second subscription, and
            // no polling for fareMethod 2 or when isAnXinOrder is true.
            if (fareDisposable == null) {
                if (order.fareMethod == 2 || order.isAnXinOrder()) {
                    return;
                }
                fareDisposable = orderApi.requestRealTimeCost(DriverAppStrategy.INSTANCE.getConfig().getRealFareRoundSeconds(), order.orderUuid, this);
            }

        }

        public final void stopFareTimer() {
            if (fareDisposable != null) {
                RxUtils.dispose(fareDisposable);
                fareDisposable = null;
            }
        }

        @Override
        public void accept(RealTimeCostEntity realTimeCostEntity) {
            if (realTimeCostEntity != null) {
                realTimeCostLiveData.setValue(realTimeCostEntity);
            }
        }
    }


    /**
     * Initial state; handles no message itself.
     */
    public static class UnhandledOrderState extends BaseState {

        @Override
        public boolean processMessage(Message msg) {
            // Returns false for every message, so this state consumes nothing itself.
            return false;
        }
    }


    /**
     * Parent of the picking-up and waiting states. Its enter starts order detail polling and
     * passenger location tracking, and its exit stops both.
     */
    public class CancelableOrderState extends BaseState {

        public Disposable orderDetailDisposable;

        public Disposable passengerLocDisposable;

        /**
         * Set once polling delivers a usable passenger position, and while set the sync fallback
         * is ignored. It is cleared on an unusable position and whenever polling stops.
         */
        public boolean passengerLocReceived;

        @Override
        public boolean processMessage(Message msg) {
            LogExtKt.log(TAG, "CancelableOrderState" + " processMessage: " + msg.what);
            switch (msg.what) {
                case 12:
                    // Stopping first is required, because start does nothing while a subscription
                    // handle still exists.
                    stopOrderDetailPolling();
                    startOrderDetailPolling();
                    return true;
                default:
                    break;
            }
            return super.processMessage(msg);
        }

        @Override
        public void enter() {
            super.enter();
            LogExtKt.log(TAG, "enter CancelableOrderState");
            startOrderDetailPolling();
            startPassengerLocationPolling();
        }

        @Override
        public void exit() {
            super.exit();
            LogExtKt.log(TAG, "exit CancelableOrderState");
            stopOrderDetailPolling();
            stopPassengerLocationPolling();
        }

        public final void startOrderDetailPolling() {
            if (orderDetailDisposable == null) {
                // The polling interval is read from the local strategy config each time polling
                // starts.
                int orderDetailRoundSeconds =  DriverAppStrategy.INSTANCE.localConfig().getOrderDetailRoundSeconds();
                orderDetailDisposable = orderApi.requestIntervalOrderDetail(orderDetailRoundSeconds, order.orderUuid, this::onOrderDetailUpdated);
            }
        }

        public final void stopOrderDetailPolling() {
            if (orderDetailDisposable != null) {
                RxUtils.dispose(orderDetailDisposable);
                orderDetailDisposable = null;
            }
        }

        private void onOrderDetailUpdated(IntervalOrderDetailEntity orderDetail) {
            // Details are acted on only when non-null and while isCarPool holds. Route status 6,
            // 7, 8 or 9 cancels the order through OrderOptManager, and any one touch call entity
            // is published.
            if (orderDetail != null && isCarPool()) {
                int routeStatus = orderDetail.routeStatus;
                if (routeStatus == 6 || routeStatus == 7 || routeStatus == 8 || routeStatus == 9) {
                    OrderOptManager.getInstance().cancelOrderUuid(orderDetail.uuid, false);
                }
                OneKeyCallEntity oneKeyCallEntity = orderDetail.oneTouchCallBean;
                if (oneKeyCallEntity != null) {
                    oneTouchCallLiveData.setValue(oneKeyCallEntity);
                }
            }
        }

        public final void startPassengerLocationPolling() {

            // Orders with typeSelf 2 get no passenger location tracking.
            if (order.typeSelf == 2) {
                return;
            }
            DriverAppStrategy strategyUtils = DriverAppStrategy.INSTANCE;
            int locSwitch = strategyUtils.localConfig().getPassengerLocSource();
            LogExtKt.log(TAG, "passenger location source" + locSwitch);
            // The location source setting picks the feeds. 0 uses both polling and the sync
            // callback, 1 uses polling only, 2 uses the callback only, and any other value uses
            // neither. Stopping first drops an earlier polling subscription so that only one
            // remains.
            if (locSwitch == 0 || locSwitch == 1) {
                stopPassengerLocationPolling();
                passengerLocDisposable = orderApi.requestOrderDetail(strategyUtils.localConfig().getSctxPollIntervalSec(), order, this::onPassengerLocationUpdate);

            }
            if (locSwitch == 0 || locSwitch == 2) {
                DriverSyncManager.INSTANCE.setSyncCallback(order, this::onPassengerLocationFallback);
            }
        }

        private void onPassengerLocationFallback(T3LatLng passengerLatLng, int thresholdKm) {
            // The fallback acts only while polling has not delivered a usable position and an
            // order is set. When hasPassengerLoc is FALSE, the shared location is marked present
            // with source "2"; a null flag is not FALSE and is left alone.
            if (!passengerLocReceived && order != null) {
                if (Boolean.FALSE.equals(passengerLocation.getHasPassengerLoc())) {
                    passengerLocation.setHasPassengerLoc(Boolean.TRUE);
                    passengerLocation.setLocSource("2");
                    passengerLocationLiveData.postValue(passengerLocation);
                }
                // Distance is measured from the passenger to the order's origin, longitude first.
                // Positions under the configured threshold are posted on the UI thread, with
                // thresholdKm passed on as the event's source argument.
                float passengerDistance = GeoUtils.calculateDistance(passengerLatLng.getLongitude(), passengerLatLng.getLatitude(), order.getOriginLng(), order.getOriginLat());
                if (passengerDistance < DriverAppStrategy.INSTANCE.localConfig().getSctxThresholdPassengerDistance()){
                    ThreadUtil.INSTANCE.runOnUiThread(() -> {
                       postPassengerLocation(passengerLatLng, thresholdKm);
                    });
                }
            }
        }

        private void onPassengerLocationUpdate(T3LatLng passengerLatLng) {
            Logger2.debugTagged(TAG, "receive t3 passenger pos" + (passengerLatLng != null ? passengerLatLng.toString() : null));

            // Both coordinates must be positive. A zero or negative value counts as no fix, just
            // like a null position, and clears passengerLocReceived so that the sync fallback
            // resumes.
            if (passengerLatLng != null && passengerLatLng.getLatitude() > 0 && passengerLatLng.getLongitude() > 0) {
                float passengerDistance = GeoUtils.calculateDistance(passengerLatLng.getLongitude(), passengerLatLng.getLatitude(), order.getOriginLng(), order.getOriginLat());

                LogExtKt.log(TAG, "use t3 passenger pos:" + passengerLatLng + "passengerDistance:" + passengerDistance);
                // Only positions within the threshold of the origin are posted, with source 5. Any
                // usable position still marks the location present with source "1" and sets
                // passengerLocReceived.
                if (passengerDistance < DriverAppStrategy.INSTANCE.localConfig().getSctxThresholdPassengerDistance()) {
                    OrderEventCenter.INSTANCE.post(new LocationReportEvent(passengerLatLng, 5));
                }
                if (Boolean.FALSE.equals(passengerLocation.getHasPassengerLoc())) {
                    passengerLocation.setHasPassengerLoc(Boolean.TRUE);
                    passengerLocation.setLocSource("1");
                    passengerLocationLiveData.postValue(passengerLocation);
                }
                passengerLocReceived = true;
            } else {
                passengerLocReceived = false;
            }
        }

        public static void postPassengerLocation(T3LatLng passengerLocation, int source) {
            // Wraps the position and its source in a LocationReportEvent and posts it to the order
            // event center.
            OrderEventCenter.INSTANCE.post( new LocationReportEvent(passengerLocation, source));
        }

        public final void stopPassengerLocationPolling() {
            if (passengerLocDisposable != null) {
                RxUtils.dispose(passengerLocDisposable);
                passengerLocDisposable = null;
            }
            // The flag is cleared even when no subscription existed, so a stale value cannot block
            // the fallback after a restart.
            passengerLocReceived = false;
        }

    }
}
