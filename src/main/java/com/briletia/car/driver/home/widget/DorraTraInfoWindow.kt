/*
 * Marker info window that inflates its layout into a vertically centred row and shows a single
 * integer rate as a percentage.
 */
package com.briletia.car.driver.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import ui.binding.MarkerDorraTraBinding

class DorraTraInfoWindow @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val binding: MarkerDorraTraBinding
        = MarkerDorraTraBinding.inflate(
    LayoutInflater.from(context), this, true)

    init {
        gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * A rate of 85 is shown as "85%", and the value is not clamped.
     */
    fun setRate(rate: Int) {
        binding.recommendOrderRateTv.text = "$rate%"
    }

}
