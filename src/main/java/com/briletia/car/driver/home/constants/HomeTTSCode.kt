package com.briletia.car.driver.home.constants

/**
 * @Description：TTS 播报code
 */
enum class HomeTTSCode(val code: String) {

    /**
     * 上线
     */
    DRIVER_LOGIN("DRIVER_LOGIN"),

    /**
     * 去出车
     */
    DRIVER_WORK("DRIVER_WORK"),

    /**
     * 车辆检查未完成
     */
    CHECK_INCOMPLETE("CHECK_INCOMPLETE"),

    /**
     * 车辆送检未上线
     */
    CHECK_RECIVE("CHECK_RECIVE"),

    /**
     * 车辆未通过
     */
    CHECK_FAILURE("CHECK_FAILURE"),

    /**
     * 行程
     */
    TRIP_CROSSROADS("TRIP_CROSSROADS"),

    /**
     * 抢单报价
     */
    ORDER_GRAB("ORDER_GRAB"),

    /**
     * 司机状态提醒（智能巡航）
     */
    CALL_INTELLIGENT_CRUISE("CALL_INTELLIGENT_CRUISE"),

    /**
     * 智能巡航完成
     */
    INTELLIGENT_CRUISE_COMPLETE("INTELLIGENT_CRUISE_COMPLETE"),

    /**
     * 智能巡航暂无订单
     */
    INTELLIGENT_CRUISE_NO_ORDER("INTELLIGENT_CRUISE_NO_ORDER"),

    /**
     * 收车
     */
    DRIVER_OFFLINE("DRIVER_OFFLINE"),

    /**
     * 未到上车点提醒
     */
    ONGOING_ROUTE("ONGOING_ROUTE"),

    /**
     * 进入首页
     */
    ENTER_HOME_PAGE("ENTER_HOME_PAGE")
}
