package com.briletia.lib.data.h5;

import com.briletia.lib.config.AppConfig;

/**
 * <pre>
 *     desc   : 司机端H5地址常量
 * </pre>
 */
public class AppH5UrlConstants {
    /**
     * H5 TAXI 域名
     */
    public static final String TAXI_H5_HOST = AppConfig.H5_HOST + "/taxidriver-webapp-common/#";

    /**
     * 关于
     */
    public static final String APP_ABOUT = TAXI_H5_HOST + "/about";

    /**
     * 钱包水单详情
     */
    public static final String WALLET_TOTAL_WATER = TAXI_H5_HOST + "/totalWater";

    /**
     * 钱包绑卡
     */
    public static final String WALLET_BIND_BANK_CARD = TAXI_H5_HOST + "/bindBankcard";

    /**
     * 钱包提现
     */
    public static final String WALLET_BIND_WITHDRAW = TAXI_H5_HOST + "/withdraw";

    /**
     * 活码使用教程
     */
    public static final String COLLECTION_QR_USAGE = TAXI_H5_HOST + "/usehelp";

    /**
     * 推奖码
     */
    public static final String RECOMMEND_PRIZE = TAXI_H5_HOST + "/driver_recomment_prize";

    /**
     * 用户端
     */
    public static final String RECOMMEND_USER = TAXI_H5_HOST + "/passenger";

    /**
     * 司机
     */
    public static final String RECOMMEND_DRIVER = TAXI_H5_HOST + "/mobileOrder/wait";

    /**
     * 留资
     */
    public static final String MARKETING_PHASE_II = TAXI_H5_HOST + "/passenger";

    /**
     * 首页单个功能更多
     */
    public static final String HOME_TOOLS_MORE = TAXI_H5_HOST + "/mobileOrder/tool";

    /**
     * 个人中心
     */
    public static final String PERSON_CENTER = TAXI_H5_HOST + "/mobileOrder/personal_data";

    /**
     * 客户中心
     */
    public static final String CUSTOMER_CENTER = TAXI_H5_HOST + "/mobileOrder/customer_service";

    /**
     * 首页活动更多
     */
    public static final String HOME_ACTIVITY_MORE = TAXI_H5_HOST + "/driver-task";

    /**
     * 获取验证码
     */
    public static final String HOME_USER_CHANGE = TAXI_H5_HOST + "/mobileOrder/check_code";

    /**
     * 钱包
     */
    public static final String DRIVER_WALLET = TAXI_H5_HOST + "/driver-wallet";

    /**
     * 司机车队首页
     */
    public static final String DRIVER_TEAM_HOME = TAXI_H5_HOST + "/driver-team/before";

    /**
     * 服务点
     */
    public static final String DRIVER_XINXIANG = TAXI_H5_HOST + "/service-points";

    /**
     * 催单
     */
    public static final String ORDER_LIST_DUNNING_PROCESS = TAXI_H5_HOST + "/dunning/process";

    /**
     * 司机申诉申请
     */
    public static final String DRIVER_APPLY = TAXI_H5_HOST + "/appeal/add?order=";

    /**
     * 司机申诉申请审核进度
     */
    public static final String DRIVER_APPLY_DETAIL = TAXI_H5_HOST + "/appeal/detail?applyNo=";

    /**
     * 司机提现账户
     */
    public static final String WALLET_WITHDRAWAL_ACCOUNT = TAXI_H5_HOST + "/withdrawal-account";

    /**
     * 取消费说明
     */
    public static final String PATH_H5_CANCEL_RULE = "https://s.shortlink.example/3t59Hx0ZE";

    /**
     * 取消率
     */
    public static final String DRIVER_CANCEL_RATE = TAXI_H5_HOST + "/cancel-rate";

    /**
     * 首页活动详情
     */
    public static final String ACTIVITY_DETAIL = TAXI_H5_HOST + "/driver-task-detail";

    /**
     * 申请分享活码说明
     */
    public static final String TAXI_UPGRADE_NOTICE = "https://s.shortlink.example/1ENwJnXiV";

    /**
     * 司机升级荣誉等级说明
     */
    public static final String TAXI_UPGRADE_INTRODUCE = "https://s.shortlink.example/4AyJbXR3z";

    /**
     * 司机邀请返利
     */
    public static final String TAXI_UPGRADE = TAXI_H5_HOST + "/invite/desc";
}
