/*
 * Configures the WeChat platform and runs image, web link and mini program shares through the
 * Umeng ShareAction API, turning each outcome into a ShareRespModel. Each share method checks its
 * loosely typed arguments and reports invalid input at once. Otherwise it stores its result
 * callback in pendingResult before starting the share. That callback is fired by shareListener on
 * success or error, or by ShareActivityCallbacks when the app returns to the foreground. Each of
 * these paths clears pendingResult after firing it.
 */
package com.briletia.driver.share

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.umeng.socialize.media.UMWeb

class ShareHandler {

    /**
     * Holds the callback of the share in flight. A new share replaces it without calling the old
     * one, and it is set to null once a result is delivered.
     */
    var pendingResult: ((ShareRespModel) -> Unit)? = null

    val lifecycleCallbacks: ShareActivityCallbacks = ShareActivityCallbacks()

    /**
     * This listener is passed to every ShareAction. onStart and onCancel leave pendingResult
     * untouched.
     */
    val shareListener = object : UMShareListener {
        override fun onStart(platform: SHARE_MEDIA?) { // do nothing
        }

        override fun onResult(platform: SHARE_MEDIA?) {
            // A null platform delivers nothing, but the pending callback is still dropped.
            if (platform != null) {
                pendingResult?.invoke(ShareRespModel("分享成功"))
            }
            pendingResult = null
        }

        override fun onError(platform: SHARE_MEDIA?, throwable: Throwable?) {
            if (platform != null) {
                // Splits the message on single spaces and needs exactly two parts, each of which
                // is split on the full-width colon. For "A：12 B：failed" the code is 12 and the
                // text is "failed". Any other number of spaces, or a null message, yields
                // UNKNOWN_ERROR_RESP.
                pendingResult?.invoke(
                    // the error message is expected as "<label>：<code> <label>：<text>"
                    throwable?.message
                        ?.split(" ")
                        ?.takeIf { it.size == 2 }
                        ?.let { messages ->
                            val codeMessage = messages[0].split("：")
                            val textMessage = messages[1].split("：")

                            // A half without exactly one colon, or a non-numeric code, falls back
                            // to the unknown error code; the text is still kept if its own half
                            // parsed.
                            val resultCode =
                                if (codeMessage.size == 2) codeMessage[1].toIntOrNull()
                                    ?: ShareRespModel.UNKNOWN_ERROR_RESP.resultCode
                                else ShareRespModel.UNKNOWN_ERROR_RESP.resultCode
                            val resultText =
                                if (textMessage.size == 2) textMessage[1]
                                else ShareRespModel.UNKNOWN_ERROR_RESP.text

                            // A code equal to UNINSTALL_WECHAT maps to the predefined response and
                            // drops the parsed text.
                            if (resultCode == ShareRespModel.RespCode.UNINSTALL_WECHAT.value)
                                ShareRespModel.UNINSTALL_WECHAT_RESP else ShareRespModel(
                                resultCode, resultText
                            )
                        }
                        ?: ShareRespModel.UNKNOWN_ERROR_RESP
                )
            }
            pendingResult = null
        }

        override fun onCancel(platform: SHARE_MEDIA?) {
            // do nothing
        }
    }

    /**
     * Takes effect only once registered with Application.registerActivityLifecycleCallbacks. It
     * counts started activities so it can tell when the whole app comes back to the foreground.
     */
    inner class ShareActivityCallbacks : Application.ActivityLifecycleCallbacks {
        /**
         * Started minus stopped activities. It is 0 while the app is in the background, for
         * example after leaving for the share target.
         */
        var activeCount = 0
        /**
         * Whether the most recent stop was part of a configuration change such as rotation.
         */
        var changingConfigurations = false

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // do nothing
        }

        override fun onActivityStarted(activity: Activity) {
            // returning to the app after leaving for the share target counts as a successful share
            if (++activeCount == 1 && !changingConfigurations) {
                pendingResult?.invoke(ShareRespModel("分享成功"))
                pendingResult = null
            }
        }

        override fun onActivityResumed(activity: Activity) {
            // do nothing
        }

        override fun onActivityPaused(activity: Activity) {
            // do nothing
        }

        override fun onActivityStopped(activity: Activity) {
            // Recorded before the decrement so the next start can tell a configuration restart
            // from a real return.
            changingConfigurations = activity.isChangingConfigurations
            --activeCount
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            // do nothing
        }

        override fun onActivityDestroyed(activity: Activity) {
            // do nothing
        }
    }

    /**
     * Requires wxShareAppKey, wxShareAppSecret and wxFileProvider as strings in a map. If any of
     * them is missing, or the arguments are not a map, nothing is configured and
     * INVALID_PARAMS_RESP is returned. The result is delivered synchronously in either case.
     */
    fun setupWeChat(arguments: Any?, result: (ShareRespModel) -> Unit) {
        @Suppress("UNCHECKED_CAST")
        val resp = (arguments as? Map<String, Any?>)
            ?.let { args ->
                val appKey = args["wxShareAppKey"] as? String
                val appSecret = args["wxShareAppSecret"] as? String
                val fileProvider = args["wxFileProvider"] as? String
                if (appKey != null && appSecret != null && fileProvider != null) {
                    PlatformConfig.setWeixin(appKey, appSecret)
                    PlatformConfig.setWXFileProvider(fileProvider)
                    ShareRespModel("设置微信平台成功")
                } else {
                    ShareRespModel.INVALID_PARAMS_RESP
                }
            }
            ?: ShareRespModel.INVALID_PARAMS_RESP
        result(resp)
    }

    fun shareImage(
        context: Context, activity: Activity, arguments: Any?, result: (ShareRespModel) -> Unit
    ) {
        @Suppress("UNCHECKED_CAST")
        val args = arguments as? Map<String, Any?>
        if (args == null) {
            result(ShareRespModel.INVALID_PARAMS_RESP)
            return
        }
        val medium = args["medium"] as? String

        @Suppress("UNCHECKED_CAST")
        val data = args["data"] as? Map<String, Any?>
        if (medium != null && data != null) {
            try {
                // A medium with no platform is turned into an IllegalArgumentException so it
                // reaches the same catch as other bad input.
                val platform = ShareMedium.fromName(medium).platform ?: throw IllegalArgumentException()

                val bytes = data["posterByteList"] as? ByteArray
                val imageUrl = data["imageURL"] as? String
                // Raw poster bytes take precedence over imageURL; with neither present, the
                // request is invalid.
                val picture = if (bytes != null) UMImage(activity, bytes)
                else if (imageUrl != null) UMImage(activity, imageUrl)
                else null

                if (picture != null) {
                    (data["thumbURL"] as? String)?.let {
                        picture.setThumb(UMImage(context, it))
                    } ?: run {
                        // Without a thumbURL, the image serves as its own thumbnail.
                        picture.setThumb(picture)
                    }
                    // Stored before share() so that a callback raised during the call still finds
                    // it.
                    pendingResult = result
                    ShareAction(activity).withMedia(picture).setPlatform(platform)
                        .setCallback(shareListener).share()
                } else {
                    result(ShareRespModel.INVALID_PARAMS_RESP)
                }
            } catch (e: IllegalArgumentException) {
                result(ShareRespModel.INVALID_PARAMS_RESP)
            }
            return
        }
        // Reached when medium or data is missing or of the wrong type.
        result(ShareRespModel.INVALID_PARAMS_RESP)
    }

    fun shareWebLink(
        context: Context, activity: Activity, arguments: Any?, result: (ShareRespModel) -> Unit
    ) {
        @Suppress("UNCHECKED_CAST")
        val args = arguments as? Map<String, Any?>
        if (args == null) {
            result(ShareRespModel.INVALID_PARAMS_RESP)
            return
        }
        val medium = args["medium"] as? String

        @Suppress("UNCHECKED_CAST")
        val data = args["data"] as? Map<String, Any?>
        if (medium != null && data != null) {
            try {
                val platform = ShareMedium.fromName(medium).platform ?: throw IllegalArgumentException()

                // linkURL is mandatory; the title, description and thumbnail are set only when
                // present as strings.
                val link = UMWeb(data["linkURL"] as? String ?: throw IllegalArgumentException()).apply {
                    (data["title"] as? String)?.let { setTitle(it) }
                    (data["descr"] as? String)?.let { setDescription(it) }
                    (data["thumbURL"] as? String)?.let { setThumb(UMImage(context, it)) }
                }

                pendingResult = result
                ShareAction(activity).withMedia(link).setPlatform(platform)
                    .setCallback(shareListener).share()
            } catch (e: IllegalArgumentException) {
                result(ShareRespModel.INVALID_PARAMS_RESP)
            }
            return
        }
        result(ShareRespModel.INVALID_PARAMS_RESP)
    }

    fun shareMiniProgram(
        context: Context, activity: Activity, arguments: Any?, result: (ShareRespModel) -> Unit
    ) {
        @Suppress("UNCHECKED_CAST")
        val args = arguments as? Map<String, Any?>
        if (args == null) {
            result(ShareRespModel.INVALID_PARAMS_RESP)
            return
        }
        val medium = args["medium"] as? String

        @Suppress("UNCHECKED_CAST")
        val data = args["data"] as? Map<String, Any?>
        if (medium != null && data != null) {
            try {
                val platform = ShareMedium.fromName(medium).platform ?: throw IllegalArgumentException()

                // Both the user name and linkURL are required, and a missing one aborts before
                // pendingResult is set.
                val userName = data["miniProgramUserName"] as? String ?: throw IllegalArgumentException()
                val link = UMMin(data["linkURL"] as? String ?: throw IllegalArgumentException()).apply {
                    setUserName(userName)
                    (data["miniProgramPath"] as? String)?.let { setPath(it) }
                    (data["title"] as? String)?.let { setTitle(it) }
                    (data["descr"] as? String)?.let { setDescription(it) }
                    (data["thumbURL"] as? String)?.let { setThumb(UMImage(context, it)) }
                }

                // Same ordering as the other share methods: the callback is stored before the
                // share starts.
                pendingResult = result
                ShareAction(activity).withMedia(link).setPlatform(platform)
                    .setCallback(shareListener).share()
            } catch (e: IllegalArgumentException) {
                result(ShareRespModel.INVALID_PARAMS_RESP)
            }
            return
        }
        result(ShareRespModel.INVALID_PARAMS_RESP)
    }
}
