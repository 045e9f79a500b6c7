/*
 * Passes the result of a network request for order detail to a single Consumer. A success forwards
 * its entity, which may be null, and any error forwards null, so the consumer must accept null.
 */
package com.briletia.car.driver.order.route

import androidx.core.util.Consumer
import com.briletia.lib.data.entity.OrderDetailEntity
import com.briletia.lib.network.NetCallback

class ConsumerCallback(private val consumer: Consumer<OrderDetailEntity>) : NetCallback<OrderDetailEntity?>() {
    override fun onSuccess(
        requestId: String?,
        code: Int,
        entity: OrderDetailEntity?,
        msg: String?
    ) {
        consumer.accept(entity)
    }

    override fun onError(requestId: String?, code: Int, msg: String?) {
        consumer.accept(null)
    }
}
