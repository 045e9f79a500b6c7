/*
 * Inflates its card layout once in init, binds it to a ViewTypeCommissionFreeTaskBinding and uses
 * the task item background. setData may be called repeatedly. It hides the top card's more icon,
 * passes the task, possibly null, to the top card, and shows taskRewardDesc as the tip, or empty
 * text when either is null.
 */
package com.briletia.car.driver.home.widget.task

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.briletia.car.driver.home.R
import com.briletia.car.driver.home.entity.task.DriverTaskEntity

import ui.binding.ViewTypeCommissionFreeTaskBinding

class TaskTypeCommissionFreeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    lateinit var mBinding: ViewTypeCommissionFreeTaskBinding

    init {
        val root = View.inflate(context, R.layout.view_type_commission_free_task, this)
        mBinding = ViewTypeCommissionFreeTaskBinding.bind(root)
        setBackgroundResource(R.drawable.bg_task_item)
        orientation = VERTICAL
    }

    fun setData(entity: DriverTaskEntity?) {
        mBinding
                .cardTop
                .setMoreIconVisible(false)
        mBinding.cardTop.setTopData(
                entity
        )
        mBinding.taskTips.text = entity?.taskRewardDesc ?: ""
    }


}
