/*
 * Collects the server API paths used by the home module as string constants. Most of them share
 * the /taxi-driver-app-api/api/driver/v1 prefix, and the comment above each one names the
 * operation it serves.
 */
package com.briletia.taxidriver.home.config;

/**
 * Holds only static constants; callers join these paths with a base URL elsewhere.
 */
public class HomeModuleURL {

    // 今日统计
    public static final String TODAY_STAT_URL = "/taxi-driver-app-api/api/driver/v1/stat/today";

    // 新建健康码
    public static final String HEALTH_CODE_ADD_URL = "/taxi-driver-app-api/api/driver/v1/health/code/add";
    // 	可提现余额
    public static final String ACCOUNT_BALANCE_URL = "/taxi-driver-app-api/api/driver/v1/wallet/get/accountBalance";
    //	获取首页banner广告
    public static final String AD_BANNER_URL = "/taxi-driver-app-api/api/driver/v1/ad/banner";
    //	获取接单开关配置
    public static final String GET_AUTH_SWITCH_URL = "/taxi-driver-app-api/api/driver/v1/config/auth/switch/getAuthSwitch";
    //	保存接单开关配置
    public static final String SAVE_AUTH_SWITCH_URL = "/taxi-driver-app-api/api/driver/v1/driver/auth/switch/saveAuthSwitch";
    //	保存接单业务线
    public static final String SAVE_ACCEPT_BIZ_LINE_URL = "/taxi-driver-app-api/api/driver/v1/driver/auth/switch/saveAcceptBizLine";
    //	获取首页活动信息
    public static final String TODAY_ACTIVITY_LIST_URL = "/taxi-driver-app-api/api/driver/v1/today/activity/list";
    //	校验并出车
    public static final String VERIFY_AND_WORK_ON_URL = "/taxi-driver-app-api/api/driver/v1/verifyAndWorkOn";
    //	人脸验证
    public static final String VERIFY_FACE_PROCEED_URL = "/taxi-driver-app-api/api/driver/v1/login/verifyFace/proceed";
    //	获取需签署的协议
    public static final String NEED_SIGN_AGREEMENTS_URL = "/taxi-driver-app-api/api/driver/v1/agreement/getNeedSignAgreements";
    //	签署协议
    public static final String SIGN_AGREEMENT_URL = "/taxi-driver-app-api/api/driver/v1/agreement/signAgreementNew";
    // 获取一个新的司机订单
    public static final String ONE_NEW_DRIVER_ORDER_URL = "api/driver/v1/order/getOneNewDriverOrder";


    /**
     * The private constructor stops anyone from creating an instance of this constants holder.
     */
    private HomeModuleURL() {

    }
}
