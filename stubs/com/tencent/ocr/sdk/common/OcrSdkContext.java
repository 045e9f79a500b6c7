// Stand-in for the Tencent Cloud OCR SDK's OcrSdkContext (local AAR, not served): the state one scan
// shares between the entry point (OcrSDKKitBase), the scanning fragment and the clip screen. One
// instance, reached through Holder or Instance.
package com.tencent.ocr.sdk.common;

import android.content.Context;

import com.tencent.ocr.sdk.fragment.BaseFragment;
import com.tencent.ocr.sdk.holder.YouTuConfigBuilder;
import com.tencent.ocr.sdk.utils.LogHelper;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

public class OcrSdkContext {

    public static final class Instance {
        public static final OcrSdkContext INSTANCE = new OcrSdkContext();
    }

    public static final class Holder {
        public static final OcrSdkContext INSTANCE = Instance.INSTANCE;
    }

    private Context appContext;

    public OcrSDKConfig ocrSDKConfig;
    public CustomConfigUi customConfigUi;
    public DetectConfig detectConfig;
    public OcrType ocrType;
    public ProcessMode processMode = ProcessMode.YT_SDK_WM_UNKNOWN;
    public YouTuConfigBuilder youTuConfigBuilder = new YouTuConfigBuilder();
    public JSONObject configMap;

    public boolean closeImmediately;
    public boolean doubleRunning;
    public DouSideStateEntity doubleSideStateEntity = new DouSideStateEntity();

    public ISDKKitImageResultListener imageResultListener;
    public ISDKDoubleSideListener doubleSideListener;
    public OcrEventListener ocrEventListener;

    public boolean isCloseFrontSearchTips;
    public boolean isNoSurfaceCameraMode;
    public boolean isSupportProgressWaiting;
    public int ringProgressColor;

    public WeakReference<BaseFragment> fragmentReference;

    private String typeName;

    public void init(Context context, OcrSDKConfig config) {
        appContext = context != null ? context.getApplicationContext() : null;
        ocrSDKConfig = config;
    }

    /** The detector settings; without the engine there is nothing to read, so they start empty. */
    public void initConfig(Context context) {
        configMap = new JSONObject();
    }

    public Context getTrueOrMockContext() {
        return appContext;
    }

    public Context getThemeContext() {
        return appContext;
    }

    public BaseFragment getFragment() {
        return fragmentReference != null ? fragmentReference.get() : null;
    }

    public OcrType getOcrType() {
        if (ocrType == null) {
            LogHelper.Holder.INSTANCE.e("OcrSdkContext", "ocrType is null");
        }
        return ocrType;
    }

    public OcrType getOcrTypeNoException() {
        return ocrType;
    }

    public String getTypeName() {
        return typeName;
    }

    /** End of a scan: the listeners and the screen are let go; the settings stay for the screen's teardown. */
    public void release() {
        imageResultListener = null;
        doubleSideListener = null;
        fragmentReference = null;
        doubleRunning = false;
    }

    /** Before a new scan: everything the previous scan left is cleared. */
    public void reset() {
        release();
        ocrType = null;
        customConfigUi = null;
        detectConfig = null;
        closeImmediately = false;
        if (doubleSideStateEntity != null) {
            doubleSideStateEntity.reset();
        }
    }
}
