/*
 * Lists the identifying codes for speech content. Callers pass the code string rather than the
 * enum itself, as TTSRouteService does with DRIVER_LOGIN, ENTER_HOME_PAGE and CALL_IM. Each code
 * string equals its constant's name except in the two passenger-number entries, whose strings
 * contain a double underscore. For those two, a lookup by name and a lookup by code string
 * therefore do not match.
 */
package com.briletia.car.driver.ttslib.data

/**
 * tts播报内容的唯一标识符
 */
enum class TTSVoiceCode(val code: String) {
    /*司机开始行程*/
    TRIP_START("TRIP_START"),
    TRIP_PASSENGER_GET("TRIP_PASSENGER_GET"),
    /*司机去程中*/
    TRIP_ING("TRIP_ING"),
    /*司机到达目的地*/
    TRIP_ARRIVE("TRIP_ARRIVE"),
    /*司机到达目的地发费用-订单已完成(只发费用)*/
    TRIP_ARRIVE_ONLY_CASH("TRIP_ARRIVE_ONLY_CASH"),
    /*行程结束*/
    TRIP_END("TRIP_END"),
    /*司机登录到首页*/
    DRIVER_LOGIN("DRIVER_LOGIN"),
    /*司机上下线*/
    DRIVER_WORK("DRIVER_WORK"),
    /*司机路口引导*/
    TRIP_CROSSROADS("TRIP_CROSSROADS"),
    /*司机抢单状态播报*/
    ORDER_GRAB("ORDER_GRAB"),
    /*乘客上车点50米内*/
    TRIP_FIFTY_ORIGIN("TRIP_FIFTY_ORIGIN"),
    TRIP_ARRIVE_HOTEL("TRIP_ARRIVE_HOTEL"),
    /*司机偏航重规划*/
    TRIP_YAW_REROUTE("TRIP_YAW_REROUTE"),
    COST_SURCHARGE("COST_SURCHARGE"),
    CASH_PAYMENTS("CASH_PAYMENTS"),
    /*呼叫提起*/
    CALL_IM("CALL_IM"),
    /*呼叫智能巡航规划处理中*/
    CALL_INTELLIGENT_CRUISE("CALL_INTELLIGENT_CRUISE"),
    /* 智能巡航表示自己踩点完毕 */
    INTELLIGENT_CRUISE_COMPLETE("INTELLIGENT_CRUISE_COMPLETE"),
    /*智能巡航没找到可踩点的点*/
    INTELLIGENT_CRUISE_NO_ORDER("INTELLIGENT_CRUISE_NO_ORDER"),
    /*导航播报*/
    NAVIGATION_BROADCAST("NAVIGATION_BROADCAST"),
    /* 车辆在其他设备上登录 */
    CAR_LOGIN_NOT_ONSELF("CAR_LOGIN_NOT_ONSELF"),
    /* 乘客取消订单 */
    PASSENGER_CANCEL("PASSENGER_CANCEL"),
    /*当前服务订单抢单*/
    CURRENT_ORDER_GRAB("CURRENT_ORDER_GRAB"),
    /*更改乘车人数成功*/
    UPDATE_PASSENGER_NUMBER_SUCCESS("UPDATE__PASSENGER_NUMBER_SUCCESS"),
    /*更改乘车人数失败*/
    UPDATE_PASSENGER_NUMBER_FAIL("UPDATE__PASSENGER_NUMBER_FAIL"),
    DRIVER_OFFLINE("DRIVER_OFFLINE"),
    /*服务中订单播报*/
    ONGOING_ROUTE("ONGOING_ROUTE"),
    /*司机登录到首页+解封刚下线*/
    ENTER_HOME_PAGE("ENTER_HOME_PAGE");
}
