package com.briletia.base.mvvm.pageloadcontrol

import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.t3.car.driver.base.lib.R

/**
 * Placeholder row added to the merge list when a refresh returns no items; the type picks its text
 * and icon.
 */
class EmptyView(emptyType: Int?) {

    var emptyType = emptyType
    var text = ObservableField<String>()
    var icon = ObservableInt()

    var onClickListener = ObservableField<View.OnClickListener?>()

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
                text.set("暂无数据")
                icon.set(R.drawable.bg_textview_r8)
            }
            else -> {
                text.set("暂无数据")
                icon.set(0)
            }
        }
    }
}
