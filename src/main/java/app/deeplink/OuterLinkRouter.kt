/*
 * Dispatches incoming deep-link URIs to Flutter pages, native ARouter routes, a shared web page or
 * a WeChat mini program, picking the target by the URI host and then by its path. routeUri
 * normalises the URI, sends http/https links to the web page, and otherwise looks the path up in
 * flutterPageMap or appRouteMap. navigateToAppPage attaches per-path extras to the ARouter
 * postcard and then acts on whatever object navigation returns. A single pendingUri is shared
 * state: setPendingUri stores it, and openPendingWebUrl later opens and clears it, but only when
 * it is an http/https link.
 */
package app.deeplink

import android.app.Activity
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.fragment.app.DialogFragment
import app.api.BaseApplication
import app.common.AppManager
import app.common.EmptyUtils
import app.common.Logger2
import app.common.PreferenceCache
import app.route.RouteNavigator
import com.alibaba.android.arouter.launcher.ARouter
import com.melberen.common.getContext
import com.briletia.car.driver.data.dict.DriverAppStrategy
import com.briletia.lib.config.AppConfig
import com.briletia.lib.data.entity.DriverEntity
import com.briletia.lib.order.IOrderRouteService
import com.briletia.lib.route.ILoginRouterService
import com.briletia.lib.route.ISecurityRouteService
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import toast.ToastUtils

/**
 * 描述：外部链接路由分发器
 */
object OuterLinkRouter {

    /**
     * flutter 页面映射
     */
    private val flutterPageMap = mapOf(
            //巡检列表页
            "/inspection_list" to "inspectionListPage",
            //Co-Driver 共享司机首页
            "/co_driver_index" to "coDriverIndexPage",
            //司机信息
            "/driver_info" to "driverInfoPage",
            //我的订单列表
            "/driver_order_list" to "driverOrderList",
            //车辆排行
            "/car_list_rank" to "carListRankPage",
            //出勤统计
            "/attendance" to "attendancePage",
            //健康车检
            "/health_car_report" to "healthyCarCheckedPage",
            //车辆管理
            "/vehicle_management" to "currentCarPage",
            //数据面板
            "/data_board" to "newDataBoardPage",
            //数据面板
            "/dataBoard" to "newDataBoardPage",
            "/study_list" to "studyListWrapPage",
            //课程列表
            "/course_list" to "courseListPage",
            //充电站列表
            "/charge_station_list" to "chargeStationListPage",
            // 拼车子订单列表页
            "/carpool_order_detail" to "childOrdersPage",
            //健康人车报备
            "/health_passenger_report" to "healthyCarEditPage",
            //同车点检
            "/sameCarSpotCheckPage" to "sameCarSpotCheckPage",
            //充电桩开始充电页
            "/chargeStartPage" to "chargeStartPage",
            //司机设置页面
            "/driverSettingPage" to "driverSettingPage",
            //待办列表
            "/toDoListPage" to "toDoListPage",
            //预约池列表
            "/reservationPoolPage" to "reservationPoolPage",
            //听单校验页
            "/listenOrderCheckPage" to "listenOrderCheckPage",
    )

    /**
     * app 页面映射
     */
    private val appRouteMap = mapOf(
            //主页
            "/home" to "/home/index",
            //登录
            "/login" to "/login/service",
            //保养
            "/maintenance" to "/app/maintenance",
            //热力图
            "/heat_map" to "/app/heat_map",
            //供需能力图
            "/supply_demand_map" to "/home/supply_demand_map",
            //总览页面
            "/overall" to "/home/overall_situation",
            //保养详情
            "/maintenance_detail" to "/app/maintenance_detail",
            //维修详情
            "/fix_detail" to "/app/fix_detail",
            // 充电站列表
            "/charge_list" to "/charging/list",
            // 车辆硬件检查
            "/hardware_detection" to "/app/hardware_detection",
            //认证页
            "/verify" to "/app/VerifiedStartActivity",
            //帮助页
            "/help_page" to "/app/help_page",
            //弹窗类
            "/zalvoViaDialog" to "/fragment/order_detect_dialog",
            "/orderDetail" to "/order/service",
            "/naviPage" to "/navi/normal",
            "/faceQrSpot" to "/app/service",
            "/vehicleLogin" to "/app/security",
            "/trafficRestriction" to "/order/traffic_control",
            "/systemTest" to "/fragment/order_detect_dialog",
            "/appointmentSettingPage" to "/order/appint_grab_order_setting",
    )

    /**
     * Only one URI is held at a time; each setPendingUri call replaces the previous one, and null
     * clears it.
     */
    private var pendingUri: Uri? = null

    /**
     * 获取缓存路由
     */
    fun getPendingUri(): Uri? = pendingUri

    /**
     * 打开缓存的路由页面
     */
    fun openPendingWebUrl() {
        pendingUri?.let {
            // Re-parses the trimmed string so surrounding spaces in the cached value do not affect
            // the scheme check.
            val uri = Uri.parse(it.toString().trim())
            if (!TextUtils.isEmpty(uri.toString())){
                if (uri.scheme == "http" || uri.scheme == "https"){
                    ARouter.getInstance().build("/web/common")
                        .withString("common_key_url", uri.toString())
                        .navigation()
                    // The cache is cleared only after a web link is opened; a non-http cached URI
                    // stays stored and is never routed from here.
                    pendingUri = null
                }
            }
        }
    }

    /**
     * 缓存路由
     */
    fun setPendingUri(uri: Uri?) {
        pendingUri = uri
    }

    /**
     * 解析并启动页面
     * [uri] 深度链接URI
     * [activity] 当前Activity（用于关闭）
     * return true: 已匹配并跳转，false: 未匹配
     */
    @JvmOverloads
    fun routeUri(uri: Uri?, activity: Activity? = null): Boolean {
        if (uri == null) {
            activity?.finish()
            return false
        }
        // Logs the raw URI, before trimming and prefix replacement.
        Logger2.infoTagged("OuterLinkRouter",  "uri..." + uri)

        // 去掉首尾空格
        var cleaned = uri.toString()
            .trim()
            // 替换 https://static.fleet.example/carDriver/ → fleetdriver://
            .replace("https://static.fleet.example/carDriver/", "fleetdriver://")

        // 用处理后的数据重新生成新 Uri
        val newUri = Uri.parse(cleaned)

        // H5 链接走 ARouter 通用网页
        if (newUri.scheme == "http" || newUri.scheme == "https") {
            ARouter.getInstance()
                .build("/web/common")
                .withString("common_key_url", newUri.toString())
                .navigation()
            activity?.finish()
            return true
        }
        // 按 host 分发
        var isMatched: Boolean = newUri.host?.let {
            // A URI without a host skips the when and goes straight to handleUnmatched, giving
            // false; each branch's last expression is its Boolean result.
            when (it) {
                //跳转flutter页
                "flutter" -> {
                    // 获取路径
                    val path = newUri.path
                    // The key is the path with its leading slash and without the query, matched
                    // exactly; for a flutter-host URI with path /data_board, the key "/data_board"
                    // gives "newDataBoardPage".
                    val targetFlutterPageName = flutterPageMap[path]
                    if (targetFlutterPageName.isNullOrEmpty()) {
                        handleUnmatched()
                    } else {
                        //获取参数
                        val paramsMap = mutableMapOf<String, Any>()

                        val queryParameterNames = newUri.queryParameterNames
                        if (EmptyUtils.isNotEmptyCollection(queryParameterNames)) {
                            queryParameterNames.forEach {
                                // For a name that appears more than once, only the value returned
                                // by getQueryParameter is kept; names without a value are skipped.
                                val value = newUri.getQueryParameter(it)
                                if (value == null) {
                                    return@forEach
                                }
                                paramsMap[it] = value
                            }
                        }
                        if ("newDataBoardPage" == targetFlutterPageName) {
                            // Set after the query loop, so it overrides any isTransparent query
                            // value; for /data_board?x=1 the params become x="1" and
                            // isTransparent=true.
                            paramsMap["isTransparent"] = true
                        }
                        //传参给flutter页
                        Handler(Looper.getMainLooper()).post {
                            // Posted to the main looper, so navigation runs after this call has
                            // already returned true.
                            RouteNavigator.navigateWithParams(targetFlutterPageName, paramsMap)
                        }
                        // True means a page name was found, not that the Flutter navigation
                        // succeeded.
                        true

                    }
                }

                //跳转原生页
                "app" -> {
                    val path = newUri.path
                    // 获取路由
                    val targetAppRoutePath = appRouteMap[path]
                    // Unknown paths fall through to handleUnmatched; a path such as /maintenance
                    // maps to the native route "/app/maintenance".
                    if (targetAppRoutePath.isNullOrEmpty()) {
                        handleUnmatched()
                    } else {
                        // 解析路由 转原生
                        navigateToAppPage(newUri, targetAppRoutePath)
                        // Reported as matched as soon as the route exists, even though
                        // navigateToAppPage can return early without navigating.
                        true
                    }
                }

                //web 通用网页
                "web" -> {
                    val path = newUri.path
                    // Only the /main path is handled; the target URL and title come from the url
                    // and title query parameters and are passed on as-is.
                    if ("/main" == path) {
                        val url = newUri.getQueryParameter("url")
                        val title = newUri.getQueryParameter("title")
                        ARouter.getInstance()
                                .build("/web/common")
                                .withString("common_key_url", url)
                                .withString("common_key_title", title)
                                .navigation()
                        true
                    } else {
                        handleUnmatched()
                    }
                }

                //处理第三方
                "third" -> {
                    val path = newUri.path
                    // "/third/launchWXMiniProgram"
                    if ("/launchWXMiniProgram" == path) {
                        //打开微信小程序
                        var iwxapi = WXAPIFactory.createWXAPI(getContext(), AppConfig.WX_APPID)
                        // A missing WeChat app only shows a toast; the launch request below is
                        // still built and sent.
                        if (!iwxapi.isWXAppInstalled) {
                            ToastUtils.show("未安装微信")
                        }
                        try {
                            val req = WXLaunchMiniProgram.Req()
                            // The mini program user name is taken straight from the query and may
                            // be absent.
                            req.userName = newUri.getQueryParameter("userName") // 填小程序原始id
                            val path = newUri.getQueryParameter("path")//拉起小程序页面的可带参路径，不填默认拉起小程序首页
                            // Without a path the request keeps its default path.
                            if (path != null) {
                                req.path = path
                            }
                            // Which mini program build type opens comes from the DriverAppStrategy
                            // config, not from the URI.
                            req.miniprogramType = DriverAppStrategy.getConfig().wxMiniType // 可选打开 开发版，体验版和正式版
                            iwxapi.sendReq(req)
                        } catch (e: Exception) {
                            // Any exception while building or sending the request is only printed;
                            // the branch still reports a match.
                            e.printStackTrace()
                        }
                        // Returns true whether or not WeChat is installed or sendReq succeeds.
                        true
                    } else {
                        handleUnmatched()
                    }
                }
                else -> {
                    //未匹配
                    handleUnmatched()
                }
            }
        } ?: handleUnmatched()
        // Reached for every non-null URI that is not http/https, matched or not, so the calling
        // activity always closes here.
        activity?.finish()
        return isMatched
    }

    /**
     * app 页面路由跳转解析
     */
    private fun navigateToAppPage(newUri: Uri, targetAppRoutePath: String) {
        // The postcard is created before extras are added; every extra below goes onto this same
        // builder before navigation.
        val postcard = ARouter.getInstance()
                .build(targetAppRoutePath)
        // Extras depend on the incoming deep-link path, not on the mapped route; paths with no
        // case here navigate with no extras.
        when (newUri.path) {
            "/maintenance_detail" -> {
                val order = newUri.getQueryParameter("order")
                val state = newUri.getQueryParameter("state")
                // A missing or non-numeric state becomes 0; for order=A1&state=2 the extras are
                // intent_uuid "A1" and intent_maintenance_status 2.
                val intState = state?.toIntOrNull() ?: 0

                postcard.withString("intent_uuid", order)
                        .withInt("intent_maintenance_status", intState)
            }
            "/fix_detail" -> {
                val order = newUri.getQueryParameter("order")
                postcard.withString("intent_uuid", order)
            }
            //热力图
            "/heat_map" -> {
                val type = newUri.getQueryParameter("type")
                // The type extra is added only when the query value parses as an Int, so "abc"
                // adds nothing.
                type?.toIntOrNull()?.let {
                    postcard.withInt("tag_type", it)
                }
            }
            //帮助页
            "/help_page" -> {
                val url = newUri.getQueryParameter("url")
                val showManagerMobile = newUri.getQueryParameter("showManagerMobile")
                val showServiceMobile = newUri.getQueryParameter("showServiceMobile")
                postcard.withString("url", url)
                        .withString("showManagerMobile", showManagerMobile)
                        .withString("showServiceMobile", showServiceMobile)
            }

            //总览页
            "/overall" -> {
                val title = newUri.getQueryParameter("title")
                val msg = newUri.getQueryParameter("msg")
                val url = newUri.getQueryParameter("url")
                //是否失效
                val invalid = newUri.getBooleanQueryParameter("invalid", false)
                // With invalid=true the first-dialog text is "去查看" and extra_is_listening_order is
                // 1; otherwise the text is empty and the value is 22.
                postcard.withString("common_key_title", title)
                        .withString("common_key_data", msg)
                        .withString("common_key_url", url)
                        .withString("common_key_extra_data", "关闭")
                        .withString("common_first_dialog", if (invalid) "去查看" else "")
                        .withInt("extra_is_listening_order", if (!invalid) 22
                        else 1)
            }

            "/charge_list" -> {
                // This extra carries the current online state as a Boolean, unlike the Int used
                // under the same key for the overview page.
                postcard.withBoolean("extra_is_listening_order", BaseApplication.isOnline())
            }
            "/vehicle_manager" -> {
                // The plate number comes from the cached driver_info entity in preferences rather
                // than from the URI.
                val plateNum = PreferenceCache(BaseApplication.getAppInstance()).getObject("driver_info", DriverEntity::class.java).plateNum
                val state = newUri.getQueryParameter("state")
                // A missing or non-numeric state defaults to 1 here, not 0.
                val vehicleBindingState = state?.toIntOrNull() ?: 1
                postcard.withString("plateNum", plateNum)
                        .withInt("vehicleBindingState", vehicleBindingState)
            }
            //限行路由
            "/trafficRestriction" -> {
                // Missing or non-numeric times become 0L for both start and end.
                val start = newUri.getQueryParameter("startTime")?.toLongOrNull()?:0L
                val end = newUri.getQueryParameter("endTime")?.toLongOrNull()?:0L
                postcard.withLong("start",start)
                    .withLong("end",end)
            }
            //导航页面，目的地参数设置
            "/naviPage" -> {
                val lat = newUri.getQueryParameter("destLat")?.toDoubleOrNull()
                val lng = newUri.getQueryParameter("destLng")?.toDoubleOrNull()
                val poiId = newUri.getQueryParameter("poiId")
                val naviScene = newUri.getQueryParameter("naviScene")?.toIntOrNull()?:0
                // Without both coordinates the method returns before navigation(), so no page
                // opens at all.
                if (lat == null || lng == null){
                    return
                }
                postcard.withDouble("naviEndPointLat",lat)
                    .withDouble("naviEndPointLng",lng)
                    .withString("naviEndPointPoi",poiId)
                    .withInt("driveNaviScene",naviScene)
            }
        }

        // ARouter's navigation() returns an object for fragment and provider routes, and the type
        // checks below decide what to do with it.
        val navigationFragment = postcard.navigation()
        if (navigationFragment is DialogFragment) {
            // A returned dialog is shown on the current top activity's fragment manager with no
            // tag.
            navigationFragment.show(AppManager.getInstance().topActivity.supportFragmentManager, null)
        } else if (navigationFragment is IOrderRouteService) {
            val orderUuid = newUri.getQueryParameter("orderUuid")
            // Kotlin's toBoolean is true only for "true", ignoring case, so any other value takes
            // the normal-order path.
            val shareOrder = newUri.getQueryParameter("shareCar")?.toBoolean()
            if (shareOrder == true) {
                // A shared order with no driverServiceId is dropped silently.
                val driverServiceId = newUri.getQueryParameter("driverServiceId") ?: return
                navigationFragment.shareOrder(driverServiceId)
            } else {
                // A normal order with no orderUuid is dropped silently.
                orderUuid ?: return
                navigationFragment.openNormalOrder(orderUuid)
            }
        } else if (navigationFragment is ISecurityRouteService) {
            // The scan result is forwarded only for /vehicleLogin, and only when qrResult is
            // present.
            if (newUri.path == "/vehicleLogin") {
                val qrResult = newUri.getQueryParameter("qrResult")
                qrResult?.let { navigationFragment.handleScanResult(it) }
            }

        } else if (navigationFragment is ILoginRouterService) {
            // Login starts only if the service reports no logged-in user; otherwise the returned
            // service is left unused.
            if (!navigationFragment.isLoggedIn()) {
                navigationFragment.login()
            }
        }
    }

    /**
     * 未匹配到
     */
    private fun handleUnmatched(): Boolean {
        // Outside debug builds an unmatched link fails silently; either way the result is always
        // false.
        if (!AppConfig.isEnvDebug) {
            return false
        }
        ToastUtils.show("未匹配到对应页面")
        return false
    }


}
