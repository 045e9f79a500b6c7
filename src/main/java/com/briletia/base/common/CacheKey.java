/*
 * Holds string constants used as keys for cached settings such as recording limits, order-grab
 * options, location upload intervals and feature switches. Many settings appear twice, as a
 * camelCase key and an SP_KEY_ prefixed key, for example NEED_CHECK_CITY_LIST and
 * SP_NEED_CHECK_CITY_LIST; the two strings differ, so they name separate entries wherever they
 * serve as keys. The class holds no state and no logic.
 */
package com.briletia.base.common;

/**
 * 缓存key
 */

public class CacheKey {

    /**
     * The private constructor prevents instances, leaving the class as a namespace for the
     * constants.
     */
    private CacheKey(){}

	/**
	 * 音频录制 灵敏度
	 */
	public static final String MAX_DB = "maxDB";

	/**
	 * 音频录制 录制时长
	 */
	public static final String RECORD_TIME_INTERVAL = "recordTimeInterval";

    /**
     * 是否需要检查城市列表
     */
	public static final String NEED_CHECK_CITY_LIST = "needCheckCityList";

    /**
     * 预约单倒计时
     */
    public static final String APPOINT_ORDER_COUNT_DOWN = "appointOrderCountDown";

	/**
	 * 抢单方式列表
	 */
	public static final String GRAB_ORDER_BY_WAY = "grabOrderByWay";

	/**
	 * socket接收消息策略
	 */
	public static final String SOCKET_PUSH_STRATEGY = "SocketPushStrategy";

    /**
     * 录音策略配置
     */
	public static final String RECORD_OPPORTUNITY_STRATEGY = "RecordOpportunityStrategy";

    /**
     * 需要二次获取订单详情
     */
	public static final String NEED_OBTAIN_ORDER_DETAIL = "needObtainOrderDetail";

	public static final String IS_START_SERVICE_RECORD = "isStartServiceRecord";

	/**
	 * These keys share the SP_KEY_GENERAL_CONFIG_ prefix and each has a camelCase counterpart
	 * further down: REALINFO_INTERVAL, MAX_ACCEPT_DISTANCE, ONE_KEY_LOGIN_ENABLE and
	 * ONE_KEY_CALL_ENABLE.
	 */
	public static final String SP_GENERAL_REALINFO_INTERVAL = "SP_KEY_GENERAL_CONFIG_REALINFO_INTERVAL";
	public static final String SP_GENERAL_MAX_ACCEPT_DISTANCE = "SP_KEY_GENERAL_CONFIG_MAX_ACCEPT_DISTANCE";
	public static final String SP_GENERAL_ONE_KEY_LOGIN_ENABLE = "SP_KEY_GENERAL_CONFIG_ONE_KEY_LOGIN_ENABLE";
	public static final String SP_GENERAL_ONE_KEY_CALL_ENABLE = "SP_KEY_GENERAL_CONFIG_ONE_KEY_CALL_ENABLE";

	/**
	 * 是否启用二级密码登录
	 */
	public static final String SP_GENERAL_SECURITY_LOGIN_ENABLE = "SP_KEY_GENERAL_CONFIG_SECURITY_LOGIN_ENABLE";

	/**
	 * 是否启用收款码
	 */
	public static final String SP_GENERAL_PAYMENT_ENABLE = "SP_KEY_GENERAL_CONFIG_PAYMENT_ENABLE";

	public static final String SP_AUDIO_RECORDER_CONFIG_DB = "SP_KEY_AUDIO_RECORDER_CONFIG_DB";
	public static final String SP_AUDIO_RECORDER_DURATION = "SP_KEY_AUDIO_RECORDER_DURATION";
	public static final String SP_AUDIO_SWITCH = "SP_KEY_AUDIO_SWITCH";

    /**
     * 是否支持快速配单
     */
	public static final String SP_GENERAL_ADD_GRAB_ENABLE = "SP_KEY_GENERAL_CONFIG_ADD_GRAB_ENABLE";
    /**
     * 需要检查城市列表否
     */
	public static final String SP_NEED_CHECK_CITY_LIST = "SP_KEY_NEED_CHECK_CITY_LIST";
    /**
     * 预约单倒计时
     */
	public static final String SP_APPOINT_ORDER_COUNT_DOWN = "SP_KEY_APPOINT_ORDER_COUNT_DOWN";
    /**
     * 抢单方式
     */
	public static final String SP_GRAB_ORDER_WAY = "SP_KEY_GRAB_ORDER_WAY";

    /**
     * 需要二次获取订单详情
     */
	public static final String SP_NEED_OBTAIN_ORDER_DETAIL = "SP_KEY_NEED_OBTAIN_ORDER_DETAIL";

	public static final String DEFAULT = "default";

	/**
	 * 是否显示高速费
	 */
	public static final String SP_HIGH_SPEED_FEE = "sp_key_high_speed_fee";

	/**
	 * 是否开启悬浮窗
	 */
	public static final String SP_FLOAT_WINDOW_SERVICE = "sp_key_float_window_service";

    /**
     * Keys compare by exact, case-sensitive text, and some values start with a capital letter
     * while others do not, so callers should use the constant rather than retype the string.
     */
    public static final String CONFIRM_FARE_STRATEGY = "ConfirmFareStrategy";

    /**
     * 追加计价
     */
    public static final String SHOW_ADDITIONAL_INPUT = "showAdditionalInput";

    /**
     * Prefixed counterpart of SHOW_ADDITIONAL_INPUT, following the same camelCase and SP_KEY_
     * pairing as the other settings.
     */
    public static final String SP_SHOW_ADDITIONAL_INPUT = "SP_KEY_SHOW_ADDITIONAL_INPUT";

    public static final String DICTIONARY_LIST = "dictionaryList";

    public static final String SWITCH_INFO = "switchInfo";

    public static final String SP_SWITCH_INFO = "SP_KEY_SWITCHINFO";

    public static final String EDIT_PRICE_STRATEGY = "editPriceStrategy";

    public static final String MIN_PRICE = "minPrice";

    /**
     * The string differs from the constant's name, so looking for the key text by the name will
     * not find it; AUTO_GRAB_TYPE_GUIDE follows the same pattern.
     */
    public static final String AUTO_GRAB_GUIDE = "ralriRoGuide";

    public static final String AUTO_GRAB_TYPE_GUIDE = "ralriRoTypeGuide";

	public static final String SP_MIN_PRICE = "SP_KEY_MIN_PRICE";

    public static final String AUTO_SCREEN_SHOT_LIST = "autoScreenShotList";

    public static final String SCTX_CONFIG = "SCTXConfig";

    public static final String LOC_UPLOAD_INTERVAL_PICKUP = "locUploadIntervalPickup";

    public static final String LOC_UPLOAD_INTERVAL_TRANS = "locUploadIntervalTrans";

	public static final String SP_DRIVERS_PHONE = "SP_KEY_DRIVERS_PHONE";

    public static final String GENERAL_CONFIG = "GeneralConfig";
    
    public static final String GRAB_ORDER_STRATEGY = "GrabOrderStrategy";

    public static final String MULTI_BUSINESS_SUPPORTED = "mutiBusinessSupported";

    public static final String URLS = "urls";

    public static final String REALINFO_INTERVAL = "realinfoInterval";

    public static final String MAX_ACCEPT_DISTANCE = "maxAcceptDistance";

    public static final String ONE_KEY_LOGIN_ENABLE = "oneKeyLoginEnable";

    public static final String ONE_KEY_CALL_ENABLE = "oneKeyCallEnable";

	public static final String ENABLE_SECURITY_LOGIN = "enableSecurityLogin";

	public static final String AUDIO_RECORDER_STRATEGY = "AudioRecorderStrategy";
	


}
