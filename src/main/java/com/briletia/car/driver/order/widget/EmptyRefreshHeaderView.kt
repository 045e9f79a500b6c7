/*
 * Turns a layout resource into a SmartRefresh header by inflating that layout into itself when
 * constructed.
 */
package com.briletia.car.driver.order.widget

import android.content.Context
import android.view.View
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.scwang.smartrefresh.layout.internal.InternalAbstract

class EmptyRefreshHeaderView(context: Context,resources:Int):
    InternalAbstract(context,null, 0),RefreshHeader {

    init {
        // Passing this as the root attaches the inflated content directly to the header.
        View.inflate(context,resources,this)
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Scale
    }

}
