/*
 * Binds a list of ChargeCouponEntity items to rows built from item_index_charge_coupon, passing
 * each item to the row's ChargeCouponView through setData.
 */
package com.briletia.car.driver.home.chargestation

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briletia.car.driver.home.R
import com.briletia.car.driver.home.widget.ChargeCouponView
import com.briletia.lib.data.entity.charge.ChargeCouponEntity

class IndexChargeCouponAdapter : BaseQuickAdapter<ChargeCouponEntity,  BaseViewHolder>(
    R.layout.item_index_charge_coupon) {

    override fun convert(helper: BaseViewHolder?, item: ChargeCouponEntity?) {
        // A null item or holder leaves the row unbound instead of throwing.
        if(item != null && helper != null){
            val view = helper.getView<ChargeCouponView>(R.id.view_charge_coupon)
            view?.setData(item)
        }
    }
}
