/*
 * Binds pre-order entities into pool card rows and turns each row's grab button into a countdown,
 * grabbed or idle state. A host registers an OnGrabOrderListener to receive grab clicks, and calls
 * remove to drop a row once it is handled.
 */
package com.briletia.car.driver.order.preorderpool

import android.content.Context
import android.view.View
import app.ui.adapter.BaseListAdapter
import com.melberen.common.utils.ScreenUtils2
import com.melberen.common.utils.isFastClick
import com.briletia.car.driver.orderlib.R
import com.briletia.lib.data.entity.PreOrderEntity
import ui.recycler.ItemViewHolder

class PreorderPoolAdapter(
    context: Context?,
    var isPoolPage: Boolean?
) : BaseListAdapter<PreOrderEntity>(context, null, R.layout.item_list_preorder_pool) {

    /**
     * Stays null until setOnGrabOrderListener is called, and until then grab clicks are ignored.
     */
    private var grabOrderListener: OnGrabOrderListener? = null

    private var grabOrderLabel: String

    init {
        grabOrderLabel = context?.getString(R.string.order_setting_type_grab).toString()
    }

    override fun convert(holder: ItemViewHolder?, viewType: Int, position: Int, item: PreOrderEntity?) {

        val preorderPoolCardView = holder?.getView<PreorderPoolCardView>(R.id.preoder_pool_cardview)

        // On the pool page the card may shrink to fit its content; elsewhere it keeps a minimum
        // height of 180dp.
        if (isPoolPage == true) {
            preorderPoolCardView?.minimumHeight = 0
        } else {
            preorderPoolCardView?.minimumHeight = ScreenUtils2.dpToPxWithContext(context, 180F)
        }
        if (item != null && preorderPoolCardView != null) {
            preorderPoolCardView.setData(item)
        }
        // The button is reset on every bind, because a reused holder would otherwise keep the
        // previous row's text, selection or disabled state.
        preorderPoolCardView?.grabOrderText?.isEnabled = true
        preorderPoolCardView?.grabOrderText?.text = grabOrderLabel
        preorderPoolCardView?.grabOrderText?.isSelected = false
        if (item != null) {
            val countdownTime = item.grabOrderCountdownTime
            if (countdownTime >= 0) {
                // For example, a countdown of 5 shows the grab label followed by "中(5)". A
                // countdown of 0 still counts as running.
                preorderPoolCardView?.grabOrderText?.text = grabOrderLabel + "中(" + countdownTime + ")"
                preorderPoolCardView?.grabOrderText?.isSelected = false
            }

            val robbedCountdownTime = item.robbedCountdownTime
            // This check runs after the grab countdown, so a robbed order overrides it. The button
            // becomes selected and disabled, and shows the robbed text.
            if (robbedCountdownTime >= 0) {
                preorderPoolCardView?.grabOrderText?.isSelected = true
                preorderPoolCardView?.grabOrderText?.text = context?.getString(R.string.order_robbed)
                preorderPoolCardView?.grabOrderText?.isEnabled = false
            }
        }

        // Double taps are filtered out, and an item that is already grabbing is not reported
        // again. The position passed on is the one from this bind.
        preorderPoolCardView?.grabOrderText?.setOnClickListener {
            if (isFastClick(it)) return@setOnClickListener
            if (item != null && !item.isGrabbing) {
                grabOrderListener?.onGrabOrder(it, position, item)
            }
        }

    }

    fun setOnGrabOrderListener(onGrabOrderListener: OnGrabOrderListener) {
        grabOrderListener = onGrabOrderListener
    }

    /**
     * Drops the first row equal to [item] and redraws; an item that is not listed changes nothing.
     */
    fun remove(item: PreOrderEntity?) {
        // indexOf matches by equals, so only the first equal row is removed. A null list yields
        // -1, which leaves the list as it is.
        val index = data?.indexOf(item) ?: -1
        if (index >= 0) {
            data.removeAt(index)
            notifyDataSetChanged()
        }
    }

    interface OnGrabOrderListener {
        fun onGrabOrder(button: View?, position: Int, item: PreOrderEntity?)
    }
}
