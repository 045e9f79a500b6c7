package com.briletia.car.driver.order.route.more

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.BaseApplication
import com.alibaba.android.arouter.launcher.ARouter
import com.briletia.car.driver.order.entity.CancelPreCheckEntity
import com.briletia.car.driver.order.route.RouteOrderApi
import com.briletia.lib.data.entity.CarPoolOrderEntity
import com.briletia.lib.data.entity.DriverOrderEntity
import com.briletia.lib.data.entity.OrderDetailEntity
import com.briletia.lib.data.entity.OrderReportEntity
import com.briletia.lib.data.entity.SubOrderEntity
import com.briletia.lib.network.NetCallback
import com.briletia.lib.route.TIMRouteService
import com.melberen.network.NetProvider
import com.melberen.network.common.ModelNetMap
import com.melberen.network.common.RequestCallback

/**
 * Data of the more-actions sheet: the sub-orders of a combined route, the cancel pre-check, the
 * report status, the pre-order list and the "finish after this order" setting. Each result is
 * posted to its LiveData, and the sheet clears them when its view goes away.
 */
class MoreActionsViewModel : ViewModel() {

    private val tag = "MoreActionsViewModel[${hashCode()}]"

    val loadingLiveData = MutableLiveData<Boolean?>()
    val subOrderListLiveData = MutableLiveData<MutableList<SubOrderEntity>?>()
    val driverOrderLiveData = MutableLiveData<DriverOrderEntity?>()
    val orderIdLiveData = MutableLiveData<String?>()
    val orderSettingLiveData = MutableLiveData<Boolean?>()
    val subOrderLiveData = MutableLiveData<SubOrderEntity?>()
    val cancelPreCheckLiveData = MutableLiveData<CancelPreCheckEntity?>()

    private val userRepository get() = BaseApplication.getBaseApp().appComponent.userRepository
    private val orderRepository get() = BaseApplication.getBaseApp().appComponent.orderRepository

    fun loadCarPoolDetail(mainOrderId: String?) {
        RouteOrderApi.queryCombineRouteOrder(mainOrderId, tag, object : NetCallback<CarPoolOrderEntity?>() {
            override fun onStart(method: String?) {
                loadingLiveData.value = true
            }

            override fun onComplete(method: String?) {
                loadingLiveData.value = false
            }

            override fun onSuccess(method: String?, retCode: Int, data: CarPoolOrderEntity?, msg: String?) {
                if (retCode == 200 && data != null) {
                    subOrderListLiveData.value = data.subOrderList?.toMutableList() ?: mutableListOf()
                }
            }

            override fun onError(method: String?, code: Int, msg: String?) {
            }
        })
    }

    fun requestCancelPreCheck(orderDetail: OrderDetailEntity) {
        RouteOrderApi.preCheckCancel(orderDetail.orderUuid, 0, tag, object : RequestCallback<CancelPreCheckEntity> {
            override fun onStart(tag: String) {}

            override fun onComplete(tag: String) {}

            override fun onSuccess(tag: String, code: Int, datas: CancelPreCheckEntity?, message: String) {
                cancelPreCheckLiveData.value = datas
            }

            override fun onError(tag: String, code: Int, error: String) {
                cancelPreCheckLiveData.value = null
            }
        })
    }

    /**
     * Each sub-order's unread IM count is asked for by the passenger's IM id; a sub-order whose
     * count changed is posted on its own.
     */
    fun updateUnreadMsgNum(subOrders: List<SubOrderEntity>) {
        val service = ARouter.getInstance().navigation(TIMRouteService::class.java) ?: return
        for (subOrder in subOrders) {
            service.queryUnreadCount(subOrder.passengerUuid, { count ->
                if (subOrder.unReadMsgNum != count) {
                    subOrder.unReadMsgNum = count
                    subOrderLiveData.postValue(subOrder)
                }
            }, {})
        }
    }

    /**
     * An unused report opens the one-key report for the order; a report already made opens its
     * page.
     */
    fun queryOrderReportStatus(orderUuid: String) {
        orderRepository.getOrderReportStatus(orderUuid, null, tag, object : NetCallback<OrderReportEntity?>() {
            override fun onStart(method: String?) {
                loadingLiveData.value = true
            }

            override fun onComplete(method: String?) {
                loadingLiveData.value = false
            }

            override fun onSuccess(method: String?, retCode: Int, data: OrderReportEntity?, msg: String?) {
                if (retCode != 200) {
                    return
                }
                if (data != null && data.status != OrderReportEntity.TYPE_REPORT_UNUSED && !TextUtils.isEmpty(data.url)) {
                    ARouter.getInstance().build("/web/common")
                        .withString("common_key_url", data.url)
                        .navigation()
                } else {
                    orderIdLiveData.value = orderUuid
                }
            }

            override fun onError(method: String?, code: Int, msg: String?) {
            }
        })
    }

    fun isOrderSettingEnabled(): Boolean {
        return userRepository.isOrderSettingEnabled
    }

    /**
     * Turns "finish after this order" on or off: operType 1 stops taking orders after the trip,
     * 2 takes them again.
     */
    fun setOrderSetting(enabled: Boolean, orderUuid: String?) {
        val map = ModelNetMap("api/driver/v2/route/stopOrRecoveryReceipt", tag)
        map.put("operType", if (enabled) 1 else 2)
        map.put("type", 1)
        map.put("orderUuid", orderUuid)
        NetProvider.instance.enqueueMap(map, object : RequestCallback<String> {
            override fun onStart(tag: String) {}

            override fun onComplete(tag: String) {}

            override fun onSuccess(tag: String, code: Int, datas: String?, message: String) {
                if (code == 200) {
                    userRepository.toggleOrderSetting(enabled)
                    orderSettingLiveData.value = enabled
                }
            }

            override fun onError(tag: String, code: Int, error: String) {
            }
        })
    }

    fun loadDriverList() {
        orderRepository.getSelfPreOrderList(tag, object : NetCallback<DriverOrderEntity?>() {
            override fun onStart(method: String?) {
                loadingLiveData.value = true
            }

            override fun onComplete(method: String?) {
                loadingLiveData.value = false
            }

            override fun onSuccess(method: String?, retCode: Int, data: DriverOrderEntity?, msg: String?) {
                if (retCode == 200 && data != null) {
                    driverOrderLiveData.value = data
                }
            }

            override fun onError(method: String?, code: Int, msg: String?) {
            }
        })
    }
}
