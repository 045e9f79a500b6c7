/*
 * Base RecyclerView adapter that keeps its own item list and leaves view-holder creation to
 * subclasses, which fill each row in bindItem. Binding also wires a row click that goes to the
 * item click listener and to SensorsData tracking. replaceData only swaps the list, while
 * updateData swaps it and redraws everything, so after replaceData the screen stays stale until
 * some notify call runs.
 */
package app.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.melberen.common.utils.isFastClick

/**
 * viewbinding 版RecyclerView.Adapter封装
 */
abstract class BaseBindingAdapter<T : Any, V : ViewBinding> :
    RecyclerView.Adapter<BaseBindingAdapter.BindingViewHolder<V>>() {
    /**
     * 数据
     */
    private val data: MutableList<T> = mutableListOf()

    /**
     * 接口:对外回调
     */
    var itemClickListener: OnItemClickListener<T>? = null

    var itemChildClickListener: OnItemChildClickListener<T>? = null

    override fun onBindViewHolder(holder: BindingViewHolder<V>, position: Int) {
        // The handler is reset on every bind because holders are recycled. It captures the
        // position passed here, so a click reports the index the row had when it was last bound.
        holder.itemView.setOnClickListener { v ->
            handleItemClick(position, v)
        }
        bindItem(holder, position, holder.binding, getItem(position))
    }

    open fun getItem(position: Int): T {
        return data[position]
    }

    abstract fun bindItem(holder: BindingViewHolder<V>, position: Int, binding: V, item: T)

    fun replaceData(list: List<T>) {
        data.clear()
        data.addAll(list)
    }

    fun updateData(list: List<T>) {
        replaceData(list)
        // The new list may be shorter or longer than the old one, so the whole data set is
        // reported changed.
        notifyDataSetChanged()
    }

    /**
     * Returns the backing list itself, not a copy. Edits made through it change what the adapter
     * shows, but only after a notify call.
     */
    fun getData(): MutableList<T> {
        return data
    }

    fun setOnItemChildClickListener(itemChildClickListener: OnItemChildClickListener<T>) {
        this.itemChildClickListener = itemChildClickListener
    }

    fun setOnItemClickListener(itemClickListener: OnItemClickListener<T>) {
        this.itemClickListener = itemClickListener
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * 点击事件分发
     */
    @SensorsDataInstrumented
    private fun handleItemClick(position: Int, v: View) {
        // A click that isFastClick rejects is still tracked but never reaches the listener. A
        // normal click calls the listener first, then tracks the click.
        if (isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        } else {
            itemClickListener?.onItemClick(v, position, getItem(position))
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * 无子View点击回调
     */
    interface OnItemClickListener<T : Any> {
        fun onItemClick(v: View, position: Int, item: T)
    }

    /**
     * 含子View点击回调
     */
    interface OnItemChildClickListener<T : Any> {
        fun onItemChildClick(v: View, position: Int, item: T)
    }

    /**
     * Adapter对应ViewHolder
     */
    open class BindingViewHolder<V : ViewBinding>(val binding: V) : RecyclerView.ViewHolder(binding.root)

}
