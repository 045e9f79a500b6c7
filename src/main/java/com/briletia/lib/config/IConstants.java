/*
 * Shared int and String constants with no behaviour: login modes, server result codes for order
 * cancelling and grabbing, storage keys, and two nested groups for driver status values and the
 * cancel-reason form. Codes are plain ints compared by value, so a value is only meaningful inside
 * its own group; for example ORDER_SOURCE_FROM_THIRD and LOGIN_BY_ONEKEY are both 1. Only the code
 * that reads a value tells which group it belongs to.
 */
package com.briletia.lib.config;

/**
 * 常量统一配置
 */

public class IConstants {

    /**
     * 0-手机号登录  1-一键登录
     */
    public static final int LOGIN_BY_PHONE = 0;
    /**
     * Phone login is 0 and one-key login is 1, so a default int of 0 reads as phone login.
     */
    public static final int LOGIN_BY_ONEKEY = 1;
    /**
     * This code and JUMP_SELECT_CANCEL_PAGE below differ only in the last digit (19001312 and
     * 19001311), so a check must match the whole value.
     */
    public static final int DISCONTENT_FAR_ORDER = 19001312;  // 远的订单可选择取消 取消原因超时或第三次选择
    public static final int JUMP_SELECT_CANCEL_PAGE = 19001311;// 距离过远跳转到取消页面
    public static final int ORDER_SOURCE_FROM_THIRD = 1;  // 第三方订单
    public static final int ERROR_CODE_ORDER_CANCEL_1003 = 1003; // 取消异常code!
    /**
     * This is a separate value from ERROR_CODE_ORDER_GRAB_POLLING (2023), which carries the same
     * note, so a check for one code does not match the other.
     */
    public static final int ERROR_CODE_ORDER_1012 = 1012; // 轮询时订单取消
    public static final int ERROR_CODE_ORDER_1013 = 1013; // 司机取消订单默认原因拼车时，一个订单集合中有10分钟内的顺路订单是
    public static final String VIDEO_URI_KEY = "videoUrlKey";  // 视频uri

    // --- 抢单 --- //
    // 路线风险类型错误码
    public static final int ROUTE_RISK_NONE = 18001001;  // 没风险
    /**
     * Route-risk codes share the 18001 prefix, unlike the four- and five-digit order codes around
     * them.
     */
    public static final int ROUTE_RISK_VERIFY_PASSENGER = 18001002;  // 验证乘客脸

    /**
     * 达到最大乘客数
     */
    public static final int EXCEED_MAX_PASSENGER_NUM = 30023;  // 订单数超达到上限，startRun、endOrder
    public static final int ERROR_CODE_ORDER_GRAB_FAIL_1001 = 1001; // 订单停止播报(已结束)(触发原因：订单结束)
    public static final int ERROR_CODE_ORDER_GRAB_BY_OTHERS_1004 = 1004; // 订单停止播报(已被抢)(触发原因：订单被其他司机抢、订单被挂起、订单被禁用)
    public static final int ERROR_CODE_ORDER_GRAB_POLLING = 2023; // 轮询时订单取消
    public static final int ORDER_GRABBING = 1009; // 订单鉴权中,正在抢单
    public static final int REAL_TIME_ORDER_GRABBING = 20004; // 实时单
    /**
     * A negative start value cannot be mistaken for any countdown value of zero or more.
     */
    public static final int ORDER_GRAB_COUNT_DOWN_INITIAL = -1;  // 订单抢单状态
    public static final int CHANGE_WILL_CANCEL_ORDER = 30024;

    /**
     * 用于判断订单详情未完成,还能不能触发后台服务对订单抢单
     */
    public static final int robbedCountdownMax = 2;  // 抢单后订单详情失败重试的最大次数
    /**
     * 记录司机当前的状态，先于广播之前,是否在当前状态
     */
    public static final String DRIVER_STATUS = "driver_status";

    /**
     * String keys below are matched by their exact text, so changing a value means anything stored
     * under the old text is no longer found.
     */
    public static final String SWITCH_EMULATOR_NAVI = "switch_emulator_navi";
    public static final int RADIUS_DISTANCE = 2000; // 轨迹差异距离
    public static final String LOGIN_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCBHoN3WuT3nbVerbEoFGjYuWNSIoHfvSnNxOy6XkXzvTSFD43T1kFqAiOShbGpya6wDhDeTiMcxYA/Bw7W0SqZ+0XZAn1FbegjyvX4STyeqI3R1DZznyg8/rnIpwbs0lvR+ebqGnZfcNizMAt9dk6QgPjPK6mItZvZPKW6pkyM+QIDAQAB";
    public static final String KEY_DRIVER_TASK_REPORT = "key_driver_task_report";
    public static final String KEY_AI_ORDER_TASK_COMPENSATE_END_TIEM = "key_ai_order_task_compensate_end_time";
    public static final String ORDER_SETTING_HELP_NEW = "orderSettingHelpNew";
    public static final String KEY_MAINTENANCE_CHANGE = "maintenance_change"; // 运维变更通知
    public static final String JUMPED_NOVICE_GUIDANCE_KEY = "jumpedNoviceGuidance";
    public static final int EXCEED_PRE_END_TIME_CODE = 10001;

    public static final int SHOW_252_DIALOG = 19001320;

    /**
     * 门店消息跳转路由标识
     */
    public static final String MSG_START_ROUTE = "pushToTripDetail";

    /**
     * 监控司机状态的常量
     */
    public static class DriverStatus {
        /**
         * -1 is not one of the real status values 0, 1 and 11, so it can mark a status that has
         * not been set.
         */
        public static final int STATUS_DEFAULT = -1; // 默认值
        public static final int STATUS_NORMAL = 0;   // 正常 在线    ，取消接单
        public static final int STATUS_OPERATE = 1;  // 不在线，配置中  上线接单
        /**
         * 11 is kept apart from 0 and 1, so an error while re-accepting orders is not read as one
         * of the normal states.
         */
        public static final int STATUS_CANCEL = 11;  // 重新接单出错时，更改司机状态异常出现的状态值
    }

    public static class SelectCancelConstant {
        public static final String SELECT_CANCEL_ENTITY = "selectCancelEntity";
        public static final String TITLE_FIELD = "title";
        public static final String DESCRIBE_FIELD = "describe";
        public static final String PHOTO_UUID_FIELD = "photoUuids";
        /**
         * The minimum and maximum lengths for the describe text bound one range; MIN must stay
         * below MAX, or no length fits.
         */
        public static final int DESCRIBE_MIN_NUM = 5;
        public static final int DESCRIBE_MAX_NUM = 50;
        /**
         * Upload levels rise from 0 (no upload) through 1 (optional) to 2 (required).
         */
        public static final int NO_UPLOAD = 0;
        public static final int NO_NECESSARY_UPLOAD = 1;
        public static final int NECESSARY_UPLOAD = 2;
    }

}
