package com.briletia.lib.route;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 登录登出接口
 */
public interface ILoginRouterService extends IProvider {
    /**
     * 是否已经登录
     */
    boolean isLoggedIn();

    /**
     * 获取登录token
     */
    String getToken();

    /**
     * 跳转到登录界面
     */
    boolean login();

    /**
     * 跳转到登录界面
     */
    boolean loginWithCallback(Context activityContext, String from, Runnable loginSuccess);

    /**
     * 登录
     */
    boolean loginIfNeeded(Activity activity);

    /**
     * 退出登录
     */
    void logout();
}
