/*
 * Binds each PrivilegeOrderDetailEntity to one list row: departure time and origin address for
 * every non-null item, and the destination address with its title only when a destination is
 * present. A null item or holder skips binding, so that row keeps whatever it showed before.
 */
package com.briletia.car.driver.msglib.exclusive

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briletia.car.driver.msglib.R
import com.briletia.lib.data.entity.PrivilegeOrderDetailEntity

class ExclusiveOrderConfirmAdapter(layoutResId: Int, data: MutableList<PrivilegeOrderDetailEntity>? = null) :
    BaseQuickAdapter<PrivilegeOrderDetailEntity, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: PrivilegeOrderDetailEntity?) {

        item?.run {
            helper?.setText(R.id.tv_time, deparTime)
            helper?.setText(R.id.tv_start, originPointAddress)
            // In this adapter library setGone(id, false) makes the view GONE and true makes it
            // VISIBLE; both branches set both views because rows are recycled between items with
            // and without a destination.
            if (destPointAddress.isNullOrEmpty()) {
                helper?.setGone(R.id.tv_end_title, false)
                helper?.setGone(R.id.tv_end, false)
            } else {
                helper?.setText(R.id.tv_end, destPointAddress)
                helper?.setGone(R.id.tv_end_title, true)
                helper?.setGone(R.id.tv_end, true)
            }

        }
    }
}
