/*
 * Defines the integer task codes that the JavaScript bridge puts in Message.what, so the handler
 * that receives those messages can tell which page request it is serving. Codes are told apart
 * only by value, so each bridge action needs its own number. WEB_PUSH is an alias of
 * WEB_PUSH_ALIAS, and DOWN_TO_ALBUM is sent by two different bridge methods.
 */
package com.briletia.lib.web;

/**
 * Holds constants only. Changing a value here changes the Message.what the receiving handler sees
 * for that bridge call, so a renumbered code must be matched wherever those messages are
 * dispatched.
 */
public class CallNativeCode {
    //APP 内部逻辑
    public static final int CERTIFICATE_PHOTO = 50;
    public static final int CITY_SELECTOR = 51;
    public static final int NAVIGATION_FOR_COMPANY = 52;
    public static final int NAVIGATION_FOR_SETTING = 53;
    public static final int DRIVER_SHARE = 54;

    public static final int OPEN_HEAT_MAP = 55;
    public static final int OPEN_SAFETY_CENTER = 56;
    public static final int OPEN_BUSINESS_BOARD = 57;

    public static final int OPEN_RECEIVE_PAYMENT_QR = 64;
    public static final int APPEND_DRIVER_UUID = 65;
    public static final int EXIT_APPLICATION = 66;
    public static final int ORDER_TASK_HEIGHT = 67;
    public static final int ACTIVITY_TASK_LIST = 68;
    public static final int GET_AREA_CODE = 69;
    public static final int HANDLE_MODIFY_MOBILE = 70;
    public static final int HANDLE_MODIFY_CAR_CHANGE = 71;

    public static final int ALI_PAY_CERT_VERIFY = 72;
    public static final int OPEN_ORDER_LISTENING = 73;

    public static final int DOWNLOAD_ALBUM = 80;
    public static final int WX_SHARE = 81;
    public static final int WEB_PUSH_ALIAS = 82;
    /**
     * WEB_PUSH takes the same value as WEB_PUSH_ALIAS (82), so a message built from either name
     * looks the same to the receiver. The bridge's webPush uses this name.
     */
    public static final int WEB_PUSH = WEB_PUSH_ALIAS;
    public static final int WEB_POP = 83;
    public static final int TEAM_RACING_SHARE = 84;
    public static final int SET_NAV_COLOR = 85;
    public static final int GET_CACHED_INFO = 86;
    public static final int CUSTOMER_SERVICE = 87;
    public static final int CALL_CUSTOMER_SERVICE = 88;
    public static final int WEB_PUSH_FOR_CMB = 89;

    public static final int CREATE_NEW_WEB_VIEW = 96;
    public static final int SWITCH_ACCOUNT = 97;
    public static final int TAKE_SOURCE_TO_UPLOAD = 98;
    public static final int APPLY_PAY_ORDER_COST = 99;
    public static final int REPORT_AUDIO_START = 100;
    public static final int REPORT_AUDIO_STOP = 101;
    public static final int DISMISS_REPORT_AUDIO_PAGE = 102;
    public static final int DRIVER_APPLY_SUCCESS = 103;
    public static final int CALL_ONLINE_DRIVER = 104;
    public static final int NEW_AUDIO_REPORT_START = 105;
    //APP 内部逻辑


    public static final int SIGN_SUCCESS = 24;
    public static final int SIGN_FAILED = 25;
    public static final int UNASSIGNED_CODE_32 = 32;
    public static final int UPLOAD_IMAGE = 33;
    public static final int UPLOAD_COMMON_IMAGE = 39;
    public static final int UPLOAD_VIDEO = 34;
    public static final int PLAY_VIDEO_BY_TIME = 35;
    public static final int PREVIEW_IMAGE = 36;
    public static final int USER_LOCATION = 37;
    public static final int BACK_HOME = 38;
    public static final int AGREE_DRIVER_PROTOCOL = 40;
    public static final int SCAN_PDF = 41;
    public static final int SCAN_PDF_BY_PROGRESS = 272;
    public static final int CUSTOM_UPLOAD_IMAGE = 48;
    /**
     * Both downToAlbum and saveImageToLibrary send this code, so the receiver handles those two
     * page calls the same way. It is a separate task from DOWNLOAD_ALBUM (80).
     */
    public static final int DOWN_TO_ALBUM = 49;

    public static final int SHARE = 21;
    public static final int POP_TAKE_ORDER = 22;
    public static final int TO_LOGIN = 23;

    /**
     * These values and SCAN_PDF_BY_PROGRESS sit well above the rest, but they travel in
     * Message.what exactly like the smaller codes.
     */
    public static final int PLAY_VIDEO = 304;
    public static final int UPLOAD_FILE = 290;
    public static final int FACE_DETECT = 292;

    public static final int UUID = 112;
    public static final int OPEN_DRIVER_APP = 113;
    public static final int TAXI_UPGRADE_SUCCESS = 114;
    public static final int STUDY_IMAGE_BY_PROGRESS = 115;
    public static final int SKIP_AGREEMENT = 116;
    public static final int SHOW_UPDATE_DRIVER_DIALOG = 117;
    public static final int DRIVER_INFO_UPLOAD_IMAGE = 118;
    public static final int DRIVER_LOGIN = 119;
}
