package com.briletia.taxiNewDriver.driver.module.home

import android.content.DialogInterface
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.briletia.lib.common.dialog.CommonImageDialog
import com.briletia.lib.common.dialog.CounterBaseDialog
import com.briletia.lib.data.entity.NotifyEntity
import com.briletia.lib.data.user.UserRepository
import com.briletia.lib.network.NetCallback
import com.briletia.lib.utils.ResUtils
import com.briletia.lib.utils.SP
import com.briletia.lib.utils.logDebug
import com.briletia.lib.utils.logInfo
import com.briletia.taxiNewDriver.R
import com.briletia.taxiNewDriver.driver.module.mine.setting.ordersetting.NewOrderSettingActivity
import com.briletia.taxidriver.home.activity.HomeFragmentNew
import com.briletia.taxidriver.home.activity.HomeNewPresenter
import com.briletia.taxidriver.home.dialog.HomeGrabSettingGuideDialog
import com.briletia.taxidriver.home.update.T3ApkUpdate

/**
 * @Description: 首页弹框优先级控制类
 */
class PopWindowPriorityController(
    userRepository: UserRepository,
    activity: AppCompatActivity,
    homeFragmentNew: HomeFragmentNew,
    lastAction: () -> Unit,
) {
    /**
     * Lets the order setting screen report back when it closes, so the popup chain can resume
     * after it.
     */
    interface ActivityCallBack {
        fun onActivityReturn()
    }

    private val POP_TAG = "pop_tag"

    private var userRepository: UserRepository? = userRepository
    private var activity: AppCompatActivity? = activity
    private var homeFragment: HomeFragmentNew? = homeFragmentNew

    /**
     * 2、接单设置引导
     */
    private val TAG_AUTO_GRAB_GUIDED = "key_auto_grab_prompted_guided"

    private val mSpSys = SP.getInstance()
    private var lastAction: () -> Unit = lastAction


    /**
     * 1、版本检查更新
     */
    fun checkAppUpdate() {
        logInfo(POP_TAG,"1、版本检查更新")
        // Entry point of the popup chain: update check, then order setting guide, then unread
        // notice, then lastAction. Each step starts the next only from its own callbacks, so only
        // one popup shows at a time.
        T3ApkUpdate.getInstance(activity, userRepository).checkForUpdate(object :
            T3ApkUpdate.OnT3ApkUpdateListener {
            // Both dismissal and error of the update check continue the chain, so a failed check
            // never blocks the later popups.
            override fun onDismiss() {
                logDebug(POP_TAG, "OnT3ApkUpdateListener onButtonClick")
                checkRalriRoGuide()
            }

            override fun onNoUpgrade() {
                logDebug(POP_TAG, "OnT3ApkUpdateListener onApkUpdateSecondCheck")
                checkRalriRoGuide()
            }
        })
    }

    private fun checkRalriRoGuide() {
        logInfo(POP_TAG,"2、接单设置引导 检查")
        // The guide shows at most once per install. The flag is written right after show(), so it
        // is set even if the driver never interacts with the dialog.
        if (!mSpSys.getBoolean(TAG_AUTO_GRAB_GUIDED)) {
            // The guide is skipped, not deferred, while face check has not passed. Because the
            // flag stays unset, it is offered again on a later run.
            if (homeFragment!!.faceCheckPassed) {
                HomeGrabSettingGuideDialog(activity).create().setOnDialogClickListener(object : HomeGrabSettingGuideDialog.OnDialogClickListener{
                    override fun onDismiss() {
                        logInfo(POP_TAG,"2.1、接单设置引导 检查, 点击取消弹框展示")
                        queryUnreadNotice()
                    }

                    override fun onClick() {
                        logInfo(POP_TAG,"2.3、接单设置引导 检查, 跳转接单设置页面")
                        NewOrderSettingActivity.startWithCallBack(activity!!,object : ActivityCallBack {
                            override fun onActivityReturn() {
                                logInfo(POP_TAG,"2.3、接单设置引导 检查, 接单设置页面返回，继续检测弹框")
                                queryUnreadNotice()
                            }

                        })
                    }

                }).show()
                mSpSys.put(TAG_AUTO_GRAB_GUIDED, true)
                // Returns so the chain continues only from the dialog's dismiss or the return from
                // the settings screen, not immediately.
                return
            }
        }
        logInfo(POP_TAG,"2.2、接单设置引导 检查, 不需要展示接单设置引导页")
        queryUnreadNotice()
    }

    /**
     * 3、查询未读消息公告
     */
    private fun queryUnreadNotice() {
        logInfo(POP_TAG,"3、查询未读消息公告")
        userRepository!!.getDriverLastUnreadNotice("netGroup", object :
            NetCallback<NotifyEntity>() {
            override fun onSuccess(
                requestId: String,
                code: Int,
                data: NotifyEntity?,
                message: String
            ) {
                // Anything but code 200 with data ends the chain by going straight to lastAction.
                if (data == null || code != 200) {
                    logInfo(POP_TAG,"3.1、没有未读公告, 最后权限检测弹框")
                    lastAction()
                } else {
                    getDriverLastUnreadNoticeSuccess(data)
                }
            }

            override fun onError(requestId: String, code: Int, message: String?) {
                logInfo(POP_TAG,"3.2、查询未读公告接口异常： ${message}, 最后权限检测弹框")
                lastAction()
            }
        })
    }

    private fun getDriverLastUnreadNoticeSuccess(notifyity: NotifyEntity) {
        logInfo(POP_TAG,"3.3、查询未读消息公告, 展示未读消息公告弹框")
        // The notice is marked read before its dialog shows, so it will not be fetched again even
        // if the dialog is never seen.
        val presenter = homeFragment?.presenter as HomeNewPresenter?
        presenter?.markNoticeRead(
            notifyity.uuid,
            "" + notifyity.noticeType
        )
        if (TextUtils.isEmpty(notifyity.noticeBanner)) {
            if (TextUtils.isEmpty(notifyity.noticeLink)) {
                // Text-only notice without a link. Both cancel and dismiss call lastAction, so it
                // can run twice if both fire.
                CounterBaseDialog.Builder(activity).setTitle(notifyity.noticeTitle)
                    .setContent(notifyity.noticeSubTitle)
                    .setConfirmText(ResUtils.getString(R.string.dialog_know))
                    .setOnCancelListener(DialogInterface.OnCancelListener { lastAction() })
                    .setOnDismissListener {
                        lastAction()
                    }.build()
            } else {
                // The left button opens the link in the common web page. The chain continues only
                // when the dialog is dismissed.
                CounterBaseDialog.Builder(activity).setContent(notifyity.noticeSubTitle)
                    .setTitle(notifyity.noticeTitle).setCancelText(ResUtils.getString(R.string.dialog_know))
                    .setConfirmText(ResUtils.getString(R.string.dlg_check_notify))
                    .setLeftClickCallBack(CounterBaseDialog.LeftClickCallBack {
                        //查看详情
                        ARouter.getInstance().build("/web/common")
                            .withString("common_key_url", notifyity.noticeLink)
                            .withString(
                                "common_key_title",
                                "通知公告"
                            ).navigation()
                    }).setOnDismissListener {
                        lastAction()
                    }.build()
            }
        } else { //内容图片
            if (TextUtils.isEmpty(notifyity.noticeLink)) {
                CommonImageDialog.Builder(activity)
                    .setImageUrl(notifyity.noticeBanner)
                    .setContent(notifyity.noticeSubTitle)
                    .setTitle(notifyity.noticeTitle)
                    .setRightText(ResUtils.getString(R.string.dialog_know))
                    .setOnDismissListener {
                        lastAction()
                    }
                    .show()
            } else {
                // Image notice with a link. The right button opens the web page, and the dismiss
                // listener continues the chain.
                CommonImageDialog.Builder(activity)
                    .setImageUrl(notifyity.noticeBanner)
                    .setContent(notifyity.noticeSubTitle)
                    .setTitle(notifyity.noticeTitle)
                    .setLeftText(ResUtils.getString(R.string.dialog_know))
                    .setRightText(ResUtils.getString(R.string.dlg_check_notify))
                    .setOnDismissListener {
                        lastAction()
                    }
                    .setRightClickCallBack(CommonImageDialog.RightClickCallBack { view ->
                        //查看详情
                        ARouter.getInstance().build("/web/common")
                            .withString(
                                "common_key_url",
                                notifyity.noticeLink
                            )
                            .withString(
                                "common_key_title",
                                "通知公告"
                            ).navigation()
                    }).show()
            }
        }
    }
}
