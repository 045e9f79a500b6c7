/*
 * Shows a banner for a task the driver is taking part in. setData builds a title and a progress
 * sentence from a WorkOnDialogEntity, colors their amounts orange, and wires the detail button to
 * open a web page for that task; the close button hides the whole view.
 */
package com.briletia.car.driver.home.widget.task

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import api.ApiUrls
import app.common.TextSpanUtils
import app.text.AmountFormatter
import com.alibaba.android.arouter.launcher.ARouter
import com.briletia.car.driver.home.R
import com.briletia.car.driver.home.entity.task.WorkOnDialogEntity
import ui.binding.TaskWorkOnDialogBinding

/**
 * 任务参与
 */
class TaskWorkOnDialogView @JvmOverloads constructor(context: Context,
                                                     set: AttributeSet?=null,
                                                     defStyleAttr: Int = 0
) : LinearLayout(context, set, defStyleAttr) {

    private var mBinding: TaskWorkOnDialogBinding

    init {
        // Inflated and attached to this view, so the layout's children become the banner's
        // content.
        mBinding = TaskWorkOnDialogBinding.inflate(LayoutInflater.from(context),this,true)
        mBinding.taskWorkOnClose.setOnClickListener {
            visibility=View.GONE
        }
    }

    fun openTaskDetail(item: WorkOnDialogEntity?){
        if (item==null){
            return
        }
        //详情页面 h5
        val detailUrl =item.taskDetailUrl
        // A null or empty taskDetailUrl falls back to a URL built from the task-detail base plus
        // instanceUuid, taskType and indexType query values; a non-empty one is used as is.
        var url = if(TextUtils.isEmpty(detailUrl)){
            "${ApiUrls.taskDetailBaseUrl()}instanceUuid=${item.instanceUuid}&taskType=${item.taskType}&indexType=${item.indexType}"
        }else {
            detailUrl
        }
        // Opens the common web route, passing the chosen URL under the common_key_url extra.
        ARouter.getInstance().build("/web/common")
            .withString("common_key_url",url).navigation()
    }

    @SuppressLint("ExceptionHandle")
    fun setData(data: WorkOnDialogEntity?) {
        // A null entity leaves the current texts and click listener unchanged.
        data?.let {
            var title="您正在参与${it.taskName}"
            // Only a positive maximum reward adds the amount clause; the colored range starts at
            // the first occurrence of the amount text in the title.
            if(it.maxRewardAmount!=null&&it.maxRewardAmount!! >0.0){
                val  max =AmountFormatter.trimTrailingZeros(it.maxRewardAmount.toString())+"元"
                title+="，最高获得$max"
                val startIndex = title.indexOf(max)
                TextSpanUtils.setColorRangeOfText(mBinding.taskWorkOnTitle,title,startIndex,startIndex + max.length, Color.parseColor("#FF8533"))

            }else {
                mBinding.taskWorkOnTitle.text = title
            }
            // A positive completeLadderNum selects the finished sentence with the current order
            // count and estimated reward; otherwise the unfinished sentence uses the remaining
            // order count and next reward.
            if (it.completeLadderNum!=null&&it.completeLadderNum!!>0){
                val lastLevelReward=AmountFormatter.trimTrailingZeros(it.estimateTaskRewardAmount.toString())+"元"
                val string = context.getString(R.string.task_has_finish, it.currentOrderCount, lastLevelReward)
                val startIndex = string.indexOf(lastLevelReward)
                TextSpanUtils.setColorRangeOfText(mBinding.taskWorkOnContent,string,startIndex,startIndex + lastLevelReward.length, Color.parseColor("#FF8533"))
            }else {
                val nextReward=AmountFormatter.trimTrailingZeros(it.nextRewardAmount.toString())+"元"
                val string = context.getString(R.string.task_no_finish, it.nextSurplusRewardOrderCount, nextReward)
                val startIndex = string.indexOf(nextReward)
                TextSpanUtils.setColorRangeOfText(mBinding.taskWorkOnContent,string,startIndex,startIndex + nextReward.length, Color.parseColor("#FF8533"))
            }
            // The listener is replaced on each call, so the button opens the detail of the most
            // recent data.
            mBinding.taskWorkOnDetail.setOnClickListener{
                openTaskDetail(data)
            }
        }
    }
}
