/*
 * Sends WeChat share requests through the Tencent open SDK for one scene, which defaults to a chat
 * session and is fixed per instance. The init block builds the IWXAPI from the app id registered
 * for ShareMediaType.WX in PlatformConfig. When no such entry exists, api stays null and every
 * send below is silently skipped. Each doShare method wraps its content object in a
 * WXMediaMessage, can attach a compressed thumbnail from the supplied bitmap, and sends a
 * SendMessageToWX.Req tagged with a per-type transaction string.
 */
package com.briletia.passenger.share.platform

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log

import com.briletia.passenger.share.PlatformConfig
import com.briletia.passenger.share.ShareStrategy
import com.briletia.passenger.share.media.ShareImageObj
import com.briletia.passenger.share.media.ShareMiniObj
import com.briletia.passenger.share.media.ShareTextObj
import com.briletia.passenger.share.media.ShareWebObj
import com.briletia.passenger.share.util.ShareTool
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.lang.ref.WeakReference

class WxShareStrategy(contextRef: WeakReference<Context>, private val scene: Int = SendMessageToWX.Req.WXSceneSession) :
    ShareStrategy(contextRef) {

    private var api: IWXAPI? = null

    init {
        // The cast is nullable, so a missing WX entry yields null, but an entry of another
        // non-null type would throw ClassCastException.
        val platform = PlatformConfig.platforms[ShareMediaType.WX] as PlatformConfig.AppPlatform?
        platform?.let {
            api = WXAPIFactory.createWXAPI(contextRef.get(), it.appId, false)
        }
    }

    private fun buildTransaction(type: String?): String {
        val currentTimeMillis = System.currentTimeMillis()
        // The result is the prefix followed by the current milliseconds, for example "img" plus
        // 1234 gives "img1234", so two requests of the same type in the same millisecond get equal
        // strings.
        return if (type == null) currentTimeMillis.toString() else "$type$currentTimeMillis"
    }

    override fun doShareImage(shareImageObj: ShareImageObj, resource: Bitmap?) {
        // With a null bitmap nothing is sent and no error is reported.
        resource?.let {
            val imageObject = WXImageObject(it)
            val msg = WXMediaMessage()
            msg.mediaObject = imageObject
            // The thumbnail is the same bitmap, compressed by ShareTool against a 65536-byte (64
            // KB) limit.
            val thumbData = ShareTool.compressToLimitSize(it, 65536)
            msg.thumbData = thumbData
            val req = SendMessageToWX.Req()
            req.transaction = buildTransaction("img")
            req.message = msg
            req.scene = scene
            api?.sendReq(req)
            return
        }
    }

    override fun doShareMini(shareMiniObj: ShareMiniObj, resource: Bitmap?) {
        // Only chat sessions accept mini programs, so any other scene, such as the timeline, logs
        // an error and returns without sending.
        if (scene != SendMessageToWX.Req.WXSceneSession) {
            Log.e(this.logTag, "Mini program isn't supported by wechat timeline")
            return
        }

        val miniProgramObj = WXMiniProgramObject()
        miniProgramObj.webpageUrl = shareMiniObj.webpageUrl
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
        miniProgramObj.userName = shareMiniObj.userName
        miniProgramObj.path = shareMiniObj.path
        miniProgramObj.miniprogramType = shareMiniObj.miniprogramType

        val msg = WXMediaMessage(miniProgramObj)
        msg.title = shareMiniObj.title
        msg.description = shareMiniObj.description

        resource?.let {
            // Mini program previews get a limit of 131072 bytes, double the limit used for web and
            // image thumbnails.
            val thumbData = ShareTool.compressToLimitSize(it, 131072)//预览图小于128kb
            msg.thumbData = thumbData
        }

        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("miniProgram")
        req.message = msg
        req.scene = scene
        api?.sendReq(req)
    }

    override fun doShareText(shareTextObj: ShareTextObj) {
        val textObject = WXTextObject()
        textObject.text = shareTextObj.text

        val msg = WXMediaMessage()
        msg.mediaObject = textObject
        // Only the description from the base object is copied, and no title is set for text.
        msg.description = shareTextObj.description

        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("text")
        req.message = msg
        req.scene = scene
        api?.sendReq(req)
    }

    override fun doShareWeb(shareWebObj: ShareWebObj, resource: Bitmap?) {
        val webPage = WXWebpageObject()
        webPage.webpageUrl = shareWebObj.url

        val msg = WXMediaMessage(webPage)
        msg.title = shareWebObj.title
        msg.description = shareWebObj.description

        resource?.let {
            val thumbData = ShareTool.compressToLimitSize(it, 65536)//小于64kb
            msg.thumbData = thumbData
        }

        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("webpage")
        req.message = msg
        req.scene = scene
        api?.sendReq(req)
    }

    /**
     * Activity results are ignored for WeChat.
     */
    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
}
