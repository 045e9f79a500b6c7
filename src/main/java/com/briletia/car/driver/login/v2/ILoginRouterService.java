/*
 * ARouter provider contract for the login module. It covers logout with an optional result
 * callback, querying and recording login state, reading the token, and opening the login page for
 * a given entry type. It also covers handling requests that failed with a token error. The string
 * constants are action names for logout, login and the WX login success events.
 */
package com.briletia.car.driver.login.v2;

import android.content.Context;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.t3.network.common.IModelProtocol;
import com.t3.network.common.NetResponse;
import com.briletia.car.driver.login.Callback;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface ILoginRouterService extends IProvider {


    /**
     * These constants are public names that other code can match against, so changing a value
     * changes the action it identifies.
     */
    String LOGOUT_SUCCESS_ACTION = "LOGOUT_SUCCESS";
    String LOGIN_SUCCESS_ACTION = "LOGIN_SUCCESS";
    String LOGIN_WX_SUCCESS_ACTION = "LOGIN_WX_SUCCESS";



    /****************************注销相关接口***************************/

    /**
     * 退出登录
     */
    void logout(@Nullable Context context, @Nullable Callback<Boolean> callback);


    /**
     * Reports whether the user is currently logged in.
     */
    boolean isLogin();

    /****************************登录相关接口***************************/

    /**
     * 打开登录页面
     *
     * @param intentType 不同入口进入
     */
    void showLoginPage(Context context, int intentType);


    /**
     * 处理token错误
     */
    <T> void handleTokenError(String requestId, String baseUrl, IModelProtocol protocol, NetResponse<T> netResponse, Observable<ResponseBody> observable);

    /**
     * 记录登录状态
     */
    void setLoginState(boolean isLogin);

    /**
     * Returns the current login token.
     */
    String getToken();
}
