/*
 * Declares the order operations that other modules reach through ARouter as an IProvider: opening,
 * starting, grabbing, refreshing, fetching and finishing orders, reading order state, and showing
 * order dialogs, fragments and the order view. Grabbing reports back through three callbacks
 * (success, polling, and an error with an Int code and a message). Fetching a detail reports
 * through a Consumer. Those results therefore arrive through callbacks rather than as return
 * values.
 */
package com.briletia.lib.order

import android.app.Activity
import android.view.View
import android.view.ViewStub
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.template.IProvider
import com.briletia.lib.data.entity.BackDriverCarInfoEntity
import com.briletia.lib.data.entity.NewGrabOrderEntity
import com.briletia.lib.data.entity.OrderDetailEntity
import com.briletia.lib.data.entity.OrderSettingPreCheckResp

interface IOrderRouteService : IProvider {
    /**
     * 通知订单类型是看
     */
    fun notifyOrderType(orderId: String, typeSelf: Boolean)

    /**
     * 开启普通订单
     */
    fun openNormalOrder(normalOrderUuid: String)

    /**
     * 开始预约接单
     */
    fun startNormalOrder(normalOrderUuid: String, fromGrab: Boolean)

    /**
     * 预约单抢单结果处理
     */
    fun grabOrder(
        orderUuid: String?,
        onSuccess: ((NewGrabOrderEntity) -> Unit),
        onPolling: ((NewGrabOrderEntity) -> Unit),
        onError: ((Int, String) -> Unit)
    )

    /**
     * Nullable, so callers must handle the case where no pre-check response is held.
     */
    val preCheckResult: OrderSettingPreCheckResp?

    /**
     * 刷新单个订单
     */
    fun refreshOrder(orderUuid: String?)

    /**
     * 获取订单详情
     */
    fun fetchOrderDetail(orderUuid: String?, consumer: Consumer<OrderDetailEntity>)

    /**
     * 完成订单
     */
    fun finishOrder(orderUuid: String)

    fun handleOrder(orderUuid: String)

    /**
     * 订单是否已经开启
     */
    val isOrderStarted: Boolean

    /**
     * Nullable, so callers must check it before using it as an order id.
     */
    val currentOrderUuid: String?

    /**
     * 是否存在服务中或应答中等待中的订单
     */
    fun hasActiveOrder(): Boolean

    /**
     * 是否显示了点击“事发需求”后接单弹窗
     */
    fun isOrderDialogShowing(activity: FragmentActivity?): Boolean

    /**
     * Takes a nullable activity, so an implementation must also give an answer when no top
     * activity is passed.
     */
    fun isOrderPageOnTop(topActivity: Activity?): Boolean

    fun shareOrder(sharingOrderUuid: String)

    /**
     * 跨端登录弹窗
     */
    fun showBackDriverCarDialog(
        activity: FragmentActivity?,
        data: BackDriverCarInfoEntity?,
        clickLeftAction: (() -> Unit)?,
        clickRightAction: (() -> Unit)?
    )

    /**
     * 重置订单状态
     */
    fun resetOrderState()


    /**
     * 添加订单fragment
     */
    fun showOrderFragment(fragmentManager: FragmentManager)

    /**
     * 移除订单fragment
     */
    fun hideOrderFragment(fragmentManager: FragmentManager)

    //弹出的是经济不可订单积分说明弹窗
    fun showQueueRuleDialog(
        fragmentManager: FragmentManager,
        url: String?,
        showLocalTitle: Boolean,
        cancelable: Boolean = false,
        clickCloseAction: (() -> Unit)? = null
    )

    /**
     * 显示订单view
     */
    fun setOrderPanelVisible(visibility: Boolean)


    /**
     * 初始化订单view
     */
    fun inflateOrderView(viewStub: ViewStub): View?


}
