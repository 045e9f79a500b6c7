/*
 * BaseEvent subtype for order route, payment and fence events, built with zero to two payload
 * objects; its id constants are spread through the class body.
 */
package com.briletia.lib.event;

public class OrderEvent extends BaseEvent {

    /**
     * 修改路线
     */
    public static final int ORDER_MODIFY_PATH_ROUTE = 2008;
    /**
     * 修改线上订单路线的失败事件
     */
    public static final int OFFLINE_ORDER_MODIFY_PATH_ROUTE = -2008;
    /**
     * 修改起点
     */
    public static final int ORDER_MODIFY_ORIGIN_INFO = 2011;

    /**
     * 分享行程发送至云信后，将返回的信息通知业务代码中的通知UI
     */
    public static final int ORDER_ONKEYCALL_ADD_DEST = 2009;

    /**
     * 订单支付状态
     */
    public static final int ORDER_ONKEYCALL_PREPAYED=9001;

    /**
     * 订单列表下拉刷新事件
     */
    public static final int REFRESH_ORDER_EVALUATE=10;

    public OrderEvent(int eventId) {
        super(eventId);
    }

    public OrderEvent(int eventId, Object obj1) {
        super(eventId, obj1);
    }

    public OrderEvent(int eventId, Object obj1, Object obj2) {
        super(eventId, obj1, obj2);
    }

    public static final int TRIP_TIP_UPDATE = 7300;

    /**
     * 司机进入/离开围栏事件
     */
    public static final int DRIVER_IN_OUT_FENCED = 8210;
}
