/*
 * Callbacks for pausing, restarting and backgrounding an upload, and for repeating its start or
 * stop.
 */
package com.briletia.camera.service;

public interface OnUploadListener {
    /// 暂停上传
    void onStopUpload();

    ///重新开始上传
    void onStartUpload();

    ///后台上传
    void onBackUpload();

    ///重新开始上传
    void onStartUploadAgain();

    void onStopUploadAgain();
}
