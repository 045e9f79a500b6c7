/*
 * Picks which lost-item follow-up dialog SecurityModuleManager shows, based on order data.
 * queryOrderDetail fetches a single order through the order route service and hands the result to
 * onOrderDetailLoaded. checkDriverOrders loads the driver's order list and either ends at the
 * virtual-call-expired dialog or continues into queryOrderDetail for one finished order. The
 * activity's loading indicator is shown while a request runs and is hidden when its result
 * arrives.
 */
package security

import app.api.BaseApplication
import app.common.Logger2
import com.alibaba.android.arouter.launcher.ARouter
import com.briletia.base.BaseActivity
import com.briletia.lib.data.entity.DriverOrderEntity
import com.briletia.lib.data.entity.OrderDetailEntity
import com.briletia.lib.network.NetCallback
import com.briletia.lib.order.IOrderRouteService

class SecurityOptPresenter(private val securityManager: SecurityModuleManager) {

    /**
     * This instance's hash code as a string, used as the tag for the order list request.
     */
    private val requestTag: String = hashCode().toString()

    fun queryOrderDetail(
        curActivity: BaseActivity?,
        orderId: String,
    ) {
        // Hidden again in onOrderDetailLoaded once the detail callback runs.
        curActivity?.showLoading()
        ARouter.getInstance()
            .navigation(IOrderRouteService::class.java)
            .fetchOrderDetail(
                orderId
            ) { orderDetail ->
                onOrderDetailLoaded(orderId, curActivity, orderDetail)
            }
    }

    private fun onOrderDetailLoaded(
        orderId: String,
        activity: BaseActivity?,
        orderDetail: OrderDetailEntity?,
    ) {
        // A null detail and a thirdFrom of 1 both lead to the virtual-call-expired dialog. Any
        // other detail opens the lost-item dialog, with typeSelf == 2 passed on as true.
        if (orderDetail != null) {
            if (orderDetail.thirdFrom == 1) {
                securityManager.showVirtualCallExpired(orderId)
            } else {
                securityManager.showLostItemDialog(orderId, orderDetail.typeSelf == 2)
            }
        } else {
            securityManager.showVirtualCallExpired(orderId)
        }

        // Runs after whichever dialog was chosen, so the loading indicator is cleared on every
        // path.
        activity?.hideLoading()
    }

    fun checkDriverOrders(activity: BaseActivity?) {
        BaseApplication.getBaseApp().appComponent.orderRepository
            .getOrderList(requestTag, object : NetCallback<DriverOrderEntity?>() {
                override fun onStart(requestId: String?) {
                    super.onStart(requestId)
                    activity?.showLoading()
                }

                override fun onSuccess(
                    requestId: String?,
                    code: Int,
                    data: DriverOrderEntity?,
                    message: String?,
                ) {
                    // The first list item that decides the outcome wins: a shareCar item leads to
                    // the expired dialog with no id, and an unshared finished item leads to a
                    // detail lookup by its routePlanUuid. Items matching neither are skipped.
                    if (200 == code && data != null) {
                        data.list?.forEach { item ->
                            if (item.shareCar) {
                                securityManager.showVirtualCallExpired()
                                // forEach is inline, so this return leaves onSuccess and the
                                // fallback below is not reached.
                                return
                            } else if (!item.shareCar && item.isOrderRouteFinish) {
                                queryOrderDetail(activity, item.routePlanUuid)
                                return
                            }
                        }

                        // Reached when the list is null, is empty, or has no deciding item, e.g. a
                        // list holding only unshared unfinished orders.
                        securityManager.showVirtualCallExpired()
                    } else {
                        // A non-200 code or null data is handled the same way as a network error.
                        onError(requestId, code, message)
                    }
                }

                override fun onError(
                    requestId: String?,
                    code: Int,
                    message: String?,
                ) {
                    Logger2.errorTagged(
                        TAG, "code" + code + " message:" + message
                    )
                    // Every failure ends at the expired dialog without an id, so its web page
                    // opens without a routePlanUuid.
                    securityManager.showVirtualCallExpired()
                }

                override fun onComplete(requestId: String?) {
                    super.onComplete(requestId)
                    activity?.hideLoading()
                }
            })
    }

    companion object {
        private const val TAG = "SecurityOptPresenter"
    }
}
