/*
 * Binds a list of ChangeLevelVO items into rows with a description, a selected or unselected icon,
 * and a tip icon that is shown only in some cases. A tap on a tip icon reports the row position
 * and row view through onTipClickListener. The caller can then fetch that row's text with
 * getTipText, or use findFirstTipIndex to find a row that has a tip.
 */
package order.setting

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import app.ui.adapter.BaseListAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.melberen.common.utils.isFastClick
import com.briletia.car.driver.orderlib.R
import com.briletia.lib.data.vo.ChangeLevelVO
import ui.recycler.ItemViewHolder

class OrderChangeAdapter(context: Context?) :
    BaseListAdapter<ChangeLevelVO>(context, null, R.layout.item_list_order_change) {
    // Called with the item position and item view when a tip icon is clicked
    var onTipClickListener: ((position: Int, view: View) -> Unit)? = null


    override fun onBindItem(
        holder: ItemViewHolder?,
        viewType: Int,
        position: Int,
        `item`: ChangeLevelVO?
    ) {
        // Items with a null description get no binding at all, so none of their row's views are
        // updated here.
        if (`item`?.description != null) {
            holder?.setText(R.id.order_change_type, `item`.description)
            val view = holder?.getView<ImageView>(R.id.order_change_btn)
            view?.setImageResource(if (`item`.selected) R.drawable.ic_more_select else R.drawable.ic_more_unselect)
            // The listener is attached again on each bind and captures this bind's position. It
            // passes the whole row view, not the tapped icon.
            holder?.getView<View>(R.id.iv_tip)?.setOnClickListener { view ->
                if (isFastClick(view)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return@setOnClickListener
                }
                onTipClickListener?.invoke(position, holder.itemView)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            val tipView = holder?.getView<View>(R.id.iv_tip)
            // The tip icon shows only for unselected items with non-empty tips. For example, tips
            // "x" with selected true hides it.
            if (TextUtils.isEmpty(
                    `item`.tips
                ) || `item`.selected
            ) {
                tipView?.setVisibility(View.GONE)
            } else {
                tipView?.setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * Returns an empty string when the item or its tips is null; position must be a valid index
     * into data.
     */
    fun getTipText(position: Int): String {
        return data[position]?.tips ?: ""
    }

    /**
     * @return 返回有tips的index
     */
    fun findFirstTipIndex(): Int {
        // Ignores selected, so the index may point to a row whose tip icon is hidden. Returns -1
        // for an empty list or when no item has tips.
        data.forEachIndexed { index, item ->
            if (!TextUtils.isEmpty(item?.tips)) {
                return index
            }
        }
        return -1
    }
}
