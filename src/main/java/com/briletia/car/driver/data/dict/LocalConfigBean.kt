/*
 * Holds the app's locally configurable settings, each with a built-in default: polling intervals,
 * distance and time thresholds, and the face-recognition SDK settings.
 */
package com.briletia.car.driver.data.dict

/**
 * Every field has a default, so calling the constructor with no arguments gives a complete config,
 * and named arguments or copy() can override single fields. The faceConfig value is kept as an
 * unparsed JSON string, so nothing in this class checks it. ttsPlayPollInterval is a Long, while
 * every other numeric field is an Int.
 */
data class LocalConfigBean(
    var orderDetailRoundSeconds: Int = 30,//订单详情轮询间隔,默认30s
    var faceConfig: String = "{\"minIllum\":30,\"maxIllum\":240,\"leftEyeOcclusion\":0.95,\"rightEyeOcclusion\":0.95,\"noseOcclusion\":0.95,\"mouseOcclusion\":0.95,\"leftContourOcclusion\":0.95,\"rightContourOcclusion\":0.95,\"chinOcclusion\":0.95,\"pitch\":30,\"yaw\":30,\"roll\":30,\"blur\":0.8,\"minFaceSize\":200,\"notFaceValue\":0.6,\"timeDefect\":15000,\"countDefect\":50}",//人脸识别sdk配置
    var passengerLocSource: Int = 0,//乘客位置来源
    var sctxPollIntervalSec: Int = 20,//上下文业务
    var sctxThresholdDistanceM: Int = 3000,//上下文业务
    var sctxDataValidIntervalSec: Int = 30,//上下文业务
    var sctxThresholdPassengerDistance: Int = 1000,
    var naviLocReportTimeout: Int = 45,//导航位置超时上报时间
    var cacheTrackLimit: Int = 30,//缓存轨迹归还系统的条数
    var anXinNaviArriveDestRange: Int = 100,//安鑫导航时，到达目的地的判定距离
    var earlyArrivalEventThreshold: Int = 300,//见面前提前点击到达，提示时间戳间隔
    var earlyArrivalTimeThreshold: Int = 60,//见面前提前到达，允许的时间差阈值
    var fenceQueueRoundSeconds: Int = 300,//未派单排班类型-电子围栏轮询间隔
    var chargeStationDataRequestTimerInterval: Int = 10,//定时刷新电走充-数据的间隔时间
    var heatMapDataRequestTimerInterval: Int = 5,//热力图-请求数据间隔
    var dnsTtlCache: Int = -1,//dns缓存时间(s)
    var irresponsibleCountDown: Int = 10,//放心车-弹窗倒计时(s)
    var ttsPlayPollInterval: Long = 3,//tts播报轮询时间,默认3s
    var heatMapRecommendSpotAttachDistance: Int = 50,//热力图-曾点推荐归属停靠点距离阈值(m)
    var reverseCheckOrigin: Boolean = false,
    var reverseCheckDest: Boolean = false,
)
