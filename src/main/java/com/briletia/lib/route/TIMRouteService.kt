/*
 * Declares the ARouter service for TIM: initialising, logging in and out, querying profiles,
 * unread counts and user status, unbinding push, and reading the server time. Results come back
 * through lambdas or ResultCallback, not as return values.
 */
package com.briletia.lib.route

import com.alibaba.android.arouter.facade.template.IProvider

interface TIMRouteService : IProvider {

    fun initTim()

    fun loginTim(onComplete: () -> Unit)

    /**
     * 请求用户资料,
     * @params timUserIdList
     * @params onSuccess 成功回调
     * @params onError 失败回调
     */
    fun queryUserProfiles(
        timUserIdList: MutableList<String>?,
        onSuccess: (Map<String,Any>) -> Unit,
        onError: () -> Unit
    )

    /**
     * 登出
     */
    fun logout()

    /**
     * 解绑IM推送
     */
    fun unbindPush(onComplete: () -> Unit)

    /**
     * The unread count arrives as an Int through onSuccess; onError carries no detail.
     */
    fun queryUnreadCount(timUserId:String?,onSuccess: (Int) -> Unit,
        onError: () -> Unit)

    /**
     * 重新查询当前用户的IM未读数并通知界面
     */
    fun refreshUnreadCount()

    /**
     * 同步服务端时间
     */
    fun syncServerTime(callback: ResultCallback<Long?>?)

    fun checkLoginStatus(onResult: (Boolean) -> Unit)

    fun queryUserStatus(timUserId:String?,onSuccess: (Boolean) -> Unit, onError: () -> Unit)

    /**
     * 获取服务端时间戳
     */
    fun fetchServerTime(callback: ResultCallback<Long?>?)

    /**
     * Used by the two server time calls: onSuccess carries a nullable Long, and onError carries a
     * code and an optional description.
     */
    interface ResultCallback<T> {
        fun onSuccess(data: T)
        fun onError(code: Int, desc: String?)
    }
}
