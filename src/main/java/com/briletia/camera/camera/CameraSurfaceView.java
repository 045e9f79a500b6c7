package com.briletia.camera.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * 相机预览面：surface 建好后由 CameraManager 打开相机预览，surface 销毁时释放相机。
 */
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private CameraManager mCameraManager;

    public CameraSurfaceView(Context context) {
        this(context, null);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setmCameraManager(CameraManager cameraManager) {
        this.mCameraManager = cameraManager;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mCameraManager != null) {
            mCameraManager.openCamera(this, holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mCameraManager != null) {
            mCameraManager.releaseCamera();
        }
    }
}
