/*
 * Binds a list of OrderDetectionEntity rows into a RecyclerView and picks one of two layouts from
 * each entity's type field. Type 1 gets a location row and any other value gets a status row. Each
 * bind looks views up with findViewById and wires click handlers that forward to one optional
 * listener, which is set through setOnItemChildClickListener. The location row's refresh click
 * spins an icon, disables itself and sets the entity's status to false, so the entity list is
 * mutable state shared with the caller.
 */
package com.briletia.taxiNewDriver.driver.module.mine.setting

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.t3.common.utils.isFastDoubleClick
import com.briletia.lib.data.entity.OrderDetectionEntity
import com.briletia.taxiNewDriver.R

class OrderDetectionAdapter(private val entities: List<OrderDetectionEntity>) : RecyclerView.Adapter<ViewHolder>() {

    private var listener: OnItemChildClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewHolder: ViewHolder
        // viewType comes from getItemViewType, which returns the entity's type. Only 1 selects the
        // location layout, so 0, 2 or any other value falls through to the status layout.
        if (viewType != 1) {
            val view = parent.inflateView(R.layout.item_order_detect_layout)
            viewHolder = ViewHolder(view)
        } else {
            val view = parent.inflateView(R.layout.item_order_detect_location_layout)
            viewHolder = ViewHolder(view)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        if (getItemViewType(position) != 1) {
            holder.itemView.findViewById<TextView>(R.id.item_title_tv).text = entities[position].title
            if (entities[position].subtitle != null) {
                holder.itemView.findViewById<TextView>(R.id.item_subtitle_tv).text = entities[position].subtitle
            } else {
                // Without a subtitle, the risk entries are shown one per line
                entities[position].riskList?.run {
                    // An empty riskList becomes null, so the next run block is skipped and the
                    // subtitle keeps whatever text the recycled view already held.
                    if (this.isNotEmpty()) {
                        this
                    } else {
                        null
                    }
                }?.run {
                    val stringBuilder = StringBuilder()
                    this.forEach { string ->
                        stringBuilder.append(string)
                        // The newline is skipped for any entry equal to the last one, not only the
                        // final one: for ["a","b","a"] the text becomes "ab\na".
                        if (!TextUtils.equals(string, this.last())) {
                            stringBuilder.append("\n")
                        }
                    }
                    holder.itemView.findViewById<TextView>(R.id.item_subtitle_tv).text = stringBuilder.toString()
                }
            }
            // When status is true, the icon is shown and the action is hidden. When it is false,
            // the icon is hidden and the action appears only if action text exists.
            if (entities[position].status) {
                holder.itemView.findViewById<ImageView>(R.id.item_status_iv).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.item_action_tv).visibility = View.GONE
            } else {
                holder.itemView.findViewById<ImageView>(R.id.item_status_iv).visibility = View.GONE
                // With no action text, the action view stays hidden.
                holder.itemView.findViewById<TextView>(R.id.item_action_tv).visibility = View.GONE
                entities[position].action?.run {
                    holder.itemView.findViewById<TextView>(R.id.item_action_tv).apply {
                        this.visibility = View.VISIBLE
                    }.text = this
                    holder.itemView.findViewById<TextView>(R.id.item_action_tv).apply {
                        this.setOnClickListener { view ->
                            if (view.isFastDoubleClick()) {
                                return@setOnClickListener
                            }
                            // position is captured when the row is bound, so the listener gets the
                            // position from this holder's latest bind.
                            listener?.onItemChildClick(this@OrderDetectionAdapter, view, position)
                        }
                    }
                }
            }
        } else {
            holder.itemView.findViewById<TextView>(R.id.item_title_tv).text = entities[position].title
            holder.itemView.findViewById<TextView>(R.id.item_report_location_tv).text = entities[position].reportLocation
            holder.itemView.findViewById<TextView>(R.id.item_current_location_tv).text = entities[position].currentLocation
            holder.itemView.findViewById<TextView>(R.id.item_report_time_tv).text = entities[position].reportTime
            // This overwrites the text set just above, so the view shows reportTime and
            // reportLocation joined by one space.
            holder.itemView.findViewById<TextView>(R.id.item_report_time_tv).text = String.format("%s %s", entities[position].reportTime, entities[position].reportLocation)
            holder.itemView.findViewById<ImageView>(R.id.item_refresh_location_iv).apply {
                // Clears a spin started by an earlier refresh click, so it does not carry over to
                // a recycled holder.
                this.clearAnimation()
            }
            holder.itemView.findViewById<View>(R.id.item_refresh_location_layout).apply {
                this.isClickable = true
                this.setOnClickListener {
                    if (it.isFastDoubleClick()) {
                        return@setOnClickListener
                    }
                    val animation = AnimationUtils.loadAnimation(it.context, R.anim.cycle_loading_anim)
                    animation.interpolator = LinearInterpolator()
                    holder.itemView.findViewById<ImageView>(R.id.item_refresh_location_iv).apply {
                        this.setAnimation(animation)
                    }.startAnimation(animation)
                    // The view passed here is the refresh layout, not the icon.
                    listener?.onItemChildClick(this@OrderDetectionAdapter, this, position)
                    // This blocks repeat refreshes until the row is bound again, because binding
                    // sets isClickable back to true.
                    this.isClickable = false
                    // This writes to the caller's entity, so later binds and the caller both see
                    // status as false.
                    entities[position].status = false

                }
            }
        }

    }

    fun setOnItemChildClickListener(listener: OnItemChildClickListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int = entities.size


    override fun getItemViewType(position: Int): Int {
        return this.entities[position].type
    }

    interface OnItemChildClickListener {

        fun onItemChildClick(adapter: RecyclerView.Adapter<ViewHolder>, view: View, position: Int)
    }
}


/**
 * attach defaults to false, so the parent supplies layout params but the view is not added to it,
 * which RecyclerView requires.
 */
private fun ViewGroup.inflateView(@LayoutRes layout: Int, attach: Boolean = false): View =
        LayoutInflater.from(this.context).inflate(layout, this, attach)
