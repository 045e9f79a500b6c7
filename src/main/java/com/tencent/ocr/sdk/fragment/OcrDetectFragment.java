/*
 * Drives the portrait OCR camera screen. setFragmentView inflates either the default layout or a
 * custom one from the shared OcrSdkContext, looks up the preview, mask, tips and button views, and
 * wires both back controls to close the fragment and finish the activity. Once the camera size is
 * known, setCurrentSize takes the preview and detection rectangles from the mask view and passes
 * them to the YtFrameworkManager singleton. Each preview frame then goes through
 * changeCurrentFrame, which converts it and crops it to the preview rectangle. Title bar, back
 * image and background colour follow the CustomConfigUi, where -2 keeps the default.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.could.aicamare.entity.CameraConfig;
import com.tencent.ocr.sdk.activity.BaseActivity;
import com.tencent.ocr.sdk.activity.OcrDetectActivity;
import com.tencent.ocr.sdk.base.R;
import com.tencent.ocr.sdk.clip.ClipHelper;
import com.tencent.ocr.sdk.common.CustomConfigUi;
import com.tencent.ocr.sdk.common.OcrSDKConfig;
import com.tencent.ocr.sdk.common.OcrSdkContext;
import com.tencent.ocr.sdk.common.OcrType;
import com.tencent.ocr.sdk.component.CameraMaskView;
import com.tencent.ocr.sdk.component.OcrDetectTipsView;
import com.tencent.ocr.sdk.utils.FrameBuffer;
import com.tencent.ocr.sdk.utils.ImageUtils;
import com.tencent.ocr.sdk.utils.LogHelper;
import com.tencent.youtu.sdkkitframework.ocrframework.framework.YtFrameworkManager;

public class OcrDetectFragment extends BaseFragment {

    public ImageButton leftActionButton;
    public TextView titleTextView;
    public RelativeLayout actionBarLayout;

    /**
     * Touch events are dropped while cameraHolder is null.
     */
    private void handleTouchEvent(MotionEvent motionEvent) {
        if (null != cameraHolder) {
            cameraHolder.onTouchEvent(motionEvent);
        }
    }

    /**
     * Only an OcrDetectActivity host gets the listener. Passing true clears the activity's
     * touchListener, so touches stop reaching this fragment's camera holder.
     */
    @Override
    public void bindActivityEventListener(boolean unbind) {
        Activity activity = getActivity();
        if (activity instanceof OcrDetectActivity) {
            BaseActivity baseActivity = (OcrDetectActivity) activity;
            if (unbind) {
                baseActivity.touchListener = null;
            } else {
                baseActivity.touchListener = motionEvent -> handleTouchEvent(motionEvent);
            }
        }
    }

    /**
     * The raw frame is converted with width then height, but cropped with height then width. For a
     * 1280x720 camera, convertFrame gets (1280, 720) and cropFrame gets (720, 1280), so the
     * converted buffer is cropped with swapped dimensions. The landscape fragment crops the raw
     * frame unswapped.
     */
    @Override
    public byte[] changeCurrentFrame(byte[] previewFrame, Camera.Size currentSize) {
        byte[] oldFrame = ImageUtils.convertFrame(previewFrame, currentSize.width, currentSize.height);
        Rect previewRect = camera_mask_view.getPreViewRect();
        if (previewRect == null) {
            // The converted buffer is handed back to FrameBuffer even when no crop happens.
            FrameBuffer.FrameBufferInstance.INSTANCE.release(oldFrame);
            return null;
        }
        byte[] newFrame = ImageUtils.cropFrame(oldFrame,
                currentSize.height, currentSize.width,
                previewRect.left, previewRect.top,
                previewRect.width(), previewRect.height());
        // The converted buffer is released only after cropFrame has read from it. Both return
        // paths release it.
        FrameBuffer.FrameBufferInstance.INSTANCE.release(oldFrame);
        return newFrame;
    }

    /**
     * Requests the back camera, callbacks off the main thread, a fixed 30 fps and byte-buffer
     * frames. Unlike the landscape fragment, it does not call setLand.
     */
    @Override
    public CameraConfig createCameraConfig() {
        CameraConfig cameraConfig = new CameraConfig();
        cameraConfig.setBackCamera(true);
        cameraConfig.setMainThread(false);
        cameraConfig.setMinFps(30);
        cameraConfig.setMaxFps(30);
        // textureViewMain must already be set by setFragmentView. Android's getWidth and getHeight
        // return 0 before layout, which would pass a 0x0 preview size.
        cameraConfig.setPreWidth(textureViewMain.getWidth());
        cameraConfig.setPreHeight(textureViewMain.getHeight());
        cameraConfig.setByteDataBuffer(true);
        cameraConfig.setSupportZoom(true);
        // Zoom is only set when ocrSDKConfig exists; otherwise CameraConfig keeps its own default.
        OcrSDKConfig config = OcrSdkContext.Instance.INSTANCE.ocrSDKConfig;
        if (null != config) {
            cameraConfig.setZoom(config.getZoomLevel());
        }
        LogHelper.LogHelperInstance.INSTANCE.info("OcrDetectFragment", "is portrait !");
        return cameraConfig;
    }

    /**
     * Falls back to the application context, with a warning, when the fragment is not attached to
     * an activity.
     */
    @Override
    public Context getCurrentActivityContext() {
        Activity activity = getActivity();
        if (activity != null) {
            return activity;
        }
        LogHelper.LogHelperInstance.INSTANCE.warn("OcrDetectFragment", "get activity use getCurrentContext");
        return getAppContext();
    }

    /**
     * Nothing is configured if getActivity() is null. The title is first taken from ClipHelper,
     * using the type name and OCR type.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BaseActivity baseActivity = (BaseActivity) getActivity();
        OcrSdkContext sdkContext = OcrSdkContext.Instance.INSTANCE;
        OcrType currentOcrType = sdkContext.getOcrType();
        if (null != baseActivity) {
            String title = ClipHelper.getTitleText(sdkContext.getTypeName(), currentOcrType);
            if (titleTextView != null && !TextUtils.isEmpty(title)) {
                titleTextView.setText(title);
            }
            // Runs after the ClipHelper title, so a non-empty custom title-bar text replaces it.
            updateActionBarConfig();
            if (img_back_action == null) {
                LogHelper.LogHelperInstance.INSTANCE.warn("OcrDetectFragment", "backActionBtn in not init!");
            } else {
                CustomConfigUi configUi = sdkContext.customConfigUi;
                if (configUi == null) {
                    LogHelper.LogHelperInstance.INSTANCE.warn("OcrDetectFragment", "customConfigUi is null");
                } else if (configUi.isShowTitleBar()) {
                    img_back_action.setVisibility(View.INVISIBLE);
                } else {
                    img_back_action.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Must run after the camera holder exists, because the mask view needs the camera size before
     * it can compute its rectangles.
     */
    @Override
    public void setCurrentSize() {
        if (null == cameraHolder) {
            LogHelper.LogHelperInstance.INSTANCE.warn("OcrDetectFragment", "setCurrentSize cameraHolder is null!");
            return;
        }
        Camera.Size cameraSize = cameraHolder.getCameraSize();
        camera_mask_view.setCurrentCamera(cameraSize);
        camera_mask_view.setTitleSize(1);

        // Either rectangle being null reports "OcrSdk.InnerOcrError" through callbackFailMsg
        // instead of configuring detection.
        Rect previewRect = camera_mask_view.getPreViewRect();
        Rect detectRect = camera_mask_view.getDetectRect();
        if (previewRect != null && detectRect != null) {
            LogHelper.LogHelperInstance.INSTANCE.info("OcrDetectFragment", "previewRect: " + previewRect);
            LogHelper.LogHelperInstance.INSTANCE.info("OcrDetectFragment", "detectRect: " + detectRect);
            // Frames from changeCurrentFrame are already cropped to previewRect, so the framework
            // gets the same size moved to the origin. For example, previewRect (40, 100, 680,
            // 1060) becomes (0, 0, 640, 960).
            Rect preRect = new Rect(0, 0, previewRect.width(), previewRect.height());
            // The framework rectangles are only written when youTuSdkHolder exists; detectRect is
            // passed unchanged.
            if (youTuSdkHolder != null) {
                YtFrameworkManager.getInstance().previewRect = preRect;
            }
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
     * A custom portrait layout replaces the default unless its id is -2. It is looked up with the
     * same fixed ids, so it needs them. Only the back image and the left action button are
     * null-checked before use.
     */
    @Override
    public void setFragmentView() {
        int defaultId = R.layout.txy_ocr_detect_fragment;
        CustomConfigUi configUi = OcrSdkContext.Instance.INSTANCE.customConfigUi;
        if ((configUi != null) && (configUi.getPortraitLayoutResId() != -2)) {
            defaultId = configUi.getPortraitLayoutResId();
        }
        setView(defaultId);
        search_tips = (OcrDetectTipsView) findViewByXmlId(R.id.ocr_tips_tv);
        img_select = (ImageButton) findViewByXmlId(R.id.album_image_button);
        textureViewMain = (TextureView) findViewByXmlId(R.id.camera_surface_view);
        camera_mask_view = (CameraMaskView) findViewByXmlId(R.id.ocr_mask_view);
        imgBtnCandle = (ImageButton) findViewByXmlId(R.id.light_image_button);
        img_btn_take_picture = (ImageButton) findViewByXmlId(R.id.take_picture_button);

        img_back_action = (ImageView) findViewByXmlId(R.id.txy_detect_back);
        if (img_back_action != null) {
            // Closes the fragment first, then finishes the host activity through ClipHelper.
            img_back_action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogHelper.LogHelperInstance.INSTANCE.warn("OcrDetectFragment", "click back!");
                    closeFragment();
                    ClipHelper.finishActivity(getActivity());
                }
            });
        }

        actionBarLayout = (RelativeLayout) findViewByXmlId(R.id.txy_action_bar_rl);
        leftActionButton = (ImageButton) findViewByXmlId(R.id.txy_action_left_ib);
        titleTextView = (TextView) findViewByXmlId(R.id.txy_action_title_tv);
        if (leftActionButton != null) {
            leftActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeFragment();
                    ClipHelper.finishActivity(getActivity());
                }
            });
        }
    }

    /**
     * Does nothing without an action bar in the layout or without a CustomConfigUi. Visibility
     * follows isShowTitleBar. A non-empty title-bar text overrides the current title, and a colour
     * of -2 leaves the background unchanged.
     */
    public void updateActionBarConfig() {
        if (actionBarLayout == null) {
            return;
        }
        CustomConfigUi customConfigUi = OcrSdkContext.Instance.INSTANCE.customConfigUi;
        if (customConfigUi == null) {
            return;
        }

        if (!customConfigUi.isShowTitleBar()) {
            actionBarLayout.setVisibility(View.INVISIBLE);
        } else {
            actionBarLayout.setVisibility(View.VISIBLE);
        }

        String titleText = customConfigUi.getTitleBarText();
        if ((titleTextView != null) && !TextUtils.isEmpty(titleText)) {
            titleTextView.setText(titleText);
        }
        if (actionBarLayout != null) {
            int titleColor = customConfigUi.getTitleColor();
            if (titleColor != -2) {
                actionBarLayout.setBackgroundColor(titleColor);
            }
        }
    }

    /**
     * Paints the activity's decor view background. A colour of -2, or a detached fragment, leaves
     * it unchanged.
     */
    @Override
    public void updateStatusBar(int color) {
        if (color == -2) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.getWindow().getDecorView().setBackgroundColor(color);
    }
}
