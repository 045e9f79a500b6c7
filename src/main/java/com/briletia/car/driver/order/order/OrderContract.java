/*
 * Declares the two roles in the order screen's contract: a view that the order flow calls to show,
 * update, clear and query order and sub-order state, and a model that performs the order requests.
 * The model reports every result asynchronously through a Consumer rather than a return value.
 * Only the order detail, real-time cost and interval order detail requests return a Disposable, so
 * those three are the ones a caller can cancel. The other model calls return void and cannot be
 * cancelled through this contract.
 */
package com.briletia.car.driver.order.order;

import androidx.core.util.Consumer;

import com.briletia.car.driver.order.entity.RouteInfoReq;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.driver.order.api.entity.PassengerOnEntity;
import com.briletia.lib.data.entity.CarPoolServiceDetailEntity;
import com.briletia.lib.data.entity.IntervalOrderDetailEntity;
import com.briletia.lib.data.entity.OrderDetailEntity;
import com.briletia.lib.data.entity.RealTimeCostEntity;
import com.briletia.lib.data.entity.SubOrderEntity;

import io.reactivex.disposables.Disposable;

/**
 * Groups the view and model interfaces so implementations refer to them as OrderContract.OrderView
 * and OrderContract.OrderModel.
 */
public interface OrderContract {

/**
 * Implemented by the order screen; calls here only move display state, and the boolean queries let
 * the caller check the displayed order before acting on an order id.
 */
interface OrderView {
    /**
     * 展示订单逻辑
     */
    void showOrderView();

    /**
     * 是否当前以订单详情展示
     */
    boolean isOrderDetailShown();

    /**
     * 更新子单详情
     */
    void updateSubOrder(SubOrderEntity subOrderEntity);

    /**
     * 展示子单详情
     */
    void showSubOrder(SubOrderEntity subOrderEntity);

    /**
     * 清除订单View
     */
    void clearOrderView();


    /**
     * 展示取消订单
     */
    void showCancelDialog();

    /**
     * 销毁各种弹框
     */
    void dismissDialog();

    /**
     * 当前是否为指定订单id
     */
    boolean isOrderCancelled(String orderId);

    /**
     * Asks the view to re-read and redraw the current order's status.
     */
    void refreshOrderStatus();

    /**
     * 当前是否为指定订单id
     */
    boolean isOrderFinished(String orderId);

    /**
     * Lifecycle notifications the view receives when an order starts, ends or is paused.
     */
    void onOrderStart();

    void onOrderEnd();

    void onOrderPaused();
}

/**
 * Asynchronous order requests; confirmFlag is passed through to the request unchanged, and each
 * Consumer receives the parsed result.
 */
interface OrderModel {

    /**
     * 获取订单详情
     */
    Disposable requestOrderDetail(int confirmFlag, OrderDetailEntity orderDetailEntity, Consumer<T3LatLng> tddPointLatLng);

    /**
     * Fetches the running cost for the order identified by uuid; the returned Disposable cancels
     * the request.
     */
    Disposable requestRealTimeCost(int confirmFlag, String uuid, Consumer<RealTimeCostEntity> realTimeCostEntityConsumer);


    /**
     * 获取子单详情
     */
    Disposable requestIntervalOrderDetail(int confirmFlag, String orderUuid, Consumer<IntervalOrderDetailEntity> intervalOrderDetailEntityConsumer);

    /**
     * Delivers whether the order has been paid as a Boolean to success.
     */
    void checkOrderPaid(final String orderUuid, Consumer<Boolean> success);

    /**
     * Sends the action identified by orderUrlName for the order and reports whether it succeeded.
     */
    void confirmOrderAction(final String orderUuid, final String orderUrlName, Consumer<Boolean> confirmResult);

    /**
     * 获取拼车服务单详情
     */
    void requestCarPoolDetail(String orderUuid, Consumer<CarPoolServiceDetailEntity> carPoolServiceDetailEntityConsumer);


    /**
     * 到达目的地上报
     */
    void arriveAtDestination(String orderUuid, Consumer<Boolean> arrivedConsumer);

    /**
     * Reports the passenger-on event and hands the resulting entity to the consumer.
     */
    void requestPassengerOn(String uuid, Consumer<PassengerOnEntity> onEntityConsumer);

    /**
     * 到达起点上报
     */
    void arriveAtPickup(String orderUuid, Consumer<Boolean> arrivedConsumer);

    /**
     * 发送路线信息请求
     */
    void sendRouteInfo(RouteInfoReq routeInfoReq);

}
}
