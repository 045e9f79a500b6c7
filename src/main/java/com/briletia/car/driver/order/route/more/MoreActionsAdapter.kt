/*
 * A RecyclerView list adapter that shows one row per sub-order, followed by a single menu row that
 * is always last. getItemCount reports one more than the submitted list, getItemViewType marks the
 * last position as the menu, and onCreateViewHolder and onBindViewHolder pick the layout and
 * binder to match. Three pieces of state shape how rows are drawn: the order detail and carpool
 * flag set by updateOrderDetail, and the menu list set by submitMenus. These setters do not
 * notify, so they only take effect on the next bind. Clicks in either row type go to the one
 * OnViewClickListener.
 */
package com.briletia.car.driver.order.route.more

import app.ui.adapter.BaseBindingAdapter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melberen.common.utils.isFastClick
import com.melberen.common.utils.log
import com.briletia.car.driver.orderlib.R
import com.briletia.lib.data.entity.OrderDetailEntity
import com.briletia.lib.data.entity.SubOrderEntity
import app.common.EmptyUtils

/**
 * The caller's diff callback decides when two sub-orders count as the same item and whether their
 * contents have changed.
 */
class MoreActionsAdapter constructor(diffCallBack: DiffUtil.ItemCallback<SubOrderEntity>) :
    ListAdapter<SubOrderEntity, RecyclerView.ViewHolder>(diffCallBack) {

    companion object {
        const val TAG = "MoreActionsAdapter"
    }

    /**
     * A sub-order whose routePlanUuid matches this order's orderUuid is drawn as the current
     * service. Its subStatus and typeSelf also decide which fixed menu buttons appear.
     */
    private var orderDetail: OrderDetailEntity? = null
    private var carpoolOrder = false
    private var viewClickListener: OnViewClickListener? = null

    enum class ItemType {
        ITEM_TYPE_ORDER,
        ITEM_TYPE_MENU
    }

    /**
     * Backs the grid in the menu row; it is copied into a fresh inner adapter on every bind of
     * that row.
     */
    private val menus = mutableListOf<MoreOrderMenu>()

    // 最后一项固定为菜单
    override fun getItemCount(): Int {
        // With 3 sub-orders this returns 4: positions 0 to 2 are orders and position 3 is the
        // menu. An empty list still yields the single menu row.
        return super.getItemCount() + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Since getItemCount never returns less than 1, only the final position is the menu and
        // every position before it maps directly to getItem.
        return if (itemCount != 0 && position == (itemCount - 1)) {
            ItemType.ITEM_TYPE_MENU.ordinal
        } else {
            ItemType.ITEM_TYPE_ORDER.ordinal
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MenuViewHolder) {
            bindMenuHolder(holder)
        } else if (holder is OrderViewHolder) {
            bindOrderHolder(holder, position)
        }
    }

    private fun bindOrderHolder(
        holder: OrderViewHolder,
        position: Int
    ) {
        var order = getItem(position) ?: return
        val context = holder.itemView.context
        // Only the matching sub-order is labelled as the current service, and its name is
        // formatted through the order detail. Every other sub-order is waiting and formats its own
        // name.
        if (TextUtils.equals(orderDetail?.orderUuid, order.routePlanUuid)) {
            // 当前服务
            holder.statusText.text = "当前服务"
            holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.color_ff8533))
            holder.passengerNameText.text = orderDetail?.formatShowName(order.actualShowName)
        } else {
            // 待服务
            holder.statusText.text = "待服务"
            holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.color_A5A7AD))
            holder.passengerNameText.text = order.formatShowName()
        }
        // Android's setOnClickListener marks a view clickable, so these listeners must be set
        // before setActionEnabled below. Otherwise a disabled button would become clickable again.
        setItemClickListener(holder.imMessageIcon, order)
        setItemClickListener(holder.callPhoneIcon, order)
        setItemClickListener(holder.cancelOrderText, order)
        setItemClickListener(holder.modifyPassengerNumText, order)
        setItemClickListener(holder.advanceActionText, order)
        setItemClickListener(holder.oneKeyReportText, order)
        holder.imMessageIcon.visibility =
            if (order.imShow == 1) View.VISIBLE else View.GONE
        //是否显示IM消息未读icon展示状态（imShow为1并且未读消息数大于0）
        val showMessagePoint = order.imShow == 1 && order.unReadMsgNum > 0
        holder.imMessagePointIcon.visibility = if (showMessagePoint) View.VISIBLE else View.GONE
        holder.passengerNumText.text = "${order.seatNum}人"
        holder.originText.text = order.originAddress ?: ""
        holder.destText.text = order.destAddress ?: ""
        // Every branch sets all four action buttons, so a recycled view keeps no state from a
        // previous sub-order. Status 2 allows only advance boarding and reporting. Status 3
        // enables everything. Statuses 4 and 5 block cancelling and switch the label to advance
        // drop-off. Any other status disables all four.
        when (order.routeStatus) {
            2 -> {
                setActionEnabled(holder.cancelOrderText, false)
                setActionEnabled(holder.modifyPassengerNumText, false)
                holder.advanceActionText.text = "提前上车"
                setActionEnabled(holder.advanceActionText, true)
                setActionEnabled(holder.oneKeyReportText, true)
            }

            3 -> {
                setActionEnabled(holder.cancelOrderText, true)
                setActionEnabled(holder.modifyPassengerNumText, true)
                holder.advanceActionText.text = "提前上车"
                setActionEnabled(holder.advanceActionText, true)
                setActionEnabled(holder.oneKeyReportText, true)
            }

            4, 5 -> {
                setActionEnabled(holder.cancelOrderText, false)
                setActionEnabled(holder.modifyPassengerNumText, true)
                holder.advanceActionText.text = "提前下车"
                setActionEnabled(holder.advanceActionText, true)
                setActionEnabled(holder.oneKeyReportText, true)
            }

            else -> {
                // 其他子状态，不可操作
                log(TAG, "子订单按钮不可点击 orderId:" + order.routePlanUuid + ",routeStatus:" + order.routeStatus)
                setActionEnabled(holder.cancelOrderText, false)
                setActionEnabled(holder.modifyPassengerNumText, false)
                //提前上下车按钮不可点击
                setActionEnabled(holder.advanceActionText, false)
                //一键上报按钮不可点击
                setActionEnabled(holder.oneKeyReportText, false)
            }
        }
    }

    private fun isSelfOrder(): Boolean {
        // True only when an order detail is present and its typeSelf is 2.
        return orderDetail != null && orderDetail!!.typeSelf == 2
    }

    private fun isNotPendingService(): Boolean {
        // Also true when there is no order detail. It is false only when subStatus is exactly 200.
        return !(orderDetail != null && orderDetail!!.subStatus == 200)
    }

    private fun bindMenuHolder(holder: MenuViewHolder) {
        // Carpool orders show the title and hide both fixed buttons and the divider, without
        // touching the spacer weight.
        if (carpoolOrder) {
            holder.menuTypeTitle.visibility = View.VISIBLE
            holder.oneKeyReportIcon.visibility = View.GONE
            holder.oneKeyReportLabel.visibility = View.GONE
            holder.contactUserIcon.visibility = View.GONE
            holder.contactUserLabel.visibility = View.GONE
            holder.dividerView.visibility = View.GONE
        } else {
            holder.menuTypeTitle.visibility = View.GONE
            // 显示的按钮越少，占位 view 的权重越大
            var weight: Float
            if (isNotPendingService()) {
                holder.oneKeyReportIcon.visibility = View.VISIBLE
                holder.oneKeyReportLabel.visibility = View.VISIBLE
                weight = 2f
            } else {
                holder.oneKeyReportIcon.visibility = View.GONE
                holder.oneKeyReportLabel.visibility = View.GONE
                weight = 3f
            }
            if (isSelfOrder()) {
                holder.contactUserIcon.visibility = View.VISIBLE
                holder.contactUserLabel.visibility = View.VISIBLE
            } else {
                holder.contactUserIcon.visibility = View.GONE
                holder.contactUserLabel.visibility = View.GONE
                weight++
            }
            // The cast assumes the spacer sits directly in a ConstraintLayout. The horizontal
            // weight only has an effect if the spacer is part of a horizontal chain.
            val params = holder.spaceView.layoutParams as ConstraintLayout.LayoutParams
            params.horizontalWeight = weight
            if (weight == 4f) {
                holder.dividerView.visibility = View.GONE
            } else {
                holder.dividerView.visibility = View.VISIBLE
            }
        }
        // A new inner adapter is built on each bind so the grid always reflects the current
        // contents of menus.
        val moreActionsAdapter = MoreOrderMenuAdapter()
        moreActionsAdapter.setOnItemClickListener(object : BaseBindingAdapter.OnItemClickListener<MoreOrderMenu> {
            override fun onItemClick(view: View, position: Int, itemData: MoreOrderMenu) {
                notifyMenuClick(itemData)
            }
        })
        holder.menuRecycler.adapter = moreActionsAdapter
        moreActionsAdapter.replaceData(menus)
        // The icon and label of each fixed button send the same menu entry. isFastClick filters
        // rapid repeat taps on them.
        holder.oneKeyReportIcon.setOnClickListener {
            if (isFastClick(it)) return@setOnClickListener
            notifyMenuClick(MoreOrderMenu.REPORT_MENU)
        }
        holder.oneKeyReportLabel.setOnClickListener {
            if (isFastClick(it)) return@setOnClickListener
            notifyMenuClick(MoreOrderMenu.REPORT_MENU)
        }
        holder.contactUserIcon.setOnClickListener {
            if (isFastClick(it)) return@setOnClickListener
            notifyMenuClick(MoreOrderMenu.CONTACT_USER_MENU)
        }
        holder.contactUserLabel.setOnClickListener {
            if (isFastClick(it)) return@setOnClickListener
            notifyMenuClick(MoreOrderMenu.CONTACT_USER_MENU)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == ItemType.ITEM_TYPE_MENU.ordinal) {
            val menuView = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_more_actions_menu_layout, parent, false)
            holder = MenuViewHolder(menuView)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_more_actions_layout, parent, false)
            holder = OrderViewHolder(view)
        }
        return holder
    }

    /**
     * Replaces the menu list without notifying. The change shows up only when the menu row is
     * rebound, for example after submitList rebinds the last row.
     */
    fun submitMenus(menuList: List<MoreOrderMenu>) {
        menus.clear()
        menus.addAll(menuList)
    }

    fun refreshItem(subOrderEntity: SubOrderEntity) {
        // The lookup relies on SubOrderEntity equality. A found index is also the adapter
        // position, because sub-orders fill the positions before the menu row. If the item is not
        // found, the whole list is redrawn.
        val index = currentList.indexOf(subOrderEntity)
        if (index >= 0) {
            notifyItemChanged(index)
        } else {
            notifyDataSetChanged()
        }
    }

    override fun submitList(list: MutableList<SubOrderEntity>?, commitCallback: Runnable?) {
        super.submitList(list, commitCallback)
        // After a non-empty list is submitted, the last row is rebound so the menu picks up the
        // current order detail and menu list. A null or empty list skips this step.
        if (!EmptyUtils.isEmptyCollection(list) && itemCount > 0) {
            notifyItemChanged(itemCount - 1)
        }
    }

    class MenuViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var menuRecycler: RecyclerView = itemView.findViewById<RecyclerView>(R.id.rv_order_menu)
            .apply {
                // Menu entries are laid out four per row.
                layoutManager = GridLayoutManager(view.context, 4)
            }
        var menuTypeTitle: TextView = itemView.findViewById(R.id.tv_menu_type_title)
        var oneKeyReportIcon: ImageView = itemView.findViewById(R.id.iv_one_key_report)
        var oneKeyReportLabel: TextView = itemView.findViewById(R.id.tv_one_key_report)
        var contactUserIcon: ImageView = itemView.findViewById(R.id.iv_contact_user)
        var contactUserLabel: TextView = itemView.findViewById(R.id.tv_contact_user)
        var dividerView: View = itemView.findViewById(R.id.v_divide_line)
        var spaceView: View = itemView.findViewById(R.id.space_view)
    }

    class OrderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var statusText: TextView = itemView.findViewById(R.id.order_status_tv)
        var passengerNameText: TextView = itemView.findViewById(R.id.passenger_name_tv)
        var passengerNumText: TextView = itemView.findViewById(R.id.passenger_num_tv)
        var originText: TextView = itemView.findViewById(R.id.order_origin_tv)
        var destText: TextView = itemView.findViewById(R.id.order_dest_tv)
        var imMessageIcon: ImageView = itemView.findViewById(R.id.im_message_iv)
        var imMessagePointIcon: ImageView = itemView.findViewById(R.id.im_message_point_iv)
        var callPhoneIcon: ImageView = itemView.findViewById(R.id.call_phone_iv)
        var cancelOrderText: TextView = itemView.findViewById(R.id.cancel_order_tv)
        var modifyPassengerNumText: TextView = itemView.findViewById(R.id.modify_passenger_num_tv)
        var advanceActionText: TextView = itemView.findViewById(R.id.advance_action_tv)
        var oneKeyReportText: TextView = itemView.findViewById(R.id.one_key_report_tv)
    }


    private fun setItemClickListener(view: View, item: SubOrderEntity) {
        // The listener captures the sub-order bound now. Rebinding the holder replaces it, so a
        // click always reports the row's current item.
        view.setOnClickListener { onSubOrderClick(it, item) }
    }

    private fun onSubOrderClick(view: View, subOrderEntity: SubOrderEntity) {
        // Taps that isFastClick flags are dropped. With no listener set, the click is ignored.
        if (isFastClick(view)) return
        viewClickListener?.onItemViewClick(view, subOrderEntity)
    }

    private fun notifyMenuClick(menu: MoreOrderMenu) {
        viewClickListener?.onMenuItemClick(menu)
    }

    private fun setActionEnabled(textView: TextView, enabled: Boolean) {
        // isClickable is paired with the text color and background so the button looks disabled
        // whenever it is not clickable.
        textView.isClickable = enabled
        if (enabled) {
            textView.setTextColor(
                ContextCompat.getColor(
                    textView.context,
                    R.color.color_1d2232
                )
            )
            textView.background = ContextCompat.getDrawable(
                textView.context,
                R.drawable.share_common_gray_round_bg
            )
        } else {
            textView.setTextColor(
                ContextCompat.getColor(
                    textView.context,
                    R.color.color_D2D3D6
                )
            )
            textView.background = ContextCompat.getDrawable(
                textView.context,
                R.drawable.shape_not_clickable_gray_round_bg
            )
        }
    }

    fun setOnViewClickListener(viewClickListener: OnViewClickListener) {
        this.viewClickListener = viewClickListener
    }

    /**
     * Neither value triggers a redraw. Call this before submitList or refreshItem so that bound
     * rows use the new state. If the carpool flag is omitted, it resets to false.
     */
    fun updateOrderDetail(orderBean: OrderDetailEntity?, isCarpoolOrder: Boolean = false) {
        orderDetail = orderBean
        carpoolOrder = isCarpoolOrder
    }

    /**
     * onItemViewClick receives the tapped child view, so one callback can tell the sub-order row
     * buttons apart. onMenuItemClick receives either a grid entry or one of the two fixed menu
     * buttons.
     */
    interface OnViewClickListener {
        fun onItemViewClick(child: View, item: SubOrderEntity)
        fun onMenuItemClick(menu: MoreOrderMenu)
    }

}
