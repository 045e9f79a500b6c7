package com.briletia.base.mvvm

import android.view.View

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
}
