package com.briletia.passenger.share

import android.content.Context
import com.briletia.passenger.share.callback.ShareResponseEventHandler
import com.briletia.passenger.share.media.ShareBaseObj
import com.briletia.passenger.share.media.ShareImageObj
import com.briletia.passenger.share.media.ShareMiniObj
import com.briletia.passenger.share.media.ShareTextObj
import com.briletia.passenger.share.media.ShareWebObj
import com.briletia.passenger.share.platform.ShareMediaType
import com.briletia.passenger.share.platform.WxShareStrategy
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import java.lang.ref.WeakReference

/**
 * 分享入口：选平台、放内容后 share()；平台回调（如 WxEntryActivity）经 getResponseHandler 回报结果。
 */
class ShareAction private constructor() {

    private var strategy: ShareStrategy? = null
    private var content = ShareContent()
    private var responseHandler: ShareResponseEventHandler? = null

    /**
     * 只有微信会话与朋友圈有分享实现，其他平台不分享。
     */
    fun setMediaType(context: Context, mediaType: ShareMediaType): ShareAction {
        val contextRef = WeakReference(context)
        strategy = when (mediaType) {
            ShareMediaType.WX -> WxShareStrategy(contextRef, SendMessageToWX.Req.WXSceneSession)
            ShareMediaType.WX_TIME_LINE -> WxShareStrategy(contextRef, SendMessageToWX.Req.WXSceneTimeline)
            else -> null
        }
        content = ShareContent()
        return this
    }

    fun setShareObj(shareObj: ShareBaseObj): ShareAction {
        when (shareObj) {
            is ShareImageObj -> content.imageObj = shareObj
            is ShareTextObj -> content.textObj = shareObj
            is ShareWebObj -> content.webObj = shareObj
            is ShareMiniObj -> content.miniObj = shareObj
        }
        return this
    }

    fun getResponseHandler(): ShareResponseEventHandler? = responseHandler

    fun share() {
        val strategy = strategy ?: return
        strategy.content = content
        strategy.responseHandler = responseHandler
        when {
            content.imageObj != null -> strategy.shareImage()
            content.webObj != null -> strategy.shareWeb()
            content.miniObj != null -> strategy.shareMini()
            content.textObj != null -> strategy.shareText()
        }
    }

    companion object {
        @JvmStatic
        val instance: ShareAction by lazy { ShareAction() }
    }
}
