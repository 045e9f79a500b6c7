/*
 * Parses a JSON share request into FlutterShareEntity and starts a share through the SDK's
 * ShareAction. share takes the current activity from AppManager and turns the optional thumbnail
 * into a UMImage. It then maps shareType to a platform and shareObjectType to the image, webpage
 * or mini program builder, which assembles its media object and shares it. Problems found before
 * sharing go to the listener's onError, always tagged with SHARE_MEDIA.WEIXIN whatever platform
 * was requested.
 */
package app.common

import android.app.Activity
import android.graphics.Bitmap
import android.os.Build
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.briletia.lib.data.entity.FlutterShareEntity
import com.briletia.lib.data.entity.ShareObject
import com.briletia.lib.utils.gson.GsonUtils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.umeng.socialize.media.UMWeb
import java.util.Base64

object ShareUtils {

    @JvmStatic
    fun share(shareJson: String, shareListener: UMShareListener?) {
        val shareEntity: FlutterShareEntity? =
            GsonUtils.fromJson(shareJson, FlutterShareEntity::class.java)
        val activity: FragmentActivity = AppManager.getInstance().currentActivity()

        val thumb: Any? = shareEntity?.shareObject?.thumbImage
        val picture: UMImage? = when (thumb) {
            null -> null
            is String -> {
                // A string containing "http" anywhere is treated as an image URL; any other string
                // is taken as Base64 image data.
                if (thumb.contains("http")) {
                    UMImage(activity, thumb)
                } else {
                    // java.util.Base64 exists only from API 26, so on older devices a Base64
                    // thumbnail is dropped and the share continues without one; malformed Base64
                    // throws IllegalArgumentException out of share.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        UMImage(activity, Base64.getDecoder().decode(thumb))
                    } else {
                        null
                    }
                }
            }

            is ByteArray -> {
                UMImage(activity, thumb)
            }

            else -> {
                Logger2.info("thumb type is unknown, type: ${thumb.javaClass.simpleName}")
                null
            }
        }

        // shareType 1 shares to WEIXIN and 2 to WEIXIN_CIRCLE; any other value, or an entity that
        // failed to parse, ends in onError before the content is checked.
        val type: SHARE_MEDIA? = when (shareEntity?.shareType?.toInt()) {
            1 -> SHARE_MEDIA.WEIXIN

            2 -> SHARE_MEDIA.WEIXIN_CIRCLE

            else -> null
        }

        if (type == null) {
            Logger2.info("share type is null， shareType: ${shareEntity?.shareType}")
            shareListener?.onError(SHARE_MEDIA.WEIXIN, Throwable("未匹配到分享平台类型"))
            return
        }

        val shareObject: ShareObject? = shareEntity?.shareObject
        if (shareObject == null) {
            Logger2.info("shareObject is null")
            shareListener?.onError(SHARE_MEDIA.WEIXIN, Throwable("分享内容为空"))
            return
        }

        // A missing shareObjectType ends the call with no share and no callback. 0, 2 and 3 pick a
        // builder; 1 and every other value reach onError.
        when (shareEntity?.shareObjectType?.toInt()) {

            // without a content type nothing is shared
            null -> {
            }

            0 -> {
                shareImage(activity, type, picture, shareObject, shareListener)
            }

            2 -> {
                shareWebpage(activity, type, picture, shareObject, shareListener)
            }

            3 -> {
                shareMiniProgram(activity, type, picture, shareObject, shareListener)
            }

            else -> {
                Logger2.info("shareObjectType is null")
                shareListener?.onError(SHARE_MEDIA.WEIXIN, Throwable("未匹配到分享内容类型"))
            }
        }
    }

    /**
     * 分享图片
     */
    fun shareImage(
        activity: Activity,
        platformType: SHARE_MEDIA,
        thumb: UMImage?,
        shareObject: ShareObject,
        shareListener: UMShareListener?
    ) {
        // Uses the same URL, Base64 and ByteArray rules as the thumbnail in share.
        val shareImage: Any? = shareObject.shareImage?.shareImage

        val umImage: UMImage? = when (shareImage) {
            null -> null
            is String -> {
                if (shareImage.contains("http")) {
                    UMImage(activity, shareImage)
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        UMImage(
                            activity,
                            Base64.getDecoder().decode(shareImage)
                        )
                    } else {
                        null
                    }
                }
            }

            is ByteArray -> {
                UMImage(activity, shareImage)
            }

            else -> {
                Logger2.info("shareImage type is unknown, type: ${shareImage.javaClass.simpleName}")
                null
            }
        }

        // The image is required, so without it the share stops with onError.
        if (umImage == null) {
            shareListener?.onError(SHARE_MEDIA.WEIXIN, Throwable("分享图片为空"))
            return
        }

        // With no separate thumbnail, the image serves as its own thumbnail.
        if (thumb == null) {
            umImage.setThumb(umImage)
        } else {
            umImage.setThumb(thumb)
        }

        ShareAction(activity)
            .setPlatform(platformType)
            .withText(shareObject.title)
            .withMedia(umImage)
            .setCallback(shareListener)
            .share()
    }

    /**
     * 微信程序分享
     */
    fun shareMiniProgram(
        activity: Activity,
        platformType: SHARE_MEDIA,
        thumb: UMImage?,
        shareObject: ShareObject,
        shareListener: UMShareListener?
    ) {
        // Without mini program data the method returns without sharing and without calling the
        // listener.
        val miniProgram = shareObject.shareMiniProgram ?: return

        val umMin = UMMin(miniProgram.webpageUrl)

        if (thumb != null) {
            // The shared thumbnail object is switched to quality-based JPEG compression before it
            // is attached, which changes it for any later use too.
            thumb.compressStyle = UMImage.CompressStyle.QUALITY
            thumb.compressFormat = Bitmap.CompressFormat.JPEG
            umMin.setThumb(thumb)
        }

        // Title, description, path and user name are set only when non-empty and are otherwise
        // left unset.
        if (!TextUtils.isEmpty(shareObject.title)) {
            umMin.setTitle(shareObject.title)
        }

        if (!TextUtils.isEmpty(shareObject.descr)) {
            umMin.setDescription(shareObject.descr)
        }

        if (!TextUtils.isEmpty(miniProgram.path)) {
            umMin.setPath(miniProgram.path)
        }

        if (!TextUtils.isEmpty(miniProgram.userName)) {
            umMin.setUserName(miniProgram.userName)
        }

        ShareAction(activity).setPlatform(platformType).withMedia(umMin).setCallback(shareListener).share()

    }

    /**
     * 网页分享
     */
    fun shareWebpage(
        activity: Activity,
        platformType: SHARE_MEDIA,
        thumb: UMImage?,
        shareObject: ShareObject,
        shareListener: UMShareListener?
    ) {
        val shareWebpage = shareObject.shareWebpage

        val webpageUrl = shareWebpage?.webpageUrl

        // A null webpage object and an empty URL both end in onError.
        if (webpageUrl.isNullOrEmpty()) {
            shareListener?.onError(SHARE_MEDIA.WEIXIN, Throwable("分享链接为空"))
            return
        }

        val umWeb = UMWeb(webpageUrl)

        if (!TextUtils.isEmpty(shareObject.title)) {
            umWeb.setTitle(shareObject.title)
        }

        if (thumb != null) {
            umWeb.setThumb(thumb)
        }


        if (!TextUtils.isEmpty(shareObject.descr)) {
            umWeb.setDescription(shareObject.descr)
        }

        ShareAction(activity).setPlatform(platformType).withMedia(umWeb).setCallback(shareListener).share()

    }
}
