/*
 * String path segments that name screens, services and groups. The file's own section markers
 * arrange them into root, second-level, third-level and shared pages. Every value starts with one
 * slash and has no trailing slash. Some texts repeat under different names, so a comparison on the
 * string cannot tell those constants apart.
 */
package com.briletia.lib.config;

public class RoutePath {


    /**
     * App 根目录
     */
    public static final String APP = "/app";
    /*------------------------------------- App二级功能页面 -------------------------------------*/

    /**
     * 动态注册
     */
    public static final String NORMAL = "/normal";
    /**
     * app_security 根目录
     */
    public static final String APP_SECURITY = "/security";
    /**
     * 测试页
     */
    public static final String TEST = "/test";
    /**
     * IM 即时通讯
     */
    public static final String IM = "/im";
    /**
     * 登录
     */
    public static final String LOGIN = "/login";
    /**
     * 启动页
     */
    public static final String LAUNCH = "/launch";
    /**
     * 司机信息（pagerview）& 抢单（单页list）
     */
    public static final String HOME = "/home";

    /**
     * 环线页
     */
    public static final String OVERALL = "/overall_situation";
    /**
     * 热力图
     */
    public static final String HEAT_MAP = "/heat_map";
    /**
     * 消息中心
     */
    public static final String MSG_CENTER = "/msg_center";
    /**
     * 招车大厅
     */
    public static final String RECRUIT_HOME = "/recruit_home";
    /**
     * 预约订单条件设置页面
     */
    public static final String RECRUIT_SETTING = "/recruit_setting";
    /**
     * 司机工作蒙层
     */
    public static final String HOME_WORK_ON_SERVICE = "/work_on_service";
    /**
     * 司机充电点蒙层
     */
    public static final String HOME_CHARGE_SERVICE = "/charge_service";
    /**
     * 充电点列表
     */
    public static final String CHARGE_LIST = "/list";
    /**
     * 充电点信息
     */
    public static final String CHARGE = "/charging";
    /**
     * 订单列表
     */
    public static final String ORDER_DETECT_DIALOG = "/order_detect_dialog";
    /**
     * web
     */
    public static final String WEB = "/web";
    /**
     * 调试页
     */
    public static final String DEBUG = "/debug";
    /**
     * 调试工具页
     */
    public static final String DEBUG_TOOL = "/debug_tool";
    /**
     * New entries should keep the same form, a single leading slash and no trailing slash, to
     * match the rest of the file.
     */
    public static final String TO_GUIDE = "/to_guide";
    /**
     * 消息凭证
     */
    public static final String MSG_ROUTE = "/msg_route";
    /**
     * 电子围栏
     */
    public static final String MSG_EXCLUSIVE_CONFIRM = "/msg_exclusive_confirm";
    /*------------------------------------- App三级功能页面 -------------------------------------*/


    public static final String WEB_COMMON = "/common";
    /**
     * DATA and FRAGMENT are bare one-word segments, and nothing in their text ties them to a
     * parent group.
     */
    public static final String DATA = "/data";
    public static final String FRAGMENT = "/fragment";
    public static final String SUPPLY_DEMAND_MAP = "/supply_demand_map";
    public static final String HELP_PAGE = "/help_page";

    /*** PIN认证 **/
    public static final String TO_VERIFYING_ACTIVITY = "/VerifyingActivity";

    /*** 人脸录入 - 录入视频辅助页 **/
    public static final String TO_VERIFIED_START_ACTIVITY = "/VerifiedStartActivity";
    // 录入视频页面
    public static final String TO_VERIFY_VIDEO_ACTIVITY = "/SelmeRiaActivity";
    // 活体样图页面
    public static final String TO_EXAMPLE_FACE_ACTIVITY = "/ExampleFaceActivity";
    /**
     * This value and the Activity-style paths above use mixed case, and String comparison is
     * case-sensitive, so the spelling must match exactly.
     */
    public static final String ADD_INFO_FACE_CAPTURE = "/faceCapture";

    /**
     * This has the same text as TTS_SERVICE below, so any code that compares path strings sees the
     * two as equal.
     */
    public static final String APP_SERVICE = "/service";
    public static final String HARDWARE_DETECTION = "/hardware_detection";

    /*--------------- 导航模块 -----------------*/
    public static final String NAVI = "/navi";

    /*--------------- 消息推送模块 -----------------*/
    public static final String PUSH = "/push";
    /**
     * PUSH and PUSH_SERVICE are different texts, so the module segment and its service segment
     * cannot be swapped.
     */
    public static final String PUSH_SERVICE = "/push_service";
    /*--------------- QRSCAN 二维码模块 -----------------*/
    public static final String QRSCAN = "/qrscan";


    /**
     * 行程组：用于存放个行程有关所有Activity
     */
    public static final String MAINTENANCE = "/maintenance";
    public static final String MAINTENANCE_DETAIL = "/maintenance_detail";
    public static final String SIGN = "/sign";
    /**
     * "/app_scan" differs from QRSCAN's "/qrscan", so these two values are not interchangeable.
     */
    public static final String QRSCAN_GROUP = "/app_scan";
    public static final String FIX_DETAIL = "/fix_detail";


    /*--------------- 音频播报 -----------------*/
    public static final String AUDIO_SERVICE = "/audio_service";


    /**
     * 聊天室
     */
    public static final String CONVERSATION = "/conversation";


    /*------------------------------------- 通用功能页面 -------------------------------------*/
    /**
     * 调用拍照功能
     */
    public static final String PHOTOGRAPH_CAMERA_TYPE = "/photograph_camera_with_type";
    /**
     * PHOTOGRAPH_CAMERA_TYPE above has a longer, different text, so neither value matches the
     * other in a string comparison.
     */
    public static final String PHOTOGRAPH_CAMERA = "/photograph_camera";
    public static final String TTS = "/tts";
    /**
     * This has the same text as APP_SERVICE; the note there applies.
     */
    public static final String TTS_SERVICE = "/service";
    /**
     * 相机
     */
    public static final String CAMERA = "/camera";
    /**
     * 预览、翻转角度、图片
     */
    public static final String PREVIEW_IMAGE = "/preview_image";
    /**
     * 预览、多图片展示
     */
    public static final String PREVIEW_MULTI_IMAGE = "/preview_multi_image";
    /**
     * 预览、视频播放
     */
    public static final String PREVIEW_VIDEO = "/preview_video";
    /**
     * 在线升级SDK
     */
    public static final String UPGRADE = "/upgrade";

}
