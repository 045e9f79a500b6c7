package com.briletia.car.driver.pushlib

import android.content.Context
import app.common.Logger2
import app.im.TimHelper
import app.im.TimNewMsgNotifyManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.briletia.car.driver.pushlib.im.thirdpush.ThirdTimRegisterHelper
import com.briletia.lib.config.AppConfig
import com.briletia.lib.event.TimEvent
import com.briletia.lib.route.TIMRouteService
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import org.greenrobot.eventbus.EventBus

/**
 * 腾讯 IM 路由服务：登录、未读数、用户资料、服务端时间；收到新消息时弹通知并发 TimEvent
 */
@Route(path = "/im/im_service")
class TIMRouteServiceImpl : TIMRouteService {

    companion object {
        private const val TAG = "TIMRouteServiceImpl"
        private const val C2C_PREFIX = "c2c_"
        private const val PAGE_SIZE = 100

        @Volatile
        private var listenerAdded = false
    }

    private var context: Context? = null

    /**
     * 新消息：弹通知栏（聊天页打开时除外），并通知界面该乘客有新消息
     */
    private val msgListener = object : V2TIMAdvancedMsgListener() {
        override fun onRecvNewMessage(msg: V2TIMMessage?) {
            if (msg == null || msg.isSelf) return
            TimNewMsgNotifyManager.getInstance()?.onNewMessage(msg)
            EventBus.getDefault().post(TimEvent(TimEvent.TIM_HAVE_NEW_MSG, msg.userID))
        }
    }

    override fun init(context: Context?) {
        this.context = context?.applicationContext
        addMsgListener()
    }

    private fun addMsgListener() {
        synchronized(TIMRouteServiceImpl::class.java) {
            if (listenerAdded) return
            listenerAdded = true
        }
        TimHelper.getInstance().addAdvancedMsgListener(msgListener)
    }

    override fun initTim() {
        context?.let { TimHelper.init(it) }
        TimHelper.getInstance().initSDK(AppConfig.isEnvDebug)
        addMsgListener()
    }

    override fun loginTim(onComplete: () -> Unit) {
        TimHelper.getInstance().loginTimWithStoredSig { result ->
            Logger2.infoTagged(TAG, "loginTim : $result")
            onComplete()
        }
    }

    override fun queryUserProfiles(
        timUserIdList: MutableList<String>?,
        onSuccess: (Map<String, Any>) -> Unit,
        onError: () -> Unit
    ) {
        if (timUserIdList.isNullOrEmpty()) {
            onError()
            return
        }
        V2TIMManager.getInstance().getUsersInfo(timUserIdList, object : V2TIMValueCallback<List<V2TIMUserFullInfo>> {
            override fun onSuccess(list: List<V2TIMUserFullInfo>?) {
                val profiles = HashMap<String, Any>()
                list?.forEach { info -> info.userID?.let { profiles[it] = info } }
                onSuccess(profiles)
            }

            override fun onError(code: Int, desc: String?) {
                Logger2.errorTagged(TAG, "queryUserProfiles error $code $desc")
                onError()
            }
        })
    }

    override fun logout() {
        V2TIMManager.getInstance().logout(object : V2TIMCallback {
            override fun onSuccess() {
                Logger2.infoTagged(TAG, "logout success")
            }

            override fun onError(code: Int, desc: String?) {
                Logger2.errorTagged(TAG, "logout error $code $desc")
            }
        })
    }

    override fun unbindPush(onComplete: () -> Unit) {
        // 空 token 即关闭离线推送
        V2TIMManager.getOfflinePushManager().setOfflinePushConfig(
            V2TIMOfflinePushConfig(ThirdTimRegisterHelper.oppoBusinessId, ""),
            object : V2TIMCallback {
                override fun onSuccess() {
                    onComplete()
                }

                override fun onError(code: Int, desc: String?) {
                    Logger2.errorTagged(TAG, "unbindPush error $code $desc")
                    onComplete()
                }
            })
    }

    override fun queryUnreadCount(timUserId: String?, onSuccess: (Int) -> Unit, onError: () -> Unit) {
        if (timUserId.isNullOrEmpty()) {
            onError()
            return
        }
        V2TIMManager.getConversationManager().getConversation(C2C_PREFIX + timUserId,
            object : V2TIMValueCallback<V2TIMConversation> {
                override fun onSuccess(conversation: V2TIMConversation?) {
                    onSuccess(conversation?.unreadCount ?: 0)
                }

                override fun onError(code: Int, desc: String?) {
                    onError()
                }
            })
    }

    override fun refreshUnreadCount() {
        queryTotalUnread(0L, 0)
    }

    /**
     * 逐页累加各会话未读数，有未读时通知界面
     */
    private fun queryTotalUnread(nextSeq: Long, sum: Int) {
        V2TIMManager.getConversationManager().getConversationList(nextSeq, PAGE_SIZE,
            object : V2TIMValueCallback<V2TIMConversationResult> {
                override fun onSuccess(result: V2TIMConversationResult?) {
                    var total = sum
                    result?.conversationList?.forEach { total += it.unreadCount }
                    if (result != null && !result.isFinished) {
                        queryTotalUnread(result.nextSeq, total)
                        return
                    }
                    Logger2.infoTagged(TAG, "im unread count : $total")
                    if (total > 0) EventBus.getDefault().post(TimEvent(TimEvent.TIM_HAVE_NEW_MSG, total))
                }

                override fun onError(code: Int, desc: String?) {
                    Logger2.errorTagged(TAG, "refreshUnreadCount error $code $desc")
                }
            })
    }

    override fun syncServerTime(callback: TIMRouteService.ResultCallback<Long?>?) {
        // 登录时 IM 与服务端对时
        TimHelper.getInstance().ensureLoggedIn { loggedIn ->
            if (loggedIn) fetchServerTime(callback) else callback?.onError(-1, "im not logged in")
        }
    }

    override fun checkLoginStatus(onResult: (Boolean) -> Unit) {
        onResult(TimHelper.getInstance().isLoggedIn)
    }

    /**
     * 乘客在 IM 中有资料即可收发消息
     */
    override fun queryUserStatus(timUserId: String?, onSuccess: (Boolean) -> Unit, onError: () -> Unit) {
        if (timUserId.isNullOrEmpty()) {
            onError()
            return
        }
        queryUserProfiles(mutableListOf(timUserId), { profiles -> onSuccess(profiles.containsKey(timUserId)) }, onError)
    }

    override fun fetchServerTime(callback: TIMRouteService.ResultCallback<Long?>?) {
        val serverTime = V2TIMManager.getInstance().serverTime
        if (serverTime > 0) callback?.onSuccess(serverTime) else callback?.onError(-1, "server time not synced")
    }
}
