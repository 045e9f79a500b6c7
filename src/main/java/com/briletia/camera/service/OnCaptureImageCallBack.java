package com.briletia.camera.service;

/**
 * Actions of the photo capture pages, handled by the hosting activity.
 */
public interface OnCaptureImageCallBack {

    /*** 准备提交（开始拍照/上传前） */
    void preCommit();

    /*** 确认使用照片 */
    void confirm();

    /*** 从系统相册选图 */
    void selectSysImage();
}
