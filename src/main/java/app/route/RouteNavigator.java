/*
 * Routes a page path plus an optional parameter map either to a web page opened through ARouter or
 * to DialogSender.open, with navigate as the parameterless form of navigateWithParams. Three
 * charge-related paths are turned into a query string appended to a URL from ApiUrls and sent to
 * the /web/common route. The order-check path gets default parameters injected, and every other
 * path is handed to DialogSender unchanged. The nested classes only hold string constants used as
 * path, method and event keys; navigateWithParams compares the path against four PagePaths values.
 */
package app.route;

import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;

import api.ApiUrls;
import app.api.BaseApplication;
import app.dialog.DialogSender;

import java.util.HashMap;
import java.util.Map;

public class RouteNavigator {

    /**
     * 页面导航
     *
     * @param path 页面路径
     */
    public static void navigate(String path) {
        // Passes null params, so the charge branches fall back to their null defaults and the
        // order-check branch builds a fresh map.
        navigateWithParams(path, null);
    }

    /**
     * 携带参数的页面导航
     *
     * @param path   页面路径
     * @param params 参数
     */
    public static void navigateWithParams(String path, Map<String, Object> params) {
        // Each comparison calls equals on the constant, so a null path matches no special branch
        // and reaches DialogSender.open.
        if (PagePaths.CHARGE_STATION_LIST_PAGE.equals(path)) {
            // 充电站列表
            Object viewScene = params != null ? params.get("view_scene") : "";
            // With no params the scene is an empty string; with params lacking the key, get
            // returns null and concatenation writes the text null, as in viewScene=null.
            // Parameters are appended straight after the returned base URL with no separator or
            // encoding added here.
            ARouter.getInstance()
                    .build("/web/common")
                    .withString("common_key_url",
                            ApiUrls.chargePageUrl() + "viewScene=" + viewScene)
                    .navigation();
        }  else if (PagePaths.CHARGE_STATION_DETAIL_PAGE.equals(path)) {
            // 充电站详情界面
            Object viewScene = null, stationId = null, operatorId = null;
            // Each of the three values stays null when params is null or lacks the key, and then
            // appears as the literal text null in the query.
            if (params != null) {
                viewScene = params.get("view_scene");
                stationId = params.get("stationID");
                operatorId = params.get("operatorId");
            }
            // Example: stationID=12 and operatorId=7 with no view_scene give the base followed by
            // stationId=12&operatorId=7&viewScene=null; the map key stationID differs in case from
            // the query name stationId.
            ARouter.getInstance()
                    .build("/web/common")
                    .withString("common_key_url",
                            ApiUrls.chargeStationDetailUrl() + "stationId=" + stationId + "&operatorId=" + operatorId + "&viewScene=" + viewScene)
                    .navigation();
        } else if (PagePaths.CHARGE_START_PAGE.equals(path)) {
            // 充电扫码启动充电
            Object scanUrl = params != null ? params.get("scanUrlStr") : null;
            // The value comes from scanUrlStr and is sent under that same query name.
            ARouter.getInstance()
                    .build("/web/common")
                    .withString("common_key_url",
                            ApiUrls.chargePageUrl() + "scanUrlStr=" + Uri.encode(String.valueOf(scanUrl)))
                    .navigation();
        } else if (PagePaths.LISTEN_ORDER_CHECK_PAGE.equals(path)) {
            // A null map is replaced by a new HashMap; a non-null map from the caller is filled in
            // place, so the caller sees the added keys afterwards.
            if (params == null) { //仅对听单自检做参数注入
                params = new HashMap<>();
            }
            // Defaults are added only when the key is absent, so a caller's isWork, even a null
            // value stored under it, is kept; otherwise the current BaseApplication.isOnline()
            // result is used.
            if (!params.containsKey("isWork")){
                params.put("isWork", BaseApplication.isOnline());
            }
            // isTransparent defaults to true unless the caller supplied it.
            if (!params.containsKey("isTransparent")){
                params.put("isTransparent", true);
            }
            // The order-check path still ends at DialogSender.open, now with the injected entries.
            DialogSender.open(path, params);
        } else {
            // All remaining paths, including null, pass through with params exactly as given,
            // possibly null.
            DialogSender.open(path, params);
        }
    }

    /**
     * 通用页面路径定义
     */
    public static class CommonPages {
        /**
         * Values are matched as exact strings, so casing and separators matter: IM is upper case
         * and maintenance_detail uses an underscore unlike its neighbours.
         */
        public static final String WEB = "web";
        public static final String IM = "IM";
        public static final String DEBUG_TOOL_PAGE = "DebugToolPage";
        public static final String AUTH_PAGE = "AuthPage";
        public static final String MESSAGE_CENTER = "messageCenter";
        public static final String RESERVATION_DETAIL = "reservationDetail";
        public static final String NIGHT_SERVICE_CARD = "nightServiceCard";
        public static final String MAINTENANCE_DETAIL = "maintenance_detail";
        public static final String MAINTENANCE = "maintenance";
        public static final String HOME_PAGE = "homePage";
        public static final String OPEN_PAGE_URL = "openPageURL";

        public static final String PREVIEW_IMAGE = "previewImage";

        public static final String PREVIEW_VIDEO = "previewVideo";

        //订单详情
        public static final String ORDER_DETAIL = "orderDetail";
    }

    /**
     * Values are exact, case-sensitive keys; a few differ from a plain camel-case reading of their
     * names, such as getDriverOnLineStatus and scanQRCode.
     */
    public static class BridgeMethods {
        public static final String REQUEST_FOR_DRIVER_BASIC_INFO = "requestForDriverBasicInfo";
        public static final String REQUEST_FOR_DRIVER_BASIC_INFO_FROM_LOCAL = "requestForDriverBasicInfoFromLocal";

        // 打开电话拨打
        public static final String OPEN_CALL_PHONE="openCallPhone";

        public static final String SA_TRACK_FOR_FLUTTER="saTrackForFlutter";

        public static final String GET_FILE_URL = "getFileUrl";
        public static final String PLAY_AUDIO = "playAudio";

        public static final String GET_CURRENT_LOCATION = "getCurrentLocation";
        public static final String GET_CURRENT_LOCATION_ONLY_LAT_LON = "getCurrentLocationOnlyLatLon";
        public static final String TRY_GET_CURRENT_LOCATION_ONLY_LAT_LON = "tryGetCurrentLocationOnlyLatLon";

        public static final String OPEN_MAP_NAVIGATOR = "openMapNavigator";
        public static final String OPEN_NATIVE_SERVICE_MAP = "openNativeServiceMap";
        public static final String CLOSE_FLUTTER_PAGE = "closeFlutterPage";

        public static final String PAY = "pay";
        public static final String LOG="log";

        public static final String REQUEST_FOR_APOLLO_INFO = "requestForApolloInfo";
        public static final String SCAN_QR_CODE = "scanQRCode";
        public static final String CLEAR_DRIVER_DATA_BEFORE_LOGIN = "clearDriverDataBeforeLogin";
        public static final String DRIVER_LOGIN_SUCCESS = "driverLoginSuccess";
        public static final String OPEN_FACE_COMPARE = "openFaceCompare";
        public static final String OPEN_HOME_PAGE = "openHomePage";
        public static final String CANCEL_ORDER_FOR_PICKUP = "cancelOrderForPickup";
        public static final String AUTH_WECHAT = "authWechat";
        public static final String OPEN_URL_ROUTER = "openUrlRouter";
        public static final String OPEN_URL = "openUrl";
        //选择地址
        public static final String CHOOSE_HOME_ADDRESS = "chooseHomeAddress";
        //选择途经点地址
        public static final String CHOOSE_BYWAY_ADDRESS = "chooseBywayAddress";
        public static final String FLOAT_BUTTON_PERMISSION = "floatButtonPermission";
        public static final String SET_FLOAT_BUTTON = "setFloatButton";
        public static final String GET_DRIVER_ONLINE_STATUS = "getDriverOnLineStatus";
        @Deprecated
        public static final String NET_WORK = "netWork";
        public static final String GET_RECORDER_WITH_WHOLE_STATUS = "getRecorderWithWholeStatus";
        @Deprecated
        public static final String REQUEST_NETWORK = "requestNetwork";
        public static final String OPEN_WORK_ON_VERIFY = "openWorkOnVerify";
        public static final String PRELOAD_REQUEST_NETWORK = "preloadRequestNetwork";//预加载
        public static final String WANT_WORK_ON = "wantWorkOn";
        public static final String UPLOAD_FILE = "uploadFile";
        public static final String WANT_WORK_ON_NO_VERIFY = "wantWorkOnNoVerify";
        @Deprecated
        public static final String UPLOAD_VIDEO = "uploadVideo";
        public static final String FACE_DETECT_RESULT = "faceDetectResult";
        @Deprecated
        public static final String UPLOAD_IMAGE = "uploadImage";
        public static final String CHECK_WEB_SOCKET = "checkWebSocket";
        public static final String UPLOAD_CUSTOM_IMAGE = "uploadCustomImage";
        public static final String EXECUTE_OFFLINE = "executeOffline";
        public static final String GET_VIDEO_THUMAIL_IMAGE = "getVideoThumailImage";
        public static final String GET_PER_ORDER_IM_UNREAD_MSG_NUM = "getPerOrderIMUnreadMsgNum";
        public static final String CHECK_ORDER_REASSIGN = "checkOrderReassign";

        public static final String HAS_PERMISSION="hasPermission";
        public static final String OPEN_VIRTUAL_PHONE_PAGE="openVirtualPhonePage";
        public static final String REQUEST_PERMISSION="requestPermission";
        public static final String UPDATE_IM_MSG_INFO="updateIMMsgInfo"; //更新IM消息信息
        public static final String CHECK_TAXI_DRIVER_STATUS = "checkTaxiDriverStatus" ;//查询出租车司机状态

        public static final String GET_DRIVER_STATUS="getDriverStatus";
        public static final String UPDATE_DRIVER_STATUS="updateDriverStatus";
        public static final String GET_APP_STRATEGY="getAppStrategy";
        public static final String GET_APP_CONFIG="getAppConfig";
        public static final String SET_PUSH_SWITCH="setPushSwitch";
        public static final String UPDATE_APP="updateApp";
        public static final String CLEAR_CACHE="clearCache";
        public static final String LOGOUT="logout";
        public static final String LOGOUT_UNIVERSAL="logoutUniversal";

        public static final String GET_SHARED_DATA="getSharedData";
        public static final String SET_SHARED_DATA="setSharedData";
        public static final String GET_WEB_HOST="getWebHost";
        // 分享
        public static final String SHARE="share";
    }

    /**
     * These values are what navigateWithParams compares against; only LISTEN_ORDER_CHECK_PAGE,
     * CHARGE_STATION_DETAIL_PAGE, CHARGE_STATION_LIST_PAGE and CHARGE_START_PAGE get their own
     * handling there, and every other value goes straight to DialogSender.open.
     */
    public static class PagePaths {
        /**
         * This path's branch injects isWork and isTransparent before opening, so adding parameters
         * for it means checking those defaults in navigateWithParams.
         */
        public static final String LISTEN_ORDER_CHECK_PAGE = "listenOrderCheckPage";
        public static final String DRIVER_SETTING_PAGE = "driverSettingPage";
        public static final String INSPECTION_LIST_PAGE="inspectionListPage";
        public static final String CO_DRIVER_INDEX_PAGE="coDriverIndexPage";
        public static final String DRIVER_INFO_PAGE="driverInfoPage";

        public static final String DRIVER_ORDER_LIST="driverOrderList";
        public static final String ATTENDANCE_PAGE="attendancePage";
        public static final String CAR_LIST_RANK_PAGE="carListRankPage";
        public static final String MINE_PAGE="minePage";
        public static final String NEW_DATA_BOARD_PAGE="newDataBoardPage";
        public static final String CURRENT_CAR_PAGE="currentCarPage";

        // 车检相关
        public static final String HEALTHY_CAR_CHECKED_PAGE = "healthyCarCheckedPage"; // 已车检详情页
        public static final String HEALTHY_CAR_EDIT_PAGE = "healthyCarEditPage"; // 车检填写页

        // 引导业务相关
        public static final String GUIDANCE_BEGIN_PAGE = "guidanceBeginPage"; // 引导业务入口

        // 充电相关
        public static final String CHARGE_STATION_DETAIL_PAGE = "chargeStationDetailPage"; // 充电站详情页
        /**
         * Routed to a web page whose query carries only viewScene, taken from the view_scene map
         * key.
         */
        public static final String CHARGE_STATION_LIST_PAGE = "chargeStationListPage"; // 充电站列表页

        public static final String STUDY_LIST_WRAP_PAGE = "studyListWrapPage";
        public static final String COURSE_LIST_PAGE = "courseListPage";

        public static final String MODIFY_PHONE_PAGE = "modifyPhonePage";
        public static final String RESERVATION_POOL_PAGE = "reservationPoolPage";

        public static final String CHILD_ORDERS_PAGE = "childOrdersPage";
        public static final String CANCEL_ACCOUNT_PAGE = "cancelAccountPage";//注销账户
        public static final String CANCEL_ACCOUNT_RESULT_PAGE = "cancelAccountResultPage";//注销结果页面
        public static final String SAME_CAR_SPOT_CHECK_PAGE = "sameCarSpotCheckPage"; // 同车抽检

        /**
         * Unlike CHARGE_START_PAGE, this path has no branch in navigateWithParams and is opened
         * through DialogSender.open.
         */
        public static final String CHARGE_STATION_CODE_PAGE = "chargeStationCodePage";// 扫描充电

        /**
         * Routed to a web page with the scanUrlStr map value passed through Uri.encode, so
         * characters such as & or = in the scanned text do not split the query.
         */
        public static final String CHARGE_START_PAGE = "chargeStartPage"; // 充电扫码启动充电
    // 道路上报相关
        public static final String ROAD_REPORT_PAGE = "roadReportPage"; // 道路上报

        // 司机订单设置相关
        public static final String ORDER_SETTING_PAGE = "orderSettingPage"; // 司机订单设置
        public static final String LOGIN_HAD_PROBLEM = "loginHadProblem";
        public static final String LOGIN_PHONE_PAGE = "loginPhonePage"; // 登录页面
        public static final String FACE_DETECT_PAGE = "faceDetectPage"; // 人脸识别页面
        public static final String TODO_LIST_PAGE = "toDoListPage";// todo列表
    }

    /**
     * Plain string constants; the value, not the constant name, is what any comparison sees, so a
     * field can be renamed without changing behaviour, while editing the text changes the key.
     */
    public static class OrderEvents {
        public static final String OPEN_OR_CLOSE_GO_HOME_ORDER = "openOrCloseGoHomeOrder";
        public static final String ORDER_SETTING_INFO_REFRESH = "orderSettingInfoRefresh";
        public static final String REFRESH_HEAD_IMAGE = "refreshHeadImage";
        public static final String RESERVATION_ORDER_COUNT = "reservationOrderCount";
        public static final String HOME_TIPS_REFRESH = "homeTipsRefresh";
        public static final String STUDY_WRAP_LIST_POP = "studyWrapListPop";
    }

    public static class PassengerEvents {
        public static final String PASSENGER_HEALTHY = "passengerHealthy";//乘客安心码
        /**
         * REQUEST_ORDER_LIST carries the text requestForOrderList, not the camel-case form of its
         * own name.
         */
        public static final String REQUEST_ORDER_LIST = "requestForOrderList";
    }
}
