/*
 * Numeric server error codes that response handlers compare against, each with a distinct value.
 * The two separate codes 10011 and 4012 both mean a login from another device, so a handler for
 * that case has to check both.
 */
package com.briletia.lib.config;

/**
 * 错误码
 */
public class ErrorCode {

    //刷新订单状态
    public static final int REFRESH_ORDER_STATUS = 20003;

    /**
     * Numerically the same as the HTTP internal server error status, though kept here as a server
     * error code.
     */
    public static final int REFRESH_ORDER_EVALUATE = 500;

    //秒抢时拉取乘客司机距离
    public static final int ORDER_GET_PASSENGER_LOC = 100006001;

    //登出
    public static final int EXIT_LOGIN = 4018;

    //司机服务异常
    public static final int SERVICE_EXCEPTION = 4017;

    //修改司机起点信息
    public static final int ORDER_MODIFY_ORIGIN_INFO = 200010;

    //刷新token
    public static final int TOKEN_REFRESH = 4117;

    //司机另一台设备登录
    public static final int LOGIN_OVERTIME = 10011;

    //司机另一台设备登录
    public static final int LOGIN_OVERTIME_ANOTHER = 4012;

    //帐号停用
    public static final int ACCOUNT_SUSPEND = 10012;

    //帐号停用
    public static final int ACCOUNT_BLACK_LIST = 10013;

    //等待各种费用超时
    public static final int ORDER_SURCHARGE_OVERTIME = 20009;

    //帐号停用
    public static final int ACCOUNT_LEAVE = 10015;

    //司机私家通道 无照片
    public static final int NEED_PHOTO = 10017;

    //司机刷新更换设备[因切换设备被退出登录]
    public static final int REFRESH_REPLACE_DEVICE = 10018;

    //帐号冻结
    public static final int ACCOUNT_FREZEN_10019 = 10019;

    //请前往完成科目一考试
    public static final int ACCOUNT_DRIVER_EAXM_10024 = 10024;

    //司机请登录学车小学堂，进行培训学习
    public static final int ACCOUNT_DRIVER_STUDY_10025 = 10025;
}
