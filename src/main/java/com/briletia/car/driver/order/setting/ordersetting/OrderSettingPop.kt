/*
 * A closable popup panel drawn on an arrow-shaped layout. It inflates its own content and tints
 * its background. show and hide only switch visibility between VISIBLE and GONE, and the close
 * button calls hide. setContent colours part of the title text orange.
 */
package com.briletia.car.driver.order.setting.ordersetting

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import app.common.TextSpanUtils
import order.binding.OrderSettingPopupBinding
import com.briletia.car.driver.orderlib.R
import com.briletia.driver.map.utils.ArrowLinearLayout2

class OrderSettingPop @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ArrowLinearLayout2(context, attrs, defStyleAttr) {
    lateinit var binding: OrderSettingPopupBinding

    init {
        // Inflating with this as the root attaches the layout to the popup before it is bound.
        binding = OrderSettingPopupBinding.bind(View.inflate(context, R.layout.order_setting_popup, this))
        setBgColor(resources.getColor(R.color.color_a01e2642))
        binding.ivClose.setOnClickListener { view: View? ->
            hide()
        }
    }

    fun hide() {
        this.visibility = View.GONE
    }

    fun show() {
        this.visibility = View.VISIBLE
    }

    fun setContent(content: String) {
        TextSpanUtils.setPartialColor(
            binding.tvTitle, content, Color.parseColor("#FF8533")
        )
    }
}
