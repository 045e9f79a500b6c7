/*
 * ListAdapter-based RecyclerView adapter that still keeps its own item list. getItemCount,
 * getItemAt and onBindViewHolder all read that list, which is filled through updateData.
 * updateData clears the list, copies in the new items and reports a full data-set change.
 * Subclasses create holders and fill rows in bindItem, and binding wires a row click that goes to
 * the click listener and to SensorsData tracking.
 */
package app.ui.adapter

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.melberen.common.utils.isFastClick

abstract class BaseBindingListAdapter<T : Any, V : ViewBinding>(
    diffCallback: DiffUtil.ItemCallback<T>,
) :
    ListAdapter<T, BaseBindingListAdapter.ListBindingViewHolder<V>>(diffCallback) {
    /**
     * 数据
     */
    private val data = mutableListOf<T>()

    /**
     * 接口:对外回调
     */
    private var itemClickListener: OnListItemClickListener<T>? = null

    private var itemChildClickListener: OnListItemChildClickListener<T>? = null

    abstract fun bindItem(holder: ListBindingViewHolder<V>, position: Int, binding: V, item: T)

    /**
     * The items are copied in, so later changes to the caller's list do not reach the adapter.
     */
    fun updateData(list: List<T>) {
        data.clear()
        data.addAll(list)
        // The new list may be shorter or longer than the old one, so the whole data set is
        // reported changed.
        notifyDataSetChanged()
    }

    fun setOnItemChildClickListener(itemChildClickListener: OnListItemChildClickListener<T>) {
        this.itemChildClickListener = itemChildClickListener
    }

    fun setOnItemClickListener(itemClickListener: OnListItemClickListener<T>) {
        this.itemClickListener = itemClickListener
    }

    /**
     * Returns the backing list itself. Changes made through it appear only after a notify call.
     */
    fun getData(): MutableList<T> {
        return data
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    open fun getItemAt(position: Int): T {
        return data[position]
    }

    /**
     * 无子View点击回调
     */
    interface OnListItemClickListener<T : Any> {
        fun onItemClick(v: View, position: Int, item: T)
    }

    /**
     * 含子View点击回调
     */
    interface OnListItemChildClickListener<T : Any> {
        fun onItemChildClick(v: View, position: Int, item: T)
    }

    override fun onBindViewHolder(holder: ListBindingViewHolder<V>, position: Int) {
        // Reset on every bind because holders are recycled. The lambda keeps this bind's position,
        // so a click reports the index the row had when it was last bound.
        holder.itemView.setOnClickListener { v ->
            handleItemClick(position, v)
        }
        bindItem(holder, position, holder.binding, getItemAt(position))
    }

    /**
     * 点击事件分发
     */
    @SensorsDataInstrumented
    private fun handleItemClick(position: Int, v: View) {
        // If isFastClick rejects the click, it is only tracked. Otherwise the listener gets the
        // view, the position and the item at that position, and then the click is tracked.
        if (isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        } else {
            itemClickListener?.onItemClick(v, position, getItemAt(position))
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * Adapter对应ViewHolder
     */
    open class ListBindingViewHolder<V : ViewBinding>(val binding: V) : RecyclerView.ViewHolder(binding.root)

}
