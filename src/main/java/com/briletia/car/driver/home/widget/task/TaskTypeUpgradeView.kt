/*
 * Renders one upgrade-task card. The init block inflates the layout and styles the card; setData
 * then fills the shared header and shows one of two layouts from the entity's upgradeVo. The
 * unfinished layout shows rule text and a progress bar, and the finished layout shows earned
 * counts and the reward amount. Each setData call switches visibility and overwrites texts on the
 * same binding.
 */
package com.briletia.car.driver.home.widget.task

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import app.common.Logger2
import com.briletia.car.driver.home.R
import com.briletia.car.driver.home.entity.task.DriverTaskEntity
import map.navi2.DistanceFormatter
import ui.binding.UpgradeDriverTaskBinding

/**
 * 快速升级任务
 */
class TaskTypeUpgradeView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned once in init, so setData can read it at any time after construction.
     */
    private lateinit var mBinding: UpgradeDriverTaskBinding
    init {
        mBinding = UpgradeDriverTaskBinding.bind(
            inflate(context, R.layout.view_type_upgrade_driver_task, this@TaskTypeUpgradeView)
        )
        // Parse or arrow failures are only logged, so construction still finishes, just without
        // this styling.
        try {
            mBinding.taskProgressLayout.setBGColor(Color.parseColor("#F0F1F5"))
            mBinding.taskProgressLayout.setArrow(1, 0.5f)
        } catch (e: Exception) {
            Logger2.error("pauseColor error:" + e.message)
        }

        // Set after inflation so the card gets the task-item drawable as background and stacks
        // header and body vertically.
        background = ResourcesCompat.getDrawable(resources, R.drawable.bg_task_item, null)
        orientation = VERTICAL
    }

    fun setData(entity: DriverTaskEntity?) {
        // Runs before the null check, so even a null entity hides the header's more icon; a null
        // entity otherwise leaves earlier content in place.
        mBinding.taskTopView.setMoreIconVisible(false)
        if (entity == null) {
            return
        }
        mBinding.taskTopView.setTopData(entity)
        val item = entity.upgradeVo
        if (item == null) {
            // 无升级任务时两种样式都隐藏
            mBinding.completeTaskLayout.visibility = GONE
            mBinding.unCompleteTaskLayout.visibility = GONE
        } else {
            // 未完成任务
            if ((item.completeCount ?: 0) > (item.currentCompleteCount ?: 0)){
                // 任务未完成展示样式
                mBinding.completeTaskLayout.visibility = GONE
                // Reached only when the required count, with null read as 0, exceeds the current
                // count, e.g. 4 done of 10; an equal or higher current count uses the finished
                // layout.
                mBinding.unCompleteTaskLayout.visibility = View.VISIBLE
                mBinding.taskTitleText.text = "按照${item.targetExpandBizLine}计价"
                mBinding.taskRuleText.text = "完成${item.completeCount}单，保证享有${item.rewardCount}单按照${item.targetExpandBizLine}计价"
                mBinding.completeOrderCountText.text = "完成${item.completeCount}单"
                mBinding.currentProgressText.text = "${item.currentCompleteCount}/${item.completeCount}"
                mBinding.taskTipsText.text = "${item.targetExpandBizLine}比${item.originExpandBizLines}计价，高赚更多"
                // Guards the division below against a zero required count.
                if ((item.completeCount ?: 0) > 0) {
                    // The current count is scaled by 50 over the required count with integer
                    // division: 4 of 10 gives 4*50/10 = 20, and 7 of 15 gives 350/15 = 23.
                    mBinding.taskProgressBar.progress = ((item.currentCompleteCount?:0) * 50) / (item.completeCount ?: 50)
                } else {
                    mBinding.taskProgressBar.progress = 0
                }
            } else {
                // 任务已完成样式
                mBinding.completeTaskLayout.visibility = View.VISIBLE
                mBinding.unCompleteTaskLayout.visibility = View.GONE
                mBinding.completeOrderCountCompleteText.text = "${item.currentCompleteCount}单"
                mBinding.rewardOrderCountCompleteText.text = "${item.currentRewardCount}单"
                mBinding.rewardCountTitleCompleteText.text = "按照${item.targetExpandBizLine}计价"
                // A null reward amount is shown as 0, formatted with at most two fraction digits.
                mBinding.rewardCompleteText.text = "${DistanceFormatter.formatMaxDigits((item.rewardAmount ?: 0.0),2)}元"
            }
        }
    }
}
