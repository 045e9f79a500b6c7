/*
 * Maps each surcharge fareType code to its display fee name; the codes are not contiguous, so look
 * items up by fareType rather than declaration order.
 */
package com.briletia.lib.data.entity

enum class SurChargeItem(val fareType: Int, val feeName: String) {

    HighwayBridgeFee(1, "高速路桥费"),
    ParkingFee(3, "停车费"),
    OtherFee(4, "其他费用"),
    ReliefFee(5, "优惠减免"),
    AdditionalFee(7, "附加费"),
    RemoteDispatchFee(8, "远程调度费"),
    PassengerRaiseFee(13, "乘客自主调价"),
    FestivalFee(9, "节日服务费"),
    CrossCityFee(10, "跨城费"),
    WaitTimeoutFee(11, "超时等待费"),
    ReplenishFee(12, "T3补助")
}
