/*
 * Keeps one order detail in a lazily created LiveData that observers read through getOrderInfo;
 * updateOrderInfo, restoreOrderInfo and applyOrderInfo all overwrite it the same way, and clear or
 * clearOrderInfo set it to null.
 */
package com.briletia.car.driver.order.provider

import androidx.lifecycle.MutableLiveData
import com.briletia.lib.data.entity.OrderDetailEntity
import observer.OrderSession

class MutableOrderDataSource : OrderSession {
    private val orderInfoData by lazy { MutableLiveData<OrderDetailEntity>() }
    override fun clear() {
        orderInfoData.value = null
    }

    override fun getOrderInfo() = orderInfoData

    override fun release() {

    }

    /**
     * Setting value must happen on the main thread and notifies active observers at once.
     */
    fun updateOrderInfo(orderDetailEntity: OrderDetailEntity) {
        orderInfoData.value = orderDetailEntity
    }

    fun restoreOrderInfo(orderDetailEntity: OrderDetailEntity) {
        orderInfoData.value = orderDetailEntity
    }

    fun applyOrderInfo(orderDetailEntity: OrderDetailEntity) {
        orderInfoData.value = orderDetailEntity
    }

    fun clearOrderInfo() {
        orderInfoData.value = null
    }
}
