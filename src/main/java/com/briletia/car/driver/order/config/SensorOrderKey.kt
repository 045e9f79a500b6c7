/*
 * String constants for analytics tracking. Values starting with B_ name events, and the snake_case
 * values name the properties sent with them.
 */
package com.briletia.car.driver.order.config

object SensorOrderKey {

    /*:*********************************产品神策***************************************************/
    //公共属性
    const val orderType = "order_type"
    const val orderId = "order_id"
    const val passengerId = "passenger_id"
    const val driverId = "driver_id"
    const val typeTime = "type_time"
    const val grabOrderType = "grab_order_type"
    // 抢单页面展现
    const val grabOrderPageExposure = "B_GrabOrderPageExposure"
    // 司机接单
    const val driverReceiveOrder = "B_DriverReceiveOrder"
    // 司机到达乘客约定上车点
    const val driverArrivePickUpPoint = "B_DriverArrivePickUpPoint"
    // 网约车行程开始
    const val tripStart = "B_TripStart"
    // 网约车服务完成
    const val tripServiceFinish = "B_TripServiceFinish"
    // 司机确认费用
    const val driverConfirmFee = "B_DriverConfirmFee"
    // 司机点击取消按钮
    const val orderCancelButtonClick = "B_OrderCancelButtonClick"
    /**
     * These two keys, like camera_type through limit_speed below, sit beside the event they
     * follow, but nothing in the object ties a key to one event.
     */
    const val cancelUserType = "cancel_user_type"
    const val driverStatus = "driver_status"
    //抢单退出
    const val grabOrderQuit = "B_GrabOrderQuit"
    const val vinNumber = "vin_number"
    //行程中摄像头信息提醒
    const val driverRouteCameraInfo = "B_DriverRouteCameraInfo"
    const val cameraType = "camera_type"
    const val cameraLat = "camera_lat"
    const val cameraLng = "camera_lng"
    const val limitSpeed = "limit_speed"

}
