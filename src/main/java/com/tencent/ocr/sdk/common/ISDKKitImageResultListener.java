package com.tencent.ocr.sdk.common;

/**
 * 结果返回监听接口
 */
public interface ISDKKitImageResultListener {
    /**
     * 识别成功后，会回调该接口
     * @param result 识别结果
     */
    void onProcessSucceed(String result);

    /**
     * 处理失败接口
     * @param errorCode 错误码
     * @param message 错误信息
     */
    void onProcessFailed(String errorCode, String message);
}
