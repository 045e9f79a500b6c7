/*
 * Gathers driver task actions: it opens the reward-split task detail page through the router,
 * shows the fence-triggered task dialog, and shows a reward amount popup whose receive button
 * opens that same detail page. Both dialogs are shown on the activity that AppManager reports as
 * the top one.
 */
package app.dispatch

import android.text.TextUtils
import app.api.BaseApplication
import app.common.AppManager
import app.common.Logger2
import api.ApiUrls
import com.alibaba.android.arouter.launcher.ARouter
import com.briletia.car.driver.home.entity.task.FormatDriverTaskFenceEntity
import com.briletia.lib.common.dialog.CarveupTaskDialog
import com.briletia.lib.data.entity.UnclaimedEnrollPopEntity
import com.briletia.lib.data.user.UserRepository

/**
 * 司机任务处理器
 */
object DriverTaskManager {
    const val TAG = "DriverTaskManager"
    fun init() {

    }

    /**
     * 打开奖励瓜分任务详情
     */
    fun openTaskDetail(){
        // The detail URL is the base from ApiUrls with the id 0 appended, so this always opens the
        // same detail entry.
        val url =  ApiUrls.getTaskDetailUrl() + 0
        ARouter.getInstance()
                .build("/web/common")
                .withString("common_key_title", "任务详情")
                .withString("common_key_url", url)
                .navigation()
        Logger2.infoTagged(TAG,"进入奖励瓜分任务详情")
    }

    private var userRepository: UserRepository? = BaseApplication.getInstance().getAppComponent().getUserRepository()

    /**
     * 围栏触发任务
     */
    @JvmStatic
    fun saveFenceList(formatList: ArrayList<FormatDriverTaskFenceEntity?>) {
        FenceDispatchTaskDialogFragment.show(AppManager.getInstance().topActivity,formatList)
    }

    /**
     * 奖励任务弹窗
     */
    fun showRewardAmountDialog(entity: UnclaimedEnrollPopEntity) {
        // An empty or null amount skips the popup entirely, so no dialog and no receive action
        // appear.
        if (TextUtils.isEmpty(entity.rewardTotalAmountUnit)) return
        CarveupTaskDialog.Builder(AppManager.getInstance().topActivity)
                .setMoney(entity.rewardTotalAmountUnit)
                .setReceiveListener {
                    openTaskDetail()
                }
                .show()

    }
}
