package com.briletia.base.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.briletia.base.BaseDialogFragment;
import com.briletia.lib.socket.SocketData;

/**
 * The order service, routed at /order_group/order_service: handles pushed orders, the auto-grab
 * voice reminder and the order dialogs.
 */
public interface IOrderService extends IProvider {

    void setNightMode(boolean isNightMode);

    boolean isNightMode();

    void startRalriRoReminder();

    void stopRalriRoReminder();

    void onOrderPushed(SocketData socketData);

    boolean isOrderServiceActivityTop();

    BaseDialogFragment createOrderDialog(String orderID, String timeRemaining, BaseDialogFragment.LeftClickCallBack leftClickCallBack);

    /** A grabbable order pushed over the socket: onOrderPushed. */
    default void onGrabOrderPush(SocketData socketData) {
        onOrderPushed(socketData);
    }

    /** Whether the order route (service) page is on top: isOrderServiceActivityTop. */
    default boolean isOrderRouteOnTop() {
        return isOrderServiceActivityTop();
    }

    /** The passenger cancelled the order; the implementation has nothing to do by default. */
    default void onPassengerCancel() {
    }

    /** Reminder of a reservation order; the implementation shows nothing by default. */
    default void showAppointRemindDialog(String title, String content, Runnable onConfirm) {
    }
}
