/*
 * Drives the legacy android.hardware.Camera API for one camera at a time. It picks preview,
 * picture and video sizes from the screen size given to the Builder, shows the preview on a
 * SurfaceView, takes JPEG photos and records MPEG-4 video with MediaRecorder. Control runs from
 * openCamera through openCameraFaceOrBack, which opens the camera and sets its parameters, to
 * startPreviewAndDiaplay, which attaches the surface, sets the rotation, starts the preview and
 * prepares the recorder. Results go out through CameraCallBack, partly via a main-thread Handler
 * and partly from background threads. switchCamera releases everything, flips the id, reopens and
 * can start a new recording segment.
 */
package com.briletia.camera.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.melberen.common.utils.LogExtKt;
import com.briletia.camera.R;
import com.briletia.camera.utils.BitmapTools;
import com.briletia.camera.utils.FileManager;
import com.briletia.camera.utils.ThreadPoolUtil;

import toast.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

// 用于管理摄像机的配置和拍摄的类
public class CameraManager implements Camera.PreviewCallback {


    // 上下文
    private Context mContext;
    // 摄像头ID
    private int mCameraId;
    // 表面视图holder
    private SurfaceHolder mSurfaceHolder;
    // 照片存储目录路径
    private String saveImageFolderPath;
    // 录像存储目录路径
    private String saveVideoFolderPath;
    // 切换摄像头时是否继续录像
    private boolean isContinueRecord;

    // 是否正在拍照
    private boolean mHasTakePicture = false;

    // 最大录像时长
    private int maxDuration = 300 * 1000;
    // 相机
    private Camera mCamera;
    // 多媒体录制器
    private MediaRecorder mMediaRecorder;
    // 摄像的范围
    private SurfaceView mSurfaceView;
    // 摄像头参数
    private Camera.Parameters mParameters;
    // 录像时使用,录像宽,高
    private int videoWidth;
    /**
     * Filled by getVideoSize just before each recorder set-up and passed to setVideoSize; both are
     * reset to 0 at the start of each getVideoSize call.
     */
    private int videoHeight;
    // 摄像完毕后的回调接口
    private CameraCallBack mCameraCallBack;
    //是否正在录像
    private boolean isRecording;
    // 显示旋转角度
    private int orientation;
    // 是否开启闪光灯
    private boolean isFlashlightOpen = false;
    //拍照闪光灯是否开启
    private boolean isOpenLightWhernCapture = true;
    // 屏幕真实宽
    private int screenRealWidth;
    // 屏幕实际高度
    private int screenRealHeight;
    //是否要初始化录像参数一系列
    private boolean isInitRecordParams;

    // 默认初始化
    private CameraManager(Builder builder) {
        mContext = builder.context;
        mCameraId = builder.cameraId;
        // screenRealSize is read as width at index 0 and height at index 1, so the Builder array
        // needs at least two entries.
        screenRealWidth = builder.screenRealSize[0];
        screenRealHeight = builder.screenRealSize[1];
        isInitRecordParams = builder.isInitRecordParams;
        saveImageFolderPath = builder.imageFolderPath;
        saveVideoFolderPath = builder.videoFolderPath;
        isContinueRecord = builder.isContinueRecord;
        // A Builder that never called maxDuration passes 0 here, replacing the 300000 default;
        // initRecordParams turns 0 back into 300000.
        maxDuration = builder.maxDuration;
    }

    // 预览失败消息
    private static final int PREVIEW_FAILED = 0;
    // 消息处理
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Messages that arrive while no callback is set are dropped. what 1 comes from
            // savePhotoPath with the absolute photo path in obj; PREVIEW_FAILED is the delayed
            // watchdog posted by startCameraPreview.
            if (mCameraCallBack == null)
                return;
            if (msg.what == 1) {
                mCameraCallBack.onSavePhotoFile(msg.obj.toString());
            } else if (msg.what == PREVIEW_FAILED) {
                LogExtKt.log(TAG,"CameraManager Handler onPreviewFail");
                mCameraCallBack.onPreviewFail();
            }
        }
    };

    // 初始化Camera参数
    private void initParameters(Camera mCamera) {
        try {
            mParameters = mCamera.getParameters();
            mParameters.setPreviewFormat(ImageFormat.NV21);
            mParameters.setJpegQuality(50);

            // The preview size must be chosen first, because setPictureSize reads it to find a
            // picture size with the same aspect ratio.
            initPreviewSize();  // 预览大小
            setPictureSize();    // 照片大小

            Camera.Size previewSize = mParameters.getPreviewSize();
            // The ratio is rounded to four decimals and only logged; for example 1920x1080 gives
            // 1.7778.
            BigDecimal bigDecimal = BigDecimal.valueOf((float) previewSize.width / (float) previewSize.height);
            BigDecimal scalePreview = bigDecimal.setScale(4, BigDecimal.ROUND_HALF_UP);
            double finalScalePreveiw = scalePreview.doubleValue();
            Log.i("GT", "previewSize: " + previewSize.width + "--" + previewSize.height + "---scalePreview: " + finalScalePreveiw);

            Camera.Size size = mParameters.getPictureSize();
            BigDecimal bigDecimalPicture = BigDecimal.valueOf((float) size.width / (float) size.height);
            BigDecimal scalePreviewPicture = bigDecimalPicture.setScale(4, BigDecimal.ROUND_HALF_UP);
            double finalScalePicture = scalePreviewPicture.doubleValue();
            Log.d("GT", "pictureSize: " + size.width + "--" + size.height + "---scalePicture: " + finalScalePicture);

            mCamera.cancelAutoFocus();// 取消自动对焦
            // Continuous picture focus is preferred, auto focus is the fallback, and if neither is
            // listed the driver's default mode is kept.
            if (isSupportFocus(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                mParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);  //连续对焦
            } else if (isSupportFocus(Camera.Parameters.FOCUS_MODE_AUTO)) {
                mParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            // Nothing chosen above reaches the camera until this call; any exception in this
            // method is logged and shown as a toast, and the camera stays open.
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            LogExtKt.logException(TAG, e);
            ToastUtils.show("初始化相机失败");
        }
    }

    // 设置预览大小
    private void initPreviewSize() {
        // 获取屏幕宽度
        int width = screenRealWidth;
        int height = screenRealHeight;
        // 获取摄像头支持的宽与高
        List<Camera.Size> allSupportedSize = mParameters.getSupportedPreviewSizes();
        // Camera sizes are landscape, so the screen's height/width is compared with each size's
        // width/height. Example: a 1080x2340 screen gives 2.1667; 1920x1080 gives 1.7778, off by
        // more than 0.1 and skipped, while 2340x1080 is kept.
        double ratio = (double) height / width;
        if (allSupportedSize == null)
            return;
        Camera.Size bestSize = null;
        //首先找高度相同的宽度进行匹配
        double bestRatio = Double.MAX_VALUE;
        for (Camera.Size s : allSupportedSize) {
            double currRatio = (double) s.width / s.height;
            if (Math.abs(currRatio - ratio) > 0.1) {
                continue;   //舍弃宽高比例相差太大的尺寸
            }
            // Among sizes with a close ratio, the one whose height is nearest the screen width
            // wins; on a tie the earlier size in the list is kept.
            if (Math.abs(s.height - width) < bestRatio) {
                bestSize = s;
                bestRatio = Math.abs(s.height - width);
            }
        }
        //没有找到合适的，只按高度与屏幕宽度的差值进行匹配
        if (bestSize == null) {
            bestRatio = Double.MAX_VALUE;
            for (Camera.Size s : allSupportedSize) {
                if (Math.abs(s.height - width) < bestRatio) {
                    bestSize = s;
                    bestRatio = Math.abs(s.height - width);
                }
            }
        }
        // An empty size list leaves bestSize null, so the driver's default preview size stays.
        if (bestSize == null)
            return;
        mParameters.setPreviewSize(bestSize.width, bestSize.height);
    }

    // 录制器参数初始化
    private void initRecordParams() {
        // Returns without creating a recorder when no camera is open or the Builder did not enable
        // recording; startRecord then returns false.
        if (mCamera == null) {
            return;
        }
        if (!isInitRecordParams) {
            return;
        }
        getVideoSize();
        mMediaRecorder = new MediaRecorder();
        mMediaRecorder.reset();
        // MediaRecorder needs this order: camera and sources before the output format, and
        // encoders, size, frame rate and bit rate after it; calling them out of order throws
        // IllegalStateException.
        mMediaRecorder.setCamera(mCamera);
        //从麦克风采集声音
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        //从照相机采集图像
        mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        // 使用MPEG_4的输出格式
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);

        // 默认音频编码
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
        //使用H264视频编码
        mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        // 单位ms 设置视频的最大时长
        if (maxDuration == 0) {
            maxDuration = 30000 * 10;
        }
        mMediaRecorder.setMaxDuration(maxDuration);
        // 单声道
        mMediaRecorder.setAudioChannels(1);
        //设置视频尺寸
        mMediaRecorder.setVideoSize(videoWidth, videoHeight);
        //设置视频的帧率，每秒30帧
        mMediaRecorder.setVideoFrameRate(30);
        // 高质量
        mMediaRecorder.setVideoEncodingBitRate(5 * 1024 * 1024);
        // The id is compared with the facing constant, so id 1 is treated as the front camera and
        // tagged 270 degrees; the back camera gets a hint only when setCameraDisplayOrientation
        // stored 90, otherwise none.
        if (mCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            mMediaRecorder.setOrientationHint(270);
        } else {
            if (orientation == 90) {
                mMediaRecorder.setOrientationHint(90);
            }
        }
        // Any info event from the recorder, for example reaching the max duration set above, is
        // reported as onAutoStopRecordVideo; the event code is not checked.
        mMediaRecorder.setOnInfoListener((mr, what, extra) -> {
            mCameraCallBack.onAutoStopRecordVideo();
        });
    }

    // 是否存在对应朝向的摄像头
    private boolean isSupport(int id) {
        //获取摄像头信息
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        // 获取摄像头数量
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            //获取摄像卡头信息
            Camera.getCameraInfo(i, cameraInfo);
            // The id is matched against each camera's facing value, so it returns true if any
            // camera faces that way, not whether a camera with that index exists.
            if (cameraInfo.facing == id) {
                return true;
            }
        }
        return false;
    }

    // 是否支持对应对焦模式
    private boolean isSupportFocus(String focusMode) {
        boolean autoFocus = false;
        // Reads mParameters, so initParameters must have filled it before this is called.
        List<String> supportedFocusModes = mParameters.getSupportedFocusModes();
        for (String mode : supportedFocusModes) {
            if (mode.equals(focusMode)) {
                autoFocus = true;
            }
        }
        return autoFocus;
    }

    // 打开对应摄像头
    private boolean openCameraFaceOrBack(int cameraId) {
        // Returns false when no camera has the requested facing or when opening throws; in both
        // cases mCamera is not usable for preview.
        boolean isOpen = false;
        if (mContext == null) {
            throw new NullPointerException("Parameter is not initialized, Please call (init) method first");
        }
        isOpen = isSupport(cameraId);
        if (isOpen) {
            try {
                // The same number checked as a facing value is used here as the camera index.
                mCamera = Camera.open(cameraId);
                initParameters(mCamera);
                if (mCamera != null) {
                    mCamera.setPreviewCallback(this);
                    // Portrait screens get 90 degrees and landscape screens 0;
                    // startPreviewAndDiaplay later replaces this with the value computed in
                    // setCameraDisplayOrientation.
                    if (mContext.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                        mCamera.setDisplayOrientation(90);
                    } else {
                        mCamera.setDisplayOrientation(0);
                    }
                }
            } catch (Exception e) {
                ToastUtils.show("打开相机失败");
                LogExtKt.logException(TAG, e);
                isOpen = false;
            }
        }
        return isOpen;
    }

    // 保存照片路径
    private void savePhotoPath(byte[] data) {
        if (mContext == null) {
            throw new NullPointerException("Parameter is not initialized, Please call init method first");
        }
        // Writing the file and building the bitmap run on the pool thread, away from the JPEG
        // callback.
        ThreadPoolUtil.execute(() -> {
            File photoFile = FileManager.createSaveImageFile(data, saveImageFolderPath);
            // If the file can't be created, no save callback is sent.
            if (photoFile == null) {
                return;
            }

            // Preview and picture ratios are rounded to four decimals before comparing, so float
            // noise below that does not count as a difference. Example: preview 1920x1080 gives
            // 1.7778 and picture 4000x3000 gives 1.3333; they differ, so the overload that
            // receives both ratios and sizes is used.
            Camera.Size previewSize = mParameters.getPreviewSize();
            BigDecimal bigDecimal1 = BigDecimal.valueOf((float) previewSize.width / (float) previewSize.height);
            BigDecimal scalePreview = bigDecimal1.setScale(4, BigDecimal.ROUND_HALF_UP);
            double finalScalePreview = scalePreview.doubleValue();
            Camera.Size picSize = mParameters.getPictureSize();

            BigDecimal bigDecimal = BigDecimal.valueOf((float) picSize.width / (float) picSize.height);
            BigDecimal scalePicture = bigDecimal.setScale(4, BigDecimal.ROUND_HALF_UP);
            double finalScalePicture = scalePicture.doubleValue();

            if (finalScalePreview != finalScalePicture) {
                BitmapTools.createBitmapAndSave(mCameraId, photoFile.getAbsolutePath(), finalScalePreview, finalScalePicture, previewSize, picSize);
            } else {
                BitmapTools.createBitmapAndSave(mCameraId, photoFile.getAbsolutePath());
            }
            // what 1 matches the Handler's photo branch; the Handler posts onSavePhotoFile on the
            // main thread although this code runs on a pool thread.
            Message message = new Message();// 用于通知主线程,图片已保存完毕
            message.what = 1;
            message.obj = photoFile.getAbsolutePath();
            mHandler.sendMessage(message);
        });
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Each non-null frame removes the pending watchdog, so onPreviewFail fires only when no
        // frame arrives within 1.5 seconds of startCameraPreview.
        if (data != null) {
            if (mHandler.hasMessages(PREVIEW_FAILED)) {
                mHandler.removeMessages(PREVIEW_FAILED);
            }
        }
        // Frames are forwarded even when data is null.
        if (mCameraCallBack != null) {
            mCameraCallBack.onPreviewFrame(data, camera);
        }
    }

    // 设置摄像头旋转角度
    private void setCameraDisplayOrientation(int cameraId,  Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);// 获取窗口对象的句柄
        int rotation = windowManager.getDefaultDisplay().getRotation();// 获取窗口界面的旋转角度
        int degrees = 0;
        // Converts the display rotation constant into degrees; any other value leaves 0.
        switch (rotation) {
            case Surface.ROTATION_0: degrees = 0; break;
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
        }
        int rotate = 0;
        // Front cameras are mirrored, so the sum is inverted. Example: sensor 270 at rotation 0
        // gives (270+0)%360 = 270, then (360-270)%360 = 90. A back camera with sensor 90 at
        // rotation 0 gives (90-0+360)%360 = 90.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            rotate = (info.orientation + degrees) % 360;
            rotate = (360 - rotate) % 360;  // compensate the mirror
        } else {  // back-facing
            rotate = (info.orientation - degrees + 360) % 360;
        }
        // Stored for initRecordParams, which uses it to choose the back camera's orientation hint.
        orientation = rotate;
        camera.setDisplayOrientation(rotate);
    }

    // 获取cameraId
    public int getCamraId() {
        return mCameraId;
    }

    public void getVideoSize() {
        if (mCamera == null)
            return;
        // 获取屏幕宽度
        int screenWidth = screenRealWidth;
        int screenHeight = screenRealHeight;
        // Reads fresh parameters from the camera instead of mParameters.
        Camera.Parameters parameters = mCamera.getParameters();
        List<Camera.Size> allSupportedVideoSize = parameters.getSupportedVideoSizes();
        // Devices with no separate video size list fall back to the preview sizes.
        if (allSupportedVideoSize == null) {
            allSupportedVideoSize = parameters.getSupportedPreviewSizes();
        }
        videoWidth = 0;
        videoHeight = 0;

        int bestWidth = 0;
        int bestHeight = 0;
        int widthLikely = 0;//长宽其中一个与屏幕尺寸相同的录制视频尺寸
        int heightLikely = 0;
        int smallerWidth = 0;//长宽其中一个与屏幕尺寸相同且小于屏幕尺寸的录制视频尺寸
        int smallerHeight = 0;
        for (int i = 0; i < allSupportedVideoSize.size(); i++) {
            int t_width = allSupportedVideoSize.get(i).width;
            int t_height = allSupportedVideoSize.get(i).height;
            // The first size seeds the best pair; later sizes replace it when their width is at
            // least the stored height and their height at least the stored width. Example: stored
            // 1280x720, then 1920x1080: 1920 >= 720 but 1080 < 1280, so 1280x720 stays.
            if ((bestWidth == 0 && bestHeight == 0) ||
                    (t_width >= bestHeight && t_height >= bestWidth)) {
                bestWidth = t_width;
                bestHeight = t_height;
            }
            // Video sizes are landscape, so an exact fit has width equal to the screen height and
            // height equal to the screen width; a 1080x1920 screen matches 1920x1080. A later
            // exact fit overwrites an earlier one.
            if (t_width == screenHeight && t_height == screenWidth) {
                // 完全满足屏幕尺寸
                videoWidth = t_width;
                videoHeight = t_height;
            } else if (t_width == screenHeight || t_height == screenWidth) {
                if (videoWidth != 0 && videoHeight != 0) {
                    if (t_width < screenHeight || t_height < screenWidth) {
                        smallerWidth = t_width;
                        smallerHeight = t_height;
                    }
                } else {
                    widthLikely = t_width;
                    heightLikely = t_height;
                }
            }
        }
        // Fallback order: a size sharing one side with the screen, then the last size picked as
        // largest. videoWidth and videoHeight are cleared at the start of each call.
        if (videoWidth == 0 && videoHeight == 0) {
            videoWidth = widthLikely;
            videoHeight = heightLikely;
        }
        if (videoWidth == 0 && videoHeight == 0) {
            videoWidth = smallerWidth;
            videoHeight = smallerHeight;
        }
        if (videoWidth == 0 && videoHeight == 0) {
            videoWidth = bestWidth;
            videoHeight = bestHeight;
        }
    }

    // 设置相片的大小
    private void setPictureSize() {
        // Relies on the preview size already being set by initPreviewSize.
        List<Camera.Size> tmpList = mParameters.getSupportedPictureSizes();
        Camera.Size previewSize = mParameters.getPreviewSize();
        float previewRatio = 0;
        if (previewSize != null) {
            previewRatio = (float) previewSize.width / (float) previewSize.height;
        }
        if (tmpList == null) {
            return;
        }
        int size = tmpList.size();
        Camera.Size maxPhotoSize = null;
        Camera.Size fitPhotoSize = null;
        for (int i = 0; i < size; i++) {
            Camera.Size s = tmpList.get(i);
            if (maxPhotoSize == null) {
                maxPhotoSize = s;
            }
            // A size replaces the current maximum only when it is at least as large on both sides.
            if (s.width >= maxPhotoSize.width && s.height >= maxPhotoSize.height) {
                maxPhotoSize = s;
            }
            // Picture sizes are kept only if they are at least as large as the preview on both
            // sides and have exactly the same float ratio. Example: with preview 1920x1080,
            // 3840x2160 qualifies and 4000x3000 does not.
            if (previewRatio > 0) {
                if (s.width >= previewSize.width && s.height >= previewSize.height) {
                    float sizeRatio = (float) s.width / (float) s.height;
                    if (sizeRatio == previewRatio) {
                        if (fitPhotoSize == null) {
                            fitPhotoSize = s;
                        }

                        if (s.width >= fitPhotoSize.width && s.height >= fitPhotoSize.height) {
                            fitPhotoSize = s;
                        }
                    }
                }
            }
        }
        // When no picture size matches the preview ratio, the largest size found above is used.
        if (fitPhotoSize == null) {
            fitPhotoSize = maxPhotoSize;
        }
        mParameters.setPictureSize(fitPhotoSize.width, fitPhotoSize.height);
    }

    // 瞬时光源是否处于打开状态
    public boolean isFlashlightOpening() {
        return isFlashlightOpen;
    }

    // 切换拍照时闪光灯开关
    public boolean isOpenLightWhernCapture() {
        // Despite its name, it toggles the capture flash on every call and returns the new state.
        // The flag starts true, so the first call switches to FLASH_MODE_OFF and returns false,
        // and the next switches to FLASH_MODE_AUTO.
        if (mCamera == null)
            return false;
        Camera.Parameters p = mCamera.getParameters();
        if (p == null) {
            return false;
        }
        isOpenLightWhernCapture = !isOpenLightWhernCapture;
        if (isOpenLightWhernCapture) {
            p.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
        } else {
            p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        }
        mCamera.setParameters(p);
        return isOpenLightWhernCapture;
    }

    // 开闭闪光灯
    public void openCloseFlashlight(boolean isLightOpen) {
        if (mCamera == null)
            return;
        //获取CameraParameters
        Camera.Parameters p = mCamera.getParameters();
        if (p == null) {
            return;
        }
        // TORCH keeps the light on continuously, unlike the AUTO mode used for capture.
        if (isLightOpen == true) {
            //设置CameraParameters 的FlashMode 为FLASH_MODE_TORCH闪光灯开
            p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        } else {
            //关闪光灯
            p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        }
        //设置CameraParameters
        mCamera.setParameters(p);
        // Recorded only after setParameters returns, so a thrown exception leaves the previous
        // state.
        isFlashlightOpen = isLightOpen;
    }

    // 摄像机是否已释放
    boolean isRelease = false;

    // 释放摄影机
    public void releaseCamera() {
        // The callback is cleared before release so no preview frame reaches this object after the
        // camera is gone.
        isRelease = true;
        if (mCamera != null) {
            // 关闭预览
            mCamera.stopPreview();
            mCamera.setPreviewCallback(null);
            //关闭相机
            mCamera.release();
            mCamera = null;
        }
        if (mMediaRecorder != null) {
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        // Drops queued messages, including a pending preview watchdog and photo paths not yet
        // delivered.
        mHandler.removeCallbacksAndMessages(null);
    }

    // 打开摄影机
    public void openCamera( SurfaceView mSurfaceView, SurfaceHolder mSurfaceHolder) {
        this.mSurfaceView = mSurfaceView;
        this.mSurfaceHolder = mSurfaceHolder;
        // An already open camera is reused; only the surface is replaced.
        if (mCamera == null) {
            openCameraFaceOrBack(mCameraId);// 判断是否支持前后置摄像机,并且打开相机
        }
        // Returns early inside when opening failed, leaving no preview running.
        startPreviewAndDiaplay();
        isRelease = false;
    }

    // 开始相机预览
    public void startCameraPreview() {
        // The watchdog is posted even when no camera is open, so onPreviewFail then arrives after
        // 1.5 seconds; an existing pending watchdog is not duplicated.
        if (mCamera != null) {
            mCamera.startPreview();//会重新触发onPreviewFrame
        }
        // 1.5秒内未收到预览帧则视为预览失败
        if (!mHandler.hasMessages(PREVIEW_FAILED)) {
            mHandler.sendEmptyMessageDelayed(PREVIEW_FAILED, 1500);
        }
    }

    // 预览和显示
    private void startPreviewAndDiaplay() {
        if (mCamera == null) {
            return;
        }
        // The surface is attached before preview starts, and the orientation is computed before
        // initRecordParams reads it. An IOException from setPreviewDisplay is logged and skips the
        // remaining steps.
        try {
            mCamera.setPreviewDisplay(mSurfaceHolder);
            setCameraDisplayOrientation(mCameraId, mCamera);
            startCameraPreview();
            initRecordParams();
        } catch (IOException e) {
            Log.d(TAG, "预览失败",e);
        }
    }

    // 开始录像
    public boolean startRecord(boolean idMute) {
        // idMute only reaches FileManager; the recorder still records audio from the camcorder
        // source.
        File videoFile = FileManager.createSaveVideoFile( idMute, saveVideoFolderPath);
        if (videoFile == null) {
            ToastUtils.show(mContext.getString(R.string.str_path_error));
            return false;
        }
        // Rebuilds the recorder when stopRecord, a failed start or releaseCamera has cleared it.
        if (mMediaRecorder == null) {
            initRecordParams();
        }
        if (mMediaRecorder == null) {
            return false;
        }
        //设置视频文件的绝对路径
        mMediaRecorder.setOutputFile(videoFile.getAbsolutePath());
        //设置预览显示的surface
        mMediaRecorder.setPreviewDisplay(mSurfaceView.getHolder().getSurface());
        try {
            // The camera must be unlocked so MediaRecorder can use it; on failure it is reset,
            // released and the camera is relocked so the app can use it again, and isRecording
            // stays false.
            mCamera.unlock();
            // 准备、开始
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            isRecording = true;
        } catch (IOException | RuntimeException e) {
            LogExtKt.logException(TAG, e);
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
            mCamera.lock();
            return false;
        }
        return true;
    }

    // 结束录像
    public void stopRecord(final boolean isDelete) {
        // Ignored when not recording; the flag is cleared before the worker starts, so a second
        // call returns at once.
        if (!isRecording) {
            return;
        }
        isRecording = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mMediaRecorder != null) {
                    //释放录制器
                    mMediaRecorder.release();
                    mMediaRecorder = null;
                }
                // Preview is stopped only if releaseCamera has not already run.
                if (!isRelease && mCamera != null) {
                    //停止预览
                    mCamera.stopPreview();
                }
                // isDelete removes the whole video folder, not just the last file.
                if (isDelete) {
                    FileManager.deleteByFolder(saveVideoFolderPath);
                } else {
                    // Callbacks in this branch run on this worker thread. The frame comes from the
                    // first listed file. A single file is reported as is. Several files, such as
                    // segments made by switchCamera, are merged, and the pieces are deleted only
                    // when merging returned a non-empty path and a callback exists.
                    ArrayList<String> videoFils = FileManager.getVideoFils(saveVideoFolderPath);
                    if (videoFils != null && !videoFils.isEmpty()) {
                        if (mCameraCallBack != null) {
                            String firstVideoPath = videoFils.get(0);
                            LogExtKt.log("CAMERA","视频路径：" +  firstVideoPath);
                            mCameraCallBack.onSaveVideoFrame(BitmapTools.getFrameAtTime(mCameraId,firstVideoPath));
                        }
                        if (videoFils.size() == 1 && mCameraCallBack != null) {
                            mCameraCallBack.onSaveVideoFile(videoFils.get(0));
                        } else {
                            String srcAudioPath = BitmapTools.startComposeVideos(saveVideoFolderPath, videoFils);
                            if ( mCameraCallBack != null && !TextUtils.isEmpty(srcAudioPath)) {
                                mCameraCallBack.onSaveVideoFile(srcAudioPath);
                                for (String p : videoFils) {
                                    FileManager.deleteFile(p);
                                }
                            }
                        }
                    }
                }
            }
        }).start();
    }

    // 转换摄像头
    public int switchCamera() {
         // releaseCamera clears the recorder and camera, but isRecording stays as it was, so a
         // continued recording starts a new segment file in the same folder.
         releaseCamera();
         // The id toggles between back (0) and front (1).
         mCameraId = mCameraId == Camera.CameraInfo.CAMERA_FACING_BACK
                 ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
         // If the new camera fails to open, startPreviewAndDiaplay returns at once and no preview
         // runs.
         openCameraFaceOrBack(mCameraId);
         startPreviewAndDiaplay();
         if (isRecording && isContinueRecord) {
             startRecord(false);
         }
        return mCameraId;
    }

    // 拍摄照片
    public void takePicture() {
        if (mCamera == null) {
            return;
        }
        // The flag blocks repeated calls until the JPEG callback runs or takePicture throws.
        if (!mHasTakePicture) {
            mHasTakePicture = true;
            try {
                //设置参数，并拍照
                mCamera.takePicture(()->{}, (byte[] data, Camera camera)->{
                }, (byte[] data, Camera camera) -> {
                    // The camera stops its preview while taking a picture, so the caller restarts
                    // it with startCameraPreview. The raw JPEG bytes go to onTakePicture before
                    // the file is written in the background.
                    mHasTakePicture = false;
                    if (mCameraCallBack != null) {
                        mCameraCallBack.onTakePicture(data, camera);
                    }
                    savePhotoPath(data);
                });
            } catch (Exception e) {
                mHasTakePicture = false;
                LogExtKt.logException(TAG, e);
            }
        }
    }

    // 设置回调接口
    public void setCameraCallBack( CameraCallBack mCameraCallBack) {
        this.mCameraCallBack = mCameraCallBack;
    }

    //回调接口
    public interface CameraCallBack {
        /**
         * Called on the main thread when no preview frame arrived within 1.5 seconds of starting
         * the preview.
         */
        void onPreviewFail();

        /**
         * Called on the stopRecord worker thread with a single segment's path or the merged file's
         * path.
         */
        void onSaveVideoFile(String srcAudioPath);

        /**
         * Called on the main thread with the absolute path of the saved photo.
         */
        void onSavePhotoFile(String videoFrameBitmapPath);

        /**
         * Called on the stopRecord worker thread with the value BitmapTools returns for the first
         * video file.
         */
        void onSaveVideoFrame(String videoFrameBitmapPath);

        /**
         * Receives every preview frame, including ones with null data.
         */
        void onPreviewFrame(byte[] data, Camera camera);

        void onTakePicture(byte[] data, Camera camera);

        /**
         * Raised for any MediaRecorder info event.
         */
        void onAutoStopRecordVideo();
    }

    /**
     * Context, camera id and screen size come from the public constructor; the other options
     * default to false, null or 0 when not set.
     */
    public static class Builder {

        private Context context;
        private int cameraId;
        private int[] screenRealSize;
        private boolean isInitRecordParams;
        private String imageFolderPath;
        private String videoFolderPath;
        // 切换摄像头时是否继续录像
        private boolean isContinueRecord;
        // 最长录像时长
        private int maxDuration;

        private Builder() {
        }

        /**
         * screenRealSize must hold the width at index 0 and the height at index 1; cameraId can
         * still be replaced by cameraId(), and the last value set wins.
         */
        public Builder(Context context, int cameraId, int[] screenRealSize) {
            this.context = context;
            this.cameraId = cameraId;
            this.screenRealSize = screenRealSize;
        }

        /**
         * Values are read at build time, so later changes to this Builder do not affect a manager
         * already built.
         */
        public CameraManager build() {
            return new CameraManager(this);
        }

        public Builder saveImageFolderPath(String imageFolderPath) {
            this.imageFolderPath = imageFolderPath;
            return this;
        }

        public Builder saveVideoFolderPath(String videoFolderPath) {
            this.videoFolderPath = videoFolderPath;
            return this;
        }

        public Builder isContinueRecord(boolean isContinueRecord) {
            this.isContinueRecord = isContinueRecord;
            return this;
        }

        public Builder cameraId(int cameraId) {
            this.cameraId = cameraId;
            return this;
        }

        /**
         * Leaving this unset or passing 0 gives a 300000 ms limit.
         */
        public Builder maxDuration(int maxDuration) {
            this.maxDuration = maxDuration;
            return this;
        }

        /**
         * Must be true for any recording; otherwise no recorder is created and startRecord returns
         * false.
         */
        public Builder isInitRecordParams(boolean isInitRecordParams) {
            this.isInitRecordParams = isInitRecordParams;
            return this;
        }

    }
    private static final String TAG = "CameraManager";
}
