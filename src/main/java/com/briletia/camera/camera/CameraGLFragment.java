/*
 * Records video from an OpenGL camera view into an MP4 file using a MediaMuxerWrapper with one
 * video encoder and one audio encoder. startRecording clears the save folder, chooses a file name
 * and starts the muxer. The shared encoder listener attaches the video encoder to cameraGLView
 * while it is prepared. stopRecord stops the muxer and then either deletes the folder (quit) or
 * notifies the host after a delay. When preview mode is on, it also schedules IHandler to show a
 * frame taken from the recorded file. A non-null mMediaMuxerWrapper marks an active recording, and
 * isStopRecord blocks repeated stops until the next start.
 */
package com.briletia.camera.camera;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.camera.codec.CameraGLView;
import com.camera.codec.record.MediaAudioEncoder;
import com.camera.codec.record.MediaEncoder;
import com.camera.codec.record.MediaMuxerWrapper;
import com.camera.codec.record.MediaVideoEncoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.briletia.camera.R;
import com.briletia.camera.service.OnCaptureCallBack;
import com.briletia.camera.utils.BitmapTools;
import com.briletia.camera.utils.FileManager;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class CameraGLFragment extends Fragment {
    public static final String CAPTURE_VIDEO_MAXTIME = "capture_video_max_time";
    /**
     * Bundle key for a fixed file name; when it is set, every recording reuses that name instead
     * of a timestamp.
     */
    public static final String KEY_CAPTURE_VIDEO_NAME = "key_capture_video_name";
    private CameraGLView cameraGLView;
    private String captureVideoFolderPath;
    private Context mContext;
    private OnCaptureCallBack mOnCaptureCallBack;
    private ImageView ivPreview;

    /**
     * Replaced at each startRecording, either by the custom name or by a millisecond timestamp.
     * stopRecord and the preview rebuild the default path from it.
     */
    private String VIDEO_NAME = "video.mp4";
    /**
     * Exact path of the current or last recording, empty until the first startRecording.
     */
    private String recordVideoPath;

    /**
     * Non-null only between a successful startRecording and stopRecord; while it is set,
     * startRecording returns at once.
     */
    private MediaMuxerWrapper mMediaMuxerWrapper;
    private MediaVideoEncoder mMediaVideoEncoder;
    private MediaAudioEncoder mMediaAudioEncoder;

    private String customVideoName;
    //编码时防止重复发送编码结束
    private boolean isStopRecord = false;
    /**
     * When false, stopRecord saves the file but does not schedule the frame preview.
     */
    private boolean openShowPreviewMode = true;

    public static CameraGLFragment newInstance(Bundle args) {
        CameraGLFragment fragment = new CameraGLFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        mContext = context;
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing or empty folder falls back to the FileManager default. The custom name may
            // be null, which leads startRecording to use timestamps.
            captureVideoFolderPath = arguments.getString("capture_video_save_path_folder");
            if (TextUtils.isEmpty(captureVideoFolderPath)) {
                captureVideoFolderPath = FileManager.DEFAULT_SAVE_VIDEO_PATH;
            }
            customVideoName = arguments.getString(KEY_CAPTURE_VIDEO_NAME);
        }
        super.onAttach(context);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_camera_gl, container, false);
        ivPreview = view.findViewById(R.id.iv_preview);
        cameraGLView = view.findViewById(R.id.pre_surfaceview);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the GL view's resources once the view hierarchy is torn down.
        cameraGLView.reslease();
    }

    public void openShowPreviewMode(boolean mode) {
        openShowPreviewMode = mode;
    }


    /**
     * Clears and hides the frame overlay and resumes the GL view so the live camera shows again.
     */
    public void resumeVideo() {
        ivPreview.setVisibility(View.GONE);
        ivPreview.setImageBitmap(null);
        cameraGLView.onResume();
    }

    public void setCaptureCallBack(OnCaptureCallBack onCaptureCallBack) {
        this.mOnCaptureCallBack = onCaptureCallBack;
    }


    private void savePreviewFrameImage() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BitmapTools.getFrameAtTime(getRecordVideoPath());
            }
        }, 1000);
    }


    /**
     * Called from IHandler on its looper thread. The frame is extracted synchronously there, and
     * the overlay becomes visible even if no frame file exists, in which case it keeps its
     * previous bitmap.
     */
    private void showPreviewImageView() {
        ivPreview.setVisibility(View.VISIBLE);
        String framePath = BitmapTools.getFrameAtTime(getRecordVideoPath());
        if (FileManager.isExitsFile(framePath)) {
            ivPreview.setImageBitmap(BitmapFactory.decodeFile(framePath));
        }
    }

    /**
     * Before any recording this yields folder + "/video.mp4"; afterwards it returns the exact path
     * given to the muxer.
     */
    private String getRecordVideoPath() {
        return TextUtils.isEmpty(recordVideoPath) ? captureVideoFolderPath + "/" + VIDEO_NAME : recordVideoPath;
    }


    /**
     * videoPath overrides where the muxer writes. The stop callback and preview use the same
     * path the muxer writes to.
     */
    public void startRecording(String videoPath) {
        if (mMediaMuxerWrapper != null) {
            return;
        }
        // With a custom name, every recording reuses the same file name.
        if (!TextUtils.isEmpty(customVideoName)) {
            VIDEO_NAME = customVideoName;
        } else {
            VIDEO_NAME = System.currentTimeMillis() + ".mp4";
        }

        isStopRecord = false;
        // Clears earlier files before the new recording. If createFolder then fails,
        // startRecording returns without a muxer.
        FileManager.deleteByFolder(captureVideoFolderPath);
        if (TextUtils.isEmpty(videoPath)) {
            videoPath = captureVideoFolderPath + "/" + VIDEO_NAME;
        }
        // Set before the folder check, so getRecordVideoPath points at this path even when
        // recording never started.
        recordVideoPath = videoPath;
        if (FileManager.createFolder(captureVideoFolderPath) == false) {
            return;
        }
        try {
            mMediaMuxerWrapper = new MediaMuxerWrapper(videoPath);
            // The video encoder takes its frame size from the GL view's current video dimensions.
            mMediaVideoEncoder = new MediaVideoEncoder(mMediaMuxerWrapper, mMediaEncoderListener,cameraGLView.getVideoWidth(),cameraGLView.getVideoHeight());
            mMediaAudioEncoder = new MediaAudioEncoder(mMediaMuxerWrapper, mMediaEncoderListener);
            // prepare must come before startRecording; the encoders report readiness and stopping
            // through mMediaEncoderListener.
            mMediaMuxerWrapper.prepare();
            // If an IOException occurs partway, mMediaMuxerWrapper is reset, so later
            // calls can retry.
            mMediaMuxerWrapper.startRecording();
        } catch (IOException e) {
            e.printStackTrace();
            mMediaMuxerWrapper = null;
        }
    }


    /**
     * Trace: a normal stop sets isStopRecord, and a second stop then returns at once. A stop with
     * quit=true deletes the folder and returns before setting the flag, so a later stop still
     * runs.
     */
    public void stopRecord(boolean quit) {
        if (isStopRecord) {
            return;
        }
        if (mMediaMuxerWrapper != null) {
            mMediaMuxerWrapper.stopRecording();
            mMediaMuxerWrapper = null;
        }
        if (quit) {
            FileManager.deleteByFolder(captureVideoFolderPath);
            return;
        }
        String videoPath = getRecordVideoPath();
        // Notifies only if the file exists when stop runs. The callback goes through the GL view
        // one second later, while the preview message is sent after 500 ms.
        if (mOnCaptureCallBack != null && new File(videoPath).exists()) {
            cameraGLView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mOnCaptureCallBack.onSaveVideoFile(videoPath);
                }
            }, 1000L);
        }
        isStopRecord = true;
        // Each completed, non-quit stop resets the GL view to the back camera.
        cameraGLView.setCameraIdBack();
        if (openShowPreviewMode) {
            Message message = Message.obtain();
            message.what = IHandler.MSG_PREVIEW_START;
            mHandler.sendMessageDelayed(message, 500L);
        }
    }



    public void switchCameraId() {
        cameraGLView.startSwitch();
    }

    public void clearVideoFolder() {
        FileManager.deleteByFolder(captureVideoFolderPath);
    }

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

    /**
     * Shared by the video and audio encoders, but only the video encoder is passed to the GL view:
     * set on prepare and cleared on stop.
     */
    private final MediaEncoder.MediaEncoderListener mMediaEncoderListener = new MediaEncoder.MediaEncoderListener() {
        @Override
        public void onPrepared(final MediaEncoder encoder) {
            if (encoder instanceof MediaVideoEncoder) {
                cameraGLView.setVideoEncoder((MediaVideoEncoder) encoder);
            }
        }

        @Override
        public void onStopped(final MediaEncoder encoder) {
            if (encoder instanceof MediaVideoEncoder) {
                cameraGLView.setVideoEncoder(null);
            }
        }
    };


    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates the
     * fragment.
     */
    private final IHandler mHandler = new IHandler(this);

    /**
     * Static and holding the fragment weakly, so pending messages do not keep it alive; a message
     * arriving after the fragment is collected is dropped.
     */
    public static final class IHandler extends Handler {
        public static final int MSG_PREVIEW_START = 1;
        private final WeakReference<CameraGLFragment> mFragment;

        public IHandler(CameraGLFragment activity) {
            mFragment = new WeakReference<CameraGLFragment>(activity);
        }

        @Override
        public void handleMessage(final Message msg) {
            if (msg.what == MSG_PREVIEW_START) {
                CameraGLFragment fragement = mFragment.get();
                if (fragement != null) {
                    fragement.showPreviewImageView();
                }
            }

        }
    }
}
