/*
 * Integer codes shared by screens that start other screens for a result, used both as request
 * codes and as result codes. Every value listed here, between 257 and 294, is distinct, so a
 * handler can tell flows apart by number alone, and a new code has to avoid the existing values.
 */
package com.briletia.lib.config;

/**
 * 界面跳转返回结果码
 */
public class ActivityCode {
    public static final int WORK_FAILURE_RESULT_CODE = 259;//拍照识别失败
    public static final int WORK_VERIFY_REQUEST_CODE = 258;//上班人脸识别

    public static final int FACE_CAPTURE_REQUEST_CODE = 257;//工作界面拍照
    public static final int REQUEST_IMAGE_CAMERA = 276;//拍照
    public static final int REQUEST_IMAGE_SYS_LIB = 277;//图库

    /**
     * Request code for starting a cancellation; 274 is the matching success result code.
     */
    public static final int CANCEL_RESULt_REQUEST_CODE = 273;//发起取消返回请求
    public static final int CANCEL_SUCCESS_RESULT_CODE = 274;//发起取消成功
    public static final int REQ_INPUT_ADDRESS_CODE = 275;//终点选址
    public static final int REQ_ADDRESS_CODE = 261;//选择地址

    public static final int MSG_CENTER_SUCCESS_RESULT_CODE = 272;//消息中心返回到消息列表
    public static final int ELDER_ORDER_REQ_ADDRESS_CODE = 262;// 请求选择地址

    public static final int REQUEST_START_SELECT_CANCEL = 278;
    public static final int DATA_BOARD_REQUEST_CODE = 279;
    /**
     * Request code for face authentication; 264 and 265 are its failure and success result codes.
     */
    public static final int FACE_AUTH_REQUEST_CODE = 263;
    /**
     * 人脸认证 异CE识别
     */
    public static final int FACE_AUTH_FAILURE_RESULT_CODE = 264;//失败
    public static final int FACE_AUTH_SUCCESS_RESULT_CODE = 265;//成功

    public static final int WEB_REQUEST_CODE = 280;//拨号跳转

    /**
     * 扫一扫
     */
    public static final int SCAN_CODE = 281;

    /**
     * 学习类
     */
    public static final int STUDY_IMAGE_CODE = 288;

    /**
     * 违反交通规则
     */
    public static final int TRAFFIC_CODE = 289;
    /**
     * 选择家地址
     */
    public static final int REQ_HOME_ADDRESS_CODE=290;

    public static final int SKIP_AGREEMENT_CODE=291;

    /**
     * 选择顺路地址
     */
    public static final int REQ_BYWAY_ADDRESS_CODE=292;

    /**
     * 悬浮窗权限返回
     */
    public static final int REQUEST_FLOAT_WINDOW_CODE=293;

    /**
     * 人脸识别
     */
    public static final int REQUEST_CODE_FACE_DETECT=294;

}
