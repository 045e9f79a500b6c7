/*
 * Shows a list of tip rows, each with a title and a rule description, inside a ConstraintLayout
 * built from the ViewAdvanceDutyTipNewBinding layout. The caller passes the rows to showButtons,
 * which binds them to the recycleTips list through the nested adapter.
 */
package com.briletia.car.driver.order.bill.confirm.newadvanceduty

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.TextSpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briletia.car.driver.order.entity.ButtonVO
import com.briletia.car.driver.orderlib.R
import order.binding.ViewAdvanceDutyTipNewBinding

class NewAdvanceDutyTipView : ConstraintLayout {
    lateinit var binding: ViewAdvanceDutyTipNewBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Both shorter constructors delegate here, so the layout is inflated and attached to this view
     * exactly once, whichever constructor is used.
     */
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(
        context, attrs, defStyle
    ) {
        binding = ViewAdvanceDutyTipNewBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }

    /**
     * Each call installs a new adapter, replacing the previous rows instead of appending to them;
     * an empty list leaves the list empty.
     */
    fun showButtons(buttons: List<ButtonVO>) {
        val advanceDutyTipAdapter = AdvanceDutyTipAdapter()
        binding.recycleTips.adapter = advanceDutyTipAdapter
        advanceDutyTipAdapter.setNewData(buttons)
    }

    class AdvanceDutyTipAdapter : BaseQuickAdapter<ButtonVO, BaseViewHolder>(
        R.layout.item_advance_duty_tip
    ) {
        /**
         * Safe calls skip the title when the holder or item is null, but the content view,
         * ruleDesc and a fixed color are passed to TextSpanUtils.setPartialColor as they are, even
         * when null.
         */
        override fun convert(helper: BaseViewHolder?, item: ButtonVO?) {
            val textView = helper?.getView<TextView>(R.id.title)
            textView?.text = item?.name
            TextSpanUtils.setPartialColor(
                helper?.getView<TextView>(R.id.content), item?.ruleDesc, Color.parseColor("#FF8533")
            )
        }
    }
}
