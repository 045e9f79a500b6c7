// Stand-in for the Tencent AI camera component's CameraHolder (local AAR, not served): the camera
// device driver of the OCR scanner. PLAIN stand-in: no camera is driven; opening reports error 1
// (camera could not be opened), so the scanning screen ends with its camera-open error. There is
// never a current camera, size or frame.
package com.tencent.could.aicamare;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.TextureView;

import com.tencent.could.aicamare.callback.CameraEventListener;
import com.tencent.could.aicamare.callback.CameraLoggerCallBack;
import com.tencent.could.aicamare.entity.CameraConfig;

public class CameraHolder {

    private CameraEventListener eventListener;
    private CameraLoggerCallBack loggerCallBack;
    private CameraConfig cameraConfig;

    public void setEventListener(CameraEventListener listener) {
        eventListener = listener;
    }

    public void setLoggerCallBack(CameraLoggerCallBack callBack) {
        loggerCallBack = callBack;
    }

    public void initCameraHolder(Context context, CameraConfig config) {
        cameraConfig = config;
    }

    public void openCamera(Context context) {
        if (loggerCallBack != null) {
            loggerCallBack.logger("CameraHolder", "no AI camera in this build");
        }
        if (eventListener != null) {
            eventListener.onEventError(1, "no AI camera in this build");
        }
    }

    public void startPreviewWithTexture(TextureView textureView, SurfaceTexture surfaceTexture) {
    }

    public void closeCamera() {
    }

    public void release() {
        eventListener = null;
        loggerCallBack = null;
    }

    public void onTouchEvent(MotionEvent event) {
    }

    public Camera getCurrentCamera() {
        return null;
    }

    public Camera.Size getCameraSize() {
        return null;
    }

    public int getCameraId() {
        return -1;
    }

    public int getCurrentRotate() {
        return 0;
    }
}
