package com.briletia.lib.config;

/**
 * OSS业务文件路径
 */
public interface OSSPath {

    /**
     * 语音播报记录
     */
    String TRANSPORT_SPEECH_RECORD = "transport_speech_record/";

    /**
     * 司机in操播报 record
     */
    String SENSITIVE_SPEECH_RECORD = "sensitive_speech_record/";

    /**
     * 取消订单凭证
     */
    String CANCEL_EVIDENCE = "order_cancel_evidence/";

    /**
     * 司机上传取消凭证视频截取的帧图片
     */
    String FACE_DETECT_CROP = "face_detect_crop/";

    /**
     * 司机进行人证核实的照片
     */
    String APP_COLL_FACE_PIC = "app_collect_face_pic/";
    /**
     * 扫一扫ocr结果的照片（阿里返回的ocr扫描结果）和拍摄的照片（司机手机的照片）
     */
    String SCAN_QRCODE_REPORT = "scan_qrcode_report/";

}
