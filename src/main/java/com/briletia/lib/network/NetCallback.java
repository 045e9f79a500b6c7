package com.briletia.lib.network;

import androidx.annotation.Nullable;

/**
 * Same contract as CommonNetCallback, plus onProgress.
 */
public abstract class NetCallback<T> {
    /**
     * @param method 接口的方法名
     */
    public void onStart(String method) {
    }

    /**
     * @param method 接口的方法名
     */
    public void onComplete(String method) {
    }

    /**
     * @param method 接口的方法名
     * @param retCode 返回码
     * @param data   解析后的T类型数据
     * @param msg    提示信息
     */
    public abstract void onSuccess(String method, int retCode, @Nullable T data, String msg);

    /**
     * @param method 接口的方法名
     * @param code   错误code
     * @param msg    错误提示
     */
    public abstract void onError(String method, int code, @Nullable String msg);

    /**
     * Does nothing by default. Override it to observe progress against max.
     */
    public void onProgress(long progress, long max) {

    }
}
