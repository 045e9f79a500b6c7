package order.tips

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briletia.car.driver.orderlib.R

/**
 * The order's tags, one TextView each. setData and setTags replace the list; a null list clears it.
 */
class OrderPageAdapter(private val context: Context?) : RecyclerView.Adapter<OrderPageAdapter.TagHolder>() {
    private val tags = ArrayList<String?>()

    fun setData(list: List<String?>?) {
        tags.clear()
        list?.let { tags.addAll(it) }
        notifyDataSetChanged()
    }

    fun setTags(list: List<String?>?) = setData(list)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagHolder =
        TagHolder(LayoutInflater.from(context ?: parent.context).inflate(R.layout.item_order_tag, parent, false))

    override fun onBindViewHolder(holder: TagHolder, position: Int) {
        holder.text.text = tags[position]
    }

    override fun getItemCount(): Int = tags.size

    class TagHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.tv_order_tag)
    }
}
