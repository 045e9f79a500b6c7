/*
 * Binds cancel reasons into a single-choice list. Each row shows a title, an optional detail line,
 * and a selected or unselected icon. A tap forwards the row to the listener, records its position
 * as selectedPosition, and redraws every row so that only that row shows the selected icon.
 */
package order.ui

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.adapter.BaseListAdapter
import app.ui.adapter.ItemClickListener
import com.melberen.common.utils.isFastClick
import com.briletia.car.driver.orderlib.R
import com.briletia.lib.data.entity.SelectCancelEntity
import ui.recycler.ItemViewHolder

class CancelReasonAdapter(context: Context?) :
    BaseListAdapter<SelectCancelEntity>(
        context,
        null,
        R.layout.item_list_select_cancel
    ) {
    private var clickListener: ItemClickListener<SelectCancelEntity>? = null
    /**
     * -1 means no row is selected. A null value also turns the highlight off for all rows.
     */
    var selectedPosition: Int? = -1
    override fun setItemClickListener(clickListener: ItemClickListener<SelectCancelEntity>?) {
        this.clickListener = clickListener
    }

    override fun bindItem(
        holder: ItemViewHolder?,
        viewType: Int,
        position: Int,
        item: SelectCancelEntity?
    ) {
        val titleTV = holder?.getView<TextView>(R.id.tv_cancel_reason)
        val ivReason = holder?.getView<ImageView>(R.id.iv_cancel_reason)
        val tvReasonDesc = holder?.getView<TextView>(R.id.tv_cancel_reason_detail)

        if (ivReason != null) {
            ivReason.setImageDrawable(
                context.resources.getDrawable(
                    if (null != selectedPosition && position == selectedPosition)
                        R.drawable.ic_appoint_select else R.drawable.ic_appoint_select_not
                )
            )
        }
        titleTV?.text = item?.title

        // The detail view is hidden when the text is null or empty, so rows without a description
        // show only the title.
        if (!TextUtils.isEmpty(item?.detailDesc)) {
            tvReasonDesc?.visibility = View.VISIBLE
            tvReasonDesc?.text = item?.detailDesc
        } else {
            tvReasonDesc?.visibility = View.GONE
        }

        holder?.itemView?.setOnClickListener { onItemClick(position, item, it) }
    }

    private fun onItemClick(position: Int, entity: SelectCancelEntity?, view: View) {
        // Rapid repeated taps are ignored before the listener or the selection is touched.
        if (isFastClick(view)) {
            return
        }
        // The listener runs before selectedPosition changes, so if it reads the adapter it still
        // sees the previous selection.
        if (clickListener != null) clickListener!!.onItemClick(position, view, entity)
        selectedPosition = position
        notifyDataSetChanged()
    }
}
