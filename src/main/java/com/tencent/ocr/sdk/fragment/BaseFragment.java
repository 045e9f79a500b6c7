package com.tencent.ocr.sdk.fragment;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.tencent.could.aicamare.CameraHolder;
import com.tencent.could.aicamare.callback.CameraEventListener;
import com.tencent.could.aicamare.callback.CameraLoggerCallBack;
import com.tencent.could.aicamare.entity.CameraConfig;
import com.tencent.could.component.common.ai.clipphoto.ClipPhotoEventListener;
import com.tencent.could.component.common.ai.clipphoto.ClipPhotoHolder;
import com.tencent.could.component.common.ai.utils.ImageCompressUtils;
import com.tencent.ocr.sdk.activity.PermissionsHandler;
import com.tencent.ocr.sdk.base.R;
import com.tencent.ocr.sdk.clip.ClipCallback;
import com.tencent.ocr.sdk.clip.ClipHelper;
import com.tencent.ocr.sdk.clip.ClipImageActivity;
import com.tencent.ocr.sdk.clip.ClipImageHolder;
import com.tencent.ocr.sdk.common.CustomConfigUi;
import com.tencent.ocr.sdk.common.DetectConfig;
import com.tencent.ocr.sdk.common.DouSideStateEntity;
import com.tencent.ocr.sdk.common.DoubleSideConfig;
import com.tencent.ocr.sdk.common.ISDKDoubleSideListener;
import com.tencent.ocr.sdk.common.ISDKKitImageResultListener;
import com.tencent.ocr.sdk.common.OcrEventListener;
import com.tencent.ocr.sdk.common.OcrSDKConfig;
import com.tencent.ocr.sdk.common.OcrSDKKitBase;
import com.tencent.ocr.sdk.common.OcrSdkContext;
import com.tencent.ocr.sdk.common.OcrType;
import com.tencent.ocr.sdk.common.ProcessMode;
import com.tencent.ocr.sdk.component.CameraMaskView;
import com.tencent.ocr.sdk.component.OcrDetectTipsView;
import com.tencent.ocr.sdk.component.PermissionDialog;
import com.tencent.ocr.sdk.component.ProgressWaitingDialog;
import com.tencent.ocr.sdk.holder.DetectEventListener;
import com.tencent.ocr.sdk.holder.PreviewSurfaceListener;
import com.tencent.ocr.sdk.holder.YouTuResultListener;
import com.tencent.ocr.sdk.holder.YouTuSdkHolder;
import com.tencent.ocr.sdk.holder.YouTuSdkListener;
import com.tencent.ocr.sdk.utils.FrameBuffer;
import com.tencent.ocr.sdk.utils.GzipUtils;
import com.tencent.ocr.sdk.utils.LoadingConfig;
import com.tencent.ocr.sdk.utils.LogHelper;
import com.tencent.youtu.liveness.YTCommonInterface;
import com.tencent.youtu.sdkkitframework.ocrframework.common.YtCommonManager;
import com.tencent.youtu.sdkkitframework.ocrframework.common.YtLogger;
import com.tencent.youtu.sdkkitframework.ocrframework.framework.YtConfigFactory;
import com.tencent.youtu.sdkkitframework.ocrframework.framework.YtFSMBaseState;
import com.tencent.youtu.sdkkitframework.ocrframework.framework.YtFrameworkManager;
import com.tencent.youtu.sdkkitframework.ocrframework.framework.YtFsmManager;
import com.tencent.youtu.sdkkitframework.ocrframework.net.YtNetworkManager;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses must assign the view fields in setFragmentView, because initData and several click
 * handlers dereference them without null checks.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The single camera permission that both askForPermission and startPreview check;
     * askForPermission requests the whole array with request code 100.
     */
    public static final String[] permissions = {"android.permission.CAMERA"};

    /**
     * 自动识别超时后切换模式的提示框
     */
    public Dialog dialogCameraHelper;

    /**
     * Loading dialog used while an image is compressed or clipped when
     * OcrSdkContext.isSupportProgressWaiting is off; remindLeaveBackToChange builds it and
     * onDestroyView drops it.
     */
    public Dialog dialogClipWait;

    /**
     * Ring progress dialog built in place of dialogClipWait when progress waiting is supported;
     * showLoadingDialog picks whichever of the two was built.
     */
    public ProgressWaitingDialog progressWaitingDialog;

    /**
     * 双面识别时提示翻面的对话框
     */
    public Dialog doubleSideDialog;

    /**
     * Custom explanation dialog shown while the system permission request is pending; the forbid
     * and pass callbacks dismiss it and clear the field.
     */
    public PermissionDialog ocrPermissionDialog;

    public ImageButton img_btn_take_picture;

    public ImageButton img_select;

    public ImageButton imgBtnCandle;

    public ImageView img_back_action;

    public OcrDetectTipsView search_tips;

    public CameraMaskView camera_mask_view;

    public TextureView textureViewMain;

    /**
     * Created lazily by initCameraHolder, so it stays null until permission is granted; every use
     * below checks for null first.
     */
    public CameraHolder cameraHolder;

    public LinearLayout avd_contain;

    public LayoutInflater layoutInflater;

    /**
     * Created in onViewCreated if absent; its init runs once per fragment in initYouTuSdkHolder,
     * guarded by isResume.
     */
    public YouTuSdkHolder youTuSdkHolder;

    /**
     * Created on the first album request by initClipPhotoHolder; onActivityResult forwards picker
     * results to it and onDestroy releases it.
     */
    public ClipPhotoHolder clipPhotoHolder;

    /**
     * Mode read from OcrSDKConfig, default 2. Mode 0 shows the shutter button and stops automatic
     * detection, mode 1 closes the page with an error when auto detection times out, and mode 2
     * offers a switch-to-manual dialog on timeout.
     */
    public int scanMode;

    /**
     * Created in onCreate and attached to textureViewMain in onStart.
     */
    public PreviewSurfaceListener previewSurfaceListener;

    /**
     * Frame colour for the mask view: the txy_blue resource by default, replaced by the custom
     * card frame colour when one is set.
     */
    public int whiteColor;

    public int remindLeaveTextColor;

    /**
     * Drawable ids that changFlashMode puts on the flash button; both are replaced only when
     * custom on and off icons are both given.
     */
    public int remindLeaveOpenFlash;

    public int remindLeaveCloseFlash;

    /**
     * Stored by startPreview and read later by startCameraPreview; while it is null the camera is
     * opened but no preview is started on the texture.
     */
    public SurfaceTexture previewSurfaceTexture;

    /**
     * Set on auto-detect timeout, which stops onDataFrameCallBack from queuing frames; cleared by
     * a manual switch, resumeAutoDetect and a one-shot capture.
     */
    public volatile boolean isTimeOutAutoMode = false;

    /**
     * 是否关闭了摄像头
     */
    public volatile boolean isCloseCamera = false;

    /**
     * 是否正在等待拉起裁切页面
     */
    public volatile boolean isShowingClipWait = false;

    /**
     * YouTuSdk 是否已经初始化
     */
    public boolean isResume = false;

    /**
     * Flipped only after the camera parameters were applied without a RuntimeException, so it
     * follows the last successful flash change.
     */
    public boolean isOpenLight = false;

    /**
     * 首次 onResume 时不重复打开相机
     */
    public boolean isFirstResume = true;

    /**
     * 是否关闭了自动识别
     */
    public volatile boolean isStopAutoMode = false;

    /**
     * 自动识别模式下，是否正在对焦中
     */
    public volatile boolean isFocusing = false;

    /**
     * Static entry points such as this one let the anonymous listeners below reach instance
     * methods; this one moves the camera-opened event onto the UI thread.
     */
    public static void dispatchCameraOpened(BaseFragment fragment) {
        fragment.startCameraPreviewOnUiThread();
    }

    public static void dispatchStopScanAnimation(BaseFragment fragment) {
        fragment.stopScanAnimationOnUiThread();
    }

    /**
     * When the custom permission dialog is enabled it is shown first, and then the permission is
     * checked. The callback object is registered on PermissionsHandler before the system request,
     * so the result can later be routed to forbid, go-to-settings or pass.
     */
    public void askForPermission() {
        OcrSdkContext ocrSdkContext = OcrSdkContext.Instance.INSTANCE;
        CustomConfigUi customConfigUi = ocrSdkContext.customConfigUi;
        // Blank custom title or detail falls back to the SDK strings; with no context at all the
        // blank values are shown as given.
        if (customConfigUi != null && customConfigUi.isShowCustomPermissionDialog()) {
            Context context = ocrSdkContext.getThemeContext();
            if (context == null) {
                context = getAppContext();
            }
            LogHelper.Instance.INSTANCE.i("BaseFragment", "res context == null: " + (context == null));
            String title = customConfigUi.getCustomPermissionDialogTitle();
            String detail = customConfigUi.getCustomPermissionDialogDetail();
            // 没有设置，直接取系统默认文案
            String showTitle = TextUtils.isEmpty(title) && context != null
                    ? context.getString(R.string.txy_permission_dialog_title) : title;
            String showDetail = TextUtils.isEmpty(detail) && context != null
                    ? context.getString(R.string.txy_permission_dialog_detail) : detail;
            ocrPermissionDialog = new PermissionDialog(getActivity(), showTitle, showDetail, false);
            ocrPermissionDialog.show();
        }
        PermissionsHandler permissionsHandler = PermissionsHandler.Instance.INSTANCE;
        Activity activity = getActivity();
        PermissionsHandler.PermissionCallback permissionCallback = new PermissionsHandler.PermissionCallback() {
            @Override
            public void forbidPermissions() {
                LogHelper.Instance.INSTANCE.i("[ocr-log]", "forbidPermissions");
                Dialog dialog = ocrPermissionDialog;
                if (dialog != null) {
                    dialog.dismiss();
                    ocrPermissionDialog = null;
                }
                // 支持仅相册模式时不关闭页面
                OcrSDKConfig ocrSDKConfig = OcrSdkContext.Instance.INSTANCE.ocrSDKConfig;
                // In album-only mode a refused camera permission leaves the page open and reports
                // no failure, so the user can still pick an image.
                if (ocrSDKConfig != null && ocrSDKConfig.isSupportOnlyAlbumMode()) {
                    return;
                }
                // The activity finish is posted first and the failure is reported right after;
                // callbackFailMsg also releases OcrSdkContext.
                closeFragment();
                callbackFailMsg("OcrSdk.PermissionError", "OcrSdk.PermissionError"); // 无相机权限异常
            }

            @Override
            public void goSettingPermissions() {
                LogHelper.Instance.INSTANCE.i("[ocr-log]", "goSettingPermissions");
                // Reports a distinct code when the user is sent to settings, but leaves the page
                // and the custom dialog open.
                callbackFailMsg("OcrSdk.PermissionError_GoSetting", "OcrSdk.PermissionError_GoSetting");
            }

            @Override
            public void passPermissions() {
                Dialog dialog = ocrPermissionDialog;
                if (dialog != null) {
                    dialog.dismiss();
                    ocrPermissionDialog = null;
                }
                // Permission granted: the explanation dialog is removed and the camera holder is
                // created and opened.
                openCameraAfterPermission();
            }
        };
        // Below API 23 permissions are granted at install time, so the pass path runs at once.
        if (Build.VERSION.SDK_INT < 23) {
            permissionCallback.passPermissions();
        } else if (activity == null) {
            LogHelper.Instance.INSTANCE.i("PermissionsHandler", "checkPermissions context is null");
        } else {
            PackageManager packageManager = activity.getPackageManager();
            if (packageManager == null) {
                LogHelper.Instance.INSTANCE.i("PermissionsHandler", "checkPermissions packageManager is null");
            } else {
                // Must be set before requestPermissions, because the handler delivers the outcome
                // through this callback.
                permissionsHandler.permissionCallback = permissionCallback;
                ArrayList<String> deniedPermissions = new ArrayList<>();
                String packageName = activity.getPackageName();
                for (String permission : permissions) {
                    if (packageManager.checkPermission(permission, packageName) != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissions.add(permission);
                    }
                }
                if (deniedPermissions.size() > 0) {
                    // Requests every entry of permissions even if only some were denied; the
                    // answer comes back asynchronously through the registered callback.
                    activity.requestPermissions(permissions, 100);
                } else {
                    permissionCallback.passPermissions();
                }
            }
        }
    }

    /**
     * Posts the dismiss to the UI thread so it can be called from camera or worker threads; if the
     * fragment has no activity the dialog is left as it is.
     */
    public final void closeDialogSafety(final Dialog dialog) {
        if (dialog == null) {
            LogHelper.Instance.INSTANCE.i("BaseFragment", "want dismiss, dialog is null!");
            return;
        }
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                // Checking isShowing inside the posted runnable covers a dialog that was closed
                // between posting and running.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Hides both loading dialogs before finishing the host activity; the double-side and timeout
     * dialogs are handled in onDestroyView.
     */
    public void closeAllUi() {
        closeDialogSafety(dialogClipWait);
        closeDialogSafety(progressWaitingDialog);
        closeFragment();
    }

    public void closeCamera() {
        if (cameraHolder != null) {
            cameraHolder.closeCamera();
        } else {
            LogHelper.Instance.INSTANCE.i("BaseFragment", "can not close camera! cameraHolder is null!");
        }
    }

    /**
     * Same thread handling as closeDialogSafety; a null dialog or a missing activity makes it a
     * no-op apart from logging.
     */
    public final void showDialogSafety(final Dialog dialog) {
        if (dialog == null) {
            LogHelper.Instance.INSTANCE.i("BaseFragment", "want show dialog\uff0c dialog is null!");
            return;
        }
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                if (dialog != null) {
                    dialog.show();
                }
            });
        }
    }

    /**
     * Prefers the SDK's stored context, then the activity's application context, and returns null
     * only when both are missing, so callers must check.
     */
    public Context getAppContext() {
        Context context = OcrSdkContext.Instance.INSTANCE.getTrueOrMockContext();
        if (context != null) {
            return context;
        }
        LogHelper logHelper = LogHelper.Instance.INSTANCE;
        logHelper.i("BaseFragment", "SdkCommonCache getContext is null!");
        Activity activity = getActivity();
        if (activity != null) {
            return activity.getApplicationContext();
        }
        logHelper.i("BaseFragment", "current activity is null! Will return context is null");
        return null;
    }

    /**
     * Looks only inside avd_contain, so it works only after onCreateView and finds only views
     * added there by setView.
     */
    public <T extends View> T findViewByXmlId(int id) {
        return avd_contain.findViewById(id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results skip clipPhotoHolder, so backing out of the album picker neither shows
        // a loading dialog nor reports an error.
        if (resultCode == Activity.RESULT_CANCELED) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        if (clipPhotoHolder != null) {
            clipPhotoHolder.onActivityResult(getActivity(), requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 当自动识别超时就调取这里的
     */
    public void onAutoDetectTimeout() {
        // The flag is set first so frame feeding stops at once whatever the mode; in mode 0
        // nothing else happens.
        isTimeOutAutoMode = true;
        if (scanMode == 2 && getActivity() != null) {
            // 混合模式：超时后弹出切换的引导框
            Dialog dialog = dialogCameraHelper;
            if (dialog != null) {
                showDialogSafety(dialog);
            }
        }
        if (scanMode == 1) {
            LogHelper.Instance.INSTANCE.i("BaseFragment", "Auto State error, time out!");
            closeFragment();
            callbackFailMsg("OcrSdk.AutoModeTimeOut", getString(R.string.txy_auto_mode_time_out_error));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the view exists, because onStart attaches it to textureViewMain.
        previewSurfaceListener = new PreviewSurfaceListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;
        // Only the outer container is inflated here; the subclass layout is added into avd_contain
        // later through setView.
        View view = inflater.inflate(R.layout.txy_base_fragment_layout, container, false);
        avd_contain = (LinearLayout) view.findViewById(R.id.txy_avd_contain);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogHelper.Instance.INSTANCE.i("BaseFragment", "YtSDKKitFramework deInit");
        closeDialogSafety(dialogCameraHelper);
        dialogCameraHelper = null;
        bindActivityEventListener(true);
        FrameBuffer frameBuffer = FrameBuffer.Instance.INSTANCE;
        // Clears the process-wide frame buffer while holding the FrameBuffer class lock, so a
        // callback thread using that lock never sees a half-cleared buffer.
        synchronized (FrameBuffer.class) {
            frameBuffer.buffer = null;
        }
        CameraMaskView maskView = camera_mask_view;
        if (maskView != null) {
            ValueAnimator scanAnimator = maskView.scanAnimator;
            if (scanAnimator != null) {
                // Ending the animator and removing its listeners stops callbacks into a mask view
                // that is being destroyed; the field is then cleared.
                scanAnimator.end();
                maskView.scanAnimator.removeAllListeners();
                maskView.scanAnimator = null;
            }
        }
        if (cameraHolder != null) {
            // Releases the camera device; onPause only closes it.
            cameraHolder.release();
        }
        YouTuSdkHolder holder = youTuSdkHolder;
        if (holder != null) {
            // Detaching listeners first keeps late framework callbacks from reaching this
            // destroyed fragment.
            if (holder.listener != null) {
                holder.listener = null;
            }
            if (YtFsmManager.getInstance().stateListener != null) {
                YtFsmManager.getInstance().stateListener = null;
            }
            YtFrameworkManager.getInstance();
            YtLogger.log("f", "sdkkit framework  deinit");
            // Removes at most one network entry with a null thread; the break right after the
            // removal keeps the iterator from moving on over a changed map. The singleton is then
            // cleared.
            synchronized (YtNetworkManager.class) {
                YtNetworkManager networkManager = YtNetworkManager.instance;
                if (networkManager != null) {
                    Iterator<Map.Entry<Integer, Thread>> iterator = networkManager.threadMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<Integer, Thread> entry = iterator.next();
                        if (entry.getValue() == null) {
                            networkManager.threadMap.remove(entry.getKey());
                            YtLogger.log("a", "network remove " + entry.getKey());
                            break;
                        }
                    }
                }
                YtNetworkManager.instance = null;
            }
            // Reset first, then drop the singleton, so the next getInstance call builds a fresh
            // state machine with no queued frames or states.
            YtFsmManager.getInstance().reset();
            synchronized (YtFsmManager.class) {
                if (YtFsmManager.instance != null) {
                    YtFsmManager.instance = null;
                }
            }
            // Same reset-then-clear pattern for the common manager, so a later scan screen starts
            // from new instances.
            YtCommonManager.getInstance().release();
            synchronized (YtCommonManager.class) {
                if (YtCommonManager.instance != null) {
                    YtCommonManager.instance = null;
                }
            }
            // Clears the static log listener so the framework keeps no reference to this
            // fragment's logging.
            YtLogger.logListener = null;
            synchronized (YtFsmManager.class) {
                if (YtFsmManager.instance != null) {
                    YtFsmManager.instance = null;
                }
            }
        }
        if (clipPhotoHolder != null) {
            Log.e("BaseFragment", "clipPhotoHolder release");
            clipPhotoHolder.release();
        }
        OcrSdkContext ocrSdkContext = OcrSdkContext.Instance.INSTANCE;
        // Releasing the context ends this scan session's SDK state; the custom UI config is still
        // read right afterwards.
        ocrSdkContext.release();
        CustomConfigUi customConfigUi = ocrSdkContext.customConfigUi;
        // The -2 value means no custom layout was given; the destroy callback fires only when
        // setView would have fired onMainViewCreate.
        if (customConfigUi != null && (customConfigUi.getLandscapeLayoutResId() != -2
                || ocrSdkContext.customConfigUi.getPortraitLayoutResId() != -2)) {
            OcrEventListener ocrEventListener = ocrSdkContext.ocrEventListener;
            if (ocrEventListener != null) {
                ocrEventListener.onMainViewDestroy();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        closeDialogSafety(dialogCameraHelper);
        dialogCameraHelper = null;
        closeDialogSafety(dialogClipWait);
        closeDialogSafety(doubleSideDialog);
        dialogClipWait = null;
    }

    @Override
    public void onPause() {
        // The camera is closed on every pause; onResume reopens it unless it is the first resume.
        super.onPause();
        if (cameraHolder != null) {
            cameraHolder.closeCamera();
        }
        // Frame-processing states are paused only when the framework is initialised and auto
        // detection is still on; in manual mode there is nothing to pause.
        if (isResume && !isStopAutoMode) {
            YouTuSdkHolder holder = youTuSdkHolder;
            if (holder != null) {
                DetectEventListener eventListener = holder.listener;
                if (eventListener != null) {
                    eventListener.logMessage("YouTuSdkHolder", "YtSDKKitFramework doPause");
                }
                YtFrameworkManager.getInstance();
                for (YtFSMBaseState state : YtFsmManager.getInstance().stateMap.values()) {
                    state.onPause();
                }
            }
        }
    }

    @Override
    public void onResume() {
        // The first resume is skipped because the first camera open goes through startPreview and
        // the permission flow.
        super.onResume();
        if (cameraHolder != null && !isFirstResume) {
            cameraHolder.openCamera(getCurrentActivityContext());
        }
        isFirstResume = false;
        // While the clip screen is being launched, auto detection is left stopped so no new frames
        // start a second result.
        if (isShowingClipWait) {
            LogHelper.Instance.INSTANCE.i("BaseFragment", "isShowingClipWait!");
            return;
        }
        // isResume is true only after framework init, so resumeAutoDetect is not called before the
        // detection holder is ready.
        if (isResume) {
            resumeAutoDetect();
        }
    }

    @Override
    public void onStart() {
        // textureViewMain must already be assigned by setFragmentView, since only the listener is
        // checked for null here.
        super.onStart();
        if (previewSurfaceListener != null) {
            LogHelper.Instance.INSTANCE.i("BaseFragment", "add startCameraSurfaceHolder!");
            textureViewMain.setSurfaceTextureListener(previewSurfaceListener);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The timeout dialog is closed when the screen goes to the background so it does not stay
        // over another screen.
        if (dialogCameraHelper.isShowing()) {
            closeDialogSafety(dialogCameraHelper);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scanMode = 2;
        OcrSdkContext ocrSdkContext = OcrSdkContext.Instance.INSTANCE;
        OcrSDKConfig ocrSDKConfig = ocrSdkContext.ocrSDKConfig;
        if (ocrSDKConfig != null) {
            scanMode = ocrSDKConfig.getModeType();
        }
        // Subclass hook that inflates the layout and assigns the view fields.
        setFragmentView();
        if (youTuSdkHolder == null) {
            youTuSdkHolder = new YouTuSdkHolder();
        }
        // Routes framework log messages into the SDK logger.
        youTuSdkHolder.listener = new YouTuSdkListener() {
            @Override
            public void logMessage(String tag, String message) {
                LogHelper.Instance.INSTANCE.i(tag, message);
            }
        };
        initData();
        // The default frame and tips colour comes from the txy_blue resource; the -2 checks below
        // keep it unless a custom colour is set.
        whiteColor = getResources().getColor(R.color.txy_blue);
        remindLeaveOpenFlash = R.drawable.txy_ocr_light_on;
        remindLeaveCloseFlash = R.drawable.txy_ocr_light_off;
        remindLeaveTextColor = whiteColor;
        CustomConfigUi customConfigUi = ocrSdkContext.customConfigUi;
        if (customConfigUi == null) {
            // Builds the timeout and loading dialogs; the landscape flag decides their layout.
            remindLeaveBackToChange(false);
        } else {
            remindLeaveBackToChange(customConfigUi.isLandscape());
            if (customConfigUi.isRemoveAlbum()) {
                if (img_select != null) {
                    img_select.setVisibility(View.GONE);
                }
            }
            if (customConfigUi.isRemoveFlash()) {
                if (imgBtnCandle != null) {
                    imgBtnCandle.setVisibility(View.GONE);
                }
            }
            // 如果要去掉左上角的提示文字
            if (search_tips != null && !customConfigUi.isShowTips()) {
                search_tips.setVisibility(View.GONE);
            }

            // 自定义提示文字
            String showTipsText = customConfigUi.getShowTipsText();
            if (search_tips != null && !TextUtils.isEmpty(showTipsText)) {
                search_tips.setShowText(showTipsText);
            }

            if (search_tips != null) {
                search_tips.setShowBackground(customConfigUi.isShowTipsBackground());
                search_tips.setShowIcon(customConfigUi.isShowTipsIcon());
                search_tips.setShowTextColor(customConfigUi.getShowTipsTextColor());
                search_tips.setShowTextSize(customConfigUi.getShowTipsTextSize());
            }

            // isCloseFrontSearchTips hides the tips after the custom visibility settings above, so
            // it wins over them.
            if (ocrSdkContext.isCloseFrontSearchTips) {
                if (search_tips != null) {
                    search_tips.setVisibility(View.INVISIBLE);
                }
            }

            // 更改相框颜色
            if (customConfigUi.getCardFrameColor() != -2) {
                whiteColor = customConfigUi.getCardFrameColor();
                if (camera_mask_view != null) {
                    camera_mask_view.cardFrameColor = whiteColor;
                }
            }
            // 更改底部提示语
            if (!TextUtils.isEmpty(customConfigUi.getBottomTipsContext())) {
                if (camera_mask_view != null) {
                    camera_mask_view.bottomTipsContent = customConfigUi.getBottomTipsContext();
                }
            }
            if (img_btn_take_picture != null && customConfigUi.getTakePicturesResId() != -2) {
                img_btn_take_picture.setBackgroundResource(customConfigUi.getTakePicturesResId());
            }
            if (img_select != null && customConfigUi.getImageSelectResId() != -2) {
                img_select.setBackgroundResource(customConfigUi.getImageSelectResId());
            }
            if (img_back_action != null && customConfigUi.getBackActionIconResId() != -2) {
                img_back_action.setImageResource(customConfigUi.getBackActionIconResId());
            }
            // The flash icons are replaced only as a pair, so the on and off images always come
            // from the same set.
            if (customConfigUi.getLightImageOnResId() != -2 && customConfigUi.getLightImageOffResId() != -2) {
                remindLeaveCloseFlash = customConfigUi.getLightImageOffResId();
                remindLeaveOpenFlash = customConfigUi.getLightImageOnResId();
                if (imgBtnCandle != null) {
                    imgBtnCandle.setBackgroundResource(remindLeaveCloseFlash);
                }
            }
            if (customConfigUi.getSuccessRemindTextColor() != -2) {
                remindLeaveTextColor = customConfigUi.getSuccessRemindTextColor();
                if (camera_mask_view != null) {
                    camera_mask_view.setMaskTipsLightColor(remindLeaveTextColor);
                }
            }
            // 恢复下状态栏的颜色为传入的
            updateStatusBar(customConfigUi.getStatusBarColor());
        }

        // Without a preview surface the top tips are hidden as well.
        if (ocrSdkContext.isNoSurfaceCameraMode) {
            if (search_tips != null) {
                search_tips.setVisibility(View.INVISIBLE);
            }
        }
        // Runs after the custom settings so a custom no-card tip is used.
        updateMaskTips();
        Activity activity = getActivity();
        if (activity != null && camera_mask_view != null) {
            OcrType type = ocrSdkContext.getOcrTypeNoException();
            // A null OCR type is taken to mean SDK state was lost, so the page is closed.
            if (type == null) {
                Log.e("BaseFragment", "process is killed.");
                closeFragment();
            } else {
                // The switch keys on enum ordinal positions, so reordering OcrType constants
                // changes the outline drawn; ordinals 4 and 11 both give card shape 3, and
                // ordinals not listed keep the mask's current shape.
                int ordinal = type.ordinal();
                if (ordinal != 4) {
                    switch (ordinal) {
                        case 11:
                            camera_mask_view.setCardShowType(activity, 3);
                            break;
                        case 12:
                            camera_mask_view.setCardShowType(activity, 2);
                            break;
                        case 13:
                        case 14:
                            camera_mask_view.setCardShowType(activity, 4);
                            break;
                        case 15:
                        case 16:
                            camera_mask_view.setCardShowType(activity, 5);
                            break;
                        default:
                            break;
                    }
                } else {
                    camera_mask_view.setCardShowType(activity, 3);
                }
            }
        }
        // Binding happens here and unbinding in onDestroy with true, so every bind is paired with
        // one unbind.
        bindActivityEventListener(false);
        // Held weakly so the SDK context does not keep a finished fragment alive.
        ocrSdkContext.fragmentReference = new WeakReference<>(this);
        LogHelper.Instance.INSTANCE.i("BaseFragment", "onViewCreated!");
        DouSideStateEntity doubleSideStateEntity = ocrSdkContext.doubleSideStateEntity;
        // Starting a double-sided scan marks state 1, which makes changeImageBase64 treat the next
        // result as the first side.
        if (doubleSideStateEntity != null && doubleSideStateEntity.getDoubleSideConfig() != null) {
            ocrSdkContext.doubleSideStateEntity.updateState(1);
        }
    }

    /**
     * Built on the first call and reused afterwards; the confirm button leads to the second side
     * and the cancel button closes the page.
     */
    public void showDoubleSideDialog() {
        OcrSdkContext ocrSdkContext = OcrSdkContext.Instance.INSTANCE;
        CustomConfigUi customConfigUi = ocrSdkContext.customConfigUi;
        boolean isLandscape = customConfigUi != null ? customConfigUi.isLandscape() : false;
        Context context = ocrSdkContext.getThemeContext();
        if (context == null) {
            context = getActivity().getBaseContext();
        }
        if (doubleSideDialog == null) {
            doubleSideDialog = ClipHelper.defaultTipsDialogWithListeners(getActivity(),
                    context.getString(R.string.txy_doubule_side_dialog_title),
                    context.getString(R.string.txy_doubule_side_dialog_title_info),
                    context.getString(R.string.txy_ocr_ok),
                    context.getString(R.string.txy_ocr_cancel),
                    isLandscape,
                    true,
                    view -> onDoubleSideFinishClick(view),
                    view -> onDoubleSideNextClick(view));
        }
        doubleSideDialog.show();
    }

    /**
     * Drops the runnable when there is no activity, so work queued during teardown is lost, not
     * run late.
     */
    public void runOnUiThread(Runnable run) {
        if (run == null) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(run);
    }

    /**
     * 用于一定的时间之后对当前的Fragment再执行某种操作
     */
    public void runOnUiThreadDelay(Runnable run, long delayMillis) {
        // View.postDelayed runs the task on the UI thread; without a mask view the task is
        // dropped.
        if (run == null) {
            return;
        }
        if (camera_mask_view != null) {
            camera_mask_view.postDelayed(run, delayMillis);
        }
    }

    /**
     * The one-shot callback receives only the next preview frame, which is then handed to
     * onOneShotPreviewCallBack; a camera that is closed or busy throws a RuntimeException, which
     * is logged.
     */
    public final void takeOnePhoto() {
        if (cameraHolder == null) {
            return;
        }
        try {
            Camera currentCamera = cameraHolder.getCurrentCamera();
            if (currentCamera != null) {
                currentCamera.setOneShotPreviewCallback((data, camera) -> onOneShotPreviewCallBack(data, camera));
            }
        } catch (RuntimeException e) {
            LogHelper.Instance.INSTANCE.i("BaseFragment", "sendEventTakePhoto error, e: " + e.getLocalizedMessage());
        }
    }

    /**
     * Returns the container, not the inflated view; custom-layout listeners get the inflated view
     * through onMainViewCreate.
     */
    public View setView(int id) {
        View view = layoutInflater.inflate(id, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        avd_contain.addView(view);

        OcrSdkContext ocrSdkContext = OcrSdkContext.Instance.INSTANCE;
        CustomConfigUi customConfigUi = ocrSdkContext.customConfigUi;
        // 当有这些配置的时候，自定义View的设置才成立
        if (customConfigUi != null && (customConfigUi.getLandscapeLayoutResId() != -2
                || ocrSdkContext.customConfigUi.getPortraitLayoutResId() != -2)) {
            OcrEventListener ocrEventListener = ocrSdkContext.ocrEventListener;
            if (ocrEventListener != null) {
                ocrEventListener.onMainViewCreate(view);
            }
        }
        return avd_contain;
    }

    /**
     * Shows whichever loading dialog remindLeaveBackToChange built for the current
     * progress-waiting setting.
     */
    public void showLoadingDialog() {
        if (OcrSdkContext.Instance.INSTANCE.isSupportProgressWaiting) {
            showDialogSafety(progressWaitingDialog);
        } else {
            showDialogSafety(dialogClipWait);
        }
    }

    /**
     * With the permission already granted the camera opens right away; otherwise the permission
     * flow starts after 600 ms through the mask view, and with no mask view the page fails with a
     * permission error.
     */
    public void startPreview(SurfaceTexture surface) {
        previewSurfaceTexture = surface;
        LogHelper logHelper = LogHelper.Instance.INSTANCE;
        logHelper.i("BaseFragment", "startPreview !");
        Activity activity = getActivity();
        boolean hasPermissions = false;
        if (activity != null && permissions != null) {
            PackageManager packageManager = activity.getPackageManager();
            if (packageManager != null) {
                String packageName = activity.getPackageName();
                hasPermissions = true;
                for (String permission : permissions) {
                    if (packageManager.checkPermission(permission, packageName) != PackageManager.PERMISSION_GRANTED) {
                        hasPermissions = false;
                        break;
                    }
                }
            } else {
                logHelper.i("PermissionsHandler", "checkPermissions packageManager is null");
            }
        } else {
            logHelper.i("PermissionsHandler", "checkPermissions context or permissions is null");
        }
        if (hasPermissions) {
            openCameraAfterPermission();
        } else {
            if (camera_mask_view != null) {
                camera_mask_view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doOpenCameraProcess(BaseFragment.this);
                    }
                }, 600L);
            } else {
                closeFragment();
                callbackFailMsg("OcrSdk.PermissionError", "mask view is null!");
                LogHelper.Instance.INSTANCE.i("BaseFragment", "mask view is null!");
            }
        }
    }

    /**
     * 打开相册选择图片
     */
    public final void startManualClipWhenAutoIdentifyFail() {
        // The flash is turned off before the album opens, because the picker covers the preview.
        changFlashMode(imgBtnCandle, false);
        initClipPhotoHolder();
        LogHelper.Instance.INSTANCE.d("BaseFragment", "eventTimeoutStop!");
        HashMap<String, Object> paramsMap = new HashMap<>();
        // Tells the host that the auto-detect timeout has stopped because the album was chosen.
        paramsMap.put("TimeoutStatus", "stop");
        OcrSdkContext ocrSdkContext = OcrSdkContext.Instance.INSTANCE;
        OcrEventListener ocrEventListener = ocrSdkContext.ocrEventListener;
        if (ocrEventListener != null) {
            ocrEventListener.onEventParamMap(paramsMap);
        }
        if (clipPhotoHolder != null) {
            OcrSDKConfig currentConfig = ocrSdkContext.ocrSDKConfig;
            if (currentConfig == null) {
                // Without a config the album opens with its default compression and the boolean
                // set to true.
                clipPhotoHolder.startSelectAlbum(getActivity(), true);
            } else {
                // Compression level ordinal 1 maps to level 2 and every other ordinal to level 1;
                // changeImagePath uses the same mapping for camera frames.
                int userLevel = 1;
                if (currentConfig.getCompressLevel().ordinal() == 1) {
                    userLevel = 2;
                }
                clipPhotoHolder.setCompressLevel(userLevel);

                Point p = currentConfig.getMinCompressSize();
                if (p == null) {
                    // A missing minimum size falls back to 516 by 380.
                    p = new Point(516, 380);
                }
                clipPhotoHolder.setCompressImageSize(p);
                // The first flag is true only when clipping is enabled and the system clipper is
                // used.
                if (currentConfig.isOpenClipImage() && currentConfig.isUseSystemClip()) {
                    clipPhotoHolder.startSelectAlbum(getActivity(), true, currentConfig.getMinCompressUpperLimitKb());
                } else {
                    clipPhotoHolder.startSelectAlbum(getActivity(), false, currentConfig.getMinCompressUpperLimitKb());
                }
                // 根据是否使用系统裁切来决定返回的参数
                if (currentConfig.isUseSystemClip()) {
                    clipPhotoHolder.setReturnOnlyUri(false);
                } else {
                    clipPhotoHolder.setReturnOnlyUri(true);
                }
            }
        }
    }

    /**
     * The animator must be touched on the UI thread, and this may be called from camera or clip
     * callbacks.
     */
    public final void stopScanAnimationOnUiThread() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> cancelScanAnimation());
        }
    }

    /**
     * 更新进度条
     */
    public void updateProgressWaitingDialogData() {
        // Adds one step per call and caps at 100; for example progress 95 with step 10 gives 105,
        // which is stored as 100. Calls made while the dialog is hidden change nothing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Dialog dialog = progressWaitingDialog;
                if (dialog != null && dialog.isShowing()) {
                    ProgressWaitingDialog waitingDialog = progressWaitingDialog;
                    waitingDialog.progress += waitingDialog.progressStep;
                    if (waitingDialog.progress > 100) {
                        waitingDialog.progress = 100;
                    }
                    ProgressBar progressBar = waitingDialog.progressBar;
                    if (progressBar != null) {
                        progressBar.setProgress(waitingDialog.progress);
                    }
                }
            }
        });
    }

    /**
     * Changes the retry count only while the ring dialog is showing; hidden dialogs keep their
     * earlier value.
     */
    public void updateProgressWaitingMaxRetryTimes(final int maxRetryTimes) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Dialog dialog = progressWaitingDialog;
                if (dialog != null && dialog.isShowing()) {
                    progressWaitingDialog.updateMaxRetryTimes(maxRetryTimes);
                }
            }
        });
    }

    /**
     * A custom no-card tip wins; otherwise the tip is built as the please string, the card name
     * for the current type and the hold-in-frame string; without a theme context the tip is empty.
     */
    public final void updateMaskTips() {
        if (camera_mask_view == null) {
            return;
        }
        OcrSdkContext ocrSdkContext = OcrSdkContext.Instance.INSTANCE;
        Context context = ocrSdkContext.getThemeContext();
        OcrType type = ocrSdkContext.getOcrTypeNoException();
        String tips;
        if (context == null) {
            tips = "";
        } else {
            CustomConfigUi customConfigUi = ocrSdkContext.customConfigUi;
            tips = customConfigUi != null && !TextUtils.isEmpty(customConfigUi.getNoCardTips())
                    ? customConfigUi.getNoCardTips()
                    : context.getString(R.string.txy_ocr_tip_please) + ClipHelper.getCardName(context, type)
                    + context.getString(R.string.txy_ocr_tip_hold_in_kuang);
        }
        camera_mask_view.setMaskTips(tips);
    }

    /**
     * The decoded bytes and the callback are handed over through the ClipImageHolder singleton
     * before ClipImageActivity starts; each outcome resets the holder so the next clip starts
     * empty.
     */
    private void startClipActivity(final String imageBase64, Activity activity) {
        ClipImageHolder clipImageHolder = ClipImageHolder.Holder.INSTANCE;
        clipImageHolder.callback = new ClipCallback() {
            @Override
            public void onCancel() {
                setShowingClipWait(BaseFragment.this, false);
                closeDialogSafety(dialogClipWait);
                LogHelper.Instance.INSTANCE.i("BaseFragment", "use cancel");
                // On cancel the page stays open, so the user can scan or choose an image again.
                showToast(R.string.txy_clip_cancel);
                ClipImageHolder.Holder.INSTANCE.reset();
            }

            @Override
            public void onError(String error) {
                setShowingClipWait(BaseFragment.this, false);
                LogHelper.Instance.INSTANCE.i("BaseFragment", "Clip Error!: " + error);
                // 裁切失败时使用原图
                onClipImageResult(imageBase64);
                ClipImageHolder.Holder.INSTANCE.reset();
            }

            @Override
            public void onSuccess(String data) {
                // The clipped image goes through the same result path as an unclipped one.
                dispatchClipImageResult(BaseFragment.this, data);
                ClipImageHolder.Holder.INSTANCE.reset();
            }

            @Override
            public void showLoading() {
                // The clip screen's loading phase blocks frame feeding through isShowingClipWait
                // and shows the wait dialog.
                dispatchStopScanAnimation(BaseFragment.this);
                setShowingClipWait(BaseFragment.this, true);
                showDialogSafety(dialogClipWait);
            }
        };
        clipImageHolder.isUri = false;
        // NO_WRAP matches how this class encodes images, so the string contains no line breaks.
        clipImageHolder.data = Base64.decode(imageBase64, Base64.NO_WRAP);
        activity.startActivity(new Intent(activity, ClipImageActivity.class));
    }

    public static void dispatchStartLocalClip(BaseFragment fragment, String base64Image) {
        fragment.startLocalClip(base64Image);
    }

    /**
     * Sizes are set by the subclass before the preview starts; the centre rectangle is then
     * reported so the host can place its own UI.
     */
    private void startCameraPreview() {
        setCurrentSize();
        // Mode 0 never feeds frames to detection; results come only from the shutter button.
        if (scanMode == 0) {
            isStopAutoMode = true;
        }
        SurfaceTexture currentSurfaceTexture = previewSurfaceTexture;
        if (currentSurfaceTexture != null && cameraHolder != null && textureViewMain != null) {
            cameraHolder.startPreviewWithTexture(textureViewMain, currentSurfaceTexture);
        }
        if (camera_mask_view != null) {
            Rect centerMarkRect = camera_mask_view.getCenterMarkRect();
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("CenterMarkRect", centerMarkRect);
            OcrEventListener ocrEventListener = OcrSdkContext.Instance.INSTANCE.ocrEventListener;
            if (ocrEventListener != null) {
                ocrEventListener.onEventParamMap(paramsMap);
            }
        }
    }

    /**
     * By now changeImageBase64 has switched ocrType to the second side, so the mask shape and tips
     * are rebuilt for it; detection resumes after 500 ms, once the dialog is gone.
     */
    private void startSecondSide() {
        if (camera_mask_view != null) {
            camera_mask_view.setMaskViewType(
                    ClipHelper.getMaskViewType(OcrSdkContext.Instance.INSTANCE.getOcrTypeNoException()));
            camera_mask_view.postInvalidate();
            camera_mask_view.setDetectState(0);
            updateMaskTips();
            if (doubleSideDialog != null) {
                closeDialogSafety(doubleSideDialog);
            }
            camera_mask_view.postDelayed(() -> resumeAutoDetect(), 500L);
        }
    }

    /**
     * Cancels only a running scan animation and redraws so the scan line disappears.
     */
    private void cancelScanAnimation() {
        CameraMaskView maskView = camera_mask_view;
        if (maskView != null) {
            ValueAnimator scanAnimator = maskView.scanAnimator;
            if (scanAnimator != null && maskView.isScanning) {
                maskView.isScanning = false;
                scanAnimator.cancel();
                maskView.invalidate();
            }
        }
    }

    /**
     * Finishes the whole host activity, not just this fragment; it is posted to the UI thread and
     * skipped when no activity is attached.
     */
    public void closeFragment() {
        if (getActivity() != null) {
            final Activity activity = getActivity();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.finish();
                }
            });
        }
    }

    /**
     * The holder is reused, but its listener is replaced on each call so callbacks always reach
     * this fragment.
     */
    public final void initClipPhotoHolder() {
        if (clipPhotoHolder == null) {
            clipPhotoHolder = new ClipPhotoHolder();
        }
        clipPhotoHolder.setClipPhotoEventListener(new ClipPhotoEventListener() {
            @Override
            public void doStartCompressImage() {
                dispatchStopScanAnimation(BaseFragment.this);
                setShowingClipWait(BaseFragment.this, true);
                showDialogSafety(dialogClipWait);
            }

            @Override
            public void getSelectPhotoUri(Uri uri) {
                OcrSDKConfig ocrSDKConfig = OcrSdkContext.Instance.INSTANCE.ocrSDKConfig;
                if (ocrSDKConfig == null) {
                    LogHelper.Instance.INSTANCE.i("BaseFragment", "getSelectPhotoUri ocrSDKConfig is null");
                    return;
                }
                if (!ocrSDKConfig.isUseSystemClip()) {
                    callStartClipToolWith(BaseFragment.this, uri);
                } else {
                    LogHelper.Instance.INSTANCE.i("BaseFragment", "getSelectPhotoUri isUseSystemClip() is true");
                }
            }

            @Override
            public void sendBitmapWithBase64(String base64Image) {
                OcrSDKConfig ocrSDKConfig = OcrSdkContext.Instance.INSTANCE.ocrSDKConfig;
                if (ocrSDKConfig == null) {
                    dispatchClipImageResult(BaseFragment.this, base64Image);
                    return;
                }
                if (!ocrSDKConfig.isOpenClipImage()) {
                    dispatchClipImageResult(BaseFragment.this, base64Image);
                    return;
                }
                if (ocrSDKConfig.isUseSystemClip()) {
                    dispatchClipImageResult(BaseFragment.this, base64Image);
                } else {
                    LogHelper.Instance.INSTANCE.i("BaseFragment", "use local clip!");
                    dispatchStartLocalClip(BaseFragment.this, base64Image);
                }
            }

            @Override
            public void sendClipPhotoError(String error) {
                closeDialogSafety(dialogClipWait);
                LogHelper.Instance.INSTANCE.i("BaseFragment", "clipPhotoHolder error: " + error);
                closeFragment();
                String errorMsg = getString(R.string.txt_select_image_error);
                callbackFailMsg("OcrSdk.InnerOcrErrorClipError", errorMsg);
            }
        });
    }

    /**
     * Runs once: it needs the camera holder, returns early once isResume is set, and every failure
     * closes the page with an AuthLicenseError code.
     */
    public final void initYouTuSdkHolder() {
        if (cameraHolder == null) {
            LogHelper.Instance.INSTANCE.i("BaseFragment", "initYtSDKKitFramework cameraHolder is null!");
            return;
        }

        if (isResume) {
            return;
        }

        OcrSdkContext ocrSdkContext = OcrSdkContext.Instance.INSTANCE;
        OcrSDKConfig ocrSDKConfig = ocrSdkContext.ocrSDKConfig;
        if (ocrSDKConfig == null) {
            callbackFailMsg("OcrSdk.AuthLicenseError", "get license is null");
            closeFragment();
            return;
        }
        String license = ocrSDKConfig.getLicenseFile();
        if (youTuSdkHolder == null) {
            callbackFailMsg("OcrSdk.AuthLicenseError", "find youtuhelper is null");
            closeFragment();
            return;
        }

        // The license file comes from assets; any non-zero code fails, and the code is passed back
        // in the message.
        int result = YTCommonInterface.initAuthByAssets(license, "");
        if (result != 0) {
            LogHelper.Instance.INSTANCE.i("BaseFragment", "init YTCommonInterface fail");
            callbackFailMsg("OcrSdk.AuthLicenseError", "auth result code : " + result);
            closeFragment();
            return;
        }
        ProcessMode processMode = ocrSdkContext.processMode;
        JSONObject youTuConfig = null;
        boolean isConfigReady = true;
        // The framework config is loaded lazily; with no context it stays unloaded, and init then
        // goes on with a null config.
        if (ocrSdkContext.configMap == null) {
            Context context = ocrSdkContext.getTrueOrMockContext();
            if (context == null) {
                isConfigReady = false;
            } else {
                ocrSdkContext.initConfig(context);
            }
        }
        if (isConfigReady) {
            int mode;
            // Process mode ordinal 1 selects the OCR work mode; every other mode keeps
            // YT_FW_UNKNOWN.
            if (processMode.ordinal() != 1) {
                mode = 0;
            } else {
                mode = 1;
            }
            JSONObject configMap = ocrSdkContext.configMap;
            YtFrameworkManager.WorkMode workMode = YtFrameworkManager.WorkMode.YT_FW_UNKNOWN;
            if (mode != 0) {
                if (mode != 1) {
                    Log.e("YouTuConnecter", "error mode");
                } else {
                    workMode = YtFrameworkManager.WorkMode.YT_FW_OCR_TYPE;
                }
            }
            youTuConfig = YtConfigFactory.createConfig(workMode, configMap);
        }

        if (youTuConfig != null) {
            try {
                // Sets the ocrtype string and the detection thresholds for the current card type
                // before the options below are added.
                changeYouTuOcrType(youTuConfig);
                // 边缘检测模式开启
                if (youTuConfig != null) {
                    youTuConfig.put("edge_detect_mode", ocrSdkContext.isNoSurfaceCameraMode);
                    OcrSDKConfig currentConfig = ocrSdkContext.ocrSDKConfig;
                    if (currentConfig != null) {
                        youTuConfig.put("auto_timeout_ms", currentConfig.getAutoTimeout());
                        // scanMode is read again from the config so the framework and this
                        // fragment use the same mode.
                        scanMode = currentConfig.getModeType();
                        youTuConfig.put("mode_type", scanMode);
                    } else {
                        scanMode = 2;
                    }
                }
                // idcard_only is written as false whenever the ID-card-only model is not used.
                if (!updateByModelType(youTuConfig)) {
                    youTuConfig.put("idcard_only", false);
                }
                LogHelper.Instance.INSTANCE.i("BaseFragment", "youTuConfig type: " + youTuConfig.getString("ocrtype"));
            } catch (JSONException e) {
                LogHelper.Instance.INSTANCE.i("BaseFragment", "changeYouTuOcrType fail e: " + e.getMessage());
            }
        }

        Activity activity = getActivity();
        // Prefers the activity's application context and falls back to getAppContext when
        // detached.
        Context applicationContext = activity != null ? activity.getApplicationContext() : getAppContext();
        if (youTuSdkHolder != null) {
            youTuSdkHolder.init(applicationContext,
                    cameraHolder,
                    youTuConfig,
                    OcrSdkContext.Instance.INSTANCE.youTuConfigBuilder.workMode.ordinal(),
                    ocrSDKConfig.isOpenDebugLog());
        }
        // Set last so a failed early return leaves init retryable; it also enables pause and
        // resume handling of the framework.
        isResume = true;
    }

    /**
     * Without an activity, init runs on the calling thread instead of being skipped.
     */
    public final void initYouTuSdkHolderOnUiThread() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> initYouTuSdkHolder());
        } else {
            LogHelper.Instance.INSTANCE.i("BaseFragment", "get activity is null And try init youtu in current thread!");
            initYouTuSdkHolder();
        }
    }

    public final void startCameraPreviewOnUiThread() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> startCameraPreview());
        }
    }

    /**
     * After the final capture the camera stays closed even if a resume tries to reopen it.
     */
    public final void openCameraIfNotClosed() {
        if (isCloseCamera) {
            LogHelper.Instance.INSTANCE.i("BaseFragment", "close camera already!");
            return;
        }
        if (cameraHolder != null) {
            cameraHolder.openCamera(getCurrentActivityContext());
        }
    }

    public final void startSecondSideOnUiThread() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> startSecondSide());
        }
    }

    /**
     * These static setters return the value they store, so callers can chain them.
     */
    public static boolean setFocusing(BaseFragment fragment, boolean isFocusing) {
        fragment.isFocusing = isFocusing;
        return isFocusing;
    }

    /**
     * 处理当前的照片结果
     */
    public void changeImageBase64(String base64Image) {
        // The base64 string is gzip-compressed and encoded again; a failure leaves an empty
        // string, which is reported as an inner error.
        boolean openGzip = OcrSdkContext.Instance.INSTANCE.ocrSDKConfig.isOpenGzip();
        String emptyImage = "";
        if (openGzip) {
            try {
                Log.e("BaseFragment", "do changeImageBase64!");
                base64Image = Base64.encodeToString(GzipUtils.compress(base64Image), Base64.NO_WRAP);
            } catch (Exception e) {
                LogHelper.Instance.INSTANCE.i("BaseFragment", "");
                base64Image = "";
            }
        }
        if (TextUtils.isEmpty(base64Image)) {
            callbackFailMsg("OcrSdk.InnerOcrError", "base64 image error!");
        }
        OcrSdkContext ocrSdkContext = OcrSdkContext.Instance.INSTANCE;
        DouSideStateEntity stateEntity = ocrSdkContext.doubleSideStateEntity;
        int currentState;
        if (stateEntity != null) {
            currentState = stateEntity.getCurrentState();
        } else {
            currentState = 0;
        }
        DouSideStateEntity configEntity = ocrSdkContext.doubleSideStateEntity;
        DoubleSideConfig doubleSideConfig;
        if (configEntity != null) {
            doubleSideConfig = configEntity.getDoubleSideConfig();
        } else {
            doubleSideConfig = null;
        }
        // First side of a double-sided scan: the image is stored, the state moves to 2, the type
        // switches to the second side and the flip dialog is shown; the context is not released so
        // the session goes on.
        if (currentState == 1 && doubleSideConfig != null) {
            LogHelper.Instance.INSTANCE.d("BaseFragment", "double finish first");
            DouSideStateEntity firstEntity = ocrSdkContext.doubleSideStateEntity;
            if (firstEntity != null) {
                firstEntity.setBase64Image(base64Image);
            }
            DouSideStateEntity updateEntity = ocrSdkContext.doubleSideStateEntity;
            if (updateEntity != null && updateEntity.getDoubleSideConfig() != null) {
                ocrSdkContext.doubleSideStateEntity.updateState(2);
            }
            ocrSdkContext.ocrType = doubleSideConfig.getSecondType();
            showDoubleSideDialog();
            return;
        }
        // With front tips closed the page closes as soon as a result is ready.
        if (ocrSdkContext.isCloseFrontSearchTips) {
            closeDialogSafety(dialogClipWait);
            closeFragment();
        }
        // Second side: both stored images go to the double-side listener under fixed keys, and the
        // context is released only when front tips are closed.
        if (currentState == 2) {
            LogHelper.Instance.INSTANCE.d("BaseFragment", "double second first");
            DouSideStateEntity secondEntity = ocrSdkContext.doubleSideStateEntity;
            if (secondEntity != null) {
                secondEntity.setBase64Image(base64Image);
            }
            ISDKDoubleSideListener doubleSideListener = ocrSdkContext.doubleSideListener;
            if (doubleSideListener != null) {
                HashMap<String, String> resultMap = new HashMap<>();
                DouSideStateEntity firstImageEntity = ocrSdkContext.doubleSideStateEntity;
                resultMap.put("onSuccessFirstImage", firstImageEntity != null ? firstImageEntity.getBase64Image(1) : "");
                DouSideStateEntity secondImageEntity = ocrSdkContext.doubleSideStateEntity;
                resultMap.put("onSuccessSecondImage", secondImageEntity != null ? secondImageEntity.getBase64Image(2) : emptyImage);
                doubleSideListener.onProcessSucceed(resultMap);
            }
            if (ocrSdkContext.isCloseFrontSearchTips) {
                ocrSdkContext.release();
            }
            return;
        }
        // Single-sided result: delivered once, then the session context is released.
        ISDKKitImageResultListener imageResultListener = ocrSdkContext.imageResultListener;
        if (imageResultListener != null) {
            imageResultListener.onProcessSucceed(base64Image);
        }
        ocrSdkContext.release();
    }

    public static void dispatchPreviewSucceed(BaseFragment fragment) {
        fragment.initYouTuSdkHolderOnUiThread();
    }

    public static boolean setStopAutoMode(BaseFragment fragment, boolean isStopAutoMode) {
        fragment.isStopAutoMode = isStopAutoMode;
        return isStopAutoMode;
    }

    private void onDoubleSideNextClick(View view) {
        startSecondSideOnUiThread();
    }

    public static boolean setTimeOutAutoMode(BaseFragment fragment, boolean isTimeOutAutoMode) {
        fragment.isTimeOutAutoMode = isTimeOutAutoMode;
        return isTimeOutAutoMode;
    }

    /**
     * Creates or reuses the camera holder, then opens the camera unless it was closed after the
     * final capture.
     */
    public final void openCameraAfterPermission() {
        OcrSDKConfig ocrSDKConfig = OcrSdkContext.Instance.INSTANCE.ocrSDKConfig;
        if (ocrSDKConfig != null) {
            ocrSDKConfig.isShowPrivacyPolicyDialog();
        }
        LogHelper.Instance.INSTANCE.d("BaseFragment", "customConfigUi is null or not oversea!");
        initCameraHolder();
        openCameraIfNotClosed();
    }

    /**
     * 准备工作
     */
    public final void initData() {
        // Hidden first; it becomes visible only for mode 0 or after a switch to manual.
        img_btn_take_picture.setVisibility(View.GONE);
        imgBtnCandle.setOnClickListener(view -> onFlashClick(view));
        img_select.setOnClickListener(view -> onAlbumClick(view));
        img_btn_take_picture.setOnClickListener(view -> onTakePictureClick(view));
        // scanMode must already be set, so initData runs after onViewCreated reads the config.
        if (scanMode == 0) {
            img_btn_take_picture.setVisibility(View.VISIBLE);
        } else {
            img_btn_take_picture.setVisibility(View.GONE);
        }
        try {
            OcrType ocrType = OcrSdkContext.Instance.INSTANCE.getOcrTypeNoException();
            if (ocrType == null) {
                Log.e("BaseFragment", "process is killed.");
                closeFragment();
            }
            camera_mask_view.setMaskViewType(ClipHelper.getMaskViewType(ocrType));
        } catch (NullPointerException e) {
            LogHelper.Instance.INSTANCE.i("BaseFragment", "error in switch e: " + e.getLocalizedMessage());
            // A NullPointerException while picking the mask type falls back to mask type 0.
            camera_mask_view.setMaskViewType(0);
        }
    }

    /**
     * Used by external callers that need the camera opened without the permission flow.
     */
    public static void dispatchOpenCamera(BaseFragment fragment) {
        fragment.initCameraHolder();
        fragment.openCameraIfNotClosed();
    }

    /**
     * 将 DetectConfig 内容更新到 youTuConfig 里面去
     */
    public final void valuesPut(JSONObject youTuConfig, DetectConfig customConfig, DetectConfig defaultConfig)
            throws JSONException {
        // With no custom config every threshold comes from the type-specific default.
        if (customConfig == null) {
            youTuConfig.put("blur_threshold", defaultConfig.blur_threshold);
            youTuConfig.put("valid_count_threshold", defaultConfig.valid_count_threshold);
            youTuConfig.put("target_area_lower_ratio", defaultConfig.target_area_lower_ratio);
            youTuConfig.put("target_area_upper_ratio", defaultConfig.target_area_upper_ratio);
            youTuConfig.put("edge_detect_inner_padding", defaultConfig.edge_detect_inner_padding);
        } else {
            // 未设置的自定义字段使用默认值
            youTuConfig.put("blur_threshold", customConfig.blur_threshold == 0f ? defaultConfig.blur_threshold : customConfig.blur_threshold);
            // For the count and ratio fields zero means unset; for example a custom
            // valid_count_threshold of 0 with a default of 5 writes 5.
            youTuConfig.put("valid_count_threshold", customConfig.valid_count_threshold == 0 ? defaultConfig.valid_count_threshold : customConfig.valid_count_threshold);
            youTuConfig.put("target_area_lower_ratio", customConfig.target_area_lower_ratio == 0f ? defaultConfig.target_area_lower_ratio : customConfig.target_area_lower_ratio);
            youTuConfig.put("target_area_upper_ratio", customConfig.target_area_upper_ratio == 0f ? defaultConfig.target_area_upper_ratio : customConfig.target_area_upper_ratio);
            // The padding uses 10 as its unset marker, so a custom padding of exactly 10 is
            // replaced by the default's padding.
            youTuConfig.put("edge_detect_inner_padding", customConfig.edge_detect_inner_padding == 10 ? defaultConfig.edge_detect_inner_padding : customConfig.edge_detect_inner_padding);
        }
    }

    /**
     * Stops auto detection for good and clears the timeout, so frames are no longer queued and
     * resumeAutoDetect returns early from now on.
     */
    public static void switchToManualMode(BaseFragment fragment) {
        fragment.isStopAutoMode = true;
        fragment.isTimeOutAutoMode = false;
        LogHelper.Instance.INSTANCE.d("BaseFragment", "SwitchToManualMode!");
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("SwitchToManualMode", "SwitchToManualMode");
        OcrSdkContext ocrSdkContext = OcrSdkContext.Instance.INSTANCE;
        OcrEventListener ocrEventListener = ocrSdkContext.ocrEventListener;
        if (ocrEventListener != null) {
            ocrEventListener.onEventParamMap(paramsMap);
        }
        CustomConfigUi customConfigUi = ocrSdkContext.customConfigUi;
        if (customConfigUi != null && customConfigUi.isShowSwitchToManualToast()) {
            fragment.showToast(R.string.txy_ocr_change_mode_manual);
        }
        fragment.camera_mask_view.setDetectState(0);
        // The manual-mode tip is found by the resource name ocr_switch_to_manual in the host app
        // package at run time.
        fragment.camera_mask_view.setMaskTips(fragment.getResources().getString(fragment.getResources()
                .getIdentifier("ocr_switch_to_manual", "string", fragment.getActivity().getPackageName())));
        // The shutter becomes the only way to capture once auto detection is off.
        fragment.img_btn_take_picture.setVisibility(View.VISIBLE);
        fragment.closeDialogSafety(fragment.dialogCameraHelper);
    }

    private void onTakePictureClick(View view) {
        takeOnePhoto();
    }

    /**
     * The wait flag is cleared, the wait dialog closed and the animation stopped before the result
     * is processed.
     */
    public final void onClipImageResult(String base64Image) {
        setShowingClipWait(this, false);
        closeDialogSafety(dialogClipWait);
        stopScanAnimationOnUiThread();
        changeImageBase64(base64Image);
        // Logs the byte length of the string as passed in, before any gzip step inside
        // changeImageBase64.
        LogHelper.Instance.INSTANCE.i("BaseFragment", "image size:" + base64Image.getBytes().length);
    }

    /**
     * Ending at the flip dialog closes the page and lets ClipHelper report the double-side cancel.
     */
    private void onDoubleSideFinishClick(View view) {
        closeFragment();
        ClipHelper.handleDoubleSideCancel(getActivity());
    }

    public static void dispatchDataFrame(BaseFragment fragment, byte[] data) {
        fragment.onDataFrameCallBack(data);
    }

    public static void dispatchClipImageResult(BaseFragment fragment, String base64Image) {
        fragment.onClipImageResult(base64Image);
    }

    public static boolean setShowingClipWait(BaseFragment fragment, boolean isShowingClipWait) {
        fragment.isShowingClipWait = isShowingClipWait;
        return isShowingClipWait;
    }

    /**
     * 身份证模式下，将方向错误提示替换为具体的人像面/国徽面提示
     */
    public static int getOrientationTipsRes(BaseFragment fragment, int tipsRes) {
        // Only the generic orientation error is replaced, and only for ID card types in ID-card
        // mode; for example the front type turns it into the head-side string, the back type into
        // the badge-side string.
        OcrSdkContext ocrSdkContext = OcrSdkContext.Instance.INSTANCE;
        OcrType ocrType = ocrSdkContext.getOcrTypeNoException();
        if (ocrType != null) {
            OcrType frontType = OcrType.IDCardOCR_FRONT;
            if (ocrType == frontType || ocrType == OcrType.IDCardOCR_BACK) {
                CustomConfigUi customConfigUi = ocrSdkContext.customConfigUi;
                if (customConfigUi != null && customConfigUi.isOnIdCardMode()
                        && tipsRes == R.string.ocr_card_orientation_error) {
                    if (ocrType == frontType) {
                        tipsRes = R.string.ocr_card_orientation_head_side;
                    } else {
                        tipsRes = R.string.ocr_card_orientation_badge_side;
                    }
                }
            }
        }
        return tipsRes;
    }

    /**
     * Sets the ocrtype string and the default thresholds per card type, then lets the custom
     * DetectConfig override each field; a null type is treated as COMMON_OCR and so takes the
     * business_card branch.
     */
    public final void changeYouTuOcrType(JSONObject youTuConfig) throws JSONException {
        OcrSdkContext ocrSdkContext = OcrSdkContext.Instance.INSTANCE;
        OcrType ocrType = ocrSdkContext.getOcrTypeNoException();
        if (ocrType == null) {
            LogHelper.Instance.INSTANCE.i("BaseFragment", "getCurrentOcrType currentType is null");
            ocrType = OcrType.COMMON_OCR;
        }
        DetectConfig ocrSDKConfig = ocrSdkContext.detectConfig;
        if (ocrType == OcrType.VinOCR || ocrType == OcrType.GENERAL_VIN) {
            youTuConfig.put("ocrtype", "vin");
            DetectConfig.DetectConfigBuilder detectConfigBuilder = new DetectConfig.DetectConfigBuilder();
            detectConfigBuilder.blur_threshold = 0.1f;
            detectConfigBuilder.valid_count_threshold = 4;
            detectConfigBuilder.target_area_lower_ratio = 0.29f;
            detectConfigBuilder.target_area_upper_ratio = 1.76f;
            valuesPut(youTuConfig, ocrSDKConfig, new DetectConfig(detectConfigBuilder));
        } else if (ocrType == OcrType.LicensePlateOCR) {
            youTuConfig.put("ocrtype", "carcard");
            DetectConfig.DetectConfigBuilder detectConfigBuilder = new DetectConfig.DetectConfigBuilder();
            detectConfigBuilder.blur_threshold = 0.01f;
            detectConfigBuilder.valid_count_threshold = 4;
            detectConfigBuilder.target_area_lower_ratio = 0.16f;
            detectConfigBuilder.target_area_upper_ratio = 1.65f;
            valuesPut(youTuConfig, ocrSDKConfig, new DetectConfig(detectConfigBuilder));
        } else if (ocrType == OcrType.DriverLicenseOCR_BACK) {
            // This branch writes thresholds but no ocrtype, so ocrtype keeps whatever value the
            // created config held.
            DetectConfig.DetectConfigBuilder detectConfigBuilder = new DetectConfig.DetectConfigBuilder();
            detectConfigBuilder.blur_threshold = 0.3f;
            detectConfigBuilder.valid_count_threshold = 3;
            detectConfigBuilder.target_area_lower_ratio = 0.35f;
            detectConfigBuilder.target_area_upper_ratio = 1.55f;
            valuesPut(youTuConfig, ocrSDKConfig, new DetectConfig(detectConfigBuilder));
        } else if (ocrType == OcrType.BusinessCardOCR || ocrType == OcrType.COMMON_OCR || ocrType == OcrType.HMT_RESIDENT_PERMIT_OCR || ocrType == OcrType.Exit_Entry_HK_Macao_Card
                || ocrType == OcrType.IDCardOCR_HK03 || ocrType == OcrType.IDCardOCR_HK18 || ocrType == OcrType.DriverLicenseOCR_KOREA
                || ocrType == OcrType.DriverLicenseOCR_PHI || ocrType == OcrType.IDCardOCR_INDONESIA || ocrType == OcrType.IDCardOCR_ML
                || ocrType == OcrType.IDCardOCR_KOREA || ocrType == OcrType.IDCardOCR_TH || ocrType == OcrType.SSSID_PHI
                || ocrType == OcrType.UMID_PHI || ocrType == OcrType.TinID_PHI || ocrType == OcrType.VoteID_PHI
                || ocrType == OcrType.DriverLicenseOCR_ML || ocrType == OcrType.DriverLicenseOCR_THAI || ocrType == OcrType.DriverLicenseOCR_INDONESIA
                || ocrType == OcrType.IDCardOCR_SINGAPORE || ocrType == OcrType.DriverLicenseOCR_SINGAPORE || ocrType == OcrType.IDCardOCR_JAPAN
                || ocrType == OcrType.DriverLicenseOCR_JAPAN || ocrType == OcrType.IDCardOCR_MACAU) {
            youTuConfig.put("ocrtype", "business_card");
            DetectConfig.DetectConfigBuilder detectConfigBuilder = new DetectConfig.DetectConfigBuilder();
            detectConfigBuilder.blur_threshold = 0.28f;
            detectConfigBuilder.valid_count_threshold = 5;
            detectConfigBuilder.target_area_lower_ratio = 0.35f;
            detectConfigBuilder.target_area_upper_ratio = 1.2f;
            valuesPut(youTuConfig, ocrSDKConfig, new DetectConfig(detectConfigBuilder));
        } else if (ocrType == OcrType.MLID_PASSPORT) {
            youTuConfig.put("ocrtype", "business_card");
            DetectConfig.DetectConfigBuilder detectConfigBuilder = new DetectConfig.DetectConfigBuilder();
            detectConfigBuilder.blur_threshold = 0.25f;
            detectConfigBuilder.valid_count_threshold = 3;
            detectConfigBuilder.target_area_lower_ratio = 0.35f;
            detectConfigBuilder.target_area_upper_ratio = 1.35f;
            valuesPut(youTuConfig, ocrSDKConfig, new DetectConfig(detectConfigBuilder));
        } else {
            // Bank cards use creditcard; every other remaining type falls to idcard with the same
            // thresholds.
            if (ocrType == OcrType.BankCardOCR) {
                youTuConfig.put("ocrtype", "creditcard");
            } else {
                youTuConfig.put("ocrtype", "idcard");
            }

            DetectConfig.DetectConfigBuilder detectConfigBuilder = new DetectConfig.DetectConfigBuilder();
            detectConfigBuilder.blur_threshold = 0.3f;
            detectConfigBuilder.valid_count_threshold = 5;
            detectConfigBuilder.target_area_lower_ratio = 0.35f;
            detectConfigBuilder.target_area_upper_ratio = 1.2f;
            DetectConfig defaultConfig = new DetectConfig(detectConfigBuilder);
            valuesPut(youTuConfig, ocrSDKConfig, defaultConfig);
            if (ocrSDKConfig != null) {
                LogHelper.Instance.INSTANCE.d("BaseFragment", "ocrStartupConfig : " + ocrSDKConfig.toString());
            }
            LogHelper.Instance.INSTANCE.d("BaseFragment", "defaultConfig : " + defaultConfig.toString());
        }
    }

    /**
     * 身份证模式下且存在身份证模型文件时，开启 idcard_only 配置
     */
    public final boolean updateByModelType(JSONObject youTuConfig) throws JSONException {
        CustomConfigUi customConfigUi = OcrSdkContext.Instance.INSTANCE.customConfigUi;
        // ID-card-only detection needs custom UI config with ID-card mode on, the model file in
        // assets and a front or back ID card type; each missing condition returns false.
        if (customConfigUi == null) {
            LogHelper.Instance.INSTANCE.d("BaseFragment", "updateByModelType customConfigUi is null");
            return false;
        }
        if (!customConfigUi.isOnIdCardMode()) {
            LogHelper.Instance.INSTANCE.i("BaseFragment", "updateByModelType not use id card mode!");
            return false;
        }
        Context context = getAppContext();
        boolean hasModelFile = false;
        if (context != null) {
            AssetManager assets = context.getAssets();
            try {
                // Only the exact file name subject_idcard.iap in models/OcrModels counts; an
                // IOException counts as no model.
                String[] fileNames = assets.list("models/OcrModels");
                for (String fileName : fileNames) {
                    if (fileName.equals("subject_idcard.iap")) {
                        hasModelFile = true;
                        break;
                    }
                }
            } catch (IOException e) {
                LogHelper.Instance.INSTANCE.i("[ocr-log]", "e: " + e.getLocalizedMessage());
            }
        }
        if (!hasModelFile) {
            LogHelper.Instance.INSTANCE.i("BaseFragment", "updateByModelType not has model file");
            return false;
        }
        OcrType ocrType = OcrSdkContext.Instance.INSTANCE.getOcrTypeNoException();
        OcrType frontType = OcrType.IDCardOCR_FRONT;
        if (ocrType != frontType && ocrType != OcrType.IDCardOCR_BACK) {
            LogHelper.Instance.INSTANCE.i("BaseFragment", "updateByModelType current type is not id card!");
            return false;
        }
        youTuConfig.put("idcard_only", true);
        LogHelper.Instance.INSTANCE.d("BaseFragment", "updateByModelType use idcard_only mode!");
        JSONObject idCardOnlyConfig = new JSONObject();
        idCardOnlyConfig.put("model_name", "subject_idcard.iap");
        // Direction is 1 for the front side and 2 for the back side; any other type has already
        // returned.
        int direction = ocrType == frontType ? 1 : 0;
        idCardOnlyConfig.put("direction", ocrType == OcrType.IDCardOCR_BACK ? 2 : direction);
        // Only cover and miss warnings are turned on for the ID-card-only model.
        JSONObject warningConfig = new JSONObject();
        warningConfig.put("cover", true);
        warningConfig.put("miss", true);
        warningConfig.put("copy", false);
        warningConfig.put("remake", false);
        warningConfig.put("reflect", false);
        idCardOnlyConfig.put("warning", warningConfig);
        youTuConfig.put("idcard_only_config", idCardOnlyConfig);
        return true;
    }

    /**
     * Listeners are set again on each call so callbacks reach this fragment, then the holder is
     * initialised with the subclass camera config.
     */
    public final void initCameraHolder() {
        if (cameraHolder == null) {
            cameraHolder = new CameraHolder();
        }
        cameraHolder.setLoggerCallBack(new CameraLoggerCallBack() {
            @Override
            public void logger(String tag, String msg) {
                LogHelper.Instance.INSTANCE.d("BaseFragment", msg);
            }
        });
        cameraHolder.setEventListener(new CameraEventListener() {
            @Override
            public void onAutoFocusSucceed() {
                // Focusing is cleared only one second after focus succeeds, so frames from the
                // settling focus are not queued.
                if (camera_mask_view != null) {
                    camera_mask_view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setFocusing(BaseFragment.this, false);
                            LogHelper.Instance.INSTANCE.i("BaseFragment", "isFocusing = false");
                        }
                    }, 1000L);
                }
                LogHelper.Instance.INSTANCE.i("BaseFragment", "on auto focus succeed!");
            }

            @Override
            public void onCameraClosed() {
                LogHelper.Instance.INSTANCE.d("BaseFragment", "Camera close success!");
            }

            @Override
            public void onCameraSucceed() {
                // Camera opened; preview start is moved to the UI thread.
                dispatchCameraOpened(BaseFragment.this);
            }

            @Override
            public void onDataFrameCallBack(byte[] data) {
                dispatchDataFrame(BaseFragment.this, data);
            }

            @Override
            public void onEventError(int errorCode, String errorMsg) {
                // Codes 4, 5 and 6 are not fatal: they are logged and focusing is cleared. Other
                // codes close the page with a message; 1, 2 and 3 pick the open, close and preview
                // error strings, and other codes keep the open-error string.
                if (errorCode != 4 && errorCode != 5 && errorCode != 6) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        Context context = OcrSdkContext.Instance.INSTANCE.getThemeContext();
                        if (context == null) {
                            context = getAppContext();
                        }
                        String errorString;
                        if (context == null) {
                            LogHelper.Instance.INSTANCE.i("CommonUtils", "create error msg, but context is null");
                            errorString = "error";
                        } else {
                            int errorResId = R.string.txy_ai_camera_open_error;
                            if (errorCode != 1) {
                                if (errorCode == 2) {
                                    errorResId = R.string.txy_ai_camera_close_error;
                                } else if (errorCode == 3) {
                                    errorResId = R.string.txy_ai_camera_preview_error;
                                } else {
                                    LogHelper.Instance.INSTANCE.i("CommonUtils", "error code");
                                }
                            }
                            errorString = context.getResources().getString(errorResId);
                        }
                        final String error = errorString;
                        activity.runOnUiThread(() -> onCameraError(error));
                    }
                    return;
                }
                LogHelper.Instance.INSTANCE.i("BaseFragment", errorMsg);
                setFocusing(BaseFragment.this, false);
            }

            @Override
            public void onPreviewSucceed() {
                Log.e("BaseFragment", "onPreviewSucceed!");
                // The first successful preview starts framework init; isResume makes later
                // previews do nothing.
                dispatchPreviewSucceed(BaseFragment.this);
                if (cameraHolder != null) {
                    LogHelper.Instance.INSTANCE.d("BaseFragment", "current camera id: " + cameraHolder.getCameraId());
                }
            }

            private void onCameraError(String error) {
                closeFragment();
                callbackFailMsg("OcrSdk.InnerOcrError", error);
            }
        });
        CameraConfig cameraConfig = createCameraConfig();
        Context currentActivityContext = getCurrentActivityContext();
        cameraHolder.initCameraHolder(currentActivityContext, cameraConfig);
    }

    private void onAlbumClick(View view) {
        startManualClipWhenAutoIdentifyFail();
    }

    /**
     * Builds the timeout dialog and the loading dialog. When the change-mode text is not on the
     * left, the button labels swap and so do the handlers, so the change-mode button always
     * switches to manual and the cancel button always restarts detection.
     */
    public final void remindLeaveBackToChange(final boolean isFullScreen) {
        OcrSdkContext ocrSdkContext = OcrSdkContext.Instance.INSTANCE;
        Context context = ocrSdkContext.getThemeContext();
        if (context == null) {
            context = getActivity().getBaseContext();
        }
        CustomConfigUi customConfigUi = ocrSdkContext.customConfigUi;
        boolean changed;
        if (customConfigUi != null && !customConfigUi.isRemindDialogChangeModeTextOnLeft()) {
            changed = true;
        } else {
            changed = false;
        }
        String cancel = changed ? context.getString(R.string.txy_ocr_cancel) : context.getString(R.string.txy_ocr_change_mode);
        String sure = changed ? context.getString(R.string.txy_ocr_change_mode) : context.getString(R.string.txy_ocr_cancel);
        final boolean finalChanged = changed;
        dialogCameraHelper = ClipHelper.defaultTipsDialogWithListeners(getActivity(),
                context.getString(R.string.txy_ocr_tips),
                context.getString(R.string.txy_ocr_change_mode_info),
                cancel,
                sure,
                isFullScreen,
                false,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (finalChanged) {
                            switchToManualMode(BaseFragment.this);
                        } else {
                            if (youTuSdkHolder != null) {
                                youTuSdkHolder.reset();
                            }
                            closeDialogSafety(dialogCameraHelper);
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (finalChanged) {
                            if (youTuSdkHolder != null) {
                                youTuSdkHolder.reset();
                            }
                            closeDialogSafety(dialogCameraHelper);
                        } else {
                            switchToManualMode(BaseFragment.this);
                        }
                    }
                });

        // Loading dialogs can be cancelled only when the config allows it; cancelling resets
        // detection, closes the camera and reports CancelFromUser.
        if (ocrSdkContext.isSupportProgressWaiting) {
            int progressColor = ocrSdkContext.ringProgressColor;
            OcrSDKConfig ocrSDKConfig = ocrSdkContext.ocrSDKConfig;
            if (ocrSDKConfig == null) {
                progressWaitingDialog = ClipHelper.defaultRingProgressDialog(getActivity(), progressColor, null);
            } else if (!ocrSDKConfig.isCanCancelWaiting()) {
                progressWaitingDialog = ClipHelper.defaultRingProgressDialog(getActivity(), progressColor, null);
            } else {
                progressWaitingDialog = ClipHelper.defaultRingProgressDialog(getActivity(), progressColor, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (youTuSdkHolder != null) {
                            youTuSdkHolder.reset();
                        }
                        closeCamera();
                        callbackFailMsg("OcrSdk.CancelFromUser", "User Cancel");
                    }
                });
            }
        } else {
            LoadingConfig loadingConfig = new LoadingConfig();
            loadingConfig.message = context.getString(R.string.txy_ocr_loading);
            OcrSDKConfig ocrSDKConfig = ocrSdkContext.ocrSDKConfig;
            if (ocrSDKConfig == null) {
                dialogClipWait = ClipHelper.defaultProgressDialog(getActivity(), loadingConfig, null);
            } else if (!ocrSDKConfig.isCanCancelWaiting()) {
                dialogClipWait = ClipHelper.defaultProgressDialog(getActivity(), loadingConfig, null);
            } else {
                dialogClipWait = ClipHelper.defaultProgressDialog(getActivity(), loadingConfig, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (youTuSdkHolder != null) {
                            youTuSdkHolder.reset();
                        }
                        closeCamera();
                        callbackFailMsg("OcrSdk.CancelFromUser", "User Cancel");
                    }
                });
            }
        }
    }

    /**
     * The double-side state is read before changeImageBase64, because that call moves state 1 to
     * 2. The camera is then closed only for a single-sided result (0) or the second side (2), so
     * it stays open after the first side for the flip.
     */
    public final void changeImagePath(YuvImage image) {
        OcrSdkContext ocrSdkContext = OcrSdkContext.Instance.INSTANCE;
        OcrSDKConfig ocrSDKConfig = ocrSdkContext.ocrSDKConfig;
        byte[] imageBytes = ImageCompressUtils.doCompressYuvImage(image,
                ocrSDKConfig != null && ocrSDKConfig.getCompressLevel().ordinal() == 1 ? 2 : 1);
        if (imageBytes == null) {
            callbackFailMsg("OcrSdk.InnerOcrError", "error for get CompressYuvImage!");
            return;
        }
        String base64Image = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
        DouSideStateEntity doubleSideStateEntity = ocrSdkContext.doubleSideStateEntity;
        int stateCardType;
        if (doubleSideStateEntity != null) {
            stateCardType = doubleSideStateEntity.getCurrentState();
        } else {
            stateCardType = 0;
        }
        changeImageBase64(base64Image);
        if (stateCardType == 0 || stateCardType == 2) {
            isCloseCamera = true;
            closeCamera();
        }
    }

    /**
     * Failures go to both the image listener and the double-side handler, then the session context
     * is released.
     */
    public void callbackFailMsg(String code, String msg) {
        OcrSdkContext ocrSdkContext = OcrSdkContext.Instance.INSTANCE;
        ISDKKitImageResultListener imageResultListener = ocrSdkContext.imageResultListener;
        if (imageResultListener != null) {
            imageResultListener.onProcessFailed(code, msg);
        }
        OcrSDKKitBase.getInstance().onDoubleSideError(code, msg);
        ocrSdkContext.release();
    }

    /**
     * Below API 23 the permission step is skipped and the camera opens directly.
     */
    public static void doOpenCameraProcess(BaseFragment fragment) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 23) {
            LogHelper.Instance.INSTANCE.d("BaseFragment", "begin askForPermission the sdk version is" + sdkInt);
            fragment.askForPermission();
        } else {
            LogHelper.Instance.INSTANCE.d("BaseFragment", "no need to askForPermission the sdk version is" + sdkInt);
            fragment.openCameraAfterPermission();
        }
    }

    /**
     * A frame is queued only when auto mode is on, not timed out, not focusing and no clip is
     * pending; the dimensions come from the mask's preview rectangle, not from the camera size.
     */
    public final void onDataFrameCallBack(byte[] data) {
        if (!isStopAutoMode && !isTimeOutAutoMode && !isFocusing && cameraHolder != null && !isShowingClipWait) {
            byte[] newData = changeCurrentFrame(data, cameraHolder.getCameraSize());
            Rect previewRect = camera_mask_view.getPreViewRect();
            if (youTuSdkHolder != null && previewRect != null && newData != null) {
                int width = previewRect.width();
                int height = previewRect.height();
                YtFrameworkManager.getInstance();
                long currentTimeMillis = System.currentTimeMillis();
                // 时间戳需晚于 2000-01-01
                if (currentTimeMillis > 946684800000L) {
                    YtFsmManager fsmManager = YtFsmManager.getInstance();
                    // Frames are dropped while the state machine is not running.
                    if (fsmManager.running) {
                        YtFsmManager.FrameData frameData = fsmManager.new FrameData();
                        frameData.data = newData;
                        frameData.width = width;
                        frameData.height = height;
                        frameData.type = 1;
                        frameData.timestamp = currentTimeMillis;
                        // 队列已满时丢弃最旧的一帧
                        if (fsmManager.frameQueue.size() >= 20) {
                            fsmManager.frameQueue.poll();
                            if (YtLogger.level >= 1) {
                                YtLogger.write("c", "[YoutuLog]-[WARN]-drop frame", null);
                            }
                        }
                        fsmManager.frameQueue.add(frameData);
                        fsmManager.lastFrameTime = System.currentTimeMillis();
                    }
                }
            }
            FrameBuffer.Instance.INSTANCE.release(newData);
        }
    }

    /**
     * A manual shot clears the timeout, wraps the converted frame as NV21 at the preview rectangle
     * size, posts a result event to the state machine and then sends the image down the normal
     * result path.
     */
    private void onOneShotPreviewCallBack(byte[] data, Camera camera) {
        isTimeOutAutoMode = false;
        if (cameraHolder == null) {
            LogHelper.Instance.INSTANCE.i("BaseFragment", "take one shot for cameraHolder is null!");
            return;
        }
        byte[] newData = changeCurrentFrame(data, cameraHolder.getCameraSize());
        Rect previewRect = camera_mask_view.getPreViewRect();
        if (previewRect != null && newData != null) {
            YuvImage yuvImage = new YuvImage(newData, ImageFormat.NV21, previewRect.width(), previewRect.height(), null);
            if (youTuSdkHolder != null) {
                YtFsmManager.getInstance().postEvent(new YouTuResultListener(youTuSdkHolder));
            } else {
                LogHelper.Instance.INSTANCE.i("BaseFragment", "take one shot for youTuSdkHolder is null!");
            }
            changeImagePath(yuvImage);
            FrameBuffer.Instance.INSTANCE.release(newData);
            return;
        }
        FrameBuffer.Instance.INSTANCE.release(newData);
        LogHelper.Instance.INSTANCE.i("BaseFragment", "previewRect or newData is null!");
    }

    /**
     * Each tap asks for the opposite of the current light state.
     */
    private void onFlashClick(View view) {
        if (isOpenLight) {
            changFlashMode(imgBtnCandle, false);
        } else {
            changFlashMode(imgBtnCandle, true);
        }
    }

    /**
     * The uri travels as the intent data to ClipImageActivity; the activity is started on the UI
     * thread.
     */
    public static void callStartClipToolWith(BaseFragment fragment, final Uri uri) {
        final Activity activity = fragment.getActivity();
        if (activity == null) {
            LogHelper.Instance.INSTANCE.i("BaseFragment", "error! callStartClipToolWith activity == null");
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(activity, ClipImageActivity.class);
                    intent.setData(uri);
                    activity.startActivity(intent);
                }
            });
        }
    }

    /**
     * Without an activity the clip screen cannot open, so the unclipped image is used as the
     * result.
     */
    public final void startLocalClip(final String base64Image) {
        final Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> startClipActivity(base64Image, activity));
        } else {
            onClipImageResult(base64Image);
        }
    }

    /**
     * Torch mode is preferred because it keeps the light on during preview; devices without it get
     * FLASH_MODE_ON. A camera that rejects the parameters is logged and left unchanged.
     */
    public final void changFlashMode(ImageButton button, boolean isOpen) {
        if (cameraHolder == null) {
            LogHelper.Instance.INSTANCE.i("BaseFragment", "changFlashMode cameraHolder is null!");
            return;
        }
        Camera currentCamera = cameraHolder.getCurrentCamera();
        if (currentCamera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = currentCamera.getParameters();
            if (!isOpen) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                currentCamera.setParameters(parameters);
                button.setBackgroundResource(remindLeaveCloseFlash);
            } else {
                if (parameters.getSupportedFlashModes().contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                } else {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                }
                currentCamera.setParameters(parameters);
                button.setBackgroundResource(remindLeaveOpenFlash);
            }
            isOpenLight = !isOpenLight;
        } catch (RuntimeException e) {
            LogHelper.Instance.INSTANCE.i("BaseFragment", "open flash error!");
        }
    }

    /**
     * Shown near the top at a quarter of the screen height, for example 600 px down on a 2400 px
     * screen; with no activity it uses the SDK context and default placement.
     */
    public final void showToast(int resId) {
        Activity activity = getActivity();
        OcrSdkContext ocrSdkContext = OcrSdkContext.Instance.INSTANCE;
        Context context = ocrSdkContext.getThemeContext();
        if (context == null && activity != null) {
            context = activity.getBaseContext();
        }
        if (activity == null) {
            Context appContext = ocrSdkContext.getTrueOrMockContext();
            if (appContext != null) {
                Toast.makeText(appContext, context.getString(resId), Toast.LENGTH_SHORT).show();
            }
        } else {
            DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
            int widthPixels = displayMetrics.widthPixels;
            int heightPixels = displayMetrics.heightPixels;
            int screenHeight = new Point(widthPixels, heightPixels).y;
            Toast toast = Toast.makeText(activity.getApplicationContext(), context.getString(resId), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP, 0, screenHeight / 4);
            toast.show();
        }
    }

    /**
     * 恢复自动识别
     */
    public final void resumeAutoDetect() {
        // Once manual mode is chosen detection never restarts here.
        if (isStopAutoMode) {
            return;
        }
        isStopAutoMode = false;
        isTimeOutAutoMode = false;
        if (youTuSdkHolder != null) {
            // Resetting the holder restarts detection from scratch after a timeout or pause.
            youTuSdkHolder.reset();
        }
        Dialog dialog = dialogCameraHelper;
        if (dialog != null && dialog.isShowing()) {
            closeDialogSafety(dialogCameraHelper);
        }
    }

    /**
     * Called with false from onViewCreated and true from onDestroy.
     */
    public abstract void bindActivityEventListener(boolean isUnbind);

    /**
     * 将 byte 数组转化为当前 Activity 帧所需要的数据
     */
    public abstract byte[] changeCurrentFrame(byte[] oldBytes, Camera.Size cameraSize);

    /**
     * Supplies the camera settings used each time initCameraHolder runs.
     */
    public abstract CameraConfig createCameraConfig();

    /**
     * Context used to open and initialise the camera.
     */
    public abstract Context getCurrentActivityContext();

    /**
     * Called before the preview starts on the texture, so sizes are ready for the first frames.
     */
    public abstract void setCurrentSize();

    /**
     * Must inflate the layout through setView and assign every view field that initData and the
     * click handlers use.
     */
    public abstract void setFragmentView();

    /**
     * Receives the custom status bar colour, including a -2 value when none was set.
     */
    public abstract void updateStatusBar(int statusBarColor);
}
