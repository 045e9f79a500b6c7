/*
 * Builds the map info window for an Ai order marker. Each getInfoWindow call inflates a new view,
 * shows or hides the icon by the constructor flag and sets the fixed content text, while
 * getInfoContents returns null. The marker passed in does not change what is shown, and the
 * selected-marker pair only stores and returns applyMarker.
 */
package com.briletia.car.driver.home.smartcruise

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.briletia.car.driver.home.R
import map.overlay.InfoWindowAdapter
import map.overlay.Marker2

/**
 * Ai单任务信息窗口
 */
class AiOrderIconInfoWindow(
    private val mContext: Context?,
    private val content: String?,
    private val showIcon: Boolean,
    private var applyMarker: Marker2?
) : InfoWindowAdapter {

    override fun setSelectedMarker(marker: Marker2?) {
        this.applyMarker = marker
    }

    override fun getSelectedMarker(): Marker2? {
        return applyMarker
    }

    override fun getInfoWindow(marker: Marker2): View {
        return inflateInfoView(marker)
    }

    override fun getInfoContents(marker: Marker2): View? {
        return null
    }

    /**
     * Inflating with a null parent gives a new, detached view on every call, so nothing is reused
     * between markers.
     */
    private fun inflateInfoView(marker: Marker2): View {
        val infoView = LayoutInflater.from(mContext).inflate(R.layout.view_info_window_aiorder_task, null)
        val iconView = infoView.findViewById<ImageView>(R.id.iv_aiorder_icon)
        if (showIcon) {
            iconView.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE lets the title take the space the icon would have used.
            iconView.visibility = View.GONE
        }
        val titleView = infoView.findViewById<TextView>(R.id.iv_aiorder_title)
        titleView.text = content
        return infoView
    }


}
