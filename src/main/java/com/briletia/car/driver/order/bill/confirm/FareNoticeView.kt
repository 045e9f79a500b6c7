/*
 * Builds a supplementary fare note for the bill confirmation page from a BrivoLixEntity and shows
 * the view only when that note has text. showFareNotice picks at most one fee-explanation string
 * from the config flags, picks a separate repeat-charge string from the fare items, and joins the
 * two. It only ever sets the view to VISIBLE and never hides it again.
 */
package com.briletia.car.driver.order.bill.confirm

import app.common.ResUtils
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.briletia.car.driver.orderlib.R
import com.briletia.lib.data.entity.BrivoLixEntity
import order.binding.HighwayFareNoticeBinding

/**
 * 高速费/费用补充说明
 */
class FareNoticeView : ConstraintLayout {

lateinit var binding: HighwayFareNoticeBinding
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        // Every constructor chains to this one, so binding is always set. The layout is attached
        // as a child of this ConstraintLayout.
        binding = HighwayFareNoticeBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun showFareNotice(entity: BrivoLixEntity) {
        val configs = entity.configs
        //高速费说明或其他费用说明
        val notice: String =
            if (configs.presetAdditionalFare || !configs.showOtherFare) {
            //预设附加费订单不展示其他费用说明
                ResUtils.getString(
                    R.string.show_no_other_fee_tip
                )
            } else if (!configs.highwayFlag) {
                // Reached only when there is no preset additional fare and other fares are shown.
                // The highway check comes first, so if both the highway and parking flags are
                // false, only the highway tip is used.
                ResUtils.getString(
                    R.string.show_no_high_way_fee_tip
                )
            } else if (!configs.parkingFareFlag) {
                ResUtils.getString(
                    R.string.show_no_parking_fee_tip
                )
            } else {
                ""
        }

        val fareItems = entity.fareItems
        //重复收费说明
        val repeatChargeNotice = if ((fareItems.remoteDispatchFare > 0) || fareItems.festivalFare > 0 || fareItems.crossCityFare > 0 || fareItems.additionalFare > 0) {
            // Any single positive item is enough. For example, festivalFare 5.0 with the other
            // three at 0 adds this tip.
            ResUtils.getString(R.string.show_no_repeat_input_tip)
        } else {
            ""
        }

        //费用补充说明
        val combinedNotice = if (TextUtils.isEmpty(notice)) {
            repeatChargeNotice
        } else {
            // When both notes are present they are joined by a full-width semicolon, with the fee
            // tip first.
            if (TextUtils.isEmpty(repeatChargeNotice)) {
                notice
            } else {
                "${notice}；$repeatChargeNotice"
            }
        }

        // If the combined text is empty, neither the visibility nor the text is touched, so any
        // earlier state stays.
        if (!TextUtils.isEmpty(combinedNotice)) {
            visibility = VISIBLE
            binding.tvHighwayFareNotice.setText(combinedNotice)
        }
    }
}
