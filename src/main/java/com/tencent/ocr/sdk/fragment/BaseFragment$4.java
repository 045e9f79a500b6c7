/*
 * Receives detection events and turns them into fragment actions: mask tips and mask states 0, 1
 * and 2, timeout start and end notices to the OcrEventListener, failure reports that finish the
 * host activity, frame forwarding and camera focus requests. Several handlers check the fragment's
 * autoDetectTimedOut flag, which eventTimeoutBegin clears. Tips, the pass state and frames stop
 * once auto detection has timed out.
 */
package com.tencent.ocr.sdk.fragment;

import android.content.Context;
import android.graphics.YuvImage;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.ocr.sdk.base.R;
import com.tencent.ocr.sdk.clip.ClipHelper;
import com.tencent.ocr.sdk.common.CustomConfigUi;
import com.tencent.ocr.sdk.common.OcrEventListener;
import com.tencent.ocr.sdk.common.OcrSdkContext;
import com.tencent.ocr.sdk.common.OcrType;
import com.tencent.ocr.sdk.holder.DetectEventListener;
import com.tencent.ocr.sdk.utils.LogHelper;

import java.util.HashMap;

public class BaseFragment$4 implements DetectEventListener {
    public final BaseFragment fragment;

    public BaseFragment$4(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void updateUiTips(String tips) {
        // The package name comes from the activity, or from the safe context when there is no
        // activity. With neither, the tip is dropped.
        Object context = this.fragment.getActivity();
        String packageName = "";
        if(context!=null)
            packageName =((Context) context).getPackageName();
        else {
            context = this.fragment.getSafeContext();
            if(context!=null)
                packageName = ((Context)context).getPackageName();
        }
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        // R.string.xxx 不可以直接获取
        int id = this.fragment.getResources().getIdentifier(tips, "string", packageName);
        id= BaseFragment.adjustErrorMessageId(this.fragment,id);
        // After a timeout no tip is shown.
        if (!this.fragment.autoDetectTimedOut) {
            String showTips = "";
            OcrSdkContext sdkContext = OcrSdkContext.Holder.INSTANCE;
            Context appContext = sdkContext.getAppContext();
            // The text comes from the app context's resources when there is one, otherwise from
            // the fragment's.
            if(appContext!=null)
                showTips = appContext.getString(id);
            else {
                showTips = this.fragment.getResources().getString(id);
            }
            // The no-card tip gets either a custom replacement or a suffix naming the card. With
            // no app context the suffix is the literal Card. Otherwise it is the card type name
            // for the current OcrType, or a fixed generic word when that name is empty.
            if (id == R.string.ocr_no_card) {
                CustomConfigUi customConfigUi = sdkContext.customConfigUi;
                if (customConfigUi != null
                        && !TextUtils.isEmpty(customConfigUi.getNoCardTips())) {
                    showTips = customConfigUi.getNoCardTips();
                } else {
                    OcrType ocrType = sdkContext.getOcrType();
                    if(sdkContext.getAppContext()==null){
                        //提示后面加一个Card
                        showTips += "Card";
                    }else {
                        String cardType = ClipHelper.getCardTypeName(sdkContext.getAppContext(), ocrType);
                        if (TextUtils.isEmpty(cardType)) {
                            cardType = "证件";
                        }
                        showTips += cardType;
                    }
                }
            }
            this.fragment.maskView.setMaskTips(showTips);
        }
        return;
    }

    // 未检测到证件
    @Override
    public void eventCardNotFound() {
        this.fragment.maskView.setMaskState(0);
    }

    @Override
    public void eventCheckPass() {
        // The pass state is suppressed after a timeout; the not-found and no-pass states are
        // always shown.
        if(!this.fragment.autoDetectTimedOut)
            this.fragment.maskView.setMaskState(1);
    }

    @Override
    public void eventCheckNoPass() {
        this.fragment.maskView.setMaskState(2);
    }

    @Override
    public void eventTimeoutBegin() {
        // Any non-zero modeType clears the manual mode flag; the timed-out flag is cleared in
        // every mode.
        if(this.fragment.modeType!=0){
            BaseFragment.setManualModeFlag(this.fragment, false);
        }
        BaseFragment.setAutoDetectTimedOut(this.fragment, false);
        LogHelper.Holder.INSTANCE.d("BaseFragment",
                "eventTimeoutBegin!");
        // The listener gets a one-entry map, TimeoutStatus=start; onEventAutoDetectTimeout sends
        // end.
        HashMap<String,Object> setting = new HashMap<>();
        setting.put("TimeoutStatus","start");
        OcrEventListener listener = OcrSdkContext.Holder.INSTANCE.ocrEventListener;
        if (listener != null) {
            listener.onEventParamMap(setting);
        }
    }

    @Override
    public void onEventAutoDetectTimeout() {
        // The fragment handles the timeout before the end notice is sent.
        this.fragment.onAutoDetectTimeout();
        LogHelper.Holder.INSTANCE.d("BaseFragment",
                "eventTimeoutEnd!");
        HashMap<String,Object> setting = new HashMap<>();
        setting.put("TimeoutStatus","end");
        OcrEventListener listener = OcrSdkContext.Holder.INSTANCE.ocrEventListener;
        if (listener != null) {
            listener.onEventParamMap(setting);
        }
    }

    @Override
    public void isRstFail() {
        // Only modeType 1 treats this as fatal: the page closes and OcrSdk.AutoModeTimeOut is
        // reported. Other modes ignore it.
        if (this.fragment.modeType == 1) {
            LogHelper.Holder.INSTANCE.e("BaseFragment",
                    "Auto State error, time out!");
            this.fragment.finishHostActivity();
            String errorMsg = this.fragment.getString(R.string.txy_auto_mode_time_out_error);
            this.fragment.notifyProcessFailed("OcrSdk.AutoModeTimeOut", errorMsg);
        }
    }

    @Override
    public void sendTouTuErrorMsg(int errno, String errMsg) {
        // errno and errMsg are not passed on; callers always see OcrSdk.InnerOcrError with a
        // localized message.
        this.fragment.finishHostActivity();
        String errorMsg = this.fragment.getString(R.string.txt_inner_sdk_ocr);
        this.fragment.notifyProcessFailed("OcrSdk.InnerOcrError", errorMsg);

    }

    @Override
    public void sendYouTuFrameYuvImage(YuvImage yuvImage) {
        // Frames arriving after a timeout are dropped.
        if (this.fragment.autoDetectTimedOut) {
            LogHelper.Holder.INSTANCE.e("BaseFragment",
                    "is auto error， do not need send image!");
            return;
        }
        this.fragment.handleYuvImage(yuvImage);
    }

    @Override
    public void logMessage(String tag, String message) {
        // 外部日志
        LogHelper.Holder.INSTANCE.e(tag,
                "logMessage：" + message);
    }

    @Override
    public void needAskForFocus() {
        // Focus is requested only when there is a camera and no focus in progress. The flag is
        // raised before doFocus, so repeated requests are ignored while it stays set.
        if (this.fragment.cameraHolder != null && !this.fragment.focusing) {
            // 主动聚焦
            Log.d("BaseFragment", "action doFocus");
            BaseFragment.setFocusingFlag(this.fragment, true);
            this.fragment.cameraHolder.doFocus(true);
        } else {
            Log.d("BaseFragment", "cameraHolder is null or is Focusing!");
        }
    }
}
