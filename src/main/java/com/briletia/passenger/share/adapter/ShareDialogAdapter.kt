/*
 * Shows a fixed list of share targets in a RecyclerView, each row inflated from share_item_layout
 * with an icon and title looked up through ShareTool for its ShareMediaType. Binding gives each
 * row a click listener that passes the target and its position to onItemClick. That method drops
 * clicks the fast-double-click check flags and otherwise forwards them to the optional
 * ItemClickListener. Both paths record the click with the Sensors Data tracker, so analytics sees
 * every tap even when the listener is not called.
 */
package com.briletia.passenger.share.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.t3.common.utils.isFastDoubleClick
import com.briletia.passenger.share.R
import com.briletia.passenger.share.platform.ShareMediaType
import com.briletia.passenger.share.util.ShareTool

class ShareDialogAdapter(
    private val dataList: List<ShareMediaType>,
    private var itemClickListener: ItemClickListener?
) :
    RecyclerView.Adapter<ShareDialogAdapter.ViewHolder>() {

    interface ItemClickListener {
        fun onItemSelected(shareMediaType: ShareMediaType, pos: Int)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! makes the holder throw at creation if the inflated layout lacks either view id.
         */
        val titleView: TextView = itemView.findViewById<TextView>(R.id.tv_title)!!
        val iconView: ImageView = itemView.findViewById<ImageView>(R.id.iv_icon)!!
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val shareType = dataList[position]
        viewHolder.iconView.setImageResource(ShareTool.getIconRes(shareType))
        viewHolder.titleView.setText(ShareTool.getShareTitle(shareType))
        viewHolder.itemView.setOnClickListener {
            // The position captured here is the one from bind time, and it is what the listener
            // receives.
            onItemClick(shareType, position,it)
        }
    }

    @SensorsDataInstrumented
    private fun onItemClick(shareMediaType: ShareMediaType, pos: Int, view: View) {
        if (view.isFastDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        itemClickListener?.onItemSelected(shareMediaType, pos)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }


    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.share_item_layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }


}
