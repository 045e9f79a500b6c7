/*
 * Shared constants for the camera capture flow: string keys, integer codes for capture type,
 * quality, duration and result, plus folder and log tags. As interface fields they are implicitly
 * public static final, so any class can read them, or implement the interface and use them
 * unqualified.
 */
package com.briletia.camera.capture;

public interface CaptureContants {

    /**采集类型字段*/
    String CAMERA_CAPTURE_TYPE = "camera_capture_type";
    /**是否跳过预览字段*/
    String CAMERA_CAPTURE_SKIP_PREVIEW = "camera_capture_skip_preview";
    /**
     * ocr 检测类型字段
     * */
    String CAMERA_OCR_TYPE = "camera_ocr_type";
    /**
     * 二维码图片识别返回值
     * */
    String CAPTURE_QR_CODE_DATA = "capture_qr_code_data";
    /**
     * 采集图片的识别数据
     * */
    String CAPTURE_IMAGE_OCR_DATA = "capture_iamge_ocr_data";
    /**采集质量字段*/
    String CAMERA_CAPTURE_QUALITY = "camera_capture_quality";
    /**视频最长录制时间字段*/
    String CAMERA_CAPTURE_VIDEO_MAX_TIME = "camera_capture_video_max_time";


    /**
     * The capture type codes run consecutively from 10000 to 10005, so each is distinct and none
     * of them equals the result codes 100 and 101 below.
     */
    int CAPTURE_NOTYPE = 10000;
    /**身份证正面逻辑*/
    int CAPTURE_IDCARD_FRONT = 10001;

    /**身份证反面逻辑*/
    int CAPTURE_IDCARD_BACK = 10002;
    /**驾驶证逻辑*/
    int CAPTURE_DRIVIERLICENSE = 10003;

    /**车辆行驶证需要的逻辑*/
    int CAPTURE_DRIVINGLICENSE = 10004;

    /**车辆相关的采集功能*/
    int CAPTURE_CAR = 10005;

    /**
     * The quality limits rise in order: 100 * 1024 = 102400, then 200 * 1024 = 204800.
     * QUALITY_HIGH is Integer.MAX_VALUE, the largest int, so no int value exceeds it.
     */
    int QUALITY_LOW = 100 * 1024;//视频质量
    int QUALITY_MEDIUM = 200 * 1024;
    int QUALITY_HIGH = Integer.MAX_VALUE;
    /**视频最长时间*/
    int MAX_DURATION = 300 * 1000;//视频最长时间
    /**图片拍摄结果回调接收*/
    int RESULT_CAPTURE_IAMGE = 100;

    /**视频拍摄回调结果接收*/
    int RESULT_CAPTURE_VIDEO = 101;

    /**是否需要上传这张照片*/
    String IS_OPEN_UPLOAD = "is_open_upload";

    /**进入视频上传的类型字段*/
    String VIDEO_CONTROL_RNTER_TYPE = "video_control_enter_type";

    /**上传中进入*/
    String VIDEO_CONTROL_ENTER_UPLOADDING = "video_enter_uploadding";

    /**上传失败进入*/
    String VIDEO_CONTROL_ENTER_UPLOADFAIL = "video_enter_upload_fail";

    String VIDEO_UPLOAD_PROGRESS = "video_upload_progress";
    /**preview预览标记量*/
    String PREVIEW_PAGE_INFO = "preview_page_info";

    /**拍摄图片信息*/
    String PHOTO_GRAPH_INFO = "photo_graph_info";

    /**拍摄配置信息*/
    String PHOTO_CONFIG_INFO = "photo_config_info";

    /**路径标记*/
    String VIDEO_DIR = "/video";

    /**获取的视频存储路径标记*/

    String CAPTURE_VIDEO_SAVEPATH_FOLDER = "capture_video_save_path_folder";

    /**获取的图片存储路径标记*/
    String CAPTURE_IMAGE_SAVE_FOLDERPATH = "capture_image_save_path_folder";

    /**日志打印标记*/
    String MODULE_TAG = "CAMERA";


}
