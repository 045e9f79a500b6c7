/*
 * RecyclerView adapter that draws OrderDetectionEntity items in two layouts chosen by each item's
 * type: type 1 gets a location card with a refresh button, and any other type gets a detection row
 * with a subtitle, a status icon and an optional action. Child views are looked up by id on every
 * bind. Refresh and action taps go to the single listener together with the position captured at
 * bind time. The adapter reads and writes the caller's items list directly and never observes it,
 * so changes to that list appear only after the adapter is notified.
 */
package zalvovia

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melberen.common.utils.isFastClick
import com.briletia.car.driver.orderlib.R
import com.briletia.lib.data.entity.OrderDetectionEntity

class ZalvoViaAdapter(
        val items: MutableList<OrderDetectionEntity>
) : RecyclerView.Adapter<ZalvoViaViewHolder>() {

    /**
     * Stays null until setListener is called; taps still run their local effects but report to no
     * one.
     */
    private var listener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(adapter: RecyclerView.Adapter<ZalvoViaViewHolder>, view: View, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZalvoViaViewHolder {
        // view type 1 is the location item
        if (viewType == 1) {
            val view = parent.inflate(R.layout.item_order_detect_location_layout)
            return ZalvoViaViewHolder(view)
        }else{
            val view = parent.inflate(R.layout.item_order_detect_layout)
            return ZalvoViaViewHolder(view)
        }
    }

    fun setListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The entity's type goes straight to onCreateViewHolder, where only 1 selects the location
     * layout.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    override fun onBindViewHolder(holder: ZalvoViaViewHolder, position: Int) {
        if (getItemViewType(position) == 1){
            holder.itemView.findViewById<TextView>(R.id.item_title_tv).text = items[position].title
            holder.itemView.findViewById<TextView>(R.id.item_report_location_tv).text = items[position].reportLocation
            holder.itemView.findViewById<TextView>(R.id.item_current_location_tv).text = items[position].currentLocation
            holder.itemView.findViewById<TextView>(R.id.item_report_time_tv).text = items[position].reportTime
            val refreshIcon = holder.itemView.findViewById<ImageView>(R.id.item_refresh_location_iv)
            // A recycled view may still be spinning from an earlier refresh tap, so the animation
            // is cleared before reuse.
            refreshIcon.clearAnimation()

            val refreshLayout = holder.itemView.findViewById<View>(R.id.item_refresh_location_layout)
            // Every bind makes refresh tappable again, undoing the lock set after a tap.
            refreshLayout.isClickable = true
            refreshLayout.setOnClickListener {
                if (isFastClick(it)){
                    return@setOnClickListener
                }

                // The refresh icon spins with a linear interpolator while the listener handles the
                // tap.
                val animations = AnimationUtils.loadAnimation(it.context, R.anim.cycle_loading_anim)
                animations.interpolator = LinearInterpolator()
                refreshIcon.setAnimation(animations)
                refreshIcon.startAnimation(animations)
                listener?.onItemClick(this, it, position)
                // The refresh layout is locked after one tap until this row is bound again. The
                // status change is stored without notifying the adapter, so it shows only after a
                // later bind.
                it.isClickable = false
                items.get(position).status = false
            }
        }else{

            holder.itemView.findViewById<TextView>(R.id.item_title_tv).text = items[position].title

            // A non-null subtitle wins. Otherwise the risk list is joined one entry per line, and
            // an empty or null list clears the text.
            val subTile = items[position].subtitle
            if (subTile != null){
                holder.itemView.findViewById<TextView>(R.id.item_subtitle_tv).text = subTile
            }else {
                val list: List<String>?
                list = items[position].riskList

                // Example: ["A", "B"] becomes "A\nB". The line break is skipped after any entry
                // equal to the last one, so ["A", "B", "A"] becomes "AB\nA".
                if (list != null && list.isNotEmpty()){
                    val sb = StringBuilder()
                    list.forEach { title ->
                        sb.append(title)
                        if (!TextUtils.equals(title, list.last())){
                            sb.append("\n")
                        }
                    }

                    holder.itemView.findViewById<TextView>(R.id.item_subtitle_tv).text = sb.toString()
                }else {
                    holder.itemView.findViewById<TextView>(R.id.item_subtitle_tv).text = ""
                }
            }

            // A true status shows only the icon. A false status hides the icon and shows the
            // action only when it is non-null.
            if (items[position].status){
                holder.itemView.findViewById<ImageView>(R.id.item_status_iv).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.item_action_tv).visibility = View.GONE
            }else{
                holder.itemView.findViewById<ImageView>(R.id.item_status_iv).visibility = View.GONE
                // The action is hidden first so that a recycled row drops the previous item's
                // action when this item has none.
                holder.itemView.findViewById<TextView>(R.id.item_action_tv).visibility = View.GONE
                val action = items[position].action
                if (action != null){
                    holder.itemView.findViewById<TextView>(R.id.item_action_tv).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.item_action_tv).text = action
                    holder.itemView.findViewById<TextView>(R.id.item_action_tv).setOnClickListener {
                        if (isFastClick(it)) return@setOnClickListener
                        // The listener receives the action view itself along with the bound
                        // position.
                        listener?.onItemClick(this, it, position)
                    }
                }
            }
        }
    }
}
