// Stand-in for the Tencent AI camera component's CameraEventListener (local AAR, not served): camera
// state and preview-frame events.
package com.tencent.could.aicamare.callback;

public interface CameraEventListener {
    void onAutoFocusSucceed();

    void onCameraClosed();

    void onCameraSucceed();

    void onDataFrameCallBack(byte[] data);

    void onEventError(int errorCode, String errorMsg);

    void onPreviewSucceed();
}
