/*
 * A process-wide singleton that configures the SDK and launches the detection activity. Everything
 * the activity needs goes through the shared OcrSdkContext rather than the Intent. initWithConfig
 * must run first to set haveInit. The single-image and double-side entry points store the
 * listener, close behaviour and type in the context, then call startLocalProcessOcr, which picks a
 * portrait or landscape activity. The UI helpers forward to the fragment the context currently
 * holds and only log when it holds none. release resets the context and drops the singleton, so
 * the next getInstance returns a fresh, uninitialised instance.
 */
package com.tencent.ocr.sdk.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.ocr.sdk.activity.OcrDetectActivity;
import com.tencent.ocr.sdk.activity.OcrLandDetectActivity;
import com.tencent.ocr.sdk.fragment.BaseFragment;
import com.tencent.ocr.sdk.holder.YouTuConfigBuilder;
import com.tencent.ocr.sdk.utils.LogHelper;
import com.tencent.youtu.sdkkitframework.ocrframework.framework.YtFrameworkManager;

import java.util.HashMap;

/**
 * OcrSDKKitBase 的核心功能就是打开识别界面，将识别后结果返回给用户。由方法 {@link #startProcessOcrBaseImage(Activity, OcrType, DetectConfig, CustomConfigUi, boolean, ISDKKitImageResultListener)} , {@link #startProcessOcrBaseImage(Activity, OcrType, CustomConfigUi, boolean, ISDKKitImageResultListener)},
 * {@link #startDoubleSideOcr(Activity, DoubleSideConfig, CustomConfigUi, boolean, ISDKDoubleSideListener)}, {@link #onDoubleSideError(String, String)}实现。
 * */

public class OcrSDKKitBase {

    public static final String TAG = "OcrSDKKitBase";
    /**
     * Volatile so that the double-checked locking in getInstance sees a fully constructed
     * instance.
     */
    public static volatile OcrSDKKitBase instance;
    /**
     * Set only by initWithConfig; the start methods report OcrSdk.CallInitFirst while it is false.
     * It belongs to the instance, so clearing the singleton also forgets it.
     */
    public volatile boolean haveInit = false;

    /**
     * 获取 OcrSDKKitBase 单例
     *
     * @return 返回 OcrSDKKitBase 单例
     */
    public static OcrSDKKitBase getInstance() {
        // The first check skips the lock once an instance exists. The second check, under the
        // lock, stops two threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (OcrSDKKitBase.class) {
                if (instance == null) {
                    instance = new OcrSDKKitBase();
                }
            }
        }
        return instance;
    }

    /**
     * 清理 OcrSDKKitBase 单例
     */
    public static void clearInstance() {
        if (instance == null) {
            return;
        }
        synchronized (OcrSDKKitBase.class) {
            instance = null;
        }
    }

    /**
     * Delegates to the fragment held by the context; with no fragment it only logs.
     */
    public void closeAllUi() {
        OcrSdkContext context = OcrSdkContext.Holder.INSTANCE;
        BaseFragment baseFragment = context.getFragment();
        if (baseFragment == null) {
            LogHelper.Holder.INSTANCE.e(TAG,
                    "closeAllUi and fragment is null");
            return;
        }
        baseFragment.closeAllUi();
    }

    /**
     * Returns a constant label rather than a numeric version.
     */
    public final String getVersion() {
        return "ocrsdk-base";
    }

    /**
     * 初始化参数接口
     */
    public void initWithConfig(Context context, OcrSDKConfig config) {
        OcrSdkContext sdkContext = OcrSdkContext.Holder.INSTANCE;
        //设定配置
        ProcessMode processMode = sdkContext.processMode = ProcessMode.YT_SDK_WM_OCR;
        YouTuConfigBuilder configBuilder = sdkContext.youTuConfigBuilder;
        int modeIndex;
        // Maps the mode to an index: ordinal 1 gives 1, any other ordinal gives 0.
        if (processMode.ordinal() != 1) {
            modeIndex = 0;
        } else {
            modeIndex = 1;
        }
        //按处理模式设定框架的工作模式
        YtFrameworkManager.YtFrameworkType workMode = YtFrameworkManager.YtFrameworkType.YT_FW_UNKNOWN;
        // Index 1 selects YT_FW_OCR_TYPE; index 0 keeps YT_FW_UNKNOWN.
        if (modeIndex != 0) {
            if (modeIndex != 1) {
                Log.e("YouTuConnecter", "error mode");
            } else {
                workMode = YtFrameworkManager.YtFrameworkType.YT_FW_OCR_TYPE;
            }
        }
        configBuilder.workMode = workMode;
        // The work mode is set on the builder before init runs. haveInit is raised only after init
        // returns, so an exception in init leaves it false.
        sdkContext.init(context, config);
        haveInit = true;
    }

    /**
     * 双面识别失败时回调
     * @param code 错误码
     * @param msg 错误信息
     */
    public void onDoubleSideError(String code, String msg) {
        // Wraps the code and message in a map under the keys onFailErrorCode and onFailErrorMsg.
        // With no listener registered, the error is dropped.
        ISDKDoubleSideListener listener = OcrSdkContext.Holder.INSTANCE.doubleSideListener;
        if (listener != null) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("onFailErrorCode", code);
            hashMap.put("onFailErrorMsg", msg);
            listener.onProcessFailed(hashMap);
        }
    }

    /**
     * 去释放sdk中的内存占用等
     */
    public void release() {
        // 将一些引用置空
        OcrSdkContext sdkContext = OcrSdkContext.Holder.INSTANCE;
        // Order is context, then logger, then singleton. Afterwards initWithConfig must be called
        // again on the new instance before any start method.
        sdkContext.reset();
        LogHelper.Holder.INSTANCE.release();
        OcrSDKKitBase.clearInstance();
    }

    /**
     * 封装于 BaseFragment 中的 runOnUiThreadDelay 方法
     * @param action 实现 runOnUiThreadDelay 的接口
     * @param delay 延迟时间
     */
    public void runOnUiThreadDelay(Runnable action, long delay) {
        OcrSdkContext context = OcrSdkContext.Holder.INSTANCE;
        BaseFragment baseFragment = context.getFragment();
        // With no fragment the action is dropped, not queued, and never runs.
        if (baseFragment == null) {
            LogHelper.Holder.INSTANCE.e(TAG,
                    "closeAllUi and fragment is null");
            return;
        }
        baseFragment.runOnUiThreadDelay(action, delay);
    }

    /**
     * 封装于 BaseFragment 中的 runOnUiThread 方法
     * @param action 实现 runOnUiThread 的接口
     */
    public void runUiThread(Runnable action) {
        OcrSdkContext context = OcrSdkContext.Holder.INSTANCE;
        BaseFragment baseFragment = context.getFragment();
        // Same rule: with no fragment the action never runs.
        if (baseFragment == null) {
            LogHelper.Holder.INSTANCE.e(TAG,
                    "closeAllUi and fragment is null");
            return;
        }
        baseFragment.runOnUiThread(action);
    }

    /**
     * 设置事件监听器
     */
    public void setOcrEventListener(OcrEventListener listener) {
        OcrSdkContext sdkContext = OcrSdkContext.Holder.INSTANCE;
        // Stored on the shared context, where the detection callbacks read it to send the timeout
        // start and end events.
        sdkContext.ocrEventListener = listener;
    }

    public void showWaitingDialog() {
        OcrSdkContext context = OcrSdkContext.Holder.INSTANCE;
        BaseFragment baseFragment = context.getFragment();
        // Without a fragment no dialog can be shown.
        if (baseFragment == null) {
            LogHelper.Holder.INSTANCE.e(TAG,
                    "closeAllUi and fragment is null");
            return;
        }
        baseFragment.showLoadingDialog();
    }

    /**
     * 封装于 BaseFragment 中的 updateProgressWaitingDialogData 方法
     */
    public void updateProgressWaitingDialogData() {
        OcrSdkContext context = OcrSdkContext.Holder.INSTANCE;
        BaseFragment baseFragment = context.getFragment();
        if (baseFragment == null) {
            LogHelper.Holder.INSTANCE.e(TAG,
                    "updateProgressWaitingDialogData and fragment is null");
            return;
        }
        baseFragment.updateProgressWaitingDialogData();
    }

    /**
     * 封装于 BaseFragment 中的 updateProgressWaitingMaxRetryTimes 方法
     */
    public void updateProgressWaitingMaxRetryTimes(int times) {
        OcrSdkContext context = OcrSdkContext.Holder.INSTANCE;
        BaseFragment baseFragment = context.getFragment();
        if (baseFragment == null) {
            LogHelper.Holder.INSTANCE.e(TAG,
                    "updateProgressWaitingDialogData and fragment is null");
            return;
        }
        baseFragment.updateProgressWaitingMaxRetryTimes(times);
    }

    /**
     * 通过图片识别入口
     * @param currentAct 当前Activity
     * @param ocrType 支持的证件类型
     * @param detectConfig 具体的识别配置
     * @param customConfigUi 自定义Ui参数
     * @param closeImmediately true 识别后直接关闭页面,false会保留页面
     * @param imageResultListener 识别结果返回监听器
     */
    public void startProcessOcrBaseImage(Activity currentAct,
                                         OcrType ocrType,
                                         DetectConfig detectConfig,
                                         CustomConfigUi customConfigUi,
                                         boolean closeImmediately,
                                         ISDKKitImageResultListener imageResultListener) {
        // The overload clears detectConfig and launches the page. detectConfig is assigned
        // afterwards so that the clearing does not wipe it.
        startProcessOcrBaseImage(currentAct, ocrType, customConfigUi, closeImmediately, imageResultListener);
        OcrSdkContext context = OcrSdkContext.Holder.INSTANCE;
        context.detectConfig = detectConfig;
    }
    /**
     * 通过图片识别入口
     * @param currentAct 当前Activity
     * @param ocrType 支持的证件类型
     * @param customConfigUi 自定义Ui参数
     * @param closeImmediately true 识别后直接关闭页面,false会保留页面
     * @param imageResultListener 识别结果返回监听器
     */
    public void startProcessOcrBaseImage(Activity currentAct,
                                         OcrType ocrType,
                                         CustomConfigUi customConfigUi,
                                         boolean closeImmediately,
                                         ISDKKitImageResultListener imageResultListener) {
        OcrSdkContext sdkContext = OcrSdkContext.Holder.INSTANCE;
        // Cleared so a config from an earlier call does not carry into this scan; the detectConfig
        // overload sets it after this method returns.
        sdkContext.detectConfig = null;

        // Reports OcrSdk.CallInitFirst with an empty message when init was not called; without a
        // listener there is no report.
        if (!haveInit && null != imageResultListener) {
            //没有先调用init初始化
            imageResultListener.onProcessFailed("OcrSdk.CallInitFirst", "");
        }

        //设置识别结束时是否直接关闭页面
        sdkContext.closeImmediately = closeImmediately;
        // A custom UI that needs the current screen after the scan turns closing off. For example,
        // true with isNeedCurrentUIAfterScan true gives false. Passing false is never turned back
        // on.
        if (closeImmediately && null != customConfigUi) {
            //需要保留当前UI时不直接关闭
            sdkContext.closeImmediately = !customConfigUi.isNeedCurrentUIAfterScan();
        }
        //设置结果返回监听器
        sdkContext.imageResultListener = imageResultListener;
        startLocalProcessOcr(currentAct,ocrType,customConfigUi);
    }

    public void startDoubleSideOcr(Activity currentActivity,
                                   DoubleSideConfig doubleSideConfig,
                                   CustomConfigUi customConfigUi,
                                   boolean closeImmediately,
                                   ISDKDoubleSideListener listener) {
        OcrSdkContext sdkContext = OcrSdkContext.Holder.INSTANCE;
        // Resets the context and marks a double-side run before any of the checks below.
        sdkContext.reset();
        sdkContext.doubleRunning = true;
        // Without a listener nothing could receive results or errors, so it only logs and returns.
        if(listener==null){
            LogHelper.Holder.INSTANCE.e(TAG, "doubleSideListener is null!");
            return;
        }
        if(!haveInit){
            onDoubleSideError("OcrSdk.CallInitFirst","");
        }
        sdkContext.doubleSideListener = listener;
        if(doubleSideConfig!=null){
            // The state restarts at NO_STATE with the new config. If the context has no state
            // entity, the config is not stored there.
            DouSideStateEntity state = sdkContext.doubleSideStateEntity;
            if(state!=null){
                state.updateState(DouSideStateEntity.NO_STATE);
                state.setDoubleSideConfig(doubleSideConfig);
            }
        }else{
            // A missing config is reported as OcrSdk.ParamCheckError through the listener just
            // registered, and nothing is launched.
            LogHelper.Holder.INSTANCE.e(TAG, "doubleSideConfig is null!");
            onDoubleSideError("OcrSdk.ParamCheckError","doubleSideConfig is null");
            return;
        }
        //设置识别结束时是否直接关闭页面
        sdkContext.closeImmediately = closeImmediately;
        // Same rule as the single-image entry: a custom UI that needs the current screen turns
        // closing off.
        if(closeImmediately && customConfigUi!=null){
            sdkContext.closeImmediately = !customConfigUi.isNeedCurrentUIAfterScan();
        }
        // The launch uses the first side's type.
        OcrType ocrType = doubleSideConfig.getFirstType();

        startLocalProcessOcr(currentActivity, ocrType, customConfigUi);
    }

    /**
     * 通过本地模式处理识别 （无论什么证件类型最终都到这一步）
     * @param currentAct 当前Activity
     * @param ocrType 支持的证件类型
     * @param customConfigUi 自定义Ui参数
     */
    private void startLocalProcessOcr(Activity currentAct, OcrType ocrType, CustomConfigUi customConfigUi) {
        //设置当前证件类型
        OcrSdkContext.Holder.INSTANCE.ocrType = ocrType;
        //设置自定义UI参数
        OcrSdkContext.Holder.INSTANCE.customConfigUi = customConfigUi;
        // 启动识别页面
        Class activityClass = OcrDetectActivity.class;
        // A landscape UI picks OcrLandDetectActivity; a null customConfigUi means the portrait
        // OcrDetectActivity.
        if (customConfigUi !=null && customConfigUi.isLandscape()) {
            // 横屏界面
            activityClass = OcrLandDetectActivity.class;
        }
        // The Intent carries no extras. The activity reads the type and UI from the context
        // written just above, so those writes must come first.
        Intent intent = new Intent(currentAct, activityClass);
        currentAct.startActivity(intent);
    }

}
