/*
 * Connects the shared Flutter engine to the native Android app in both directions.
 * setupFlutterEngine creates the engine with this object as its EngineDelegate, then binds a JSON
 * message channel. Each channel message is parsed into a FlutterEventMessage and routed by method
 * name in dispatchFlutterMessage, which answers through the channel's Reply, either at once or
 * later from a callback object. As delegate, the engine also calls dispatchCall to open Flutter
 * pages in a host activity and dispatchEvent to open native pages by name through ARouter. The
 * config helpers chain fetchCommonConfig, saveCommonConfig or replyConfigError, and
 * replyCommonConfig, so each fetch outcome ends in one reply.
 */
package com.briletia.driver.flutter.starter

import app.api.BaseApplication
import app.common.Logger2
import app.common.NumberUtils
import app.common.PhoneUtils
import app.common.ResUtils
import app.deeplink.OuterLinkRouter
import app.scan.ScanManager
import app.tracking.EventTracker
import analytics.FlutterEngineHolder
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.melvono.fusion.container.FusionPageBuilder
import com.melberen.common.appContext
import com.melberen.common.utils.AppManager
import com.melberen.common.utils.logFormatted
import com.t3.socket.T3SocketClient
import com.briletia.car.driver.data.dict.DriverAppStrategy
import com.briletia.car.driver.data.dict.RemoteConfigBean
import com.briletia.car.driver.mapbiz.T3LocationManager
import com.briletia.driver.flutter.FlutterActivity
import com.briletia.driver.flutter.R
import com.briletia.driver.flutter.TransparentFlutterActivity
import com.briletia.driver.map.bean.T3LatLng
import com.briletia.lib.config.AppConfig
import com.briletia.lib.data.PopUpPromptEntity
import com.briletia.lib.data.entity.DriverCommonConfigEntity
import com.briletia.lib.data.entity.FaceDetectResultEntity
import com.briletia.lib.data.entity.PreOrderEntity
import com.briletia.lib.data.user.UserRepository
import com.briletia.lib.event.FlutterEventMessage
import com.briletia.lib.event.UserEvent
import com.briletia.lib.network.NetCallback
import com.briletia.lib.order.IOrderRouteService
import com.briletia.lib.provider.UserInfoDataSource
import com.briletia.lib.route.IAppRouteService
import com.briletia.lib.route.IAudioRouteService
import com.briletia.lib.route.IWorkOnOffRouteService
import com.briletia.lib.route.TIMRouteService
import com.briletia.lib.utils.gson.GsonUtils
import com.briletia.lib.utils.permission.PermissionType
import com.briletia.t3_tracking_report.TrackingReporter2
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.JSONMessageCodec
import java.util.HashMap
import java.util.concurrent.Executor
import permission.PermissionHelper
import org.greenrobot.eventbus.EventBus
import app.config4.EngineDelegate
import app.config4.FlutterEngineManager
import initializer.FlutterBaseInitializer
import threads.ThreadPools
import observer.ServiceLocator
import api.ApiUrls
import flutter.network.AppNetworkConfig
import flutter.network.FlutterNetworkBridge

/**
 * 初始化Flutter引擎，并注册预加载消息通道
 */
class FlutterInitializer : FlutterBaseInitializer(), EngineDelegate {
    /**
     * Set from appContext() in setupFlutterEngine and null before that call.
     */
    private var context: Context? = null
    /**
     * Both flags are constants, so the base initializer always sees this initializer as enabled
     * and as non-debug.
     */
    override fun isEnabled() = true
    override fun isDebug(): Boolean = false

    /**
     * Returns the ThreadPools.MAIN executor as the callback executor the delegate contract asks
     * for.
     */
    override fun getCallbackExecutor(): Executor {
        return ThreadPools.MAIN
    }

    /**
     * Opens the Flutter page `name` with `arguments`. A missing or non-Boolean "isTransparent"
     * counts as false, so {"isTransparent": true} selects TransparentFlutterActivity and anything
     * else selects FlutterActivity. The intent starts from the top activity when one exists;
     * otherwise it starts from the application context.
     */
    override fun dispatchCall(name: String, arguments: Map<String, Any>?) {
        val isTransparent = arguments?.get("isTransparent") as? Boolean ?: false
        val activity = AppManager.getTopActivity()
        val clazz = if (isTransparent) TransparentFlutterActivity::class.java else FlutterActivity::class.java
        if (activity != null) {
            val intent = FusionPageBuilder.buildIntent(activity, clazz, name, arguments, isTransparent)
            activity.startActivity(intent)
        } else { //常规
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK on
            // Android, which is why only this branch adds it.
            val intent = FusionPageBuilder.buildIntent(BaseApplication.getBaseApp(), clazz, name, arguments, isTransparent)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            BaseApplication.getBaseApp().startActivity(intent)
        }

    }

    /**
     * Routes a named native event to a page or service. Names not listed here match no branch and
     * do nothing. Each branch reads its own keys from `arguments`.
     */
    override fun dispatchEvent(name: String, arguments: Map<String, Any>?) {
        when (name) {
            //消息中心入口页面
            "messageCenter" -> {
                logFormatted(TAG, "进入消息")
                // The tracking event is recorded before navigation, so it is counted even if the
                // route then fails.
                EventTracker.trackEvent("B_109900800000003")
                ARouter.getInstance()
                    .build("/message/msg_center")
                    .navigation()
            }
            "previewImage" -> {
                val url = arguments?.get("imageUrl") as String
                ARouter.getInstance()
                    .build("/app/preview_image")
                    .withString("url", url)
                    .navigation()
            }
            "previewVideo" -> {
                val url = arguments?.get("videoUrl") as String
                ARouter.getInstance()
                    .build("/app/preview_video")
                    .withString("intent_url", url)
                    .navigation()
            }
            "openPageURL" -> {
                // The nullable cast lets a missing "url" skip routing. Any exception from parsing
                // or routing is caught and dropped, so it does not reach the engine's call path.
                val pageUrl = arguments?.get("url") as String?
                if (!pageUrl.isNullOrEmpty()) {
                    try {
                        OuterLinkRouter.routeUri(Uri.parse(pageUrl))
                    } catch (e: Exception) {
                    }
                }
            }
            //主页
            "homePage" -> {
                ARouter.getInstance()
                    .build("/home/index")
                    .navigation()
            }
            "nightServiceCard" -> {
                // With no arguments nothing opens. With arguments, each missing field falls back
                // to an empty string, and a missing "type" falls back to 0.
                arguments ?: return

                val url = arguments["url"] as String?
                val title = arguments["title"] as String?
                val msg = arguments["msg"] as String?
                val type = arguments["type"] as Int?

                ARouter.getInstance()
                    .build("/home/overall_situation")
                    .withString("common_key_title", title ?: "")
                    .withString("common_key_data", msg ?: "")
                    .withString("common_key_url", url ?: "")
                    .withString("common_key_extra_data", ResUtils.getString(R.string.close))
                    .withString("common_first_dialog", ResUtils.getString(R.string.str_check_it_out))
                    .withInt("extra_is_listening_order", type ?: 0)
                    .navigation()
            }
            "IM" -> {
                val orderUuid = arguments!!["orderUuid"] as String
                val userId = arguments["passengerUuid"] as String
                // The conversation is flagged as a pre-order only when orderTypeVal is exactly 2.
                // A missing or non-Int value gives null and so false. The conversation type is
                // fixed at 1 and sending is always enabled.
                val orderTypeVal = (arguments["orderTypeVal"] as? Int)
                ARouter.getInstance()
                    .build("/message/conversation")
                    .withString("message_conversation_extra_key_tim_user_id", userId)
                    .withString("message_conversation_extra_key_orderuuid", orderUuid)
                    .withBoolean("message_conversation_extra_key_is_enable_send_msg", true)
                    .withInt(
                        "message_conversation_extra_key_conversation_type",
                        1
                    )
                    .withBoolean(
                        "message_conversation_extra_key_is_pre_order",
                        orderTypeVal != null && orderTypeVal == 2
                    )
                    .navigation()

            }
            "web" -> {
                val url = arguments!!["url"] as String
                // The title is optional and is passed on as null when absent or not a String.
                val title = (arguments["title"] as? String?)
                ARouter.getInstance()
                    .build("/web/common")
                    .withString("common_key_url", url)
                    .withString("common_key_title", title).navigation()
            }
            "maintenance" -> {
                ARouter.getInstance()
                    .build("/app/maintenance")
                    .navigation()
            }
            "maintenance_detail" -> {
                // Returns silently without arguments. Otherwise it picks the first match in this
                // order: a non-empty orderId opens the maintenance detail with status 0; else a
                // non-empty orderNum opens the fix detail; else the maintenance list opens. For
                // example, {"orderId": "", "orderNum": "A1"} opens the fix detail with intent_uuid
                // "A1".
                arguments ?: return
                val orderId = arguments["orderId"] as String?
                val orderNum = arguments["orderNum"] as String?
                if (!orderId.isNullOrEmpty()) {
                    ARouter.getInstance()
                        .build("/app/maintenance_detail")
                        .withString("intent_uuid", orderId)
                        .withInt("intent_maintenance_status", 0)
                        .navigation()
                } else if (!orderNum.isNullOrEmpty()) {
                    ARouter.getInstance()
                        .build("/app/fix_detail")
                        .withString("intent_uuid", orderNum)
                        .navigation()
                } else {
                    ARouter.getInstance()
                        .build("/app/maintenance")
                        .navigation()
                }

            }
            "orderDetail" -> {
                val orderUuid = arguments!!["orderUuid"] as String
                val driverServiceId = arguments["driverServiceId"] as String
                // A missing "shareCar" compares as null == true, which is false. Both ids are read
                // before the branch. Shared rides open by driverServiceId through shareOrder, and
                // all others open by orderUuid through openNormalOrder.
                val isShareCar = arguments["shareCar"] as Boolean? == true
                if (isShareCar) {
                    (ARouter.getInstance()
                        .build("/order/service")
                        .navigation() as IOrderRouteService).shareOrder(driverServiceId)
                } else {
                    (ARouter.getInstance()
                        .build("/order/service")
                        .navigation() as IOrderRouteService).openNormalOrder(orderUuid)
                }
            }
            "reservationDetail" -> {

                // The raw map goes through JSON text so that Gson applies PreOrderEntity's own
                // field mapping. When the conversion yields null, the arguments are logged instead
                // of navigating.
                val infoMap = arguments?.get("infoMap") as Map<*, *>
                val mapToJson = GsonUtils.mapToJson(infoMap)
                val fromJson5 =
                    GsonUtils.fromJson(mapToJson, PreOrderEntity::class.java)
                fromJson5?.let {
                    ARouter.getInstance()
                        .build("/order/pre_order_map")
                        .withParcelable("pre_order_data", it)
                        .navigation()
                } ?: Logger2.errorTagged(TAG, "PreOrderEntity is null arg:$arguments")

            }
            "AuthPage" -> {
                ARouter.getInstance()
                    .build("/app/VerifiedStartActivity")
                    .navigation()
            }

            "DebugToolPage" -> {
                ARouter.getInstance()
                    .build("/debug/debug_tool")
                    .navigation()

            }
        }
    }


    /**
     * Stores the app context, creates the shared engine with this object as its delegate, then
     * wires tracking, the app's network settings (t3_flu_network) and the preload channel onto it.
     */
    override fun setupFlutterEngine() {
        // Order matters: the engine manager must be initialised before `engine` is read below.
        context = appContext()
        FlutterEngineManager.init(BaseApplication.getBaseApp(), this)
        // If no engine exists after init, tracking, the network bridge and the preload channel are
        // all skipped. The completion log still runs.
        FlutterEngineManager.engine?.let {
            FlutterEngineHolder.bindEngine(it)
            // Tracking reports to the monitor base URL, and debug mode follows the environment's
            // debug flag rather than isDebug().
            TrackingReporter2.initWithDebug(
                engine = it,
                context = BaseApplication.getBaseApp(),
                baseUrl = ApiUrls.getMonitorBaseUrl(),
                enableDebug = AppConfig.isEnvDebug
            )
            FlutterNetworkBridge.initialize(it, AppNetworkConfig, AppNetworkConfig)
        }
        // The channel name and JSONMessageCodec must match the Dart side. The codec decodes the
        // message into a JSON value, and toString turns it back into JSON text for
        // dispatchFlutterMessage to parse.
        FlutterEngineManager.engine?.dartExecutor?.binaryMessenger?.let {
            BasicMessageChannel(it, "driverMethodChannelForPreload", JSONMessageCodec.INSTANCE)
                .setMessageHandler { message, reply ->
                    dispatchFlutterMessage(
                        message.toString(),
                        reply
                    )
                }
        }

        Logger2.infoTagged(TAG, "Flutter初始化完成")
    }

    /**
     * Replies with the entity serialised by Gson as a JSON string, not as a map, or with null when
     * there is no entity.
     */
    fun replyCommonConfig(reply: BasicMessageChannel.Reply<Any?>, entity: DriverCommonConfigEntity?) {
        if (entity == null) {
            reply.reply(null)
        } else {
            reply.reply(GsonUtils.toJson(entity))
        }
    }

    /**
     * Requests the driver common config with the request id "[" + hashCode() + "]", for example
     * "[12345]". A success callback counts only when the entity is non-null and the code is 200.
     * Any other success is forwarded to onError, so every failure replies null through
     * replyConfigError.
     */
    fun fetchCommonConfig(reply: BasicMessageChannel.Reply<Any?>) {
        BaseApplication.getBaseApp().appComponent.repository.getCommonDriverConfig("[" + hashCode() + "]",
            object : NetCallback<DriverCommonConfigEntity?>() {
                override fun onSuccess(
                    requestId: String,
                    code: Int,
                    entity: DriverCommonConfigEntity?,
                    message: String
                ) {
                    if (entity != null && code == 200) {
                        saveCommonConfig(reply, entity)
                    } else {
                        onError(requestId, code, message)
                    }
                }

                override fun onError(requestId: String, code: Int, message: String?) {
                    replyConfigError(reply)
                }
            })
    }

    fun replyConfigError(reply: BasicMessageChannel.Reply<Any?>) {
        replyCommonConfig(reply, null)
    }

    /**
     * When the config carries a medal with a name, a popup entity built from the medal fields is
     * posted on the default EventBus as UserEvent code 7008. The entity is then stored in the
     * repository and returned to Flutter. Storing happens before the reply, so a later cached read
     * sees the same entity.
     */
    fun saveCommonConfig(reply: BasicMessageChannel.Reply<Any?>, entity: DriverCommonConfigEntity?) {
        if (entity?.medalInfo != null && entity.medalInfo?.medalName != null) {
            val promptEntity = PopUpPromptEntity()
            val medalInfo = entity.medalInfo
            promptEntity.mainIconName = medalInfo?.medalName
            promptEntity.showDialogBg = medalInfo?.medalShowBg
            promptEntity.showBtnName = medalInfo?.medalShowBtnName
            promptEntity.showBtnBg = medalInfo?.medalShowBtnBg
            promptEntity.iconUrl = medalInfo?.medalImage
            promptEntity.linkUrl = medalInfo?.medalIndexLinkUrl
            EventBus.getDefault().post(UserEvent(7008, promptEntity))
        }
        BaseApplication.getBaseApp().appComponent.repository.setDriverCommonConfigInfo(entity)
        replyCommonConfig(reply, entity)
    }

    /**
     * Replies null at once when "passengerUuid" is missing or empty, or when no TIMRouteService
     * can be resolved. Otherwise the reply is deferred to PerOrderIMUnreadMsgNumCallback, which
     * receives the service and the passenger id after checkLoginStatus.
     */
    fun fetchUnreadMsgNum(map: HashMap<String, Any?>?, reply: BasicMessageChannel.Reply<Any?>) {
        val passengerUuid = map?.get("passengerUuid") as? String
        if (passengerUuid.isNullOrEmpty()) {
            reply.reply(null)
            return
        }
        val tis = ARouter.getInstance().navigation(TIMRouteService::class.java)
        if (tis == null) {
            reply.reply(null)
            return
        }
        tis.checkLoginStatus(PerOrderIMUnreadMsgNumCallback(reply, tis, passengerUuid))
    }

    /**
     * Lazy, so appComponent is first read on first use and not when this object is constructed.
     */
    private val userRepository: UserRepository by lazy {
        BaseApplication.getBaseApp().appComponent.userRepository
    }

    /**
     * Parses the raw channel text with fastjson and switches on methodName. Most branches read
     * their input from eventMessage.data, a JSON string that is decoded again with
     * GsonUtils.jsonToMap. Branches either reply directly or hand `reply` to a callback object
     * that replies later.
     */
    fun dispatchFlutterMessage(data: String, reply: BasicMessageChannel.Reply<Any?>) {
        val eventMessage = JSON.parseObject(data, FlutterEventMessage::class.java)
        when (eventMessage.methodName) {
            //获取当前环境
            "getAppConfig" -> {
                // Flutter receives a map with two keys: "environment" and the app-scoped
                // "deviceId".
                val map = HashMap<String, Any?>()
                map["environment"] = AppConfig.ENVIRONMENT_E
                map["deviceId"] = PhoneUtils.getAppId(BaseApplication.getAppInstance())
                reply.reply(map)
            }
            //获取Web域名
            "getWebHost" -> {
                reply.reply(ApiUrls.getWebHost())
            }
            //预加载flutter数据
            "preloadRequestNetwork" -> {
                // Builds the request URL from host and gateway. The host aliases "gis" and
                // "passenger" map to their base URLs, and any other host is used verbatim. The
                // gateway defaults to "/driver-app-api".
                val map = GsonUtils.jsonToMap(eventMessage.data)
                //数据异常参数没处理
                val h5Url = map?.get("url") as? String ?: ""
                val url = h5Url
                val gateway = map?.get("gateway") as? String ?: "/driver-app-api"
                val params = map?.get("params") as? Map<String, Any?>?
                val header = map?.get("headers") as? Map<String, Any?>?
                var host = map?.get("host") as? String ?: ""
                if ("gis" == host) {
                    host = ApiUrls.getGisBaseUrl()
                } else if ("passenger" == host) {
                    host = ApiUrls.getPassengerBaseUrl()
                }
                // "codes" is passed on as an IntArray, or as null when absent.
                val codes = map!!["codes"] as ArrayList<Int>?
                var completeUrl = if (host.endsWith("/") && gateway.startsWith("/")) {
                    host.replace(Regex("[/]$"), "") + gateway
                } else {
                    host + gateway
                }
                requestNetwork(completeUrl, url, params, header, codes?.toIntArray(), reply)
            }
            //执行下线
            "executeOffline" -> {
                (ARouter.getInstance()
                    .navigation(IWorkOnOffRouteService::class.java))?.refreshWorkState()
            }
            //从本地获取司机基本信息
            "requestForDriverBasicInfoFromLocal" -> {
                // Reads only the current cached LiveData value, with no reload. The reply is null
                // when no data source is registered or no value has arrived yet.
                val source =
                    ServiceLocator.getDataSource("userInfo") as UserInfoDataSource?
                val liveData = source?.driverLiveData
                val value = liveData?.value
                if (value == null) {
                    reply.reply(null)
                    return
                }
                val map = HashMap<String, Any?>()
                map["name"] = value.name
                map["sex"] = value.sex
                map["mobile"] = value.mobile
                map["plateNum"] = value.plateNum
                map["driverNo"] = value.driverNo
                map["face"] = value.face
                map["headImageUrl"] = value.headImageUrl
                map["driverAuthState"] = value.driverAuthState
                map["uuid"] = value.uuid
                map["cityCode"] = value.cityCode
                map["city"] = value.city
                map["vin"] = value.vin
                // The Flutter key "carGaoDeEnergyType" carries the carEnergyType field, so the key
                // and the field name differ on purpose for the Dart side.
                map["carGaoDeEnergyType"] = value.carEnergyType
                map["driverType"] = value.driverType
                map["dcpDriverUrl"] = value.dcpDriverUrl
                map["agentName"] = value.agentName
                map["headImageUrl"] = value.headImageUrl
                map["idCard"] = value.idCard
                reply.reply(map)
            }
            //全程录音状态
            "getRecorderWithWholeStatus" -> {
                val map = HashMap<String, Any>()
                // "isOpen" reports the audio service's isAudioPlaying value.
                map["isOpen"] = ARouter.getInstance()
                    .navigation(IAudioRouteService::class.java).isAudioPlaying
                reply.reply(map)
            }
            //外链打开
            "openUrlRouter" -> {
                val map = GsonUtils.jsonToMap(eventMessage.data)
                // Only a String "link" is routed. Any other type, or a missing link, does nothing.
                val link = map?.get("link")
                if (link is String) {
                    OuterLinkRouter.routeUri(Uri.parse(link))
                }
            }
            //埋点
            "saTrackForFlutter" -> {
                //数据异常 参数没处理
                val map = GsonUtils.jsonToMap(eventMessage.data)
                // Three paths, each replying null. With no map, nothing is tracked. With no
                // properties, only the bare event is tracked. With properties, each pair is added
                // and the last returned tracker is reported.
                if (map == null) {
                    reply.reply(null)
                    return
                }
                val eventId = map["event"] as? String
                val params = map["properties"] as? Map<*, *>?
                if (params == null) {
                    if (eventId != null) {
                        EventTracker.trackEvent(eventId)
                    }
                    reply.reply(null)
                    return
                }
                //数据异常没处理
                var event: EventTracker? = null
                // Each addProperty call returns a tracker and only the last one is kept. An empty
                // properties map leaves `event` null, so {"event": "E", "properties": {}} falls
                // back to trackEvent("E").
                params.forEach {
                    event = EventTracker.addProperty(eventId, it.key as String, it.value)
                }
                event?.let {
                    it.report()
                } ?: run {
                    if (eventId != null) {
                        EventTracker.trackEvent(eventId)
                    }
                }
                reply.reply(null)
            }
            //扫码
            "scanQRCode" -> {
                // The reply is deferred to ScanQRCodeCallback when the scan flow finishes.
                ScanManager.beginScanFlow(true, ScanQRCodeCallback(reply), null)
            }
            //获取位置信息
            "getCurrentLocation" -> {
                // The permission request needs a live FragmentActivity. If the top activity is
                // missing, of another type, finishing or destroyed, the reply is null.
                val top = AppManager.getTopActivity()
                if (top !is FragmentActivity || top.isFinishing || top.isDestroyed) {
                    reply.reply(null)
                    return
                }
                PermissionHelper.newRequest(top)
                    .request(PermissionType.LOCATION, CurrentLocationCallback(reply))
            }
            //获取当前所处位置的经纬度
            "tryGetCurrentLocationOnlyLatLon" -> {
                // This call never prompts for permission. Without location permission it replies
                // null, and otherwise LocationFastCallback replies with the result.
                if (!PermissionHelper.isPermissionGranted(PermissionType.LOCATION)) {
                    reply.reply(null)
                    return
                }
                T3LocationManager.requestLocation(LocationFastCallback(reply))
            }
            //查询权限
            "hasPermission" -> {
                val map = GsonUtils.jsonToMap(eventMessage.data)
                val permissionType = map?.get("permissionType")
                // Only "LOCATION" and "AUDIO" are recognised, and each replies with a Boolean for
                // whether that permission is granted.
                if (permissionType is String) {
                    if ("LOCATION" == permissionType) {
                        reply.reply(PermissionHelper.isPermissionGranted(PermissionType.LOCATION))
                    } else if ("AUDIO" == permissionType) {
                        reply.reply(PermissionHelper.isPermissionGranted(PermissionType.AUDIO))
                    }
                }
            }
            //请求对应权限
            "requestPermission" -> {
                val top = AppManager.getTopActivity()
                // Returns without a reply or a prompt when the top activity is not a
                // FragmentActivity.
                if (top !is FragmentActivity) {
                    return
                }
                val map = GsonUtils.jsonToMap(eventMessage.data)
                val permissionType = map?.get("permissionType")
                // Each permission type has its own callback, which carries the reply to send once
                // the user answers.
                if (permissionType is String) {
                    if ("LOCATION" == permissionType) {
                        PermissionHelper.newRequest(top)
                            .request(PermissionType.LOCATION, LocationPermissionCallback(reply))
                    } else if ("AUDIO" == permissionType) {
                        PermissionHelper.newRequest(top)
                            .request(PermissionType.AUDIO, AudioPermissionCallback(reply))
                    }
                }
            }
            //上报人脸识别结果
            "faceDetectResult" -> {
                //数据异常 参数没处理
                val map = GsonUtils.jsonToMap(eventMessage.data)
                if (map != null) {
                    // Values are turned into text with toString, so a numeric result arrives as
                    // its string form.
                    val intentType = map["intentType"]?.toString()
                    val result = map["result"]?.toString()
                    val imageInfo = map["image"]?.toString()
                    ARouter.getInstance().navigation(IAppRouteService::class.java)
                        .onFaceDetectResult(
                            FaceDetectResultEntity(
                                intentType,
                                result,
                                imageInfo
                            )
                        )
                }

                // Runs whether or not the map was present: a set face agreement flag is always
                // cleared after a face result message.
                if (userRepository.getFaceAgreementStatus()) {
                    userRepository.saveFaceAgreementStatus(false)
                }
            }

            //获取司机基本信息
            "requestForDriverBasicInfo" -> {
                val map = GsonUtils.jsonToMap(eventMessage.data)
                val isGetFromLocal = map!!["isGetFromLocal"] as Boolean
                val source =
                    ServiceLocator.getDataSource("userInfo") as UserInfoDataSource?
                if (source == null) {
                    reply.reply(null)
                    return
                }
                // pendingReload is set to the inverse of isGetFromLocal, so false requests a
                // reload. observeForever must be called on the main thread, as LiveData asserts.
                // DriverBasicInfoCallback receives the source along with the reply.
                source.pendingReload = !isGetFromLocal
                source.driverLiveData.observeForever(DriverBasicInfoCallback(source, reply))
            }
            //获取司机在线状态
            "getDriverOnLineStatus" -> {
                val map = HashMap<String, Any?>()
                // The current online status value is sent under "onLineStatus".
                map["onLineStatus"] = BaseApplication.getOnlineStatus().status
                reply.reply(map)
            }
            "getAppStrategy" -> {
                val map = HashMap<String, Any?>()
                // Copies every declared field of RemoteConfigBean, read from
                // DriverAppStrategy.getConfig() by reflection, into the reply map under the
                // field's own name. Null values are left out. A field that fails to read is
                // printed and skipped, and the loop continues.
                val declaredFields = RemoteConfigBean::class.java.declaredFields
                for (field in declaredFields) {
                    try { // 设置可访问私有变量
                        field.isAccessible = true
                        val value = field[DriverAppStrategy.getConfig()]
                        if (value != null) {
                            map[field.name] = value
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                reply.reply(map)
            }
            //请求上城信息 true 不请求
            "requestForApolloInfo" -> {
                val map = GsonUtils.jsonToMap(eventMessage.data)
                // Only a Boolean true returns the stored config, which may itself be null.
                // Anything else fetches remotely, so the string "true" or a missing key both
                // trigger fetchCommonConfig.
                val isGetFromLocal = map?.get("isGetFromLocal")
                isGetFromLocal?.let {
                    if (it as? Boolean == true) {
                        replyCommonConfig(
                            reply,
                            BaseApplication.getBaseApp().appComponent.repository.driverCommonConfigInfo
                        )
                        return
                    }
                }
                fetchCommonConfig(reply)
            }
            //请求上班api
            "wantWorkOn" -> {
                // The work-on result reaches Flutter through WantWorkOnCallback, and
                // WantWorkOnNoVerifyCallback serves the variant below that skips the face check.
                ARouter.getInstance()
                    .navigation(IWorkOnOffRouteService::class.java).driverWorkOn(
                    WantWorkOnCallback(reply)
                )
            }
            // 上班跳过人脸
            "wantWorkOnNoVerify" -> {
                ARouter.getInstance()
                    .navigation(IWorkOnOffRouteService::class.java).driverWorkOnNoVerify(
                    WantWorkOnNoVerifyCallback(reply)
                )
            }
            // 未读消息数
            "getPerOrderIMUnreadMsgNum" -> {
                // The decoded data map is passed through unchanged, and fetchUnreadMsgNum does its
                // own key check.
                fetchUnreadMsgNum(GsonUtils.jsonToMap(eventMessage.data), reply)
            }
            //导航
            "openMapNavigator" -> {
                val map = GsonUtils.jsonToMap(eventMessage.data)
                if (map == null) {
                    Logger2.errorTagged(TAG, "MAP_NAVIGATOR data is null")
                    return
                }
                // A missing key becomes -1.0 and is then rejected by the sign check. That check
                // stops navigation for any negative value, whether it is a default or a received
                // coordinate.
                val desLat = if (map.containsKey("desLat")) {
                    NumberUtils.parseDouble(map["desLat"].toString())
                } else {
                    -1.0
                }
                val desLng = if (map.containsKey("desLng")) {
                    NumberUtils.parseDouble(map["desLng"].toString())
                } else {
                    -1.0
                }
                if (desLat < 0 || desLng < 0) {
                    Logger2.errorTagged(TAG, "MAP_NAVIGATOR data is illegal")
                    return
                }
                ARouter.getInstance()
                    .build("/navi/normal")
                    .withParcelable("naviEndPoint", T3LatLng(desLat, desLng))
                    .navigation()
            }
            //日志
            "log" -> {
                // The raw data string is logged under TAG, and the reply is always null.
                logFormatted(TAG, eventMessage.data)
                reply.reply(null)
            }
            //socket状态
            "checkWebSocket" -> {
                // Flutter receives the socket's connection state as a Boolean under "result".
                reply.reply(mapOf("result" to T3SocketClient.isConnected()))
            }
            //收银台支付：支付成功回 true，取消或失败回 false
            "pay" -> {
                // Missing fields default to "" for orderId and money and to 0 for bizType. bizType
                // accepts any Number, so 3.0 becomes 3. The top activity is passed as null when it
                // is not a FragmentActivity.
                val map = GsonUtils.jsonToMap(eventMessage.data)
                ARouter.getInstance().navigation(IAppRouteService::class.java).showPayDialog(
                    AppManager.getTopActivity() as? FragmentActivity,
                    map?.get("orderId")?.toString() ?: "",
                    map?.get("money")?.toString() ?: "",
                    (map?.get("bizType") as? Number)?.toInt() ?: 0,
                    map?.get("title") as? String,
                    { reply.reply(true) },
                    { reply.reply(false) }
                )
            }
        }
    }

    /**
     * The final URL is fullUrl + url joined with no separator handling. The flow id is this
     * object's hashCode, so every preload request from this initializer carries the same id. The
     * reply is deferred to PreloadCallback.
     */
    private fun requestNetwork(
        fullUrl: String,
        url: String,
        params: Map<String, Any?>?,
        header: Map<String, Any?>?,
        codes: IntArray?,
        reply: BasicMessageChannel.Reply<Any?>
    ) {
        val flowId = hashCode().toString()
        userRepository.flutterLoadNetWork(
            fullUrl + url,
            params,
            header,
            flowId,
            codes,
            PreloadCallback(reply)
        )
    }

    companion object {
        const val TAG = "FlutterInitializer"
    }
}
