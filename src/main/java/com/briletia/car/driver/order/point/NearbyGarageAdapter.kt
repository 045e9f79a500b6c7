/*
 * Binds each GarageEntity to a row of a nearby-garage list. Each row shows the name, the address
 * and a formatted distance, and ticks the checkbox of the row whose id matches selectedGarage. Up
 * to two tags are shown, chosen from the two work-order type flags. selectedGarage is only read
 * while a row is bound, so a changed selection shows only after the rows are rebound.
 */
package com.briletia.car.driver.order.point

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briletia.car.driver.orderlib.R
import com.briletia.lib.data.entity.GarageEntity
import map.navi2.DistanceFormatter

class NearbyGarageAdapter(data: MutableList<GarageEntity>) : BaseQuickAdapter<GarageEntity, BaseViewHolder>(data) {
    init {
        mLayoutResId = R.layout.item_nearby_garage
    }

    var selectedGarage: GarageEntity? = null

    override fun convert(helper: BaseViewHolder?, item: GarageEntity?) {
        item?.let {
            helper?.setText(R.id.tv_garage_name, it.garageName)
            helper?.setText(R.id.tv_garage_address, it.detailAddress)
            // Distance is multiplied by 1000 before formatting, and null counts as 0. So 1.5
            // becomes 1500f and a missing distance becomes 0f.
            helper?.setText(
                R.id.tv_garage_distance,
                DistanceFormatter.formatDistance(((it.distance ?: 0.0) * 1000).toFloat())
            )
            // Both checked and unchecked are set explicitly because row views are recycled. A null
            // selection or a null id leaves the box unchecked.
            if (selectedGarage?.id != null && selectedGarage?.id == it.id) {
                helper?.setChecked(R.id.cb_select, true)
            } else {
                helper?.setChecked(R.id.cb_select, false)
            }
            // In this adapter library, setGone(id, true) makes a view visible and false makes it
            // GONE. Flags 0 and 1 show both tags. Only one matching flag shows the first tag, with
            // that flag's text, and hides the second. No match hides both.
            if (it.maintenanceWorkOrderType == 0 && it.smartDeviceWorkOrderType == 1) {
                helper?.setGone(R.id.tv_garage_tag, true)
                helper?.setText(R.id.tv_garage_tag, "已预约汽车保养")
                helper?.setGone(R.id.tv_garage_tag_1, true)
                helper?.setText(R.id.tv_garage_tag_1, "已预约设备维修")
            } else if (it.maintenanceWorkOrderType == 0 && it.smartDeviceWorkOrderType != 1) {
                helper?.setGone(R.id.tv_garage_tag, true)
                helper?.setText(R.id.tv_garage_tag, "已预约汽车保养")
                helper?.setGone(R.id.tv_garage_tag_1, false)
            } else if (it.maintenanceWorkOrderType != 0 && it.smartDeviceWorkOrderType == 1) {
                helper?.setGone(R.id.tv_garage_tag, true)
                helper?.setText(R.id.tv_garage_tag, "已预约设备维修")
                helper?.setGone(R.id.tv_garage_tag_1, false)
            } else {
                helper?.setGone(R.id.tv_garage_tag, false)
                helper?.setGone(R.id.tv_garage_tag_1, false)
            }
        }
    }
}
