/*
 * Drives the landscape counterpart of the portrait detect screen, with the same lifecycle hooks
 * and frame-to-framework rectangle flow. Differences: the camera config sets land mode, a
 * landscape layout and its own view ids are used, and raw frames are cropped directly without
 * conversion or FrameBuffer release. Title handling only picks text: the ClipHelper title is set
 * first, then any custom title-bar text replaces it. Status-bar colour requests are ignored here.
 */
package com.tencent.ocr.sdk.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.could.aicamare.entity.CameraConfig;
import com.tencent.ocr.sdk.activity.BaseActivity;
import com.tencent.ocr.sdk.activity.OcrLandDetectActivity;
import com.tencent.ocr.sdk.base.R;
import com.tencent.ocr.sdk.clip.ClipHelper;
import com.tencent.ocr.sdk.common.CustomConfigUi;
import com.tencent.ocr.sdk.common.OcrSDKConfig;
import com.tencent.ocr.sdk.common.OcrSdkContext;
import com.tencent.ocr.sdk.common.OcrType;
import com.tencent.ocr.sdk.component.CameraMaskView;
import com.tencent.ocr.sdk.component.OcrDetectTipsView;
import com.tencent.ocr.sdk.utils.ImageUtils;
import com.tencent.ocr.sdk.utils.LogHelper;
import com.tencent.youtu.sdkkitframework.ocrframework.framework.YtFrameworkManager;

public class OcrHorDetectFragment extends BaseFragment {

    public ImageButton leftActionButton;
    public TextView titleTextView;

    /**
     * Touch events are dropped while cameraHolder is null.
     */
    private void handleTouchEvent(MotionEvent motionEvent) {
        if (null != cameraHolder) {
            cameraHolder.onTouchEvent(motionEvent);
        }
    }

    /**
     * Binding only happens when the host is an OcrLandDetectActivity. Passing true clears its
     * touchListener.
     */
    @Override
    public void bindActivityEventListener(boolean unbind) {
        Activity activity = getActivity();
        if (activity instanceof OcrLandDetectActivity) {
            BaseActivity baseActivity = (OcrLandDetectActivity) activity;
            if (unbind) {
                baseActivity.touchListener = null;
            } else {
                baseActivity.touchListener = motionEvent -> handleTouchEvent(motionEvent);
            }
        }
    }

    /**
     * Crops the raw frame directly with width then height. For a 1280x720 camera, cropFrame gets
     * (1280, 720). No convertFrame call and no FrameBuffer release happen here. It returns null
     * until the mask view has a preview rectangle.
     */
    @Override
    public byte[] changeCurrentFrame(byte[] previewFrame, Camera.Size currentSize) {
        Rect previewRect = camera_mask_view.getPreViewRect();
        if (previewRect == null) {
            return null;
        }
        return ImageUtils.cropFrame(previewFrame,
                currentSize.width, currentSize.height,
                previewRect.left, previewRect.top,
                previewRect.width(), previewRect.height());
    }

    @Override
    public CameraConfig createCameraConfig() {
        CameraConfig cameraConfig = new CameraConfig();
        cameraConfig.setBackCamera(true);
        cameraConfig.setMainThread(false);
        // setLand(true) is the only camera setting that differs from the portrait fragment.
        cameraConfig.setLand(true);
        cameraConfig.setMinFps(30);
        cameraConfig.setMaxFps(30);
        // Uses the texture view's laid-out size, which is 0 before layout.
        cameraConfig.setPreWidth(textureViewMain.getWidth());
        cameraConfig.setPreHeight(textureViewMain.getHeight());
        cameraConfig.setByteDataBuffer(true);
        cameraConfig.setSupportZoom(true);
        OcrSDKConfig config = OcrSdkContext.Instance.INSTANCE.ocrSDKConfig;
        if (null != config) {
            cameraConfig.setZoom(config.getZoomLevel());
        }
        LogHelper.LogHelperInstance.INSTANCE.info("OcrHorDetectFragment", "is land!");
        return cameraConfig;
    }

    /**
     * Falls back to the application context, with a warning, when the fragment has no activity.
     */
    @Override
    public Context getCurrentActivityContext() {
        Activity activity = getActivity();
        if (activity != null) {
            return activity;
        }
        LogHelper.LogHelperInstance.INSTANCE.warn("OcrHorDetectFragment", "get activity use getCurrentContext");
        return getAppContext();
    }

    /**
     * Unlike the portrait fragment, this runs without checking for an activity. A non-empty custom
     * title-bar text overwrites the ClipHelper title because it is applied second.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        OcrSdkContext sdkContext = OcrSdkContext.Instance.INSTANCE;
        OcrType currentOcrType = sdkContext.getOcrType();
        String title = ClipHelper.getTitleText(sdkContext.getTypeName(), currentOcrType);
        if (titleTextView != null && !TextUtils.isEmpty(title)) {
            titleTextView.setText(title);
        }
        CustomConfigUi customConfigUi = sdkContext.customConfigUi;
        if (customConfigUi != null) {
            String titleText = customConfigUi.getTitleBarText();
            if (titleTextView != null && !TextUtils.isEmpty(titleText)) {
                titleTextView.setText(titleText);
            }
        }
    }

    /**
     * Same rectangle flow as the portrait fragment, but without setTitleSize. For example,
     * previewRect (40, 100, 680, 1060) gives the framework (0, 0, 640, 960), and a null rectangle
     * reports "OcrSdk.InnerOcrError".
     */
    @Override
    public void setCurrentSize() {
        if (null == cameraHolder) {
            LogHelper.LogHelperInstance.INSTANCE.warn("OcrHorDetectFragment", "setCurrentSize cameraHolder is null!");
            return;
        }
        Camera.Size cameraSize = cameraHolder.getCameraSize();
        camera_mask_view.setCurrentCamera(cameraSize);

        Rect previewRect = camera_mask_view.getPreViewRect();
        Rect detectRect = camera_mask_view.getDetectRect();
        if (previewRect != null && detectRect != null) {
            LogHelper.LogHelperInstance.INSTANCE.info("OcrHorDetectFragment", "previewRect: " + previewRect);
            Rect preRect = new Rect(0, 0, previewRect.width(), previewRect.height());
            if (youTuSdkHolder != null) {
                YtFrameworkManager.getInstance().previewRect = preRect;
            }
            LogHelper.LogHelperInstance.INSTANCE.info("OcrHorDetectFragment", "detectRect: " + detectRect);
            if (youTuSdkHolder != null) {
                YtFrameworkManager.getInstance().detectRect = detectRect;
            }
            CustomConfigUi customConfigUi = OcrSdkContext.Instance.INSTANCE.customConfigUi;
            if (customConfigUi != null) {
                camera_mask_view.setIsShowIdcardLogo(customConfigUi.isShowIdcardLogo());
            }
            return;
        }
        callbackFailMsg("OcrSdk.InnerOcrError", "create rect error！");
    }

    /**
     * A custom landscape layout id replaces the default unless it is -2. View lookup is left to
     * initViews, which must follow setView.
     */
    @Override
    public void setFragmentView() {
        int defaultId = R.layout.txy_ocr_detect_hor_fragment;
        CustomConfigUi configUi = OcrSdkContext.Instance.INSTANCE.customConfigUi;
        if ((configUi != null) && (configUi.getLandscapeLayoutResId() != -2)) {
            defaultId = configUi.getLandscapeLayoutResId();
        }
        setView(defaultId);
        initViews();
    }

    /**
     * Landscape mode ignores status-bar colour requests.
     */
    @Override
    public void updateStatusBar(int color) {
    }

    /**
     * The landscape views use their own ids. The left action button and title view reuse the
     * portrait action-bar ids, so a landscape layout needs those ids too for them to be found.
     */
    public final void initViews() {
        search_tips = (OcrDetectTipsView) findViewByXmlId(R.id.ocr_tips_tv_land);
        img_select = (ImageButton) findViewByXmlId(R.id.album_image_button_land);
        textureViewMain = (TextureView) findViewByXmlId(R.id.camera_surface_land_view);
        camera_mask_view = (CameraMaskView) findViewByXmlId(R.id.ocr_hor_mask_view);
        imgBtnCandle = (ImageButton) findViewByXmlId(R.id.txy_ocr_light_off_land);
        img_back_action = (ImageView) findViewByXmlId(R.id.txy_land_back_action_btn);
        img_btn_take_picture = (ImageButton) findViewByXmlId(R.id.take_picture_button_land);
        if (img_back_action != null) {
            img_back_action.setOnClickListener(view -> onBackClick(view));
        }

        leftActionButton = (ImageButton) findViewByXmlId(R.id.txy_action_left_ib);
        if (leftActionButton != null) {
            leftActionButton.setOnClickListener(view -> onLeftButtonClick(view));
        }
        titleTextView = (TextView) findViewByXmlId(R.id.txy_action_title_tv);
    }

    /**
     * Logs the click, closes the fragment, then finishes the host activity.
     */
    private void onBackClick(View view) {
        LogHelper.LogHelperInstance.INSTANCE.warn("OcrHorDetectFragment", "click back!");
        closeFragment();
        ClipHelper.finishActivity(getActivity());
    }

    /**
     * Same close-then-finish order as the back image, without the log line.
     */
    private void onLeftButtonClick(View view) {
        closeFragment();
        ClipHelper.finishActivity(getActivity());
    }
}
