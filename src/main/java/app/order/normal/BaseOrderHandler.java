package app.order.normal;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.melberen.common.utils.LogExtKt;
import com.briletia.car.driver.order.entity.PassengerLocationEntity;
import com.briletia.car.driver.order.order.OrderContract;
import com.briletia.lib.data.entity.OneKeyCallEntity;
import com.briletia.lib.data.entity.RealTimeCostEntity;
import com.briletia.lib.data.entity.SubOrderEntity;
import com.briletia.t3_tracking_report.TrackingReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hierarchical state machine that serves one order (or one car-pool service) on the route pages.
 * Messages are queued on the main looper and offered to the current state, then to its parents,
 * until one consumes them. A transition exits the active states below the common ancestor,
 * deepest first, and enters the new ones, parent first; a transition to the current state does
 * nothing. The page hands in its presenter, which makes the server calls (orderApi).
 */
public abstract class BaseOrderHandler<T> {

    public final String name;

    public T order;

    public OrderContract.OrderModel orderApi;

    public final MutableLiveData<RealTimeCostEntity> realTimeCostLiveData = new MutableLiveData<>();
    public final LiveData<RealTimeCostEntity> realTimeCost = realTimeCostLiveData;
    public final MutableLiveData<OneKeyCallEntity> oneTouchCallLiveData = new MutableLiveData<>();
    public final MutableLiveData<PassengerLocationEntity> passengerLocationLiveData = new MutableLiveData<>();

    private final Map<BaseState, BaseState> parents = new HashMap<>();
    /** Active states, root first; the last one is the current state. */
    private final List<BaseState> activeStates = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper(), this::dispatchMessage);
    private BaseState initialState;
    private BaseState pendingState;
    private boolean processing;
    private boolean started;

    public BaseOrderHandler(String name) {
        this.name = name;
    }

    // ---- building the machine

    public final void addState(BaseState state) {
        addState(state, null);
    }

    public final void addRootState(BaseState state) {
        addState(state, null);
    }

    /**
     * The parent must have been added before.
     */
    public final void addState(BaseState state, BaseState parent) {
        if (parent != null && !parents.containsKey(parent)) {
            throw new IllegalStateException("parent " + parent.getName() + " not added before " + state.getName());
        }
        parents.put(state, parent);
    }

    public final void setInitialState(BaseState state) {
        initialState = state;
    }

    // ---- running it

    /**
     * Enters the initial state the first time (or after quit), then moves to the state the
     * order's sub status implies. Calling it again re-evaluates the state.
     */
    public void start() {
        if (!started) {
            started = true;
            transitionImmediately(initialState);
        }
        reevaluateState();
    }

    /**
     * Exits every active state and drops queued messages. Messages and transitions are ignored
     * until start is called again.
     */
    public final void quit() {
        handler.removeCallbacksAndMessages(null);
        pendingState = null;
        for (int i = activeStates.size() - 1; i >= 0; i--) {
            activeStates.remove(i).exit();
        }
        started = false;
    }

    public final void sendMessage(int what) {
        handler.sendMessage(handler.obtainMessage(what));
    }

    public final BaseState getCurrentState() {
        return activeStates.isEmpty() ? null : activeStates.get(activeStates.size() - 1);
    }

    /**
     * Moves to the state the order's sub status implies.
     */
    public final void reevaluateState() {
        if (started) {
            dispatchBySubStatus();
        }
    }

    /**
     * While a message is handled, the transition is made once the handling is over; otherwise
     * (a server answer, for instance) it is made at once.
     */
    public final void transitionTo(BaseState state) {
        if (processing) {
            deferTransition(state);
        } else {
            transitionImmediately(state);
        }
    }

    /**
     * Made after the message being handled; the last request wins.
     */
    public final void deferTransition(BaseState state) {
        pendingState = state;
        if (!processing) {
            performPendingTransition();
        }
    }

    public final void moveTo(BaseState state) {
        transitionImmediately(state);
    }

    public final void transitionImmediately(BaseState state) {
        if (!started || state == null) {
            return;
        }
        List<BaseState> path = new ArrayList<>();
        for (BaseState s = state; s != null; s = parents.get(s)) {
            path.add(0, s);
        }
        int common = 0;
        while (common < path.size() && common < activeStates.size() && path.get(common) == activeStates.get(common)) {
            common++;
        }
        for (int i = activeStates.size() - 1; i >= common; i--) {
            activeStates.remove(i).exit();
        }
        for (int i = common; i < path.size(); i++) {
            BaseState s = path.get(i);
            activeStates.add(s);
            s.enter();
        }
    }

    private void performPendingTransition() {
        BaseState state = pendingState;
        pendingState = null;
        if (state != null) {
            transitionImmediately(state);
        }
    }

    private boolean dispatchMessage(Message msg) {
        if (!started) {
            return true;
        }
        processing = true;
        try {
            BaseState state = getCurrentState();
            while (state != null && !state.handleMessage(msg)) {
                state = parents.get(state);
            }
            if (state == null) {
                log("unhandled message " + msg.what);
            }
        } finally {
            processing = false;
        }
        performPendingTransition();
        return true;
    }

    public final void log(String message) {
        LogExtKt.log(name, message);
    }

    public final void reportUnhandled(String message) {
        log(message);
        TrackingReporter.reportError("TRIP_TRADE", name + " " + message);
    }

    // ---- what the route pages call

    public void setPresenter(OrderContract.OrderModel presenter) {
        orderApi = presenter;
    }

    public T getOrderData() {
        return order;
    }

    /**
     * The page calls start afterwards.
     */
    public void updateOrderData(T data) {
        updateEntity(data);
        onResume();
    }

    public void updateEntity(T entity) {
        order = entity;
    }

    public void arrivePickup() {
        onPickupDone();
    }

    public void startTrip() {
        onArrived();
    }

    public void arriveDestination() {
        onOrderDone();
    }

    /**
     * The navigation passed a waypoint.
     */
    public void exitService() {
        onTripEnded();
    }

    public void refreshOrder() {
        onServiceRefresh();
    }

    public void advancePickUp(SubOrderEntity subOrder) {
        onSubOrderStart(subOrder);
    }

    public void advanceGetOff(SubOrderEntity subOrder) {
        onSubOrderChanged(subOrder);
    }

    public boolean containsOrder(String orderUuid) {
        return hasSubOrder(orderUuid);
    }

    /**
     * True when the removed order was the last one.
     */
    public boolean removeOrder(String orderUuid) {
        return isLastSubOrder(orderUuid);
    }

    public void release() {
        reset();
    }

    // ---- what the order types fill in

    /**
     * Stops the machine; the exits still see the order.
     */
    public void reset() {
        quit();
    }

    public void onResume() {
    }

    public abstract void dispatchBySubStatus();

    public abstract void onCancel();

    public abstract boolean isCarPool();

    public abstract void onSubOrderChanged(SubOrderEntity subOrderEntity);

    public abstract void onServiceRefresh();

    public abstract void onArrived();

    public abstract void onTripEnded();

    public abstract boolean isLastSubOrder(String subOrderUuid);

    public abstract void onDriverArrive();

    public abstract boolean hasSubOrder(String subOrderUuid);

    public abstract void onOrderDone();

    public abstract void onPickupDone();

    public abstract void onSubOrderStart(SubOrderEntity subOrderEntity);
}
