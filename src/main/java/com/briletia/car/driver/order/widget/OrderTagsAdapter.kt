/*
 * Binds each tag string into tv_order_tag of item_order_tag; with a null holder nothing is bound,
 * and a null item leaves the text empty.
 */
package com.briletia.car.driver.order.widget

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briletia.car.driver.orderlib.R

class OrderTagsAdapter :
    BaseQuickAdapter<String?, BaseViewHolder?>(R.layout.item_order_tag) {

    override fun convert(helper: BaseViewHolder?, item: String?) {
        val textView = helper?.getView<TextView>(R.id.tv_order_tag)
        textView?.text = item
    }
}
