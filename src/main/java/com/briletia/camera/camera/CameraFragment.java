/*
 * Shows a camera preview surface and passes its capture events on to a host-supplied
 * OnCaptureCallBack. onAttach reads the arguments bundle into a CameraManager.Builder and builds
 * the manager. onCreateView gives that same manager to the CameraSurfaceView and registers a
 * callback on it, so onAttach has to run first. Saved photos and video frames appear in an overlay
 * ImageView, and the preview and record-start methods hide that overlay again. The public capture
 * methods delegate to the manager. The lifecycle overrides call super and then report to the
 * analytics helper.
 */
package com.briletia.camera.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.briletia.camera.R;
import com.briletia.camera.service.OnCaptureCallBack;
import com.briletia.camera.utils.BitmapTools;
import com.briletia.camera.utils.FileManager;
import com.briletia.camera.utils.ScreenUtils;

import org.jetbrains.annotations.NotNull;

public class CameraFragment extends Fragment {

    /**
     * Bundle key whose value is CAPTURE_IMAGE or CAPTURE_VIDEO; onAttach uses it to choose
     * recording parameters, and showPreviewImageView uses it to choose between rotated and plain
     * decoding.
     */
    public static final String CAPTURE_TYPE = "capture_type";
    public static final String CAPTURE_IMAGE = "capture_image";
    public static final String CAPTURE_VIDEO = "capture_video";
    /**
     * Bundle key for the recording limit; onAttach turns a missing or zero value into 300000.
     */
    public static final String CAPTURE_VIDEO_MAXTIME = "capture_video_max_time";

    /**
     * Bundle key for the camera id; when the key is absent, onAttach uses CAMERA_FACING_BACK.
     */
    public static final String CAMERAID = "camera_id";
    //后置摄像头
    public static final int CAMERA_FACING_BACK = 0;
    //前置摄像头
    public static final int CAMERA_FACING_FRONT = 1;

    private CameraSurfaceView mCameraSurfaceView;
    /**
     * Built in onAttach and null before then; every public capture method dereferences it.
     */
    private CameraManager mCameraManager;
    //拍摄类型
    private String currCaptureType;
    //保存图片文件夹
    private String captureImageFolderPath;
    //保存视频文件夹
    private String captureVideoFolderPath;
    private int  maxDurationRecordVideo;

    private ImageView ivPreview;


    /**
     * May be null; each forwarding callback checks it before calling.
     */
    private OnCaptureCallBack mOnCaptureCallBack;

    private Context mContext;

    /**
     * Registered each time the view is created. onPreviewFail does nothing, and onSaveVideoFrame
     * only refreshes the overlay without reaching the host callback.
     */
    private void initLisener() {
        mCameraManager.setCameraCallBack(new CameraManager.CameraCallBack() {
            @Override
            public void onPreviewFail() {

            }

            @Override
            public void onTakePicture(byte[] data, Camera camera) {
                if (mOnCaptureCallBack != null) {
                    mOnCaptureCallBack.onTakePicture(data, camera);
                }
            }

            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                if (mOnCaptureCallBack != null) {
                    mOnCaptureCallBack.onPreviewFrame(data, camera);
                }
            }

            @Override
            public void onSavePhotoFile(String photoFilePath) {
                 // Puts the photo in the overlay first and then notifies the host; the overlay
                 // update itself is posted, so it runs later on the UI thread.
                 showPreviewImageView(photoFilePath);
                if (mOnCaptureCallBack != null) {
                    mOnCaptureCallBack.onSavePhotoFile(photoFilePath);
                }
            }

            @Override
            public void onSaveVideoFrame(String imageFilePath) {
                showPreviewImageView(imageFilePath);

            }

            @Override
            public void  onSaveVideoFile(String videoFilePath){
                if (mOnCaptureCallBack != null) {
                    mOnCaptureCallBack.onSaveVideoFile(videoFilePath);
                }
            }

            @Override
            public void  onAutoStopRecordVideo() {
                if (mOnCaptureCallBack != null) {
                    mOnCaptureCallBack.onAutoStopRecordVideo();
                }
            }


        });
    }


    public static CameraFragment newInstance(Bundle args) {
        CameraFragment fragment = new CameraFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Posts to the UI thread because the ImageView must be changed there. It does nothing once the
     * fragment has no activity. Image captures are rotated using the manager's camera id, while
     * video frames are decoded as stored.
     */
    private void showPreviewImageView(final String filePath) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {

                if (currCaptureType.equals(CAPTURE_IMAGE)) {
                    ivPreview.setVisibility(View.VISIBLE);
                    ivPreview.setImageBitmap(BitmapTools.rotateBitmapByDegree(mCameraManager.getCamraId(), filePath));
                } else {
                    ivPreview.setVisibility(View.VISIBLE);
                    ivPreview.setImageBitmap(BitmapFactory.decodeFile(filePath));
                }
            });
        }
    }

    /**
     * Returns {width, height} as measured; both are 0 until the surface view has been laid out.
     */
    public int[] getCameraSurfaceViewSize() {
        int w = mCameraSurfaceView.getMeasuredWidth();
        int h = mCameraSurfaceView.getMeasuredHeight();
        int[] size = {w, h};
        return size;
    }

    public boolean isOpenLightWhernCapture() {
        return mCameraManager.isOpenLightWhernCapture();
    }

    @Override
    public void onAttach(@NotNull Context context) {
        mContext = context;
        // The builder starts with the back camera and the real screen size, and casting the
        // context to Activity requires an Activity host.
        CameraManager.Builder builder = new CameraManager.Builder(context, CAMERA_FACING_BACK, ScreenUtils.getRealScreenSize((Activity) context));
        Bundle arguments = getArguments();
        if (arguments != null) {
            maxDurationRecordVideo=arguments.getInt(CAPTURE_VIDEO_MAXTIME);
            currCaptureType = arguments.getString(CAPTURE_TYPE);
            captureImageFolderPath = arguments.getString("capture_image_save_path_folder");
            captureVideoFolderPath = arguments.getString("capture_video_save_path_folder");

            // A null or empty folder path falls back to the FileManager default.
            if(TextUtils.isEmpty(captureImageFolderPath)){
                captureImageFolderPath= FileManager.DEFAULT_SAVE_IMAGE_PATH;
            }
            if(TextUtils.isEmpty(captureVideoFolderPath)){
                captureVideoFolderPath=FileManager.DEFAULT_SAVE_VIDEO_PATH;
            }
            // getInt returns 0 for a missing key, so an absent value and an explicit 0 both become
            // 300000.
            if(maxDurationRecordVideo==0){
                maxDurationRecordVideo= 300000;
            }
            builder.cameraId(arguments.getInt(CAMERAID, CAMERA_FACING_BACK))
                    .saveImageFolderPath(captureImageFolderPath)
                    .saveVideoFolderPath(captureVideoFolderPath);
        }

        // Video mode sets the duration limit, enables record parameters and turns on
        // continue-record; any other type only disables record parameters.
        if (currCaptureType.equals(CAPTURE_VIDEO)) {
            builder.maxDuration(maxDurationRecordVideo)
                    .isInitRecordParams(true)
                    .isContinueRecord(true);
        } else {
            builder.isInitRecordParams(false);
        }
        // The manager exists before super.onAttach returns, so onCreateView can hand it to the
        // surface view.
        mCameraManager=builder.build();
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View  view = inflater.inflate(R.layout.fragment_camera, container, false);
        ivPreview = view.findViewById(R.id.iv_preview);
        mCameraSurfaceView=view.findViewById(R.id.pre_surfaceview);
        // The surface view and the callbacks share this one manager, so preview and capture act on
        // the same camera.
        mCameraSurfaceView.setmCameraManager(mCameraManager);
        initLisener();
        return view;
    }





    public void setCaptureCallBack(OnCaptureCallBack onCaptureCallBack) {
        this.mOnCaptureCallBack = onCaptureCallBack;
    }

    /**
     * Hides any leftover photo or frame so the live preview is visible; the null check covers
     * calls made before onCreateView.
     */
    public void startCameraPreview(){
        if (ivPreview != null && ivPreview.getVisibility() != View.GONE) {
            ivPreview.setVisibility(View.GONE);
        }
        mCameraManager.startCameraPreview();
    }

    public void startCaptureImage(){
        mCameraManager.takePicture();
    }

    public boolean  startCaptureVideo() {
        if (ivPreview != null && ivPreview.getVisibility() != View.GONE) {
            ivPreview.setVisibility(View.GONE);
        }
        // Passes true to the manager and returns its result to the caller unchanged.
        return mCameraManager.startRecord(true);
    }


    /**
     * quit is forwarded unchanged to the manager's stopRecord.
     */
    public void stopCaptureVideo(boolean quit) {
        mCameraManager.stopRecord(quit);
    }



    /**
     * Returns whatever the manager reports after switching.
     */
    public int switchCamera() {
        return mCameraManager.switchCamera();
    }

    /**
     * Each analytics override calls super first and then reports the event.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
