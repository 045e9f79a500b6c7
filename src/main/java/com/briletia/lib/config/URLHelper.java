/*
 * Holds the server endpoint paths the client uses, each as a public static final String set from a
 * literal, so every value is a compile-time constant that javac copies into each class that reads
 * it. Editing a value here only reaches those callers once they are recompiled too. The class has
 * no state and no methods, and no constant refers to another. Most paths are relative with no
 * leading slash, a few start with '/', and three end with '/' so that an identifier can be added
 * after them.
 */
package com.briletia.lib.config;

/**
 * 接口路径管理类
 */
public class URLHelper {

    /**
     * Blank lines only group the entries for the reader and mean nothing to Java. Because no
     * constant is built from another, entries can be moved or reordered without changing any
     * value.
     */
    public static final String ADD_DRIVER_REPORT = "api/driver/v2/report/addDriverReport";
    public static final String GET_DRIVER_PRIVILEGE_ORDER_DETAIL = "api/driver/v1/route/getDriverPrivilegeOrderDetail";
    /**
     * Shares the api/driver/v2/report/ prefix with the two entries around it, but each path is
     * written out in full. Changing the prefix of one leaves the others as they are.
     */
    public static final String SEC_INFO_REPORT = "api/driver/v2/report/addDefaultDriverReport";
    public static final String QUERY_DRIVERR_EPORTTYPELIST = "api/driver/v2/report/queryDriverReportTypeList";
    public static final String SIGN_DRIVER_ORDER_READ = "api/driver/v1/route/signDriverOrderRead";
    /**
     * This path goes two segments below route/, under route/health/, unlike the flat route/
     * entries just above it.
     */
    public static final String POST_PASSANGER_HEALTHY_INFO = "api/driver/v1/route/health/uploadHealthInfo";

    /**
     * The version segment differs between neighbours here (v4 for basic info, v1 for the
     * order-event notice). Each string is kept exactly as written, and no shared version prefix is
     * applied to it.
     */
    public static final String PATH_GET_BASIC_INFO = "api/driver/v4/basic/info";
    public static final String PATH_REPORT_ORDER_INFO = "api/driver/v1/orderEvent/notice";
    public static final String AI_ORDER_YAW_REPORT = "api/driver/v1/report/sheer";
    /**
     * This path and the safe-event path below have no vN segment at all, unlike most api/driver
     * entries.
     */
    public static final String ONE_KEY_ALARM = "api/driver/one/key/alarm";
    public static final String REPORT_SAFE_EVENT = "api/driver/safe/event";
    public static final String SECURITY_ALERT_CALLBACK = "api/driver/v1/safeFatigue/back";
    public static final String REPORT_SAFE_CROSS = "api/driver/road/governance/event";
    public static final String LAUNCH_AD = "api/driver/ad/open/screen";
    public static final String STATISTIC_INDEX = "api/driver/v1/statistic/indexStatistics";
    public static final String PATH_EDIT_ORDER_SETTING_EXTRA = "api/driver/edit/extraInfo";
    public static final String PATH_ORDER_SETTING_PER_CHECK = "api/driver/preCheck";

    /**
     * The first segment is sp/ rather than api/. Joined to the same base as the rest, it therefore
     * lands under a different path root.
     */
    public static final String USE_REWARD = "sp/api/growth/reward/useReward";
    public static final String REMOTE_DISTANCE_PUSH = "api/driver/remote/distance/push";

    /**
     * The login, refresh and logout paths in this group are all v4. PATH_LOGIN_OUT_UNIVERSAL
     * (newLogout) and PATH_LOGIN_OUT (logout, further down) are separate constants with different
     * values.
     */
    public static final String PATH_LOGIN_BY_CODE = "api/driver/v4/login/newlogin";
    public static final String GET_COMPONENT_DATA = "api/driver/v1/page/part/data/homePart";
    public static final String REFRESH_TOKEN = "api/driver/v4/refreshToken";
    public static final String PATH_LOGIN_OUT_UNIVERSAL = "api/driver/v4/login/newLogout";

    public static final String GET_DRAW_MARQUEE = "api/driver/app/v1/drawMarquee/getDrawMarquee";
    /**
     * The upload entries here start at file/ with no api/ segment, and they differ only in their
     * last two segments (image/private, media/upload/private, upload/private).
     */
    public static final String PATH_UPLOAD_DRIVER_PICS = "file/upload/image/private";
    public static final String PATH_UPLOAD_MEDIA_PRIVATE = "file/media/upload/private";
    public static final String PATH_UPLOAD_PRIVATE = "file/upload/private";
    /**
     * Ends with '/', so a caller that joins a key by string concatenation gets file/get/imageUrl/
     * followed by the key. Without the slash, the key would merge into the imageUrl segment.
     */
    public static final String GET_VIEW_MEDIA = "file/get/imageUrl/";
    /**
     * Like GET_VIEW_MEDIA, this path ends with '/'. A file name joined by concatenation becomes
     * the last path segment.
     */
    public static final String PATH_DOWNLOAD_FILE = "file/download/";

    public static final String PATH_GET_ACCOUNT_APPOINT_SETTING = "api/driver/v1/account/appointSetting";
    public static final String PATH_ROUTE_REALINFO = "api/driver/v1/route/queryOngoingRoute";
    public static final String PATH_DRIVER_STATION = "api/driver/v1/navigation/page/list";
    public static final String PATH_LIMIT_DATE_SETTING = "api/driver/v1/account/limitDateSetting";
    public static final String PATH_LOGIN_ONE_KEY = "api/driver/v4/login/oneKeyLogin";
    public static final String WORK_ON_VERIFY = "api/driver/v1/work/verify";
    public static final String PATH_NAVIGATION = "api/driver/v1/navigation";
    public static final String PATH_NAVIGATION_TYPE = "api/driver/v1/navigationType";
    /**
     * The two strategy-vehicle/ paths use a root other than api/, so their full location depends
     * only on the base they are joined to.
     */
    public static final String PATH_INDEX_FENCE_CONFIG = "strategy-vehicle/driver/config";
    public static final String PATH_TRAFFIC_FENCE_LIST = "strategy-vehicle/driver/fence/list";
    public static final String PATH_GET_DURATION_EXPLANATION = "api/driver/v1/indicator/durationExplanation";
    public static final String GATHER_ROUTE_INFO = "api/driver/v1/route/gatherRouteInfo";
    /**
     * Sits under api/common/v3 rather than api/driver, even though it is grouped with driver route
     * entries.
     */
    public static final String GET_VEHICLE_FENCE_POSITION = "api/common/v3/getDriverQueueRank";

    public static final String PATH_ORDER_ARRIVE_POINT = "api/driver/v1/route/arrivePoint";
    /**
     * Starts with '/'. Take a base whose path is /x/ and resolve against it under RFC 3986 rules,
     * as java.net.URI.resolve does. This value then becomes
     * /maintain-driver-app-api/api/driver/..., dropping /x/, while an unslashed entry such as
     * PATH_ORDER_ARRIVE_POINT becomes /x/api/driver/v1/route/arrivePoint.
     */
    public static final String PATH_DEVICE_BOND = "/maintain-driver-app-api/api/driver/app/v1/device/payBond";

    public static final String CRUISE_INTERVAL_CHECK_STATUS = "api/driver/tour/dispatch/durationCheck";
    public static final String PATH_ORDER_TRADEURL_NEW = "api/driver/v1/pay/cash/appOrder";
    public static final String ENCRYPT_STRING = "api/driver/v1/encrypt/encryptString";

    /**
     * The two heat-map paths both carry hot/v4 but end differently (heat/map versus
     * heatmap/diff/view), so they are distinct endpoints.
     */
    public static final String PATH_HEAT_MAP_V4 = "api/driver/hot/v4/heat/map";

    public static final String PATH_HOME_HEAT_MAP_V4 = "api/driver/hot/v4/heatmap/diff/view";

    /**
     * Uses the charge/ root followed by its own api/driver prefix. Unlike the api/driver entries,
     * the root segment comes first here.
     */
    public static final String GET_NEARBY_CHARGE_STATION = "charge/api/driver/charing/v1/stationSearch";

    public static final String GET_LOCUS_POINT = "api/driver/v1/route/track";
    public static final String QUERY_DISMATCH_INFO = "api/driver/v1/order/getOneDismatchDriverOrder";
    public static final String GET_ONE_NEW_DRIVER_ORDER = "api/driver/v1/order/getOneNewDriverOrder";
    public static final String QUERY_TASK_DIALOG = "api/driverTask/v1/queryTaskRouteProgress";
    public static final String QUERY_CRUISEINFO = "api/driverTask/v1/task/vipFenceList/get";
    public static final String QUERY_INTERNAL_IMG_URL = "api/driver/app/v1/common/getInternalImgUrl";
    public static final String CHECK_ORDER_CAN_TRANSPORT = "api/driver/v1/enterprise/route/advanceByRouteId";
    public static final String CONFIRM_COMPLETE = "api/driver/app/v1/device/confirmComplete";

    public static final String QUERY_ORDER_DETECTION = "api/driver/v1/listenOrder/getListenOrder";
    /**
     * Begins with a taxi-driver-app-api/ segment but has no leading slash. Under standard
     * resolution it is therefore added after the base path, unlike the slash-prefixed entries such
     * as ID_CARD_OCR.
     */
    public static final String GET_TAXI_RECRUIT_AUDIT = "taxi-driver-app-api/api/driver/v3/getLoginInfo";
    /**
     * PATH_REGISTER and the other im paths sit under api/im/ rather than api/driver/.
     */
    public static final String PATH_REGISTER = "api/im/v1/register";
    public static final String GET_DRIVER_CARD_INFO = "api/driver/v2/health/getDriverCardInfo";

    public static final String PATH_ORDER_PASSENGER_ORDER_CASH_FARE = "api/driver/v1/route/queryCashFare";

    public static final String PATH_LISTENING_ORDER_DETECTION = "api/driver/v1/listen/appointSetting";

    /**
     * The first segment is notoken/, which puts this path under a different root from the api/
     * entries.
     */
    public static final String COMMON_AD = "notoken/api/ad/act/driver/v1/common";

    /**
     * These three paths use their own first segments, and the last has no version segment. Each
     * must be kept in full, since none shares the api/driver prefix.
     */
    public static final String HEAT_RECOMMEND_QUERY = "operations-research-prediction/v1/recommend";
    public static final String HEAT_RECOMMEND_SWITCH = "operations-research-prediction/config";
    public static final String HEAT_RECOMMEND_CLOSE = "dispatch-reposition/active/recommend/resp";

    public static final String PATH_ORDER_REASSIGNMENT = "api/driver/v1/route/reassign";
    public static final String PATH_ORDER_CHECK_REASSIGN = "api/driver/v1/route/checkIsReassign";

    public static final String SEX_PROTECT_FENCE_CHECK= "api/driver/v1/sex/sexCheck";
    public static final String VEHICLE_VOICE_PUSH = "api/driver/v1/voice/driverPushVehicle";

    public static final String UPLOAD_ROUTEVOICE = "api/driver/v2/voice/uploadRouteVoice";
    public static final String GET_VOICE_FILE_URL = "api/driver/v2/voice/getVoiceUrl";
    public static final String QUERY_COMMON_VOICE_CONFIG = "api/driver/v2/voice/queryCommonVoiceConfig";

    public static final String QUERY_COMMON_EXTRAINFO = "api/driver/v1/queryCommonExtraInfo";

    /**
     * Begins with voice/ rather than api/. It is also the only reassignment-related entry that is
     * not under api/driver/v1.
     */
    public static final String PATH_ORDER_COURSE_DEVIATION = "voice/driver/route/courseDeviation";
    public static final String PATH_ORDER_CHECK_CONFIG_REASSIGNMENT = "api/driver/v1/check/config/reassign";

    /**
     * The penalty and accident entries all share api/driver/app/v1/driver/, which is one segment
     * deeper than the api/driver/v1 entries elsewhere.
     */
    public static final String QUERY_PAY_INFO  = "api/driver/app/v1/driver/penalty/queryPayInfo";
    public static final String PENALTY_PAY_ORDER  = "api/driver/app/v1/driver/penalty/payOrder";
    public static final String PENALTY_PAY = "api/driver/app/v1/driver/penalty/pay";
    public static final String QUERY_RECORD_DRIVER = "api/driver/app/v1/driver/accident/queryRecordByDriver";
    /**
     * Ends in listGaragePeriodTime like GET_MAINTENANCE_TIME_LIST, but under accident/ instead of
     * maintain/. The two strings differ and are not interchangeable.
     */
    public static final String GET_ACCIDENT_TIME_LIST = "api/driver/app/v1/driver/accident/listGaragePeriodTime";
    public static final String QUERY_ORDER_DRIVER = "api/driver/app/v1/driver/accident/queryOrderByDriver";
    public static final String GET_ORDER_DETAIL = "api/driver/app/v1/driver/accident/getOrderDetail";
    public static final String GET_ACCIDENT_DETAIL = "api/driver/app/v1/driver/accident/getAccidentDetail";

    public static final String QUERY_PREORDER_POOL_ORDER = "api/driver/v2/reservePool/list";

    /**
     * All nine maintenance entries share the api/driver/app/v1/driver/maintain/ prefix and differ
     * only in the final segment.
     */
    public static final String GET_MAINTENANCE_LIST = "api/driver/app/v1/driver/maintain/queryMaintainRecord";
    public static final String GET_MAINTENANCE_DETAIL = "api/driver/app/v1/driver/maintain/getMaintainRecordDetail";
    public static final String GET_MAINTENANCE_IN = "api/driver/app/v1/driver/maintain/arriveConfirm";
    public static final String GET_MAINTENANCE_CONFIRM_LEAVE = "api/driver/app/v1/driver/maintain/leaveConfirm";
    public static final String GET_MAINTENANCE_CHANGE_APPOINTMENT = "api/driver/app/v1/driver/maintain/driverRevision";
    public static final String GET_MAINTENANCE_GARAGE = "api/driver/app/v1/driver/maintain/listGarageByOrderNum";
    public static final String GET_MAINTENANCE_TIME_LIST = "api/driver/app/v1/driver/maintain/listGaragePeriodTime";
    public static final String GET_MAINTENANCE_CONFIRM_APPOINTMENT = "api/driver/app/v1/driver/maintain/confirmAppoint";
    public static final String MARRY_RULE_BY_VIN ="api/driver/app/v1/driver/maintain/marryRuleByVin";

    public static final String GET_DRIVER_MANAGER_INFO = "api/driver/v4/driver/manager/info";

    public static final String GET_DRIVER_LAST_UNREADNOTICE = "api/driver/v1/message/getDriverLastUnreadNotice";
    public static final String PATH_MESSAGE_HAVE_READ = "api/driver/v1/message/haveRead";
    public static final String PATH_GET_ONLINE_PERFORMANCE = "api/driver/v3/indicator/onlineData";
    public static final String PATH_GET_OFFLINE_PERFORMANCE = "api/driver/v3/indicator/offlineData";
    public static final String AI_ORDER_YAW_REPORT_BETTING = "api/driver/driver/drift";

    public static final String PATH_CHANNEL_LIST = "api/driver/channel/list";
    public static final String BYWAY_ONLY_HOME_INFO = "api/driver/v1/account/setting/bywayHomeInfo";
    public static final String ONLY_HOME_INFO = "api/driver/v1/account/setting/onlyHomeInfo";
    /**
     * Uses the trip/api/solution/ root, shared with the confirm, cancel-reason, fare-display and
     * relay-cancel entries further down.
     */
    public static final String BYWAY_ORDER_FARE_RULE = "trip/api/solution/carriage/fareRule/backBrivoLixRule";

    public static final String PATH_MESSAGE_NOTICE_READ_STATUS = "api/im/v1/selectDriverIm";

    public static final String PATH_CASHIER_PAY = "api/driver/pay";
    public static final String PATH_CASHIER_PAY_RESULT = "api/driver/queryPayResult";

    public static final String PATH_AWARE_TASK_HEAT_DATA = "api/v1/driver/rewardHeatGet";

    public static final String GET_VECHILE_LOCATION = "api/driver/v1/route/getVehicleTimestamp";
    public static final String PATH_SAVE_BYWAY_ADDRESS = "api/driver/v4/account/byway/address/save";
    public static final String PATH_BACK_DRIVER_CAR_INFO = "api/driver/v1/reticent/driver/carInfo";
    public static final String PATH_BACK_DRIVER_BIND_CAR = "api/driver/v1/reticent/driver/bingCar";

    public static final String PATH_IM_GET_VIRTUAL_NUMBER = "api/im/v2/getVirtualNumber";
    /**
     * This entry and the next start with '/driver-app-api/'. By the resolution rule noted at
     * PATH_DEVICE_BOND, they replace the base path instead of extending it.
     */
    public static final String NOTICE_FORCE_OUTLINE = "/driver-app-api/api/driver/v1/pickcheck/noticeForceOutLine";
    public static final String NOTICE_VECHILE_STATUS = "/driver-app-api/api/driver/v1/pickcheck/noticeVechileStatus";

    public static final String WORK_ON_VERIFY_TO_DO = "api/driver/v1/page/todoCenter/list";

    /**
     * A distinct v4 fence path (unionFence). It is separate from GET_ELECTRONIC_FENCE_V4 further
     * down (getElectronicFence).
     */
    public static final String GET_ELECTRONIC_FENCE_V4_FUSION = "api/driver/v4/unionFence";

    public static final String SAVE_APPOINT_AUTO_GRAB_SETTING = "api/driver/v1/account/saveAppointAutoGrabSetting";
    public static final String QUERY_APPOINT_AUTO_GRAB_SETTING = "api/driver/v1/account/queryAppointAutoGrabSetting";

    public static final String GET_SELF_PREORDER_LIST = "api/driver/v1/getDriverList";

    public static final String GET_FACE_TOKEN = "api/driverCommon/v1/getToken";
    public static final String GET_TRIP_PUSH_MSG = "api/driver/v2/getRouteTip";
    public static final String GET_CUSTOM_SERVER_PHONE_NUM = "api/common/v1/queryServicePhone";
    /**
     * The v4 logout path. It sits alongside PATH_LOGIN_OUT_UNIVERSAL, and the two values differ
     * only in the final segment (logout versus newLogout).
     */
    public static final String PATH_LOGIN_OUT = "api/driver/v4/login/logout";
    /**
     * The slider-captcha pair is v4 under api/common. VERIFY_IMAGE_CAPTCHA below is a v1 path with
     * a different final segment.
     */
    public static final String PATH_GET_SLIDE_IMAGE = "api/common/v4/getImageCaptcha";
    public static final String PATH_GET_SLIDE_IMAGE_VERIFY= "api/common/v4/only/verifyImageCaptcha";

    public static final String GET_SMS_CODE_API = "api/common/v1/identifyCode/sendSms";
    public static final String GET_PHONE_VERIFY_API = "api/common/v1/getPhoneVerify";
    public static final String MODIFY_PHONE_API = "api/driver/v2/phone/modifyPhone";
    public static final String VERIFY_IMAGE_CAPTCHA = "api/common/v1/verifyImageCaptchaNoSms";

    /**
     * The three qrcode and pickcheck entries here start with '/', so they follow the
     * slash-prefixed resolution described at PATH_DEVICE_BOND.
     */
    public static final String  QUERY_QR_RESULT= "/driver-app-api/api/qrcode/queryQrResult";
    public static final String  VEHICLE_LOGIN= "/driver-app-api/api/qrcode/app/login";

    public static final String  RECORD_CHECK_FAIL= "/driver-app-api/api/driver/v1/pickcheck/recordCheckFail";
    public static final String PATH_USE_PRI_CARD = "api/driver/v1/privilegeCard/usePrivilegeCard";

    /**
     * The four contract entries share resource/driver/api/v1/onlineContract/.
     * CHECKING_CONTRACT_STATUS further down uses v2 under the same family.
     */
    public static final String GET_AGREEMENT_CREATE = "resource/driver/api/v1/onlineContract/create";
    public static final String GET_AGREEMENT_RENEW = "resource/driver/api/v1/onlineContract/renew";
    public static final String GET_AGREEMENT_CURRENT_CONTRACT = "resource/driver/api/v1/onlineContract/queryCurrentContract";
    public static final String GET_AGREEMENT_CURRENT_URL_ID = "resource/driver/api/v1/onlineContract/queryUrlById";

    public static final String PATH_NEXT_RELAY_ORDER = "api/driver/v1/relay/info";

    public static final String PATH_HOME_ADDRESS_EDIT = "api/driver/v3/account/address/edit";
    public static final String PATH_ADD_HOME_ADDRESS = "api/driver/v1/account/address/add";
    public static final String PATH_GET_ACCOUNT_COMMON_DRIVER_CONFIG = "api/driver/v2/account/commonDriverConfigV2";
    public static final String PATH_GET_ACCOUNT_SETTING_INFO = "api/v1/driver/orderConfigGet";
    public static final String PATH_HOME_ADDRESS_EDIT_V4 = "api/driver/v4/account/address/edit";

    public static final String PATH_GARAGE_ADDRESS = "api/driver/v4/account/factory/address";

    public static final String PATH_WORK_OFF_RETENTION = "api/driver/v4/offline/retention";

    /**
     * Work on, work off and quick work-on are all v4 under api/driver/v4/work/. The
     * queryWorkStatus path below shares that prefix.
     */
    public static final String PATH_WORK_ON_QUICK = "api/driver/v4/work/onForOffOrder";
    public static final String PATH_WORK_ON = "api/driver/v4/work/on";
    public static final String PATH_WORK_OFF = "api/driver/v4/work/off";

    public static final String WORK_ON_EXCEPTION = "api/driver/v1/todo/list";

    public static final String PATH_QUERY_WORK_STATUS = "api/driver/v4/work/queryWorkStatus";

    /**
     * Starts with '/' and has no api/ segment, so under standard resolution it ends up directly
     * under /driver-app-api/ at the host root.
     */
    public static final String PATH_PAY_SWITCH = "/driver-app-api/paySwitch";

    public static final String PATH_QUERY_DRIVER_AUTH = "api/simAuthControl/v1/driverAuth";
    public static final String PATH_QUERY_DRIVER_AUTH_CODE = "api/simAuthControl/v1/validateData";

    public static final String GET_PASSENGER_LOC = "driver/api/passenger/location/report";

    public static final String GET_DRIVER_PAGE_MARK = "resource/driver/api/v1/exam/pageMark";
    /**
     * Unlike its three neighbours in this group, it starts with '/'. With a base whose path is not
     * the root, /resource/driver/... and resource/driver/... therefore resolve to different
     * locations.
     */
    public static final String SAVE_UPLOAD_INFO = "/resource/driver/api/v1/exam/saveTaskFileInfo";
    public static final String GET_EXAM_TOKEN = "resource/driver/api/v1/exam/getToken";
    public static final String GET_STUDY_COMPLETE = "resource/driver/api/v2/exam/studyCompleted";

    public static final String GET_BILL_DETAIL_ROUTE = "api/driver/orderIncome/getSkipUrl";
    public static final String GET_CAR_STATE = "api/driver/v1/car/auditStatus";
    public static final String GET_DRIVER_POP = "api/driver/pop/toast";
    public static final String GET_DRIVER_POP_CALLBACK = "api/driver/pop/callback";

    /**
     * Starts with '/resource-recruit-api/', while the taxi OCR path on the next line has no
     * leading slash. The two are therefore placed differently against the same base.
     */
    public static final String ID_CARD_OCR = "/resource-recruit-api/api/v2/driver/resume/material/driverLicenceOcr";
    public static final String TAXI_CARD_OCR = "taxi-driver-app-api/api/taxi/v1/get/uploadOcrInfo";

    /**
     * Uses the sec-driving/ root with a v2 segment after api/.
     */
    public static final String OVER_SPEED_REPORT= "sec-driving/api/v2/vehicle/overSpeed/report";

    public static final String GET_PRIORITY_QUEUE_RULE = "api/common/v1/priority/queue";

    public static final String OFFLINE_ORDER_CONFIRM = "trip/api/solution/carriage/service/confirm";

    public static final String GET_CANCEL_REASON = "trip/api/solution/carriage/cancel/reasonList";

    public static final String PATH_ORDER_GET_ROUTEFAREDETAIL = "api/driver/v1/route/getRouteFareDetail";

    public static final String PATH_ORDER_EVALUATE_ADD_APPRAISAL = "api/driver/v1/appraisal/addAppraisal";
    public static final String PATH_ORDER_EVALUATE_GET_APPRAISAL_TAG= "api/common/v1/appraisal/getAppraisalTag";

    /**
     * The taskStatus entries have no version segment. The smarttour entries below carry v2 for
     * accept and arrive, but none for navFinish.
     */
    public static final String AI_ORDER_ACCEPT_BETTING = "api/driver/taskStatus/confirmAccept";

    public static final String AI_ORDER_ARRIVE_BETTING = "api/driver/taskStatus/arrive";
    public static final String AI_ORDER_NAVFINISH_BETTING = "api/driver/taskStatus/navFinish";
    public static final String AI_ORDER_BETTING_END_NO_ORDER = "api/driver/taskStatus/unRecOrder";
    public static final String AI_ORDER_OVERTIME_BETTING = "api/driver/taskStatus/timeout";
    public static final String REPORT_VEHICLE_TRACK = "api/driver/v1/route/reportVehicleTrack";

    public static final String AI_ORDER_ACCEPT = "api/driver/v2/smarttour/dispatch/accept";
    public static final String AI_ORDER_ARRIVE = "api/driver/v2/smarttour/dispatch/arrive";
    public static final String AI_ORDER_NAVFINISH = "api/driver/smarttour/dispatch/navFinish";

    /**
     * Starts with '/driver-app-api/'. Like the other slash-prefixed entries, it is resolved from
     * the host root rather than appended to the base path.
     */
    public static final String FACE_SPOT_CHECK = "/driver-app-api/api/driver/v1/face/sample/callback";

    public static final String STOP_OR_RECOVERY = "api/driver/v2/route/stopOrRecoveryReceipt";

    public static final String PATH_PAY_BOND = "api/driver/v1/bond/payBond";
    /**
     * The two reminder paths use charge/v1/driver/. Their segment order differs from
     * GET_NEARBY_CHARGE_STATION, which is charge/api/driver/...
     */
    public static final String PATH_RECOMMEND_STATION = "charge/v1/driver/station/reminder";
    public static final String INDEX_CHARGE_COUPON_REMIND = "charge/v1/driver/coupon/reminder";
    public static final String PATH_SHOW_ORDERING_ACTIVITY_ENTER = "api/driver/v1/gold/entrance";

    public static final String APPEND_DRIVER_REPORT = "api/driver/v2/report/appendDriverReport";
    public static final String ATTENDANCE_DAY = "api/driver/v1/attendance/dayStatistics";
    public static final String CHANGE_PASSENGER_NUM = "api/driver/v1/route/modifyCarPoolSeatsNum";
    public static final String CHANGE_PASSENGER_NUM_CHECK = "api/driver/v1/route/modifyCarPoolSeatsNumCheck";
    public static final String CHECKING_CONTRACT_STATUS = "resource/driver/api/v2/onlineContract/checkingDriverContractStatus";
    public static final String CHECK_SERVICE_TIME = "api/driver/v1/serviceCard/checkIsServiceCardTime";
    public static final String DETAIL_BYBASICUUID = "api/driverTask/v1/task/detailByBasicUuid";
    public static final String DRIVERTASK_ACCEPT = "api/driverTask/v1/task/accept";
    public static final String DRIVER_APP_EVENT = "api/driver/app/event";
    public static final String ELDER_ORDER_CONFIRM_PREPAY = "api/driver/v1/onetouchcall/confirmPrepay";
    public static final String ELDER_ORDER_SET_ADDR = "api/driver/v1/onetouchcall/setAddress";
    public static final String GET_APPLY_CONFIG_V2 = "api/driver/v2/configoptimize/queryConfigOptimize";
    /**
     * Same string as HOME_FLOAT_BALL_AD. Both are constants set from equal literals, so Java
     * interns them and == between them is true. They are still separate fields, so editing one
     * leaves the other unchanged.
     */
    public static final String GET_APPLY_QUERY_AD = "api/driver/v1/advertisement/queryAdvert";
    public static final String GET_APPLY_TX_AD_ENABLE = "api/driver/ad/enable";
    /**
     * The v2 bill-detail path lives under trip/api/solution/ rather than changing only a version
     * segment of GET_BILL_DETAIL_ROUTE.
     */
    public static final String GET_BILL_DETAIL_ROUTE_V2 = "trip/api/solution/order/display/getFareDisplaySkipUrl";
    public static final String GET_DRIVER_OSS_TOKEN = "api/driver/v1/bond/getToken";
    public static final String GET_ELECTRONIC_FENCE_V4 = "api/driver/v4/getElectronicFence";
    public static final String GET_MY_DRIVER_TASK = "api/driverTask/v3/queryMyTasks";
    /**
     * Differs from GET_MY_DRIVER_TASK only in v2 versus v3. Both constants exist side by side with
     * their own values.
     */
    public static final String GET_MY_DRIVER_TASK_OLD = "api/driverTask/v2/queryMyTasks";
    public static final String GET_RECORD_UPLOAD_TOKEN = "api/driver/v1/bond/getDriverVoiceToken";
    public static final String GET_REPORT_DRIVER_CARD_INFO = "api/driver/v2/health/reportDriverCardInfo";
    public static final String GET_RESORCE_TOKEN = "resource/driver/api/v1/vigen/getToken";
    /**
     * Holds exactly the value of GET_APPLY_QUERY_AD. A change meant for both must be made in both
     * places.
     */
    public static final String HOME_FLOAT_BALL_AD = "api/driver/v1/advertisement/queryAdvert";
    public static final String LOCK_OR_UNLOCK = "api/driver/v1/lock/unlock/car";
    public static final String NAVI_INFO_REPORT = "api/driver/v1/navigation/up";
    public static final String NAVI_REPORT = "api/driver/v1/navigation/add";
    public static final String PATH_APPOINT_PERFORM_RISK_FEEDBACK = "strategy-vehicle/driver/order/appoint/feedback";
    public static final String PATH_CHECK_PHONE = "api/common/v4/check/phone";
    public static final String PATH_GET_DRIVER_NORMAL_PROTOCOL = "api/driver/v1/agreement/queryAgreement";
    public static final String PATH_MESSAGE_DELETE_ORDER_NOTICE = "api/driver/v1/message/deleteOrderNotice";
    public static final String PATH_MESSAGE_DEl_UPDATE_MSG = "api/driver/v1/message/delUpdateDriverNotice";
    public static final String PATH_MESSAGE_GET_NOTICE_LIST = "api/driver/v1/message/getDriverNoticeListByTypeNew";
    public static final String PATH_MESSAGE_GET_NOTICE_TYPE_LIST = "api/driver/v1/message/getDriverNoticeType";
    public static final String PATH_MESSAGE_QUERY_CATEGORY_NOTICE_UNREAD_NUM = "api/driver/v1/message/queryCategorysNoticeUnreadNumber";
    public static final String PATH_MESSAGE_SEARCH_NOTICE_PAGE = "api/driver/v1/message/searchOrderNoticePage";
    public static final String PATH_MESSAGE_UPDATE_NOTICE_UNREAD_STATUS = "api/driver/v1/message/updateNoticeUnReadStatus";
    /**
     * The ExpressOrder entries (arrive, confirmLine, geton, getRealtimeFare) share
     * api/driver/v1/route/ExpressOrder/ and differ only in their last segment.
     */
    public static final String PATH_ORDER_ARRIVE = "api/driver/v1/route/ExpressOrder/arrive";
    public static final String PATH_ORDER_CONFIRM_LINE = "api/driver/v1/route/ExpressOrder/confirmLine";
    public static final String PATH_ORDER_DETAIL_INTERVAL = "api/driver/v1/route/baseinfo";
    public static final String PATH_ORDER_GETON = "api/driver/v1/route/ExpressOrder/geton";
    public static final String PATH_ORDER_GET_REALTIME_FARE = "api/driver/v1/route/ExpressOrder/getRealtimeFare";
    public static final String PATH_ORDER_QUERY_ESTIMATE_ROUTE = "api/driver/v1/estimate/route";
    public static final String PATH_ORDER_REPORT_STATUS = "api/driver/v2/report/getOrderReportStatus";
    public static final String PATH_RELAY_ORDER_CANCEL_REMAIN_TIME = "trip/api/solution/carriage/cancel/getRelayFreeTime";
    /**
     * Ends in a final new segment after searchIsReadList, so the path is one segment longer than
     * its message neighbours.
     */
    public static final String PATH_SEARCH_IS_READ_LIST = "api/driver/v1/message/searchIsReadList/new";
    public static final String PATH_SEND_SMS = "api/common/v4/identifyCode/send";
    public static final String PATH_SIGN_ONE_PROTOCOL = "api/driver/v1/agreement/signOneAgreement";
    /**
     * The third path that ends with '/'. As with GET_VIEW_MEDIA, a value added by concatenation
     * becomes the last segment.
     */
    public static final String PATH_UPLOADED_FILE_URL = "file/url/";
    public static final String PATH_UPLOAD_DRIVER = "api/driver/v1/bond/imageOcr";
    /**
     * The public counterpart to PATH_UPLOAD_PRIVATE. The two differ only in the final segment
     * (public versus private).
     */
    public static final String PATH_UPLOAD_PUBLIC = "file/upload/public";
    /**
     * Uses api/log/v1/ rather than api/driver/, so it lies outside the driver path family.
     */
    public static final String PRINT_API_LOG = "api/log/v1/printlog";
    public static final String QUERY_DRIVER_LOGINED_AGREEMENT = "api/driver/v1/agreement/queryNeedSignAgreements";
    public static final String QUERY_PIC_URL = "api/driver/app/v1/common/getImgUrl";
    public static final String SECURITY_REMAIN = "api/driver/app/v1/safety/remain";
    public static final String SIGN_AGREEMENT = "api/driver/v1/agreement/signForceAgreement";
    /**
     * Sits under api/driver/app/v1/device/ together with CONFIRM_COMPLETE. PATH_DEVICE_BOND covers
     * bond payment under a slash-prefixed service root instead.
     */
    public static final String VDR_RETURN_BOND = "api/driver/app/v1/device/returnBond";

}
