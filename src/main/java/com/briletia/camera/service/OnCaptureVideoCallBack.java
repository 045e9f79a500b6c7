package com.briletia.camera.service;

/**
 * Controls of the video capture page, handled by the hosting activity.
 */
public interface OnCaptureVideoCallBack {

    void onStartCapture();

    /**
     * @param isClearFolder 是否清空已录制的文件
     */
    void onStopCapture(boolean isClearFolder);

    void onSwitchCamera();

    void onClose();

    /*** 恢复相机预览 */
    void videoCameraResume();
}
