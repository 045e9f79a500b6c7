/*
 * Turns an image-style notice entity into a dialog on the top activity. If the entity passes
 * isValid(), it may first speak the report text through a TTS route service. It then sets the
 * image, size, countdown and text rule on a builder. A non-empty deepLink is routed when the
 * confirm callback fires, and also on dismiss when the countdown effect type equals the widget ID.
 * Both private handlers route the same deepLink URI.
 */
package dialog.notice

import android.net.Uri
import android.text.TextUtils
import app.common.AppManager
import app.deeplink.OuterLinkRouter
import com.alibaba.android.arouter.launcher.ARouter
import com.briletia.lib.common.dialog.CommonFunctionDialog
import com.briletia.lib.route.ITTSRouteService
import com.briletia.lib.socket.CommonImageStyleDialogEntity

object NoticeDialogHelper {

    /**
     * Runs from the confirm listener, which the code comments tie to the end of the countdown.
     */
    private fun onCountdownDeepLink(noticeEntity: CommonImageStyleDialogEntity){
        OuterLinkRouter.routeUri(Uri.parse(noticeEntity?.content?.deepLink))
    }

    /**
     * Runs from the dismiss listener, which is attached only when effectType equals widgetID.
     */
    private fun onWidgetDeepLink(noticeEntity: CommonImageStyleDialogEntity){
        OuterLinkRouter.routeUri(Uri.parse(noticeEntity?.content?.deepLink))
    }

    /**
     * 图片显示
     */
    fun showImageNotice(noticeEntity: CommonImageStyleDialogEntity?) {
        noticeEntity?.run {
            if (isValid()) {
                //TTS播报
                if (!TextUtils.isEmpty(noticeEntity?.report)) {
                    val iTTSRouteService = ARouter.getInstance().navigation(ITTSRouteService::class.java)
                    iTTSRouteService.speakText(noticeEntity?.report)
                }
                val builder = CommonFunctionDialog.ImageUrlBuilder(AppManager.getInstance().topActivity)
                builder?.setImageUrl(noticeEntity?.content!!.imageType, noticeEntity?.content!!.posterImgUrl)
                builder?.setImageSize(noticeEntity.content!!.width, noticeEntity.content!!.height)
                // A missing countdown object or timeInterval falls back to 0.
                builder?.setCountdown(noticeEntity?.countdown?.timeInterval ?: 0)
                builder?.setTextDelegate(noticeEntity?.content?.filterRule?.textRule)
                if (!TextUtils.isEmpty(noticeEntity?.content?.deepLink)) {
                    //倒计时结束事件
                    builder?.setConfirmListener {
                        onCountdownDeepLink(noticeEntity)
                    }
                    //点击关闭
                    if (noticeEntity?.countdown?.effectType == noticeEntity?.content?.widgetID) {
                        builder?.setDismissListener {
                            onWidgetDeepLink(noticeEntity)
                        }
                    }
                }
                builder?.build()
            }
        }
    }

}
