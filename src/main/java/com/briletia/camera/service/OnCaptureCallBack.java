package com.briletia.camera.service;

import android.hardware.Camera;

/**
 * Capture events of the camera fragments. Every method has an empty default, so a listener
 * overrides only the events it needs.
 */
public interface OnCaptureCallBack {

    /*** 拍照原始数据 */
    default void onTakePicture(byte[] data, Camera camera) {
    }

    /*** 预览帧 */
    default void onPreviewFrame(byte[] data, Camera camera) {
    }

    /*** 照片已保存 */
    default void onSavePhotoFile(String photoPath) {
    }

    /*** 视频已保存 */
    default void onSaveVideoFile(String videoPath) {
    }

    /*** 录像到达最长时长自动停止 */
    default void onAutoStopRecordVideo() {
    }

    /*** 未知异常 */
    default void unKnowError() {
    }
}
