/*
 * Acts as the network layer's error handler. It names the JSON envelope fields and the success
 * code, reports every non-200 request to event tracking, and reacts to account and token error
 * codes. On token expiry it cancels all requests and refreshes the stored token. On forced-offline
 * and permission codes it cancels requests, then logs out and opens login if the user is still
 * logged in. On frozen, sealed or blacklisted accounts it shows a counter dialog whose confirm
 * logs out. Any other code goes to the inherited NetErrorHandler handling.
 */
package com.briletia.lib.network

import app.api.BaseApplication
import app.common.AppManager
import app.tracking.EventTracker
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.melberen.common.utils.LogType
import com.melberen.common.utils.printByLevel
import com.melberen.network.NetProvider
import com.melberen.network.common.NetError
import com.melberen.network.common.NetErrorHandler
import com.melberen.network.common.ProtocolSettings
import com.melberen.network.common.RequestCallback
import com.briletia.lib.common.dialog.CounterBaseDialog
import com.briletia.lib.route.ILoginRouterService
import io.reactivex.Observable
import okhttp3.ResponseBody

open class NetNormalIml : NetErrorHandler {

    companion object {
        const val TAG = "NetNormalIml"

        const val JSON_CODE = "code"
        const val JSON_MSG = "msg"
        const val JSON_DATA = "data"

        const val CODE_SUCCESS = 200
        const val NET_UNAUTHORIZED = 401
        const val CODE_FAILURE = 500

        // 服务异常
        const val CODE_SERVER_EXCEPTION = 4017

        /**
         * 账号在其它设备上登录
         */
        const val CODE_TOKEN_LOGIN_OTHER = 4018

        /**
         * 授权令牌即将失效
         */
        const val CODE_TOKEN_EXPIRE = 4012

        /**
         * 账号权限被限制
         */
        const val CODE_ACCOUNT_FREEZE = 4019

        /**
         * 账号在黑名单中
         */
        const val CODE_ACCOUNT_IN_BLACKLIST = 4020

        /**
         * 账号权限被管理后台修改
         */
        const val CODE_ACCOUNT_PERMISSION_CHANGED = 4021

        /**
         * 当前请求的授权令牌以被强制下线
         */
        const val CODE_TOKEN_FORCE_OFFLINE = 10010

        /**
         * 非法的授权令牌
         */
        const val CODE_TOKEN_FAILURE = 10011

        /**
         * 刷新token失败，已退出
         */
        const val CODE_REFRESH_TOKEN_EXPIRED = 4117

        /**
         * 账号被冻结
         */
        const val CODE_ACCOUNT_FROZEN = 10019

        /**
         * 账号被封停
         */
        const val CODE_ACCOUNT_IS_SEALED = 10012

        /**
         * 账号被其他用户写入黑名单
         */
        const val CODE_BLACK_LIST = 10013
    }

    /**
     * Envelope keys and the success code as strings, duplicating JSON_CODE, JSON_MSG, JSON_DATA
     * and CODE_SUCCESS above, so change both sets together.
     */
    override val code: String = "code"
    override val message: String = "msg"
    override val data: String = "data"
    override val successCode: String = "200"
    override val gson = Gson()

    /**
     * Only path, code and message reach the tracker, while duration, length and exception are
     * ignored. For example, a 404 on /order/list reports ext0=/order/list, ext1=404 and ext2 as
     * the message.
     */
    override fun netMonitor(
        host: String,
        path: String,
        code: Int,
        message: String,
        duration: Long,
        length: Long,
        exception: Throwable?
    ) {
        if (code != CODE_SUCCESS) {
            // Any Throwable from tracking is caught and only logged, so it does not propagate into
            // the request's monitoring call.
            try {
                EventTracker.report(
                    EventTracker.event(
                        "B_109901200000223",
                        "ext0",
                        path
                    ).put(
                        "ext1", code
                    ).put(
                        "ext2", message
                    )
                )
            } catch (e: Throwable) {
                printByLevel(TAG, "网络异常埋点错误，${e.message}", LogType.LEVEL_ERROR)
            }
        }
    }

    /**
     * Returns null for every code handled in this when, and the inherited handler's result
     * otherwise. The callback, requestId, baseUrl, protocol and observable are only forwarded to
     * that handler.
     */
    override fun <T> error(
        callback: RequestCallback<T>?,
        requestId: String,
        netError: NetError,
        baseUrl: String,
        protocol: ProtocolSettings,
        observableNet: Observable<ResponseBody>?
    ): NetError? {
        when (netError.code) {
            /**
             * 4012 授权令牌即将失效
             */
            CODE_TOKEN_EXPIRE -> {
                // Cancelled requests are not retried here; only the stored token is refreshed.
                NetProvider.cancelAll()
                BaseApplication.getBaseApp().appComponent.userRepository.refreshStoredToken()
            }
            /**
             * 10010 发现其他主体登录
             * 10011 账号已经失效
             * 4018 账号在其它设备上登录
             * 4019 账号权限被限制
             * 4020 账号在黑名单中
             * 4021 账号权限被管理后台修改
             * 4117 刷新Token失败，已退出
             */
            CODE_TOKEN_FORCE_OFFLINE,
            CODE_TOKEN_FAILURE,
            CODE_TOKEN_LOGIN_OTHER,
            CODE_ACCOUNT_FREEZE,
            CODE_ACCOUNT_IN_BLACKLIST,
            CODE_ACCOUNT_PERMISSION_CHANGED,
            CODE_REFRESH_TOKEN_EXPIRED -> {
                NetProvider.cancelAll()
                BaseApplication.getBaseApp().appComponent.userRepository.apply {
                    // Logout and the login route run only while isLogin() is true, so a failure
                    // arriving after logout just cancels requests.
                    if (isLogin()) {
                        logout()
                        ARouter.getInstance().navigation(ILoginRouterService::class.java).login()
                    }
                }
            }
            // 10019 账号被冻结,弹框提示，确认后退出登录
            // 10012 10013 账号被封停或账号在黑名单,弹框提示，确认后退出登录
            CODE_ACCOUNT_FROZEN,
            CODE_ACCOUNT_IS_SEALED,
            CODE_BLACK_LIST -> {
                NetProvider.cancelAll()
                // The server message becomes the dialog content on the top activity. Unlike the
                // branch above, logout waits for the confirm, with no isLogin check and no login
                // route.
                CounterBaseDialog.Builder(AppManager.getInstance().getTopActivity())
                    .setContent(netError.message)
                    .setCounter(3)
                    .setConfirmText("知道了")
                    .setConfirmListener { BaseApplication.getBaseApp().appComponent.userRepository.logout() }
                    .build()
            }
            else ->
                return super.error(
                    callback,
                    requestId,
                    netError,
                    baseUrl,
                    protocol,
                    observableNet
                )
        }
        // Reached only by the codes handled above, because the else branch has already returned.
        return null
    }
}
