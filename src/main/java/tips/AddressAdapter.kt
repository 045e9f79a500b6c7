package tips

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.ResultCode
import com.briletia.car.driver.orderlib.R
import order.binding.ItemOrderAddressBinding

/**
 * 行程地址列表：每项的 code 为地址类型（0 起点，1 终点，2 途经点，3 说明文字），message 为地址。
 */
class AddressAdapter(private val context: Context) : RecyclerView.Adapter<AddressAdapter.Holder>() {

    private val items = ArrayList<ResultCode?>()

    class Holder(val binding: ItemOrderAddressBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Replaces the list; null clears it.
     */
    fun setData(list: List<ResultCode?>?) {
        items.clear()
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(ItemOrderAddressBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.binding.tvAddress.text = item?.message
        // A description line has no dot.
        val dot = when (item?.code) {
            0 -> R.drawable.ic_navigation_origin
            1 -> R.drawable.ic_navigation_dest
            2 -> R.drawable.ic_navigation_passpoint
            else -> 0
        }
        holder.binding.vDotAddress.visibility = if (dot == 0) View.GONE else View.VISIBLE
        if (dot != 0) holder.binding.vDotAddress.setImageResource(dot)
    }
}
