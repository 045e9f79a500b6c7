/*
 * Holds observable state for the empty-list row that the list layout binds: tip text, background
 * drawable and click listener, with the background picked once at construction from the type.
 */
package com.briletia.base.mvvm.pageloadcontrol

import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.t3.car.driver.base.lib.R

class EmptyView(emptyType: Int?) {

    var emptyType = emptyType
    var emptyTip = ObservableField<String>()
    var emptyTipBg = ObservableInt()

    var clickListener = ObservableField<View.OnClickListener?>()

    companion object {

        const val DEFAULT_TYPE = 10000

        /**
         * 带icon的empty类型
         */
        const val ICON_TYPE = 10001
    }

    init {
        when (emptyType) {

            ICON_TYPE -> {
                emptyTip.set("暂无数据")
                emptyTipBg.set(R.drawable.bg_textview_r8)
            }
            else -> {
                emptyTip.set("暂无数据")
                // Any type other than ICON_TYPE, null included, gets 0 here.
                emptyTipBg.set(0)
            }
        }
    }
}
