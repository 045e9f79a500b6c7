/*
 * Shows one charge coupon card: setData copies the coupon's name, validity text and description
 * into the inflated layout, then hands the amount and unit to setPriceText, which builds a sized
 * SpannableString for the amount field.
 */
package com.briletia.car.driver.home.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import ui.binding.ViewChargeCouponBinding
import com.briletia.lib.data.entity.charge.ChargeCouponEntity
import app.common.DensityUtils

class ChargeCouponView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private var binding: ViewChargeCouponBinding? =
        ViewChargeCouponBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * 减免值
     *
     * @param number 数字
     * @param unit 单位
     */
    fun setPriceText(number: Double, unit: String) {
        // Splits the Double's default text on the dot, so 5.5 gives ["5", "5"] and the fraction
        // digits can be found at the end of the number part.
        val decimalNumber = number.toString().split('.')
        val ss = SpannableString("$number$unit")
        if (decimalNumber.size > 1) {
            val text = decimalNumber[1]
            // The fraction digits sit just before the unit: for 5.5 with a one-character unit, ss
            // has length 4 and the 16sp span covers index 2 to 3. A whole value such as 5.0 still
            // prints as "5.0", so this span is applied to it too.
            ss.setSpan(
                AbsoluteSizeSpan(
                    DensityUtils.spToPx(
                        context,
                        16f
                    )
                ),
                ss.length - unit.length - text.length,
                ss.length - unit.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        // The unit gets 12sp, and an empty unit, which setData passes when unitName is null, makes
        // this a zero-length span.
        ss.setSpan(
            AbsoluteSizeSpan(
                DensityUtils.spToPx(
                    context,
                    12f
                )
            ),
            ss.length - unit.length,
            ss.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding?.tvCouponNumber?.text = ss
    }

    fun setData(data: ChargeCouponEntity) {
        binding?.apply {
            tvCouponTitle.text = data.couponName
            tvCouponValidTimeDesc.text = data.validTimeDesc
            tvCouponDesc.text = data.couponDesc
            // A null amount falls back to 0.0, so the field shows "0.0" followed by the unit.
            setPriceText(
                number = data.number ?: 0.0,
                unit = data.unitName.orEmpty()
            )
        }
    }
}
