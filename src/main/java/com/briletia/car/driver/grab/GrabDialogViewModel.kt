/*
 * Holds the observable state for a grab-order dialog so a data-bound layout can show it. The
 * fields are flags (loading, success, countdown, enabled, visible) and order details (title,
 * distance, price, addresses, countdown time, id). No shown method writes to any of them.
 * onBindFinished only defers to the base class.
 */
package com.briletia.car.driver.grab

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.briletia.base.mvvm.BaseBindViewModel
import com.briletia.lib.base.app.BaseApp
import com.briletia.lib.data.amap.AMapManager
import com.briletia.lib.data.order.OrderRepository
import com.briletia.lib.data.user.UserRepository

class GrabDialogViewModel : BaseBindViewModel() {
    companion object {
        private const val logTag = "<ORDER>GrabDialogActivity"
    }

    private var userRepository: UserRepository
    private var orderRepository: OrderRepository
    private var aMapManager: AMapManager

    val loading = ObservableBoolean(false)

    val grabSuccess = ObservableBoolean(false)

    val countdownRunning = ObservableBoolean(false)

    val grabEnabled = ObservableBoolean(false)

    val orderTitle = ObservableField<String>()

    val distance = ObservableField<Float>()

    val estimatedPrice = ObservableField<Float>()

    val startAddress = ObservableField<String>()

    val endAddress = ObservableField<String>()

    val countdownMillis =ObservableField<Long>()

    val orderId=ObservableField<Long>()

    val dialogVisible = ObservableBoolean(false)

    /**
     * Construction needs BaseApp.getBaseApp() to already expose its appComponent, because all
     * three dependencies are read from it here.
     */
    init {
        userRepository = BaseApp.getBaseApp().appComponent.userRepository
        orderRepository = BaseApp.getBaseApp().appComponent.orderRepository
        aMapManager = BaseApp.getBaseApp().appComponent.aMapManager
    }

    override fun onBindFinished() {
        super.onBindFinished()
    }

}
