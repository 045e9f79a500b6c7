/*
 * String keys for Intent extras and Bundle entries passed between screens. Sender and receiver
 * must use the same constant, since a lookup by a different string finds nothing. Every value here
 * is distinct, and several similarly named keys carry different strings, so they are not
 * interchangeable.
 */
package com.briletia.lib.config;

/**
 * ExtraKey key
 */

public class ExtraKey {
    public static final String COMMON_KEY_TITLE = "common_key_title";
    public static final String COMMON_KEY_URL = "common_key_url";
    public static final String INDEX = "index";
    public static final String KEY_CODE = "key_code";
    /**
     * Its value "key_data" differs from the "common_key_data" of COMMON_KEY_DATA, so a value put
     * under one is not found under the other.
     */
    public static final String KEY_DATA = "key_data";
    public static final String KEY_PHONENUM = "phonenum";
    public static final String KEY_IS_ABLE_SEND_MSG = "isAbleSendMsg";
    public static final String COMMON_KEY_VDR_UUID = "common_key_vdr_uuid";
    public static final String COMMON_KEY_DATA = "common_key_data";
    public static final String COMMON_KEY_IS_BACKABLE = "common_key_is_backable";
    public static final String COMMON_KEY_SOURCE = "common_key_source";
    public static final String COMMON_KEY_EXTRA_DATA = "common_key_extra_data";
    public static final String CANCEL_EXTRA_KEY = "cancel_extra_key";
    public static final String INTENT_PHOTO_TYPE = "intent_photo_type";
    public static final String INTENT_PHOTO_ENTITY = "intent_photo_rntity";
    public static final String FIRST_APPLY_READ_PHONE = "first_apply_read_phone";
    public static final String EXTRA_LOCATION_DATA = "extra_location_data";
    public static final String INTENT_GET_ADDRESS_OK = "intent_get_address_ok";
    public static final String INTENT_GET_LOCATION_OK = "intent_get_location_ok";
    public static final String LOGIN_EXTRA_KEY_SWITCH_ACCOUNT = "extra_switch_account";
    public static final String LOGIN_EXTRA_KEY_MSG = "login_extra_key_msg";
    public static final String COMMON_KEY_NO_RETURN = "common_key_no_return";
    public static final String COMMON_KEY_LAUNCH = "common_key_launch";
    public static final String COMMON_KEY_MONITOR_ORDER_STATUS = "common_key_monitor_order_status";
    public static final String WEBVIEW_LOAD_TYPE = "webviewLoadType";
    public static final String SERVICE_TAB_KEY = "select_service_tab_key";
    /**
     * The string "orderUuid" differs from the one in MESSAGE_CONVERSATION_EXTRA_KEY_ORDERUUID, so
     * an order id put under one key is not found under the other.
     */
    public static final String ORDER_KEY_ORDER_UUID = "orderUuid";
    public static final String PASSENGER_ID = "passengerUuid";
    public static final String ORDER_KEY_TYPE_TIME = "order_key_type_time";
    public static final String ORDER_KEY_NORMAL_ORDER_DATA = "normal_order_data";
    public static final String ORDER_KEY_CARPOOL_ORDER_DATA = "carpool_order_data";
    public static final String COMMON_KEY_FIRST_DIALOG = "common_first_dialog";
    public static final String PRE_ORDER_DATA = "pre_order_data";
    /**
     * Short values such as "flutter" and "index" must not be reused by another extra in the same
     * Intent, or the later put overwrites the earlier one.
     */
    public static final String KEY_FLUTTER_URL = "flutter";
    public static final String KEY_FLUTTER_PARAMS = "flutter_params";
    public static final String IS_SETTING_JUMP_KEY = "isSettingJump";
    public static final String COMMON_KEY_UP = "isUpDriver";
    public static final String COMMON_KEY_SIGN = "common_key_sign";
    /**
     * The message conversation keys share one prefix and carry a distinct string for each field.
     */
    public static final String MESSAGE_CONVERSATION_EXTRA_KEY_IS_PRE_ORDER = "message_conversation_extra_key_is_pre_order";
    public static final String MESSAGE_CONVERSATION_EXTRA_KEY_TIM_USER_ID = "message_conversation_extra_key_tim_user_id";
    public static final String MESSAGE_CONVERSATION_EXTRA_KEY_ORDERUUID = "message_conversation_extra_key_orderuuid";
    public static final String MESSAGE_CONVERSATION_EXTRA_KEY_PASSENGER_PHONE_NUM = "message_conversation_extra_key_passenger_phone_num";
    public static final String MESSAGE_CONVERSATION_EXTRA_KEY_IS_ENABLE_SEND_MSG = "message_conversation_extra_key_is_enable_send_msg";
    public static final String MESSAGE_CONVERSATION_EXTRA_KEY_IS_FROM_MSG_CENTER = "message_conversation_extra_key_is_from_msg_center";
    public static final String MESSAGE_CONVERSATION_EXTRA_KEY_CONVERSATION_TYPE = "message_conversation_extra_key_conversation_type";
    public static final String HOME_TAB_KEY = "select_home_tab_key";
    public static final String EXTRA_IS_LISTENING_ORDER = "extra_is_listening_order";

    /**
     * key for 首页到扫一扫的起点位置
     */
    public static final String KEY_START_POINT = "startPoint";

    /**
     * key for 首页到扫一扫的终点位置
     */
    public static final String KEY_END_POINT = "endPoint";

    /**
     * key for 首页到扫一扫的打车类型
     */
    public static final String KEY_IS_CHARTER = "isCharter";

    /**
     * key for 扫一扫到通知终点
     */
    public static final String KEY_END_ADDRESS = "endAddress";


    public static final String NAVI_KEY_DRIVE_SESSION = "driveNaviSession";
    /**
     * 展示导航的链接类型
     */
    public static final String NAVI_KEY_DRIVE_SCENE = "driveNaviScene";

    /**
     * Stored as "need_result", unlike the camel-case values of the other navigation keys.
     */
    public static final String NAVI_KEY_NEED_RESULT = "need_result";

    public static final String NAVI_KEY_END_POINT = "naviEndPoint";
    /**
     * Latitude and longitude have keys separate from the end point and its POI, so a receiver
     * reading one key gets only that part.
     */
    public static final String NAVI_KEY_END_POINT_LAT = "naviEndPointLat";
    public static final String NAVI_KEY_END_POINT_LNG = "naviEndPointLng";
    public static final String NAVI_KEY_END_POINT_POI = "naviEndPointPoi";

    public static final String LOGIN_EXTRA_KEY = "";

    public static final String KEY_IS_NOT_SHOW_RULES="key_is_not_show_rules";


    /**
     * Its string differs from that of MESSAGE_CONVERSATION_EXTRA_KEY_TIM_USER_ID, so the two keys
     * do not read each other's values.
     */
    public static final String KEY_TIM_USER_ID="tim_user_id";
}
