/*
 * Shows a title-and-content tip block kept in a ViewStub. The stub is inflated the first time
 * there is content to show, and the block is hidden again when later data has none.
 */
package com.briletia.car.driver.order.bill.confirm.newadvanceduty

import android.graphics.Color
import android.view.View
import android.view.ViewStub
import order.binding.ShowCostTipsBinding
import com.briletia.car.driver.order.entity.PageTips
import app.common.TextSpanUtils

/**
 * 费用分类提示
 */
class NewAdvanceCostTipsViewHolder(val mBindingVs: ViewStub) {

    /**
     * Stays null until binding is first read. Hiding before any inflation does nothing, and the
     * stub stays uninflated.
     */
    private var inflatedView: View? = null
    val binding: ShowCostTipsBinding by lazy(LazyThreadSafetyMode.PUBLICATION) {
        ShowCostTipsBinding.bind(mBindingVs.inflate()).apply {
            inflatedView = root
        }
    }

    fun bindTips(pageTips: PageTips?) {
        // A null tip or blank content returns before binding is touched, so it never causes
        // inflation.
        if (pageTips == null || pageTips.content.isNullOrEmpty()) {
            inflatedView?.visibility = View.GONE
            return
        }

        binding.title.text = pageTips.title
        // Sets the content text through TextSpanUtils with an accent colour for part of it.
        TextSpanUtils.setPartialColor(
            binding.content,
            pageTips.content,
            Color.parseColor("#FF8533")
        )
        inflatedView?.visibility = View.VISIBLE
    }
}
