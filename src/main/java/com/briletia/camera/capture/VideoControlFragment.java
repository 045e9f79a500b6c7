/*
 * Drives the on-screen controls for a video recording and upload screen, keeping one state value
 * (shotType) that moves from not shot, to recording, to recorded, to uploading. Capture-button
 * clicks advance that state, and updateViewByStatus redraws the controls for it. Host actions
 * (start, stop, switch camera, close, upload) go out through the two callbacks, which must both be
 * set before any click has an effect. A Handler-driven timer counts recording time and forces a
 * stop at five minutes. The arguments bundle can open the fragment directly in the uploading
 * state, with the saved video frame shown as a preview.
 */
package com.briletia.camera.capture;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.briletia.camera.R;
import com.briletia.camera.service.OnCaptureVideoCallBack;
import com.briletia.camera.service.OnUploadListener;
import com.briletia.camera.utils.FastClickedUtil;
import com.briletia.camera.utils.FileManager;
import com.briletia.camera.utils.ScreenUtils;
import com.briletia.camera.utils.TimeUtils;
import com.briletia.camera.widgets.ButtomDialogView;
import com.briletia.camera.widgets.TaskProgressView;

import java.io.File;

public class VideoControlFragment extends Fragment implements View.OnClickListener {
    private Context mContext;
    private View rootView;
    private TextView tvTimeCount;
    private View layoutTopbar;
    private View layoutCancel;
    private View layoutSwitchCamera;
    private View layoutCapture;
    private ImageView ivCameraStatus;
    private TaskProgressView mTaskProgressView;
    private View layoutProgress;

    private ImageView ivPreview;

    /**
     * The four values of shotType, in the order a capture-button click advances through them.
     */
    public static final int TYPE_UNSHOT = 0;
    public static final int TYPE_SHOTTING = 1;
    public static final int TYPE_SHOTED = 2;
    public static final int TYPE_UPLOADING = 3;
    private int shotType = TYPE_UNSHOT;
    /**
     * A Handler with no looper argument binds to the looper of the thread that constructs the
     * fragment, so timeRunable runs there.
     */
    private Handler mHandle = new Handler();
    /**
     * Holds elapsed milliseconds: each timer tick adds 1000, and the limit check compares it with
     * 5*60*1000.
     */
    private long currentSecond = 0;
    private OnCaptureVideoCallBack mOnCaptureVideoCallBack;
    private OnUploadListener mOnUploadListener;
    /**
     * Read from the arguments in initData; when null or empty, initView leaves the fragment in the
     * not-shot state.
     */
    private String videoControlEnterType;

    /**
     * The bundle's "video_control_enter_type" string decides whether the fragment opens in the
     * uploading state.
     */
    public static VideoControlFragment newInstance(Bundle bundle){
        VideoControlFragment videoControlFragment = new VideoControlFragment();
        videoControlFragment.setArguments(bundle);
        return videoControlFragment;
    }
    /**
     * Each tick adds one second, shows it, and reposts itself one second later. On the 300th tick
     * currentSecond reaches 300000, the pending repost is removed and the state is forced to
     * TYPE_SHOTED.
     */
    private Runnable timeRunable = new Runnable() {
        @Override
        public void run() {
            currentSecond += 1000;
            tvTimeCount.setText(TimeUtils.getFormatHMS(currentSecond));
            // The repost happens before the limit check, so the removeCallbacks below cancels
            // exactly this post.
            mHandle.postDelayed(this, 1000);
            if (currentSecond>=5*60*1000){//录制时间最大5分钟
                mHandle.removeCallbacks(timeRunable);
                updateViewByStatus(TYPE_SHOTED);
            }
        }
    };

    /**
     * Needs the views from initView and mContext from onAttach. The progress and status-icon
     * visibility are reset first, so only TYPE_UPLOADING ends with the icon hidden and the
     * progress shown.
     */
    public void updateViewByStatus(int shotType){
        this.shotType = shotType;
        layoutProgress.setVisibility(View.GONE);
        ivCameraStatus.setVisibility(View.VISIBLE);
        switch (shotType){
            case TYPE_UNSHOT:
                //显示前置摄像
                layoutSwitchCamera.setVisibility(View.VISIBLE);
                //隐藏计时器
                tvTimeCount.setVisibility(View.INVISIBLE);
                tvTimeCount.setText(TimeUtils.getFormatHMS(0));
                //恢复透明topbar
                layoutTopbar.setBackgroundResource(R.drawable.shape_topbar_transp);
                // Clearing the counter and the pending tick means a later recording starts from
                // zero with no stale timer running.
                currentSecond = 0;
                mHandle.removeCallbacks(timeRunable);
                ivCameraStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_camera_start));
                break;
            case TYPE_SHOTTING:
                //显示计时器
                tvTimeCount.setVisibility(View.VISIBLE);
                //渐变背景色
                layoutTopbar.setBackgroundResource(R.drawable.shape_topbar_gradient);
                // The counter is reset before post, and post runs the first tick at once, so the
                // display shows one second as soon as recording starts.
                currentSecond = 0;
                mHandle.post(timeRunable);
                //显示终止录制按钮
                ivCameraStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_camera_end));
                break;
            case TYPE_SHOTED:
                //隐藏前置摄像
                layoutSwitchCamera.setVisibility(View.INVISIBLE);
                //隐藏计时器
                tvTimeCount.setVisibility(View.INVISIBLE);
                // Stopping the timer keeps currentSecond, so getVideoDuration still reports the
                // recorded length. onStopCapture receives false here, while the exit dialog passes
                // true.
                mHandle.removeCallbacks(timeRunable);
                mOnCaptureVideoCallBack.onStopCapture(false);
                //恢复透明topbar
                layoutTopbar.setBackgroundResource(R.drawable.shape_topbar_transp);
                ivCameraStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_camera_sendout));
                break;
            // The timer is left untouched here; only the progress area replaces the status icon.
            case TYPE_UPLOADING:
                layoutSwitchCamera.setVisibility(View.INVISIBLE);
                ivCameraStatus.setVisibility(View.GONE);
                layoutProgress.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Must run after initData, because it branches on videoControlEnterType.
     */
    private void initView(){
        ivPreview = (ImageView)rootView.findViewById(R.id.iv_preview);
        mTaskProgressView=(TaskProgressView)rootView.findViewById(R.id.progress_view);
        layoutProgress = rootView.findViewById(R.id.layout_progress);
        layoutTopbar = rootView.findViewById(R.id.layout_topbar);
        layoutCancel = rootView.findViewById(R.id.layout_cancel);
        layoutSwitchCamera = rootView.findViewById(R.id.layout_switch_camera);
        layoutCapture = rootView.findViewById(R.id.layout_capture);
        ivCameraStatus = rootView.findViewById(R.id.iv_camera_status);
        tvTimeCount = rootView.findViewById(R.id.tv_time_count);
        //修改顶部topbar view高度
        int topbar_height =(int)(getResources().getDimension(R.dimen.dp_44)+ScreenUtils.getStatusBarHeight(mContext));
        RelativeLayout.LayoutParams topbar_param = new RelativeLayout.LayoutParams(layoutTopbar.getLayoutParams().width,topbar_height);
        layoutTopbar.setLayoutParams(topbar_param);
        // With no enter type, this is a fresh recording: no preview frame is shown and the initial
        // state stays as it is.
        if(TextUtils.isEmpty(videoControlEnterType)){
            return;
        }
        // When reopening for an upload, the frame saved at the fixed path is shown, but only if
        // that file exists.
        String videoFramePath = FileManager.DEFAULT_SAVE_VIDEO_FRAME_PATH;
        if(!TextUtils.isEmpty(videoFramePath)){
            File videoFrameFile = new File(videoFramePath);
            if(videoFrameFile.exists()){
                ivPreview.setVisibility(View.VISIBLE);
                ivPreview.setImageBitmap(BitmapFactory.decodeFile(FileManager.DEFAULT_SAVE_VIDEO_FRAME_PATH));
            }
        }
        // Both upload entry types switch to the uploading state, and the failure case also offers
        // the retry dialog. Any other non-empty value only gets the preview.
        if(videoControlEnterType.equals("video_enter_uploadding")){
            updateViewByStatus(VideoControlFragment.TYPE_UPLOADING);
        }else if(videoControlEnterType.equals("video_enter_upload_fail")){
            updateViewByStatus(VideoControlFragment.TYPE_UPLOADING);
            showUploadFailDailog();
        }
    }

    private void initListener(){
        layoutCancel.setOnClickListener(this);
        layoutCapture.setOnClickListener(this);
        layoutSwitchCamera.setOnClickListener(this);
    }

    private void initData(){
        Bundle mBundle = getArguments();
        if(mBundle != null){
            videoControlEnterType = mBundle.getString("video_control_enter_type");
        }
    }

    @Override
    public void onAttach(Context context) {
        // Stored before super.onAttach; it is used to load drawables in updateViewByStatus and to
        // inflate the dialogs.
        mContext = context;
        super.onAttach(context);
    }

    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // initData must come before initView, and initView before initListener, because each
        // depends on what the previous one sets.
        rootView = inflater.inflate(R.layout.fragment_video_control, container, false);
        initData();
        initView();
        initListener();
        return rootView;
    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Removes any pending tick so the timer stops touching the views once the fragment is
        // detached.
        mHandle.removeCallbacks(timeRunable);
    }

    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onPause() {
        super.onPause();
        //录制中切换到后台，强制结束录制
        if(shotType == TYPE_SHOTTING){
            updateViewByStatus(TYPE_SHOTED);
        }
        FragmentTrackHelper.trackFragmentPause(this);
    }

    public void setCaptureVideoCallBack(OnCaptureVideoCallBack mOnCaptureVideoCallBack){
        this.mOnCaptureVideoCallBack = mOnCaptureVideoCallBack;
    }

    public void setUploadVideoCallBack(OnUploadListener mOnUploadListener){
        this.mOnUploadListener = mOnUploadListener;
    }
    /**
     * Returns milliseconds counted up to the last tick; it is reset to 0 only on entering
     * TYPE_UNSHOT or TYPE_SHOTTING.
     */
    public long getVideoDuration(){
        return currentSecond;
    }
    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        // Two debounce checks and the callback null check each drop the click, but still report it
        // to the tracking helper before returning.
        if (com.t3.common.utils.AppExtKt.isFastDoubleClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if(FastClickedUtil.isFastClick()||mOnCaptureVideoCallBack == null|| mOnUploadListener ==null){
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // From not shot, the host is told to start before the timer begins. From recording, the
        // move to TYPE_SHOTED triggers the stop callback inside updateViewByStatus. From recorded,
        // upload starts while shotType stays TYPE_SHOTED, and the redraw is skipped.
        if (view.getId() ==R.id.layout_capture){
            if(shotType == TYPE_UNSHOT){
                mOnCaptureVideoCallBack.onStartCapture();
                shotType=TYPE_SHOTTING;
            }else if(shotType == TYPE_SHOTTING){
                shotType=TYPE_SHOTED;
            }else if(shotType == TYPE_SHOTED){
                layoutSwitchCamera.setVisibility(View.INVISIBLE);
                mOnUploadListener.onStartUpload();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            updateViewByStatus(shotType);
        }
        else if (view.getId() == R.id.layout_switch_camera){
            mOnCaptureVideoCallBack.onSwitchCamera();
        }
        else if (view.getId() == R.id.layout_cancel){
            // The screen closes only in TYPE_UNSHOT; in every other state onBackPressed shows a
            // confirmation dialog instead.
            if(onBackPressed()){
                mOnCaptureVideoCallBack.onClose();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Returns true only in TYPE_UNSHOT, meaning the caller may close. The other states open their
     * dialog and return false. TYPE_SHOTTING and TYPE_SHOTED share the save dialog.
     */
    public boolean onBackPressed() {
        if(shotType == TYPE_SHOTTING||shotType == TYPE_SHOTED){
            showExitSaveDailog();
            return false;
        }
        if(shotType == TYPE_UPLOADING){
            showExitUploadDailog();
            return false;
        }
        return true;
    }

    /**
     * The left button calls onStopCapture(true) and the right one only dismisses. Neither changes
     * shotType.
     */
    private void showExitSaveDailog(){
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_sheet, null);
        ButtomDialogView buttomDialogView = new ButtomDialogView(mContext, dialogView, true, true);
        dialogView.findViewById(R.id.tv_left).setOnClickListener(v -> {
            if (com.t3.common.utils.AppExtKt.isFastDoubleClick(v)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            mOnCaptureVideoCallBack.onStopCapture(true);
            buttomDialogView.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dialogView.findViewById(R.id.tv_right).setOnClickListener(v -> {
            if (com.t3.common.utils.AppExtKt.isFastDoubleClick(v)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            buttomDialogView.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        buttomDialogView.show();
    }

    /**
     * The left button stops the upload and the right one hands it to onBackUpload. Both then
     * dismiss the dialog.
     */
    private void showExitUploadDailog(){
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_stop_upload, null);
        ButtomDialogView buttomDialogView = new ButtomDialogView(mContext, dialogView, true, true);
        dialogView.findViewById(R.id.tv_left).setOnClickListener(v -> {
            if (com.t3.common.utils.AppExtKt.isFastDoubleClick(v)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            mOnUploadListener.onStopUpload();
            buttomDialogView.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dialogView.findViewById(R.id.tv_right).setOnClickListener(v -> {
            if (com.t3.common.utils.AppExtKt.isFastDoubleClick(v)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            mOnUploadListener.onBackUpload();
            buttomDialogView.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        buttomDialogView.show();
    }

    /**
     * Public so the host can offer a retry after a failure. The left button gives up through
     * onStopUploadAgain and the right one retries through onStartUploadAgain.
     */
    public void showUploadFailDailog(){
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_upload_fail, null);
        ButtomDialogView buttomDialogView = new ButtomDialogView(mContext, dialogView, true, true);
        dialogView.findViewById(R.id.tv_left).setOnClickListener(v -> {
            if (com.t3.common.utils.AppExtKt.isFastDoubleClick(v)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            mOnUploadListener.onStopUploadAgain();
            buttomDialogView.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dialogView.findViewById(R.id.tv_right).setOnClickListener(v -> {
            if (com.t3.common.utils.AppExtKt.isFastDoubleClick(v)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            mOnUploadListener.onStartUploadAgain();
            buttomDialogView.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        buttomDialogView.show();
    }

    /**
     * Passes the value unchanged to the progress view, which is visible only in TYPE_UPLOADING, so
     * updates in other states are not seen.
     */
    public void setUpdateProgress(int progress){
        mTaskProgressView.setProgress(progress);
    }
}
