/*
 * Builds one TextView per string for a FlowLayout tag list. Each view has density-scaled padding,
 * the tag background and an orange text color.
 */
package com.briletia.car.driver.home.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.common.DensityUtils
import com.briletia.car.driver.home.R
import com.briletia.lib.view.flowlayout.BaseTagAdapter
import com.briletia.lib.view.flowlayout.FlowLayout

internal class StationTagAdapter(val context: Context, data: List<String>) :
    BaseTagAdapter<String>(data) {
    override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
        val tv = TextView(context)
        // The padding is 4 dp on the sides and 2 dp on the top and bottom, converted to pixels for
        // the current screen density.
        tv.setPadding(
            DensityUtils.dp2px(context, 4f),
            DensityUtils.dp2px(context, 2f),
            DensityUtils.dp2px(context, 4f),
            DensityUtils.dp2px(context, 2f)
        )
        tv.setBackgroundResource(R.drawable.bg_driver_station_tag)
        tv.text = t
        tv.setTextColor(
            ResourcesCompat.getColor(
                context.resources,
                R.color.color_ff8533,
                null
            )
        )
        val lp = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Only tags after the first get a 4 dp start margin. Tags are spaced apart, and position 0
        // sits flush at the start.
        if (position > 0) {
            lp.marginStart = DensityUtils.dp2px(context, 4f)
        }
        tv.layoutParams = lp
        return tv
    }

}
