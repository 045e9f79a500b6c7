/*
 * Binds a list of T3MenuEntity rows into RecyclerView items, each with an optional icon, a title
 * and a divider, and reports taps to one listener. T3MenuPopup creates the adapter and assigns
 * listener afterwards. The adapter reads listener only when a tap happens, so the listener can be
 * set or replaced at any time after binding.
 */
package com.briletia.aui.form.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.t3.common.utils.isFastDoubleClick
import com.briletia.aui.form.R

/**
 * 描述：通用菜单Adapter
 */
class T3MenuAdapter(
    private val context: Context,
    private val dataList: ArrayList<T3MenuEntity>
) :
    RecyclerView.Adapter<T3MenuAdapter.ViewHolder>() {

    /**
     * Stays null until it is set; taps are then still tracked but reach no one.
     */
    var listener: T3MenuPopup.OnItemClickListener? = null

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.run {
            // The divider shows under every row except the last. With three items, position 2 gets
            // GONE and positions 0 and 1 stay VISIBLE.
            line.visibility =
                if (position == dataList.size - 1) View.GONE else View.VISIBLE
            val entity = dataList[position]
            // An iconRes of 0, the entity's default, means the row has no icon, so the view is
            // hidden instead of set.
            if (entity.iconRes == 0) {
                icon.visibility = View.GONE
            } else {
                icon.visibility = View.VISIBLE
                icon.setImageResource(entity.iconRes)
            }
            title.text = entity.title
            // A new click listener is set on every bind because it captures the position at bind
            // time; rebinding a recycled holder replaces the old listener.
            itemView.setOnClickListener(object : View.OnClickListener {

                @SensorsDataInstrumented
                override fun onClick(v: View) {
                    // A tap that counts as a fast double click is still tracked but is not
                    // forwarded.
                    if (v.isFastDoubleClick()) {

                        SensorsDataAutoTrackHelper.trackViewOnClick(v)

                        return
                    }
                    listener?.onItemClick(position)

                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }

            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.layout_aui_t3_menu_item,
                parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Each lookup uses !!, so the item layout must contain all three ids or creating a holder
         * throws.
         */
        val icon: ImageView = itemView.findViewById(R.id.iv_icon)!!
        val title: TextView = itemView.findViewById(R.id.tv_title)!!
        val line: View = itemView.findViewById(R.id.view_line)!!

    }
}
