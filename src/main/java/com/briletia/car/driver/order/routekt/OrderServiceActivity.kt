package com.briletia.car.driver.order.routekt

import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.briletia.base.mvvm.BaseBindActivity
import com.briletia.car.driver.order.detail.OrderDetailFragment
import com.briletia.car.driver.order.route.OrderRouteActivity
import com.briletia.car.driver.orderlib.BR
import com.briletia.car.driver.orderlib.R
import com.briletia.car.driver.orderlib.databinding.ActivityOrderServiceBinding
import com.briletia.lib.data.entity.OrderDetailEntity
import com.briletia.lib.data.entity.RealInfoEntity
import com.briletia.lib.data.vo.OrderBean
import com.briletia.lib.utils.logI

/**
 * The order page. It takes the order from "order_data", or loads it by "orderUuid", or, with
 * neither, asks the server for the driver's ongoing order; an order in service is shown in an
 * OrderMapFragment, an ended one in an OrderDetailFragment.
 */
@Route(path = "/order_group/route")
class OrderServiceActivity : BaseBindActivity<ActivityOrderServiceBinding, OrderServiceViewModel>(BR.viewModel, OrderServiceViewModel::class.java) {

    companion object {
        const val TAG = OrderTags.ORDER_TAG + "OrderServiceActivity"
        const val KEY_ORDER = "order_data"
        const val KEY_ORDER_UUID = "orderUuid"

        /**
         * The order the map page works with; the detail's sub status is its order status.
         */
        @JvmStatic
        fun toServiceOrder(detail: OrderDetailEntity): OrderBean {
            val order = detail.toOrderBean()
            order.orderStatus = detail.subStatus
            order.passingPoints = detail.passingPoint
            order.driArrTime = detail.driverArriveTime
            order.departTime = detail.deparTime
            return order
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_order_service

    override fun initData() {
        viewModel?.setActivity(this)
        showOrder(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        showOrder(intent)
    }

    private fun showOrder(intent: Intent?) {
        val order: OrderBean? = intent?.getParcelableExtra(KEY_ORDER)
        val orderUuid = intent?.getStringExtra(KEY_ORDER_UUID)
        logI(TAG, "showOrder order: ${order?.orderUuid}, orderUuid: $orderUuid")
        when {
            order != null -> showMap(order)
            !TextUtils.isEmpty(orderUuid) -> viewModel?.loadOrderDetail(orderUuid)
            else -> viewModel?.queryOrderStatus()
        }
    }

    private fun showMap(order: OrderBean) {
        showPage(OrderMapFragment.newInstance(order))
    }

    private fun showPage(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commitAllowingStateLoss()
    }

    /**
     * The driver's ongoing order: its detail is loaded; with none the page closes.
     */
    fun qryOrderStatusSuccess(data: RealInfoEntity) {
        if (TextUtils.isEmpty(data.orderUuid)) {
            finish()
        } else {
            viewModel?.loadOrderDetail(data.orderUuid)
        }
    }

    /**
     * An order in service is shown on the map; one waiting for its fare goes to the route page's
     * bill; an ended order shows its detail.
     */
    fun onGetOrderDetailSuccess(detail: OrderDetailEntity?) {
        if (detail == null) {
            onGetOrderDetailFail()
            return
        }
        when {
            !detail.isPendingOrder() -> showPage(OrderDetailFragment.newInstance(detail))
            detail.isConfirmFareState() -> {
                ARouter.getInstance().build("/order/route")
                    .withParcelable(OrderRouteActivity.KEY_NORMAL_ORDER, detail)
                    .navigation()
                finish()
            }
            else -> showMap(toServiceOrder(detail))
        }
    }

    /**
     * Without a page already shown there is nothing to serve, so the page closes.
     */
    fun onGetOrderDetailFail() {
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            finish()
        }
    }

    override fun onDestroy() {
        viewModel?.cancelRequest()
        viewModel?.setActivity(null)
        super.onDestroy()
    }
}
