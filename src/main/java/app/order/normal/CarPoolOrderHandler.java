/*
 * Drives one carpool order through a hierarchical state machine. RootState holds IdleState,
 * PaymentState, FinishState and a CancelableState parent over ArrivingState and BoardingState.
 * Outside callbacks become integer messages through sendMessage, and dispatchBySubStatus turns the
 * order's subStatus into the 21–25 messages that RootState maps to transitions. States call
 * orderApi asynchronously. Their callbacks write subStatus into the shared orderDetail, post
 * OrderEventCenter events and move to the next state. When sub-orders change, requestServicePoints
 * refetches the carpool detail, replaces order and orderDetail, redispatches by subStatus and
 * restarts order-detail polling.
 */
package app.order.normal;

import app.common.Logger2;
import app.common.PreferenceCache;
import app.common.RxUtils;
import app.common.EmptyUtils;
import app.api.BaseApplication;
import observer.ServiceLocator;
import map.navi2.GeoUtils;

import android.os.Message;
import android.text.TextUtils;

import androidx.core.util.Consumer;

import com.melberen.common.utils.LogExtKt;
import com.briletia.car.driver.data.dict.DriverAppStrategy;
import com.briletia.car.driver.mapbiz.DriverSyncManager;
import com.briletia.car.driver.order.entity.PassengerLocationEntity;
import com.briletia.car.driver.order.order.OrderOptManager;
import com.briletia.car.driver.order.provider.MutableOrderDataSource;
import com.briletia.car.driver.order.provider.MutableOrderDataSourceFactory;
import com.briletia.car.driver.ttslib.T3TTSManager;
import com.briletia.car.driver.ttslib.data.TTSVoiceCode;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.driver.order.api.entity.PassengerOnEntity;
import com.briletia.lib.data.entity.CarPoolServiceDetailEntity;
import com.briletia.lib.data.entity.CarPoolServicePoint;
import com.briletia.lib.data.entity.IntervalOrderDetailEntity;
import com.briletia.lib.data.entity.OrderDetailEntity;
import com.briletia.lib.data.entity.RealTimeCostEntity;
import com.briletia.lib.data.entity.RouteEventEntity;
import com.briletia.lib.data.entity.SubOrderEntity;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import order.event.LocationReportEvent;
import order.event.OrderEventCenter;
import order.event.OrderIdEvent;
import order.event.RouteEndEvent;
import order.event.RouteStartEvent;
import order.event.SubOrderEvent;

public class CarPoolOrderHandler extends BaseOrderHandler<CarPoolServiceDetailEntity> {
    public static final String TAG = "<ORDER>CarPoolOrderHandler";

    /**
     * The ongoing sub-order detail taken from order. It is replaced by updateEntity and by a
     * successful refetch, and ArrivingState and BoardingState callbacks write its subStatus
     * directly.
     */
    public OrderDetailEntity orderDetail;

    /**
     * These four states are kept in fields, unlike the root, idle and cancelable states, so the
     * static getters below can hand them to transitionTo and moveTo.
     */
    public final ArrivingState arrivingState = new ArrivingState();
    public final BoardingState boardingState = new BoardingState();
    public final PaymentState paymentState = new PaymentState();
    public final FinishState finishState = new FinishState();

    /**
     * Registered under the key "order" at construction; PaymentState clears its order info once
     * arrival at the destination is confirmed.
     */
    public final MutableOrderDataSource orderDataSource;

    public CarPoolOrderHandler(CarPoolServiceDetailEntity serviceDetailEntity) {
        super(TAG);

        // Parents are added before children: idle, cancelable, payment and finish go under root,
        // and arriving and boarding go under cancelable, so both pickup and in-trip stages sit
        // below the state that runs the polling.
        BaseState rootState = new RootState();
        BaseState idleState = new IdleState();
        BaseState subState = new CancelableState();
        addRootState(rootState);
        addState(idleState, rootState);
        addState(subState, rootState);
        addState(arrivingState, subState);
        addState(boardingState, subState);
        addState(paymentState, rootState);
        addState(finishState, rootState);

        // The machine starts in IdleState, which passes every message through; no stage is chosen
        // from subStatus until dispatchBySubStatus runs.
        this.setInitialState(idleState);

        order = serviceDetailEntity;
        orderDetail = serviceDetailEntity.getOngoingOrderDetail();

        orderDataSource = (MutableOrderDataSource) ServiceLocator.INSTANCE
                .registerDataProvider("order", new MutableOrderDataSourceFactory());
    }

    @Override
    public void dispatchBySubStatus() {
        // Maps subStatus onto the transition messages RootState handles. For example, 220 sends 22
        // for BoardingState and 310 sends 23 for PaymentState; any unlisted value, such as 0,
        // sends nothing and the current state stays. Message 24 also targets PaymentState but is
        // not produced here.
        switch (orderDetail.subStatus) {
            case 210:
                sendMessage(21);
                break;
            case 220:
                sendMessage(22);
                break;
            case 300:
            case 310:
            case 320:
                sendMessage(23);
                break;
            case 400:
                sendMessage(25);
                break;
        }
    }

    /**
     * After this, any method that reads orderDetail or order throws until new details are
     * supplied.
     */
    @Override
    public void reset() {
        super.reset();
        orderDetail = null;
        order = null;
    }

    @Override
    public void updateEntity(CarPoolServiceDetailEntity entity) {
        // The base class stores the new entity first, then orderDetail is rederived from it so the
        // two stay in step.
        super.updateEntity(entity);
        orderDetail = entity.getOngoingOrderDetail();
    }

    /**
     * Refetches the whole carpool detail for the driver service; routeUuid and ss are only used if
     * the fetch returns null.
     */
    public final void requestServicePoints(final String routeUuid, final int... ss) {
        orderApi.requestCarPoolDetail(order.getDriverServiceId(), entity -> onServiceDetailFetched(ss, routeUuid, entity));
    }

    private void onServiceDetailFetched(final int[] ss, final String routeUuid,
                                        final CarPoolServiceDetailEntity entity) {
        // On success the fetched entity replaces the local copy wholesale. On null, each
        // sub-status in ss is removed locally from routeUuid's points, so ss = {1, 2} removes both
        // kinds and an empty ss changes nothing.
        if (entity != null) {
            order = entity;
            orderDetail = entity.getOngoingOrderDetail();
        } else {
            for (int s : ss) {
                order.removeServicePoint(routeUuid, s);
            }
        }

        // The map sync gets the resulting order, whether refreshed or locally trimmed.
        DriverSyncManager.INSTANCE.initCarpoolOrder(BaseApplication.getAppInstance(), order, null);

        // The redispatch lets the new subStatus pick the stage before message 12 restarts
        // order-detail polling, which then reads the current orderUuid.
        dispatchBySubStatus();
        onCancel();
    }

    @Override
    public void onCancel() {
        // CancelableState answers 12 by restarting its order-detail polling; RootState consumes it
        // with no action.
        sendMessage(12);
    }

    @Override
    public boolean isCarPool() {
        return true;
    }

    @Override
    public void onSubOrderChanged(final SubOrderEntity entity) {
        // A change to the current route plan goes to the active state as message 8, on which
        // PaymentState confirms arrival at the destination. For another plan, arrival is reported
        // for that plan first, and a SubOrderEvent is posted once the call answers.
        boolean thisIsForCurrent = TextUtils.equals(entity.getRoutePlanUuid(), orderDetail.orderUuid);
        if (thisIsForCurrent) {
            sendMessage(8);
        } else {
            orderApi.arriveAtDestination(entity.getRoutePlanUuid(), arrived -> notifySubOrderDone(entity, arrived));
        }
    }

    public static void notifySubOrderDone(final SubOrderEntity entity, final Boolean arrived) {
        OrderEventCenter.INSTANCE.post(new SubOrderEvent(entity));
    }

    @Override
    public void onServiceRefresh() {
        // The service id is passed as routeUuid with no sub-status values, so a null fetch removes
        // no points and only the redispatch and polling restart happen.
        requestServicePoints(order.getDriverServiceId());
    }

    @Override
    public void onArrived() {
        sendMessage(5);
    }

    @Override
    public void onTripEnded() {
        sendMessage(9);
    }

    @Override
    public boolean isLastSubOrder(final String subOrderUuid) {
        boolean isSubmittedOrder = false;

		// A missing or empty list counts as not last, which leads to the refetch branch.
		boolean hasConfirmedOrder = !EmptyUtils.isEmptyCollection(order.getSubOrderList());
        if (hasConfirmedOrder) {
            // 所有服务点都属于同一行程，且就是该行程时才算最后一单
            boolean isCurrentAndOnlyOrder = true;
            // Example: plan uuids [A, A] with subOrderUuid A is the last order; [A, B], or [A, A]
            // with subOrderUuid B, is not.
            String firstPlanUuid = order.getSubOrderList().get(0).getRoutePlanUuid();
			for(CarPoolServicePoint subOrder : order.getSubOrderList()){
				if (!TextUtils.equals(firstPlanUuid, subOrder.getRoutePlanUuid())) {
                    isCurrentAndOnlyOrder = false;
                    break;
                }
			}
            isSubmittedOrder = isCurrentAndOnlyOrder &&
                    TextUtils.equals(subOrderUuid, firstPlanUuid);
        }

        // The last order ends the machine through message 3, which RootState answers with quit().
        // Otherwise the detail is refetched, and sub-status 1 and 2 points of subOrderUuid are
        // dropped if that fetch returns null.
        if (isSubmittedOrder) {
            sendMessage(3);
        } else {
            requestServicePoints(subOrderUuid, 1, 2);
        }

        return isSubmittedOrder;
    }

    @Override
    public boolean hasSubOrder(final String routePlanUuid) {
        // Returns true on the first point whose route plan matches; a null or empty list gives
        // false.
        if (!EmptyUtils.isEmptyCollection(order.getSubOrderList())) {
			for(CarPoolServicePoint subOrder : order.getSubOrderList()){
				if (TextUtils.equals(routePlanUuid, subOrder.getRoutePlanUuid())) {
                    return true;
                }
			}
        }
        return false;
    }

    @Override
    public void onOrderDone() {
        sendMessage(8);
    }

    @Override
    public void onPickupDone() {
        sendMessage(4);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDriverArrive() {
        sendMessage(2);
    }

    @Override
    public void onSubOrderStart(final SubOrderEntity entity) {
        // Uses the same current-order test as onSubOrderChanged. A match sends 5, which
        // ArrivingState treats as a pickup arrival and BoardingState as a passenger-on query.
        // Another plan is chained through arrival at pickup, then passenger-on, then a refetch
        // that drops its sub-status 1 points if the fetch returns null.
        boolean thisIsForCurrent = TextUtils.equals(entity.getRoutePlanUuid(), orderDetail.orderUuid);
        if (thisIsForCurrent) {
            sendMessage(5);
        } else {
            orderApi.arriveAtPickup(entity.getRoutePlanUuid(), cancelable -> queryRoutePointRemoval(entity, cancelable));
        }
    }

    private void queryRoutePointRemoval(final SubOrderEntity entity, final Boolean cancelable) {
        orderApi.requestPassengerOn(entity.getRoutePlanUuid(), passengerOn -> removeRoutePoint(entity, passengerOn));
    }

    private void removeRoutePoint(final SubOrderEntity entity, final PassengerOnEntity passengerOn) {
        requestServicePoints(entity.getRoutePlanUuid(), 1);
    }

    //等待支付状态
    public class PaymentState extends BaseState {
        /**
         * Polls the real-time fare while payment is awaited; it is created in enter and stopped
         * and cleared in exit.
         */
        public FareTask fareTask;

        @Override
        public void enter() {
            // Stage 3 events carry a RouteEventEntity built from the current orderDetail; exit
            // posts the matching end event with the same stage number.
            OrderEventCenter.INSTANCE.post(new RouteStartEvent(3, RouteEventEntity.Companion.get(getOrderDetail(CarPoolOrderHandler.this))));

            // 启动实时费用轮询
            fareTask = new FareTask();
            fareTask.startFareTask(fareTask);
        }

        @Override
        public void exit() {
            OrderEventCenter.INSTANCE.post(new RouteEndEvent(3, RouteEventEntity.Companion.get(getOrderDetail(CarPoolOrderHandler.this))));

            // Stopping and clearing the field leaves no fare subscription alive once the state is
            // left.
            if (fareTask != null) {
                fareTask.stopFareTask(fareTask);
                fareTask = null;
            }
        }

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 8:
                    queryPaymentStatus();
                    return CONSUMED;
                default:
                    return super.handleMessage(msg);
            }
        }

        /**
         * Message 8 leads here. Whatever flag the server returns, the callback clears the stored
         * order info and moves to FinishState.
         */
        public final void queryPaymentStatus() {
            orderApi.arriveAtDestination(getOrderDetail(CarPoolOrderHandler.this).orderUuid, arrived -> onPaymentConfirmed(arrived));
        }

        private void onPaymentConfirmed(final Boolean arrived) {
            getOrderDataSource(CarPoolOrderHandler.this).clearOrderInfo();
            moveTo(getFinishState(CarPoolOrderHandler.this));
        }
    }

    public class FinishState extends BaseState {

        @Override
        public void enter() {
            // Stage 4 marks the finished order; its end event is posted on exit.
            OrderEventCenter.INSTANCE.post(new RouteStartEvent(4, RouteEventEntity.Companion.get(getOrderDetail(CarPoolOrderHandler.this))));
        }

        @Override
        public void exit() {
            OrderEventCenter.INSTANCE.post(new RouteEndEvent(4, RouteEventEntity.Companion.get(getOrderDetail(CarPoolOrderHandler.this))));
        }

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 10:
                    finishOrder();
                    return CONSUMED;
                default:
                    return super.handleMessage(msg);
            }
        }

        /**
         * Message 10 posts the driver service id in an OrderIdEvent and then sends 3, which
         * RootState turns into quit() to end the machine.
         */
        public final void finishOrder() {
            OrderEventCenter.INSTANCE.post(new OrderIdEvent(order.getDriverServiceId()));
            sendMessage(3);
        }
    }

    // 行程中状态
    public class BoardingState extends BaseState {

        /**
         * Fare polling for the in-trip stage, with the same enter and exit lifecycle as
         * PaymentState but route stage 2.
         */
        public FareTask fareTask;

        @Override
        public void enter() {
            OrderEventCenter.INSTANCE.post(new RouteStartEvent(2, RouteEventEntity.Companion.get(getOrderDetail(CarPoolOrderHandler.this))));

            // 启动实时费用轮询
            fareTask = new FareTask();
            fareTask.startFareTask(fareTask);
        }

        @Override
        public void exit() {
            OrderEventCenter.INSTANCE.post(new RouteEndEvent(2, RouteEventEntity.Companion.get(getOrderDetail(CarPoolOrderHandler.this))));

            if (fareTask != null) {
                fareTask.stopFareTask(fareTask);
                fareTask = null;
            }
        }

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 5:
                    queryPassengerOn();
                    return CONSUMED;
                default:
                    return super.handleMessage(msg);
            }
        }

        public final void queryPassengerOn() {
            // Message 5 asks whether the passenger is on board; a null answer leaves subStatus and
            // service points unchanged.
            orderApi.requestPassengerOn(getOrderDetail(CarPoolOrderHandler.this).orderUuid, passengerOn -> onPassengerOn(passengerOn));
        }

        private void onPassengerOn(final PassengerOnEntity passengerOn) {
            if (passengerOn != null) {
                // 300 is written before the announcement and refetch. If that refetch returns
                // null, the redispatch reads this 300 and sends 23 toward PaymentState.
                getOrderDetail(CarPoolOrderHandler.this).subStatus = 300;
                final PreferenceCache preferenceCache = PreferenceCache.getInstance();
                // Member type falls back to "0" when nothing is cached. It fills a placeholder in
                // the boarding announcement along with thirdFrom and routeTimeSubtype.
                final String memberType = preferenceCache.getStringWithDefault("passenger_member_type", "0");
                // 乘客上车播报
                Map<String, String> map = new HashMap<>();
                map.put("thirdFrom", String.valueOf(getOrderDetail(CarPoolOrderHandler.this).thirdFrom));
                map.put("routeTimeSubtype", String.valueOf(getOrderDetail(CarPoolOrderHandler.this).routeTimeSubtype));
                map.put("memberType", memberType);
                T3TTSManager.INSTANCE.speakWithPlaceholders(TTSVoiceCode.TRIP_PASSENGER_GET.getCode(), null, map);
                // Passes orderUuid as the route uuid with sub-status 1, so a failed refetch drops
                // this order's points of that kind.
                removeServicePoints(CarPoolOrderHandler.this,getOrderDetail(CarPoolOrderHandler.this).orderUuid, new int[]{1});
            }
        }
    }

    /**
     * Static bridge that inner states use to start a refetch; serviceId is passed through as the
     * route uuid.
     */
    public static void removeServicePoints(CarPoolOrderHandler carPoolOrderHandler, final String serviceId, final int[] ss) {
        carPoolOrderHandler.requestServicePoints(serviceId, ss);
    }

    // 司机到达上车点状态
    public class ArrivingState extends BaseState {

        /**
         * Fare polling for the pickup stage, route stage 1.
         */
        public FareTask fareTask;

        @Override
        public void enter() {
            OrderEventCenter.INSTANCE.post(new RouteStartEvent(1, RouteEventEntity.Companion.get(getOrderDetail(CarPoolOrderHandler.this))));

            // 启动实时费用轮询
            fareTask = new FareTask();
            fareTask.startFareTask(fareTask);
        }

        @Override
        public void exit() {
            OrderEventCenter.INSTANCE.post(new RouteEndEvent(1, RouteEventEntity.Companion.get(getOrderDetail(CarPoolOrderHandler.this))));

            if (fareTask != null) {
                fareTask.stopFareTask(fareTask);
                fareTask = null;
            }
        }

        @Override
        public boolean handleMessage(Message msg) {
            // 4 confirms arrival at pickup and moves to BoardingState. 5 runs arrival and
            // passenger-on in one chain without a state change. 6 is consumed with no action.
            switch (msg.what) {
                case 4:
                    queryArrivalStatus();
                    return CONSUMED;
                case 5:
                    queryPickupStatus();
                    return CONSUMED;
                case 6:
                    return CONSUMED;
                default:
                    return super.handleMessage(msg);
            }
        }

        public final void queryArrivalStatus() {
            orderApi.arriveAtPickup(getOrderDetail(CarPoolOrderHandler.this).orderUuid, cancelable -> onArrivalConfirmed(cancelable));
        }

        private void onArrivalConfirmed(final Boolean cancelable) {
            // Setting 220 before moveTo means BoardingState.enter builds its RouteStartEvent from
            // a detail already marked as at pickup.
            getOrderDetail(CarPoolOrderHandler.this).subStatus = 220; // 先把新状态设置上

            CarPoolOrderHandler carPoolOrderHandler = CarPoolOrderHandler.this;
            carPoolOrderHandler.moveTo(getBoardingState(carPoolOrderHandler));
        }

        public final void queryPickupStatus() {
            orderApi.arriveAtPickup(getOrderDetail(CarPoolOrderHandler.this).orderUuid, cancelable -> onPickupArrived(cancelable));
        }

        private void onPickupArrived(final Boolean cancelable) {
            // 220 is written as soon as pickup is confirmed, then overwritten with 300 when
            // passenger-on answers.
            getOrderDetail(CarPoolOrderHandler.this).subStatus = 220;
            orderApi.requestPassengerOn(getOrderDetail(CarPoolOrderHandler.this).orderUuid, passengerOn -> onPickupPassenger(passengerOn));
        }

        private void onPickupPassenger(final PassengerOnEntity passengerOn) {

            // Sets 300 and starts the refetch before the announcement; if the refetch returns
            // null, the redispatch sends 23 toward PaymentState.
            getOrderDetail(CarPoolOrderHandler.this).subStatus = 300;

            removeServicePoints(CarPoolOrderHandler.this,getOrderDetail(CarPoolOrderHandler.this).orderUuid, new int[]{1});

            final PreferenceCache preferenceCache = PreferenceCache.getInstance();
            final String memberType = preferenceCache.getStringWithDefault("passenger_member_type", "0");

            String thirdFrom = String.valueOf(getOrderDetail(CarPoolOrderHandler.this).thirdFrom);
            String carpoolType = String.valueOf(getOrderDetail(CarPoolOrderHandler.this).routeTimeSubtype);

            // 乘客上车播报
            Map<String, String> map = new HashMap<>();
            map.put("thirdFrom", String.valueOf(getOrderDetail(CarPoolOrderHandler.this).thirdFrom));
            map.put("routeTimeSubtype", String.valueOf(getOrderDetail(CarPoolOrderHandler.this).routeTimeSubtype));
            map.put("memberType", memberType);
            T3TTSManager.INSTANCE.speakWithPlaceholders(TTSVoiceCode.TRIP_PASSENGER_GET.getCode(), null, map);
        }
    }

    /**
     * Receives the real-time cost stream: each non-null value is published to
     * realTimeCostLiveData, and null values are dropped.
     */
    public class FareTask implements Consumer<RealTimeCostEntity> {

        public Disposable fareDisposable;

        @Override
        public void accept(RealTimeCostEntity realTimeCostEntity) {
            if (realTimeCostEntity != null) {
                realTimeCostLiveData.setValue(realTimeCostEntity);
            }
        }

        void startFareTask(FareTask task) {
            task.startRealTimeFare();
        }

        void stopFareTask(FareTask task) {
            task.stopRealTimeFare();
        }

        public final void startRealTimeFare() {

            // Polling runs only while the carpool status is 3, and any other status stops an
            // existing subscription. The null check on fareDisposable keeps a second start from
            // opening a second stream.
            int status = order.getCarPoolStatus();

            if (status == 3) {
                if (fareDisposable == null) {
                    OrderDetailEntity orderDetail = getOrderDetail(CarPoolOrderHandler.this);
                    Logger2.infoTagged(TAG, "startGetRealTimeFare, fareMethod: " + orderDetail.fareMethod);

                    // fareMethod 为 2 时不轮询实时费用
                    if (orderDetail.fareMethod != 2) {
                        // The returned Disposable is kept so stopRealTimeFare can end the stream;
                        // this task receives each result through accept.
                        fareDisposable = orderApi.requestRealTimeCost(
                                DriverAppStrategy.INSTANCE.getConfig().getRealFareRoundSeconds(),
                                order.getDriverServiceId(),
                                this
                        );
                    }
                }
            } else {
                stopRealTimeFare();
            }
        }

        public final void stopRealTimeFare() {
            // A second stop finds the field null and does nothing.
            if (fareDisposable != null) {
                Logger2.infoTagged(TAG, "stopGetRealTimeFare");
                RxUtils.dispose(fareDisposable);
                fareDisposable = null;
            }
        }
    }

    //可取消订单状态
    public class CancelableState extends BaseState {

        /**
         * Both subscriptions are started in enter and disposed in exit.
         */
        public Disposable orderDetailDisposable;
        public Disposable passengerDisposable;

        /**
         * One entity is reused and republished on each change, so observers get the same instance
         * with updated flags.
         */
        public PassengerLocationEntity passengerLocation = new PassengerLocationEntity();

        @Override
        public void enter() {
            super.enter();
            LogExtKt.log(TAG, "enter CancelableOrderState");
            startOrderDetailPolling();
            startPassengerPolling();
        }

        @Override
        public void exit() {
            super.exit();
            LogExtKt.log(TAG, "exit CancelableOrderState");
            stopOrderDetailPolling();
            stopPassengerPolling();
        }

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Stop must come before start, because start does nothing while a subscription is
                // still held.
                case 12:
                    stopOrderDetailPolling();
                    startOrderDetailPolling();
                    return CONSUMED;
                default:
                    return super.handleMessage(msg);
            }
        }

        public final void startOrderDetailPolling() {
            if (orderDetailDisposable == null) {
                orderDetailDisposable = orderApi.requestIntervalOrderDetail(
                        DriverAppStrategy.INSTANCE.localConfig().getOrderDetailRoundSeconds(),
                        getOrderDetail(CarPoolOrderHandler.this).orderUuid,
                        e -> onOrderDetailUpdated(e)
                );
            }
        }

        private void onOrderDetailUpdated(final IntervalOrderDetailEntity intervalDetail) {
            // Route statuses 6 to 9 cancel the order through OrderOptManager, using the uuid from
            // the response. Any other status, or a null response, is ignored.
            if (intervalDetail != null && isCarPool()) {
                final int status = intervalDetail.routeStatus;
                // 订单处于这些状态时取消当前订单
                if ((status == 6 || status == 7 || status == 8 || status == 9)) {
                    OrderOptManager.getInstance().cancelOrderUuid(intervalDetail.uuid, false);
                }
            }
        }

        public final void startPassengerPolling() {
            // typeSelf 为 2 时不请求乘客位置
            if (getOrderDetail(CarPoolOrderHandler.this).typeSelf == 2) {
                return;
            }

            // Stopping first resets the passenger location to unavailable and drops any older
            // subscription, so at most one stream is kept.
            stopPassengerPolling();
            passengerDisposable = orderApi.requestOrderDetail(
                    DriverAppStrategy.INSTANCE.localConfig().getSctxPollIntervalSec(),
                    getOrderDetail(CarPoolOrderHandler.this),
                    t3LatLng -> onPassengerLocation(t3LatLng)
            );
        }

        private void onPassengerLocation(final T3LatLng t3Location) {
            // Coordinates of zero or below count as no fix and are ignored. Example: a fix at lat
            // 30.5, lng 114.3 that is closer to the order origin than the configured threshold is
            // posted as a LocationReportEvent with source 5.
            if (t3Location != null && t3Location.getLatitude() > 0 && t3Location.getLongitude() > 0) {
                float distance = GeoUtils.calculateDistance(
                        t3Location.getLongitude(), t3Location.getLatitude(),
                        getOrderDetail(CarPoolOrderHandler.this).getOriginLng(), getOrderDetail(CarPoolOrderHandler.this).getOriginLat()
                );

                LogExtKt.log(TAG,"use t3 passenger pos:" + t3Location + "passengerDistance:" + distance);
                //  乘客距离小于门槛值时上报乘客位置
                double thresholdPassengerDistance = DriverAppStrategy.INSTANCE.localConfig().getSctxThresholdPassengerDistance();
                if (distance < thresholdPassengerDistance) {
                    OrderEventCenter.INSTANCE.post(new LocationReportEvent(t3Location,5));
                }

                // Only the first valid fix after a reset flips the flag to true with source "1"
                // and publishes it; later fixes leave the entity as is. A null flag publishes
                // nothing.
                Boolean originHasPassengerLoc = passengerLocation.getHasPassengerLoc();
                if (Boolean.FALSE.equals(originHasPassengerLoc)) {
                    passengerLocation.setHasPassengerLoc(true);
                    passengerLocation.setLocSource("1");
                    passengerLocationLiveData.setValue(passengerLocation);
                }
            }
        }

        public final void stopOrderDetailPolling() {
            if (orderDetailDisposable != null) {
                RxUtils.dispose(orderDetailDisposable);
                orderDetailDisposable = null;
            }
        }

        public final void stopPassengerPolling() {
            // The reset and publish happen even when no subscription exists, so observers see
            // source "0" after every stop.
            passengerLocation.setHasPassengerLoc(false);
            passengerLocation.setLocSource("0");
            passengerLocationLiveData.setValue(passengerLocation);

            if (passengerDisposable != null) {
                RxUtils.dispose(passengerDisposable);
                passengerDisposable = null;
            }
        }
    }

    //不处理任何消息的初始状态
    public static class IdleState extends BaseState {
        /**
         * Returns PASS_THROUGH for every message, so the initial state handles nothing itself.
         */
        @Override
        public boolean handleMessage(Message msg) {
            return PASS_THROUGH;
        }
    }

    /**
     * Static accessors used by the inner states and lambdas. Each returns its field as is, so
     * getOrderDetail gives null after reset.
     */
    public static ArrivingState getArrivingState(CarPoolOrderHandler carPoolOrderHandler) {
        return carPoolOrderHandler.arrivingState;
    }

    public static BoardingState getBoardingState(CarPoolOrderHandler carPoolOrderHandler) {
        return carPoolOrderHandler.boardingState;
    }

    public static PaymentState getPaymentState(CarPoolOrderHandler carPoolOrderHandler) {
        return carPoolOrderHandler.paymentState;
    }

    public static FinishState getFinishState(CarPoolOrderHandler carPoolOrderHandler) {
        return carPoolOrderHandler.finishState;
    }

    public static OrderDetailEntity getOrderDetail(CarPoolOrderHandler carPoolOrderHandler) {
        return carPoolOrderHandler.orderDetail;
    }

    public static MutableOrderDataSource getOrderDataSource(CarPoolOrderHandler carPoolOrderHandler) {
        return carPoolOrderHandler.orderDataSource;
    }

    //根状态
    public class RootState extends BaseState {

        @Override
        public void enter() {
        }

        @Override
        public void exit() {

        }

        @Override
        public boolean handleMessage(Message msg) {
            // The catch-all state: 1 and 12 are consumed without action, 3 quits, 21 to 25 select
            // the stage for a subStatus, and any other code is logged and still consumed.
            switch (msg.what) {
                case 1:
                    return CONSUMED;

                case 3:
                    quit();
                    return CONSUMED;

                case 12:
                    return CONSUMED;

                case 21:
                    transitionTo(getArrivingState(CarPoolOrderHandler.this));
                    return CONSUMED;

                case 22:
                    transitionTo(getBoardingState(CarPoolOrderHandler.this));
                    return CONSUMED;

                case 23:
                case 24:
                    transitionTo(getPaymentState(CarPoolOrderHandler.this));
                    return CONSUMED;

                case 25:
                    transitionTo(getFinishState(CarPoolOrderHandler.this));
                    return CONSUMED;

                default:
                    String description = String.format("processMessage: unhandled message type %s", msg.what);
                    log(description);
                    return CONSUMED;
            }
        }

    }

}
