/*
 * Shows a place name and an optional time line in the map info window for an Ai order marker. The
 * view is inflated once, on the first getInfoWindow call, and then reused. Each call refreshes it
 * from the marker's title and from the time last given to setTime, so setTime has to come before
 * the window is shown. A click on the window hides it.
 */
package com.briletia.car.driver.home.smartcruise

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.briletia.car.driver.home.R
import map.overlay.InfoWindowAdapter
import map.overlay.Marker2

/**
 * Ai单-位置信息弹窗
 */
class AiOrderLocationInfoWindow(private val mContext: Context, private var applyMarker: Marker2?) :
    InfoWindowAdapter {

    /**
     * 时间描述
     */
    private var time: String? = null
    /**
     * Cached after the first inflation, together with the three child views below, and shared by
     * every marker this adapter serves.
     */
    private var infoView: View? = null
    private var titleView: TextView? = null
    private var timeView: TextView? = null
    private var popView: View? = null


    override fun setSelectedMarker(marker: Marker2?) {
        this.applyMarker = marker
    }

    override fun getSelectedMarker(): Marker2? {
        return applyMarker
    }

    override fun getInfoWindow(marker: Marker2): View? {
        return inflateInfoView(marker)
    }

    override fun getInfoContents(marker: Marker2): View? {
        return null
    }

    override fun onMarkerInfoClick(marker: Marker2) {
        marker.hideInfoWindow()
    }

    private fun inflateInfoView(marker: Marker2): View? {
        if (infoView == null) {
            infoView = LayoutInflater.from(mContext).inflate(R.layout.view_info_window_aiorder, null)
            titleView = infoView!!.findViewById(R.id.tv_location_name)
            timeView = infoView!!.findViewById(R.id.tv_location_time)
            popView = infoView!!.findViewById(R.id.pop_view)
        }
        timeView!!.text = time
        // Only an empty string hides the time and pop views. A null time leaves both visible, with
        // empty text.
        timeView!!.visibility = if ("" == time) View.GONE else View.VISIBLE
        popView!!.visibility = if ("" == time) View.GONE else View.VISIBLE
        titleView!!.text = marker.getTitle()
        return infoView
    }

    fun setTime(time: String?) {
        this.time = time
    }
}
