/*
 * Shows a non-cancelable list of cancellation rules, each row with its text and a pass indicator,
 * which only the confirm button closes. The RecyclerView is filled once from the list given to the
 * constructor.
 */
package com.briletia.lib.common.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.DensityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melberen.common.utils.isFastClick
import com.t3.car.driver.base.lib.R
import com.briletia.lib.data.entity.CancelRuleEntity

class DiscontentCancelRuleDialog(context: Context, cancelRuleEntitys: List<CancelRuleEntity>?) : ExSweetAlertDialog(context, R.layout.dialog_cancel_rule) {

    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Width is 80% of the screen width, truncated, so a 1080 px screen gives 864.
        setDialogWidth((DensityUtils.screenWidth(context) * 0.8).toInt())
        val adapter = CancelRuleAdapter()
        // These non-null assertions throw if the layout lacks the ids.
        findViewById<RecyclerView>(R.id.rv_cancel_rule)!!.apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        adapter.setNewData(cancelRuleEntitys)

        findViewById<TextView>(R.id.dialog_confirm_button)!!.setOnClickListener { view ->
            if (isFastClick(view)) {
                return@setOnClickListener
            }
            dismiss()
        }
    }

    class CancelRuleAdapter : BaseQuickAdapter<CancelRuleEntity?, BaseViewHolder>(R.layout.item_cancel_rule, ArrayList()) {
        override fun convert(helper: BaseViewHolder?, item: CancelRuleEntity?) {
            helper?.getView<TextView>(R.id.tv_cancel_rule_name)?.text = item?.content
            // The icon is selected only when isPass is true; false or null leaves it unselected.
            helper?.getView<ImageView>(R.id.iv_cancel_rule_result)?.isSelected = item?.isPass == true
        }
    }
}
