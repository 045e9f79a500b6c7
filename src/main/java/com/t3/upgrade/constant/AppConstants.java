/*
 * Holds shared constants: two log tags, a success code and relative API paths. Most paths share
 * the prefix /orion-app-api/api/v1/orion. The two upload paths do not, and they are declared
 * without final. GET_PPRIVATE_OKEN holds the same path string as GET_TOKEN, so the two constants
 * differ only in name.
 */
package com.t3.upgrade.constant;

public class AppConstants {

    public final static String TAG_ORION = "orion";
    public final static String TAG_ORION_CRASH = "orionCrash";

    public static final int CODE_SUCCESS = 200;

    /**
     * These paths start with a slash and carry no host, so a base URL from one of the environment
     * enums has to be put in front of them.
     */
    public static final String API_PATH_CHECK_UPGRADE = "/orion-app-api/api/v1/orion/checkVersion";//检查版本
    public static final String API_PATH_LOG_REPORT = "/orion-app-api/api/v1/orion/log/activeUpload";//实时上报日志
    public static final String API_PATH_LOG_REPORT_CRASH = "/orion-app-api/api/v1/orion/report/systemException";//错误日志上报
    public static final String API_PATH_LOG_REPORT_NET_ERROR = "/orion-app-api/api/v1/orion/report/businessException";//业务异常上报
    public static final String API_PATH_UPGRADE_REPORT = "/orion-app-api/api/v1/orion/report"; //升级信息上报
    public static final String API_PATH_APP_CONFIG = "/orion-app-api/api/v1/orion/config/getAllDicEncryption"; //获取app的配置数据
    public static final String API_PATH_VERSION_UPGRADE_REPORT = "/orion-app-api/api/v1/orion/upgrade";


    //上传文件类型
    public static String PRIVATE_FILE_UPLOAD_URL = "/file/upload/private"; //私有文件
    public static String PUBLIC_FILE_UPLOAD_URL = "/file/upload/public";  //公有文件

    // 获取token
    public static final String GET_TOKEN = "/orion-app-api/api/v1/orion/log/getToken"; //获取公开文件token

    public static final String APP_TYPE = "1";
    public static final String GET_PPRIVATE_OKEN = "/orion-app-api/api/v1/orion/log/getToken";//获取私有文件token
}
