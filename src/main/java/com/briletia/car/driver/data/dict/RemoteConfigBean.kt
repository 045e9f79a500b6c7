/*
 * Holds one flat set of settings that covers polling and upload intervals, order-grab timing, map,
 * navigation and location engine choices, audio recording thresholds, speed alerts and various
 * feature flags. Each value is a public mutable property with a default, so an instance is usable
 * as soon as it is built, and any field can be overwritten later. There is no logic here. Code
 * that reads these values has to know each field's unit and meaning, because the type does not
 * enforce them. Some names end in RoundSeconds, while others, such as locUploadIntervalPickup at
 * 10000, carry much larger numbers.
 */
package com.briletia.car.driver.data.dict

/**
 * Every constructor parameter has a default, so Kotlin also gives the class a no-argument JVM
 * constructor, and callers can pass only the fields they want to change. As a data class, it gets
 * equals, hashCode, toString and copy generated over all these properties. Because every property
 * is a var, changing one after the instance is stored in a hash-based set or map changes its hash.
 * crossRiskConfig and crossDetectConfig are not structured fields. They hold raw JSON object text,
 * so callers must parse it themselves. Both include speed, distance and interval, and
 * crossRiskConfig also has laneCount and linkMinLength.
 */
data class RemoteConfigBean(
    var liveAction: String="", // 人脸活体检测唤醒跳转的APP
    var offLineRequestTimerInterval: Int=300, // 离席轮训间隔
    var realFareRoundSeconds: Int=25, // 价格计算轮训间隔
    var serviceCheckRoundSeconds: Int=60, //服务端地址切换间隔
    var grabCheckRoundSeconds: Int=3, // 抢单结果轮询间隔
    var grabCheckCounts: Int=5, // 抢单结果轮询次数
    var appointmentCountdown: Int=10, // 不可抢单时长
    var grabOrderCountdown: Int=10, // 可抢单时长
    var enableOfflineTrackReport: Boolean=false, // 是否开启离线轨迹上报
    var offlineTrackReportDuration: String="", // 离线轨迹上报时间段
    var offlineLocationRoundSeconds: Int=10, // 离线轨迹利用sdk获取位置的轮询间隔
    var offlineUploadRoundSeconds: Int=10, // 离线轨迹批量上报的轮询间隔
    var collectionCarLocationRoundSeconds: Int=1, // 接驾司机位置采集间隔
    var uploadCarLocationRoundSeconds: Int=3, // 接驾司机位置上传间隔
    var cruiseCollCarLocationRoundSeconds: Int=1, // 巡游司机位置
    var cruiseUploadCarLocationRoundSeconds: Int=1, // 巡游司机位置上传
    var routeCacheTrackUploadRound: Int=60, //接送轨迹上传间隔
    var cruiseCacheTrackUploadRound: Int=120, //巡游上传上传间隔
    var offlineCacheTrackUploadRound: Int=0,//离车位置上传间隔
    var faceLiveIsLimitCount: Boolean=false,
    var faceLiveUploadSrcImage: Boolean=true,
    var enableAntiVa2: Boolean=true,
    var crossRiskConfig: String="""{"speed":50,"distance":60,"laneCount":4,"linkMinLength":200,"interval":300}""", //接驾过程高速被罚
    var crossDetectConfig: String="""{"speed":50,"distance":60,"interval":120}""", //接驾过程非高速被罚
    var locationEngine: Int=2,   //默认定位引擎
    var naviEngine: Int=2,       //默认导航引擎
    var mapEngine: Int=2,         //默认地图引擎
    var mapServiceEngine: Int=2,     //默认地图服务引擎
    var enableGISEngine: Boolean=false,    //启用Gis引擎
    var txUseSharedMap: Boolean=false,    //腾讯地图-业务包内区分进程
    var enableLocDetect: Boolean=true,    //是否启用司机定位欺骗检测
    var constLocationPermissionTimeout: Int=5,    //没有定位权限提示
    var enableWebCache: Boolean=false,    //开启h5离线包功能
    var audioMonitorSkipDriTypes: String="",     //那些司机类型的司机侦听敏感词不受N天内限制前端无感
    var audioWholeCourseDB: Int=55,       //全程录音分贝值，默认55db
    var audioMaxDuration: Int=56,         //最大录音时长
    var enableFlutterVAD: Boolean=false,       //开启前端录音检测
    var vadSliceSize: Int=64,             //音频检测切片大小静音无时间则为动态调节）
    var vadCheckTimeoutSeconds: Int=10000,    //录音vad检测异常的超时时间
    var closeAudioVad: Boolean=false,         //是否致关闭VAD静音检测
    var sensitiveWordRecordDB: Int=60,   //录音敏感词检测录音分贝
    var locUploadIntervalPickup: Int=10000,    //接驾途中位置上报间隔
    var locUploadIntervalTrans: Int=20000,     //送驾途中位置上报间隔(敏感词录音开关)
    var ordersOutOfDistance: Int=300,          //订单聚合距离
    var etaDoubleCheckThreshold: Int=500,      //ETA灰度二重验证的差流打开阈值(送驾)
    var etaDoubleCheckTimeout: Int=1500,       //ETA灰度二重验证的网络超时设定 （送驾）
    var etaDoubleCheckGreyStrategy: Int=1,     //ETA灰度二重验证的灰度开放百分比（送驾）
    var enableOnekeyLogin: Boolean=true,     //是否开启一键登录
    var isGrayScreen: Boolean=false,          // 全局灰屏
    var isolateSocketProcess: Boolean=false,   //是否独立socket进程
    var faceCheckDownGrade: Boolean=false,    //司机人脸海报是否开启降级
    var dnsEnable: Boolean=true,              //域名解析识别ip段为异常地址
    var wxMiniType: Int=0,                        //0为正常版本 1为开发版本 2为测试版本 3为尝鲜版本
    var isNeedAuthOnGetUserInfo: Boolean=true,    //大小程：是否需要授权getUserInfo（false-QQ小程序无需授权，可直接获取用户信息）
    var overSpeedScale: Float=1.1f,     //超速偏移阈值
    var overSpeedNoticeInterval: Int=300, //超速提醒间隔(秒)
    var limitSpeedRoadAlert: Boolean=false, //是否开启限速超速判断
    var minLimitSpeedRoad: Int=60,            //导航-接驾过程|空车-是否满足可跟踪的最低高速限速
    var noLimitSpeedRoadAlert: Boolean=false, //是否开启限速提醒：默认关
    var highwayDefLimitSpeed: Int=140,        //高速车辆行驶最大速度(默认开启轨迹追踪后策略要不低于此)
    var normalWayDefLimitSpeed: Int=80,       //普通道路车辆行驶最大速度(默认开启轨迹追踪后策略要不低于此)
    var enableCacheReportWhenArrival2: Boolean=true,    //默认开启
    var trackingReport: Boolean=true,             //是否开启车辆全程轨迹跟踪
    var crashGuardEnable: Boolean=false,
    var crashGuardConfigs: String="",  //crash防护
    var appointGrabRemindTime: Int=20,   //预约单抢单提醒时间
    var localTTSEngine: Int=2,         //本地语音合成引擎
    var passengerSupportImageMsgBuild: Int=1000,  //版本控制乘客图片消息
    var quitApp: Boolean=true,                    //是否退出app
    var useFlutterLogin: Boolean=true,
    var showSaasDialog: Boolean=false,
    var inspectionVideoSize:Int=200
)
