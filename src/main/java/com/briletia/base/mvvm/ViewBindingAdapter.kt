package com.briletia.base.mvvm

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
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

    /** Shows the drawable resource resId; 0 clears the image. */
    @JvmStatic
    fun setImageResource(view: ImageView, resId: Int) {
        view.setImageResource(resId)
    }

    /** Loads the picture at url into the view; an empty url leaves the view as it is. */
    @JvmStatic
    fun loadImage(view: ImageView, url: String?) {
        if (url.isNullOrEmpty()) return
        Glide.with(view.context).load(url).into(view)
    }

    /** The same load as loadImage, under the name the bill layouts bind. */
    @JvmStatic
    fun setImageUrl(view: ImageView, url: String?) {
        loadImage(view, url)
    }

    /** Shows bitmap; null clears the image. */
    @JvmStatic
    fun setImageBitmap(view: ImageView, bitmap: Bitmap?) {
        view.setImageBitmap(bitmap)
    }
}
