/*
 * A single shared instance collects network requests that failed because of a token error. Each
 * one goes into a synchronized list as a T3TokenErrorInfo. The first enqueue made while no refresh
 * is marked sets isRefreshing and notifies the login router service. It then calls
 * clearRetryQueue, which cancels every request through NetProvider, empties the list and resets
 * the flag, all within the same call. dispatchRequest can re-issue a stored request by protocol
 * type using its base URL, callback and optional observable.
 */
package com.briletia.car.driver.login.utils;

import android.text.TextUtils;

import com.t3.common.utils.LogExtKt;
import com.t3.network.NetProvider;
import com.t3.network.common.IModelProtocol;
import com.t3.network.common.ModelNetMap;
import com.t3.network.common.NetResponse;
import com.t3.network.common.UploadProtocol;
import com.briletia.car.driver.login.v2.LoginRouterServiceImpl;
import com.briletia.car.driver.login.v2.entity.T3TokenErrorInfo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * 本类用来处理token过期后的tokenError请求
 *
 * 本类提供入队功能，收集token过期的请求
 */
public class TokenErrorUtils {
    private static final String TAG = "TokenErrorUtils";
    /**
     * Synchronized so that enqueue and clear calls from different network threads don't corrupt
     * the list.
     */
    private List<T3TokenErrorInfo<?>> errorInfoList = Collections.synchronizedList(new ArrayList<T3TokenErrorInfo<?>>());
    /**
     * Volatile so that a change made on one thread is seen by the next enqueue on another thread.
     */
    private volatile boolean isRefreshing = false;

    private static final String TOKEN_KEY = "token";
    private static final String REFRESH_TOKEN_KEY = "refreshToken";
    private static final String PASSENGER_UUID_KEY = "passengerUUID";

    /**
     * Rejects a null or empty refresh token or uuid. It logs which one is missing and returns
     * false, and the refresh token is checked first.
     */
    private boolean checkTokenParams(String refreshToken, String uuid) {
        if (TextUtils.isEmpty(refreshToken)) {
            LogExtKt.log( TAG, "param refreshToken is null");
            return false;
        }
        if (TextUtils.isEmpty(uuid)) {
            LogExtKt.log(TAG, "param uuid is null");
            return false;
        }
        return true;
    }

    // 单例
    public static TokenErrorUtils getInstance() {
        return TokenErrorUtils.TokenErrorUtilsHolder.getInstance();
    }

    /**
     * The instance is created when this holder class is first initialized, and the JVM initializes
     * a class only once.
     */
    public static class TokenErrorUtilsHolder {
        private static TokenErrorUtils instance = new TokenErrorUtils();

        private TokenErrorUtilsHolder() {
        }

        public static TokenErrorUtils getInstance() {
            return instance;
        }
    }

    private TokenErrorUtils() {
    }

    /**
     * 派遣请求
     * 目前处理ModelNetMap和UploadProtocol两种类型
     *
     * @param baseUrl       主机地址
     * @param protocol      请求bean
     * @param netResponse   请求回调
     * @param observableNet rx请求, 为空时走普通请求
     */
    private void dispatchRequest(String baseUrl, IModelProtocol protocol, NetResponse<?> netResponse, Observable<ResponseBody> observableNet) {
        //根据baseurl创建网络请求
        NetProvider httpTaskFactory = NetProvider.Companion.createService(baseUrl);
        // ModelNetMap with a null observable becomes a plain request, and with an observable it is
        // subscribed as an Rx request. UploadProtocol is sent as an upload, and any other protocol
        // type is ignored.
        if (protocol instanceof ModelNetMap) {
            if (observableNet == null) {//处理普通请求
                httpTaskFactory.request(protocol, netResponse);
            } else {//RX相关请求
                httpTaskFactory.subscribeRequest(observableNet, protocol, netResponse);
            }
        } else if (protocol instanceof UploadProtocol) {//上传
            httpTaskFactory.uploadFile((UploadProtocol) protocol, netResponse);
        }
    }

    /**
     * 清空重试队列
     */
    private <T> void clearRetryQueue(NetResponse<T> callback, String requestId) {
        //取消所有http网络请求
        NetProvider.Companion.cancel();

        //清空队列
        errorInfoList.clear();
        // Resetting the flag lets the next token error trigger the login service again.
        isRefreshing = false;

    }

    /**
     * 入队
     */
    public <T> void enqueue(String requestId, String baseUrl, IModelProtocol request, NetResponse<T> rchSubscribeRs, Observable<ResponseBody> observable) {
        // Wraps everything needed to re-issue the request later.
        T3TokenErrorInfo<T> errorInfo = new T3TokenErrorInfo<T>(baseUrl, request, rchSubscribeRs, observable);
        errorInfoList.add(errorInfo);
        if (!isRefreshing) {
            // Stays true until the retry queue is cleared; while true, later token errors only queue.
            isRefreshing = true;
            //首次出现token错误时通知登录服务处理
            LoginRouterServiceImpl.getInstance().onTokenError();
            // Runs after onTokenError returns. It cancels all network requests and drops the whole
            // queue, including the request just added.
            clearRetryQueue(rchSubscribeRs, requestId);
        }
    }

}
