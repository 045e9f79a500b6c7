package com.briletia.car.driver.order.point

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briletia.car.driver.orderlib.R
import com.briletia.driver.map.bean.search.T3PoiItem

/**
 * The POIs near the map centre on the select-from-map page. The row of selectedPoi is shown
 * selected; the page sets it on a tap and moves the map there.
 */
class SelectNearbyPoiAdapter(data: List<T3PoiItem>) : BaseQuickAdapter<T3PoiItem, BaseViewHolder>(R.layout.item_select_nearby_poi, data.toMutableList()) {

    var selectedPoi: T3PoiItem? = null

    override fun convert(helper: BaseViewHolder?, item: T3PoiItem?) {
        item ?: return
        helper?.setText(R.id.tv_address_title, item.name)
        helper?.setText(R.id.tv_address_dest, item.address)
        helper?.itemView?.isSelected = item == selectedPoi
    }
}
