/*
 * Hosts the pre-order map screen, which is reached through the router path below. It sets a white
 * status bar, reads the order passed under the intent key, and places a fragment built from that
 * order into the layout's container.
 */
package com.briletia.car.driver.order.preorderpool.preordermap

import android.os.Bundle
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.briletia.car.driver.orderlib.R
import com.briletia.lib.base.BaseDaggerV1Activity
import com.briletia.lib.data.entity.PreOrderEntity
import ui.StatusBarUtil

@Route(path = "/order/pre_order_map")
class PreOrderMapActivity : BaseDaggerV1Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preorder_map)
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white))
        // This is null when the extra is missing, and newInstance receives it unchanged.
        val preOrderEntity = intent.getParcelableExtra<PreOrderEntity>("pre_order_data")
        val preOrderFragment = PreOrderMapFragment.newInstance(preOrderEntity)
        replaceFragment(R.id.fragment_container, preOrderFragment)
    }
}
