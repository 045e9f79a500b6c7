package com.briletia.base.mvvm

import android.view.View
import com.briletia.base.mvvm.pageloadcontrol.SmartPageLoadController
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * Binding adapters the base layouts use.
 */
object ViewBindingAdapter {
    /**
     * Sets the view's background from a resource id; 0 removes the background.
     */
    @JvmStatic
    fun setBackgroundResource(view: View, resId: Int) {
        view.setBackgroundResource(resId)
    }

    /** true shows the view, false hides it (GONE). */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Hands the refresh layout to the list's page-load controller. */
    @JvmStatic
    fun setPageLoadController(layout: SmartRefreshLayout, controller: SmartPageLoadController<*>?) {
        controller?.bindRefreshLayout(layout)
    }
}
