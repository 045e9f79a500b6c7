/*
 * RecyclerView adapter for the more-actions menu. onCreateViewHolder inflates one
 * MoreActionsMenuItemBinding per holder, and bindItem fills it with the icon and label chosen by
 * the item's MoreOrderMenu value.
 */
package com.briletia.car.driver.order.route.more

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.adapter.BaseBindingAdapter
import order.binding.MoreActionsMenuItemBinding
import com.briletia.car.driver.orderlib.R

class MoreOrderMenuAdapter : BaseBindingAdapter<MoreOrderMenu, MoreActionsMenuItemBinding>(){

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<MoreActionsMenuItemBinding> {
        val bind = MoreActionsMenuItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(bind)
    }

    override fun bindItem(
        holder: BindingViewHolder<MoreActionsMenuItemBinding>,
        position: Int,
        binding: MoreActionsMenuItemBinding, item: MoreOrderMenu
    ) {
        // Only four menu values set an icon and text. Any other value leaves a recycled row
        // showing whatever it was last bound with.
        when (item) {
            MoreOrderMenu.ORDER_SETTING_MENU -> {
                binding.menuIconIv.setImageResource(R.drawable.ic_menu_order_setting)
                binding.menuNameTv.text = "接单设置"
            }
            MoreOrderMenu.CUSTOMER_SERVICE_MENU -> {
                binding.menuIconIv.setImageResource(R.drawable.ic_menu_customer_service)
                binding.menuNameTv.text = "客服"
            }

            MoreOrderMenu.DATA_BOARD_MENU -> {
                binding.menuIconIv.setImageResource(R.drawable.ic_menu_data_board)
                binding.menuNameTv.text = "数据看板"
            }

            MoreOrderMenu.PREORDER_MENU -> {
                binding.menuIconIv.setImageResource(R.drawable.ic_memu_preorder)
                binding.menuNameTv.text = "预约单"
            }

            else -> {}
        }
    }
}
