/*
 * Binds T3MenuEntity rows into the RecyclerView list shown by MenuPopup, inflating one item layout
 * per row and forwarding taps, by position, to the popup's click listener.
 */
package ui.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melberen.common.utils.isFastClick
import com.briletia.aui.form.R

internal class MenuAdapter(
        private val context: Context, private val items: ArrayList<T3MenuEntity>) :
        RecyclerView.Adapter<MenuAdapter.MenuViewHolder>() {
    var itemClickListener: MenuPopup.OnItemClickListener? = null
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(viewHolder: MenuViewHolder, position: Int) {
        // The last row hides its divider so the list ends without a trailing line; every other row
        // shows it, which also resets recycled views.
        if (position == items.size - 1) {
            viewHolder.divider.visibility = View.GONE
        } else viewHolder.divider.visibility = View.VISIBLE
        val item = items[position]
        // iconRes 0 means no icon, so the image view is hidden; otherwise visibility is set back
        // to visible for recycled holders.
        if (item.iconRes == 0) viewHolder.icon.visibility =
                View.GONE else {
            viewHolder.icon.visibility = View.VISIBLE
            viewHolder.icon.setImageResource(item.iconRes)
        }
        viewHolder.title.text = item.title
        viewHolder.itemView.setOnClickListener {
            // Repeated taps caught by isFastClick are dropped, and the listener receives the
            // position captured at bind time.
            if (isFastClick(it)) return@setOnClickListener
            itemClickListener?.onItemClick(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_aui_t3_menu_item, parent, false)
        return MenuViewHolder(view)
    }

    class MenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! turns a missing view id into a crash when the holder is created.
         */
        val icon: ImageView = itemView.findViewById(R.id.iv_icon)!!
        val title: TextView = itemView.findViewById(R.id.tv_title)!!
        val divider: View = itemView.findViewById(R.id.view_line)!!
    }
}
