/*
 * BaseEvent subtype for order pushes, grabs, cancellations, reassignments, warnings and voice or
 * toast prompts, built with an id and zero to two payload objects. Every int id constant here has
 * a different value, so a switch over them has no clashing cases; HOME_COMMON_CARD_FLUTTER is the
 * only non-int constant.
 */
package com.briletia.lib.event;

public class OrderOptEvent extends BaseEvent {

    /**
     * 订单推送，订单数量的处理
     */
    public static final int ORDER_PUSH = 2000;

    /**
     * 订单修改为待提交
     */
    public static final int ORDER_FLIGHT_CHANGE_NOTICE = 5000;

    /**
     * 订单取消了
     */
    public static final int ORDER_PASSENGER_CANCEL = 2002;

    /**
     * 订单修改手机号码推送
     */
    public static final int ORDER_MODIFY_PASSENGER_MOBILE = 17100;

    /**
     * 订单支付了，订单数量的处理
     */
    public static final int ORDER_PASSENGER_ORDER_PAYED = 2003;

    /**
     * 订单已经被抢走了，订单数量的处理
     */
    public static final int ORDER_CANCELLED_OR_GRABBED = 2024;

    /**
     * 订单再议
     */
    public static final int ORDER_REPAY = 4001;

    /**
     * 约单提醒
     */
    public static final int ORDER_APPOINT_ORDER_REMIND = 3001;

    /**
     * 订单风控 "抢预约单有风险,请执行预约单 人脸采集"
     */
    public static final int ORDER_APPOINT_PERFORM_RISK_REMIND = 3011;

    /**
     * 订单抢单成功
     */
    public static final int ORDER_GRAB_SUCCESS = 3015;

    public static final int STUDY_TASK = 3330;

    /**
     * 订单再派成功
     */
    public static final int ORDER_REASSIGNMENT_SUCCESS = 8101;

    /***
     * 顺路中转订单，主订单取消了
     */
    public static final int RELAY_ORDER_CANCEL_BY_MODIFY_DEST = 8102;

    /**
     * 订单再派失败
     */
    public static final int ORDER_REASSIGNMENT_FAIL = 8100;

    //顺路普通单抢单成功
    public static final int NORMAL_THIRD_ORDER_GRAB_SUCC = 8005;

    //顺路拼车单抢单成功
    public static final int CARPOOL_THIRD_ORDER_GRAB_SUCC = 8006;

    /**
     * 顺路拼车单推送
     */
    public static final int CARPOOL_ORDER_PUSH = 8001;

    /**
     * 订单警告推送（发生撞单时的提醒）
     */
    public static final int ORDER_WARNING_PUSH = 8300;

    public static final int ALERT = 7003;

    /**
     * Separate from COMMON_VOICE (7010), so the two are distinct cases in any switch on the id.
     */
    public static final int VOICE = 7000;

    /**
     * 普通的一些语音提示，只是语音播报
     */
    public static final int COMMON_VOICE = 7010;

    public static final int TOAST = 7115;//途经点设置完成后的toast提示

    public static final int HOME_COMMON_CARD = 7113;
    /**
     * This is a String, not an int, so it cannot be passed as the eventId to these constructors;
     * it sits beside the int id HOME_COMMON_CARD (7113).
     */
    public static final String HOME_COMMON_CARD_FLUTTER = "homeCommonCard";
    /**
     * 安心单引导弹窗点击去打开按钮事件
     */
    public static final int AN_XIN_ACTIVITY_SIGN_SUCCESS = 7112;
    /**
     * 安心单引导弹窗点击关闭按钮事件
     */
    public static final int AN_XIN_ACTIVITY_END = 7111;

    /**
     * 安心单引导弹窗进入范围
     */
    public static final int AN_XIN_ACTIVITY_ARRIVE_FENCE = 7114;

    /**
     * Id-only form, for events that need no payload.
     */
    public OrderOptEvent(int eventId) {
        super(eventId);
    }

    /**
     * Forwards one payload to BaseEvent unchanged.
     */
    public OrderOptEvent(int eventId, Object obj1) {
        super(eventId, obj1);
    }

    /**
     * Payloads are positional, so the code that builds the event and the code that handles it must
     * agree on which object comes first.
     */
    public OrderOptEvent(int eventId, Object obj1, Object obj2) {
        super(eventId, obj1, obj2);
    }
}
