/*
 * Custom ConstraintLayout that inflates a fare table into itself and lists DissentFareItemVO rows
 * through an inner adapter. bindFareInfoList stores the exceed-valuation flag, toggles the
 * matching header column and spacer, and then hands the list to the adapter. The inner adapter
 * reads that flag from the outer view on every row bind. The flag decides whether the second
 * column is visible and which fare fills the highlighted column.
 */
package com.briletia.car.driver.order.bill.confirm.newadvanceduty

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import order.binding.AdvanceDutyFareBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briletia.car.driver.order.entity.DissentFareItemVO
import com.briletia.car.driver.orderlib.R

class NewAdvanceDutyFareTypeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    ConstraintLayout(context, attrs, defStyle) {

    var binding: AdvanceDutyFareBinding
    val fareTypeAdapter = AdvanceDutyFareTypeAdapter()
    /**
     * Shared with the inner adapter. It starts false until bindFareInfoList sets it.
     */
    private var showExceedValuationFare: Boolean = false

    init {
        binding = AdvanceDutyFareBinding.inflate(LayoutInflater.from(context), this, true)
        binding.recycleFareList.adapter = fareTypeAdapter
    }

    fun bindFareInfoList(
        modifiedFareInfoList: List<DissentFareItemVO>,
        showExceedValuationFare: Boolean
    ) {
        // Set before setNewData so the rows bound from the new list see the new flag.
        this@NewAdvanceDutyFareTypeView.showExceedValuationFare = showExceedValuationFare
        binding.titleExceedValuationFare.visibility =
            if (showExceedValuationFare) View.VISIBLE else View.GONE
        binding.spaceRealInputTitleRight.visibility =
            if (showExceedValuationFare) View.VISIBLE else View.GONE
        fareTypeAdapter.setNewData(modifiedFareInfoList)
    }

    inner class AdvanceDutyFareTypeAdapter :
        BaseQuickAdapter<DissentFareItemVO, BaseViewHolder>(R.layout.item_advance_duty_fare) {

        override fun convert(
            helper: BaseViewHolder?,
            item: DissentFareItemVO?
        ) {
            helper?.getView<TextView>(R.id.fare_type)?.text = item?.fareItemDesc
            helper?.getView<TextView>(R.id.tv_first)
                ?.let {
                    // A null or non-numeric fare becomes 0.0, printed with two decimals. For
                    // example, "12.5" gives "12.50" and "abc" gives "0.00".
                    it.text = "%.2f".format(item?.valuationFare?.toDoubleOrNull() ?: 0.0)
                }
            helper?.getView<TextView>(R.id.tv_second)
                ?.let {
                    // Matches the header toggled in bindFareInfoList, so the columns line up.
                    it.visibility =
                        if (this@NewAdvanceDutyFareTypeView.showExceedValuationFare)
                            View.VISIBLE
                        else View.GONE
                    it.text = "%.2f".format(item?.actualFare?.toDoubleOrNull() ?: 0.0)
                }
            helper?.getView<View>(R.id.space_second_right)
                ?.let {
                    it.visibility =
                        if (this@NewAdvanceDutyFareTypeView.showExceedValuationFare)
                            View.VISIBLE
                        else View.GONE
                }
            helper?.getView<TextView>(R.id.tv_red_bold)
                ?.let {
                    // With the flag on, this column shows exceedValuationFare while actualFare
                    // sits in the second column. With it off, actualFare moves here because the
                    // second column is hidden.
                    if (this@NewAdvanceDutyFareTypeView.showExceedValuationFare) {
                        it.text = "%.2f".format(item?.exceedValuationFare?.toDoubleOrNull() ?: 0.0)
                    } else {
                        it.text = "%.2f".format(item?.actualFare?.toDoubleOrNull() ?: 0.0)
                    }
                }
        }

    }
}
