package com.briletia.lib.network;

import androidx.annotation.Nullable;

/**
 * Only onSuccess and onError must be implemented. onStart and onComplete do nothing unless
 * overridden, and data may be null even on success.
 */
public abstract class CommonNetCallback<T> {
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
}
